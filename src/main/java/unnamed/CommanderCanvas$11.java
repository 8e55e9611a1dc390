/*
 * Runs the owner canvas's packFiles on its own thread, passing the owner's targetPath as it stands
 * when run starts. Any exception is caught and discarded, and the thread then ends.
 */
package unnamed;

import multime.MultiME;

public final class CommanderCanvas$11 extends Thread
{
    private final CommanderCanvas owner;
    
    static {
        MultiME.classLoaded("en");
    }
    
    /**
     * Sends the same MultiME load report as the static initializer whenever it is called.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("en");
    }
    
    public CommanderCanvas$11(final CommanderCanvas owner) {
        this.owner = owner;
    }
    
    public final void run() {
        try {
            this.owner.packFiles(this.owner.targetPath);
        }
        catch (Exception ex) {}
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
