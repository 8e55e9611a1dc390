/*
 * Runs the owner canvas's computeSizes on its own thread, so the caller is not blocked while sizes
 * are summed. Any exception is caught and discarded, and the thread then ends.
 */
package unnamed;

import multime.MultiME;

public final class CommanderCanvas$4 extends Thread
{
    private final CommanderCanvas owner;
    
    static {
        MultiME.classLoaded("bx");
    }
    
    /**
     * Sends the same MultiME load report as the static initializer whenever it is called.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("bx");
    }
    
    public CommanderCanvas$4(final CommanderCanvas owner) {
        this.owner = owner;
    }
    
    public final void run() {
        try {
            this.owner.computeSizes();
        }
        catch (Exception ex) {}
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
