/*
 * Runs the owner canvas's openEditor on its own thread, so the caller is not blocked while it
 * runs. Any exception it throws is caught and discarded, and the thread then ends.
 */
package unnamed;

import multime.MultiME;

public final class CommanderCanvas$9 extends Thread
{
    private final CommanderCanvas owner;
    
    static {
        MultiME.classLoaded("dk");
    }
    
    /**
     * Sends the same MultiME load report as the static initializer whenever it is called.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("dk");
    }
    
    public CommanderCanvas$9(final CommanderCanvas owner) {
        this.owner = owner;
    }
    
    public final void run() {
        try {
            this.owner.openEditor();
        }
        catch (Exception ex) {}
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
