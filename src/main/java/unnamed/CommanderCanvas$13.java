/*
 * Runs the owner canvas's unpackFiles on its own thread, passing the owner's targetPath as it
 * stands when run starts. Any exception is caught and discarded, and the thread then ends.
 */
package unnamed;

import multime.MultiME;

public final class CommanderCanvas$13 extends Thread
{
    private final CommanderCanvas owner;
    
    static {
        MultiME.classLoaded("fd");
    }
    
    /**
     * Sends the same MultiME load report as the static initializer whenever it is called.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("fd");
    }
    
    public CommanderCanvas$13(final CommanderCanvas owner) {
        this.owner = owner;
    }
    
    public final void run() {
        try {
            this.owner.unpackFiles(this.owner.targetPath);
        }
        catch (Exception ex) {}
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
