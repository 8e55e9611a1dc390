package unnamed;

import multime.MultiME;

/**
 * Worker thread that applies the owner form's changes so the caller does not block while it works.
 */
public final class FileAttributesForm$1 extends Thread
{
    private final FileAttributesForm owner;
    
    static {
        MultiME.classLoaded("FileAttributesForm$1");
    }
    
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("FileAttributesForm$1");
    }
    
    public FileAttributesForm$1(final FileAttributesForm owner) {
        this.owner = owner;
    }
    
    /**
     * Any exception is discarded here, so applyChanges must report its own failures.
     */
    public final void run() {
        try {
            this.owner.applyChanges();
        }
        catch (Exception ex) {}
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
