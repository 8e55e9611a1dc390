package unnamed;

/**
 * One entry of a panel: a full path (a directory's ends with "/", the parent entry is ".."), its
 * type (0 directory, 1 file), its size and whether it is marked.
 */
public final class FileEntry {
    public String path;
    public int type;
    public long size;
    public boolean marked;

    public FileEntry(String path, int type, long size) {
        this.path = path;
        this.type = type;
        this.size = size;
    }
}
