/*
 * Holds the title, text and anchor last passed to show, and paint draws them in a two-line box
 * centred on the screen.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The box that a long operation shows over the panels: a title and the path being worked on.
 */
public final class ProgressBox {
    public int textWidth;

    private String title = "";
    private String text = "";
    private int anchor = Graphics.LEFT;

    public ProgressBox(int textWidth) {
        this.textWidth = textWidth;
    }

    public void show(String title, String text, int anchor) {
        this.title = title;
        this.text = text;
        this.anchor = anchor;
    }

    public void paint(Graphics g, int width, int height) {
        int lineHeight = Font.getDefaultFont().getHeight();
        int x = (width - textWidth) / 2;
        int y = height / 2 - lineHeight;
        g.setColor(0xFFFFE0);
        g.fillRect(x - 2, y, textWidth + 4, 2 * lineHeight);
        g.setColor(0);
        g.drawRect(x - 2, y, textWidth + 4, 2 * lineHeight);
        g.drawString(title, x, y, Graphics.TOP | Graphics.LEFT);
        // The anchor picks where the text line starts: LEFT at the box's left edge, RIGHT at its
        // right edge, anything else at its middle.
        int textX = x + (anchor == Graphics.LEFT ? 0 : (anchor == Graphics.RIGHT ? textWidth : textWidth / 2));
        g.drawString(text, textX, y + lineHeight, Graphics.TOP | anchor);
    }
}
