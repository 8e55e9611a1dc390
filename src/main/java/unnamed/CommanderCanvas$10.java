/*
 * Runs the owner canvas's moveFiles on its own thread, so the caller is not blocked during the
 * move. Any exception moveFiles throws is caught and discarded, and the thread then ends.
 */
package unnamed;

import multime.MultiME;

public final class CommanderCanvas$10 extends Thread
{
    private final CommanderCanvas owner;
    
    static {
        MultiME.classLoaded("dy");
    }
    
    /**
     * Sends the same MultiME load report as the static initializer whenever it is called.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("dy");
    }
    
    public CommanderCanvas$10(final CommanderCanvas owner) {
        this.owner = owner;
    }
    
    public final void run() {
        try {
            this.owner.moveFiles();
        }
        catch (Exception ex) {}
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
