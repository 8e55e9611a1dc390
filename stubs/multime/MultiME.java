/*
 * Stand-in for the MultiME multitasking shell, which can't be had here. The program runs alone on
 * the phone, so the shell's hooks do nothing and no shell command exists.
 */
package multime;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class MultiME {
    public static void classLoaded(String name) {
    }

    /** Returns true when the shell consumed the command; no shell command exists here. */
    public static boolean previewCommandAction(CommandListener listener, Command command, Displayable displayable) {
        return false;
    }
}
