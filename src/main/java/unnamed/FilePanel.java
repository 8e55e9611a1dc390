package unnamed;

import java.util.Vector;

/**
 * One side of the canvas: a directory (ending with "/"), its entries and the cursor.
 */
public final class FilePanel {
    public String path = "/";
    public Vector entries = new Vector();
    public int cursor;
    public int top;
    // true while entries hold a search's results instead of the listing of path
    public boolean searchResults;

    /** The marked entries, else the one under the cursor, in a new Vector. */
    public Vector selectedEntries() {
        Vector selected = new Vector();
        for (int i = 0; i < entries.size(); i++) {
            if (((FileEntry) entries.elementAt(i)).marked) {
                selected.addElement(entries.elementAt(i));
            }
        }
        if (selected.isEmpty() && cursor < entries.size()) {
            selected.addElement(entries.elementAt(cursor));
        }
        return selected;
    }

    public void refresh() {
        cursor = Math.max(0, Math.min(cursor, entries.size() - 1));
        top = Math.min(top, cursor);
    }
}
