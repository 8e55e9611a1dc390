/*
 * Runs the owner canvas's loadDirectory with argument 0 on its own thread, so the caller is not
 * blocked. Any exception is caught and discarded, and the thread then ends.
 */
package unnamed;

import multime.MultiME;

public final class CommanderCanvas$6 extends Thread
{
    private final CommanderCanvas owner;
    
    static {
        MultiME.classLoaded("co");
    }
    
    /**
     * Sends the same MultiME load report as the static initializer whenever it is called.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("co");
    }
    
    public CommanderCanvas$6(final CommanderCanvas owner) {
        this.owner = owner;
    }
    
    public final void run() {
        try {
            this.owner.loadDirectory(0);
        }
        catch (Exception ex) {}
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
