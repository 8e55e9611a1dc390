/*
 * Runs the owner canvas's searchFiles on its own thread, so the caller is not blocked while the
 * search runs. Any exception is caught and discarded, and the thread then ends.
 */
package unnamed;

import multime.MultiME;

public final class CommanderCanvas$5 extends Thread
{
    private final CommanderCanvas owner;
    
    static {
        MultiME.classLoaded("cf");
    }
    
    /**
     * Sends the same MultiME load report as the static initializer whenever it is called.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("cf");
    }
    
    public CommanderCanvas$5(final CommanderCanvas owner) {
        this.owner = owner;
    }
    
    public final void run() {
        try {
            this.owner.searchFiles();
        }
        catch (Exception ex) {}
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
