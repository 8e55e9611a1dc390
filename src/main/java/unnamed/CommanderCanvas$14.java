/*
 * Runs the owner canvas's deleteFiles on its own thread, so the caller is not blocked during
 * deletion. Any exception deleteFiles throws is caught and discarded, and the thread then ends.
 */
package unnamed;

import multime.MultiME;

public final class CommanderCanvas$14 extends Thread
{
    private final CommanderCanvas owner;
    
    static {
        MultiME.classLoaded("fe");
    }
    
    /**
     * Sends the same MultiME load report as the static initializer whenever it is called.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("fe");
    }
    
    public CommanderCanvas$14(final CommanderCanvas owner) {
        this.owner = owner;
    }
    
    public final void run() {
        try {
            this.owner.deleteFiles();
        }
        catch (Exception ex) {}
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
