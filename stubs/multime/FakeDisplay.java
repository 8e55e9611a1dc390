/*
 * Stand-in for the MultiME shell's display: without the shell, each MIDlet has the phone's own
 * Display.
 */
package multime;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class FakeDisplay {
    public static Display getDisplay(MIDlet midlet) {
        return Display.getDisplay(midlet);
    }
}
