package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Shortens a text so that it fits a width in the default font.
 */
public final class TextFitter {
    private final Font font = Font.getDefaultFont();

    /** The text itself when it fits, else its end after "...". */
    public String fit(String text, int width) {
        int start = 0;
        while (start < text.length() && font.stringWidth((start == 0 ? "" : "...") + text.substring(start)) > width) {
            start++;
        }
        return (start == 0 ? "" : "...") + text.substring(start);
    }
}
