/*
 * Starts the program: the first startApp builds the canvas and lists both panels, and later calls,
 * such as after a pause, show the same canvas again.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

import multime.FakeDisplay;

/**
 * The MIDlet: shows the one CommanderCanvas with both panels listed.
 */
public final class MiniCommander extends MIDlet {
    public static MiniCommander instance;

    private CommanderCanvas canvas;

    protected void startApp() {
        // Set before the canvas is built, since CommanderCanvas finds the display through this
        // instance.
        instance = this;
        if (canvas == null) {
            canvas = new CommanderCanvas();
            CommanderCanvas.reloadPanel(canvas.panels[0]);
            CommanderCanvas.reloadPanel(canvas.panels[1]);
        }
        FakeDisplay.getDisplay(this).setCurrent(canvas);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
