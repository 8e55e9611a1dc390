/*
 * Runs the owner canvas's createDirectory on its own thread, so the caller is not blocked while it
 * runs. Any exception it throws is caught and discarded, and the thread then ends.
 */
package unnamed;

import multime.MultiME;

public final class CommanderCanvas$2 extends Thread
{
    private final CommanderCanvas owner;
    
    static {
        MultiME.classLoaded("bf");
    }
    
    /**
     * Sends the same MultiME load report as the static initializer whenever it is called.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("bf");
    }
    
    public CommanderCanvas$2(final CommanderCanvas owner) {
        this.owner = owner;
    }
    
    public final void run() {
        try {
            this.owner.createDirectory();
        }
        catch (Exception ex) {}
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
