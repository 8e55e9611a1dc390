/*
 * Runs the owner canvas's copyFiles on its own thread, so the caller is not blocked during the
 * copy. Any exception copyFiles throws is caught and discarded, and the thread then ends.
 */
package unnamed;

import multime.MultiME;

public final class CommanderCanvas$1 extends Thread
{
    private final CommanderCanvas owner;
    
    static {
        MultiME.classLoaded("bb");
    }
    
    /**
     * Sends the same MultiME load report as the static initializer whenever it is called.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("bb");
    }
    
    public CommanderCanvas$1(final CommanderCanvas owner) {
        this.owner = owner;
    }
    
    public final void run() {
        try {
            this.owner.copyFiles();
        }
        catch (Exception ex) {}
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
