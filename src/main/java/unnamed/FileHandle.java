/*
 * Wraps java.io.File for the file operations and the NIO DOS attribute view for the read-only,
 * hidden and system flags. open stores the path and returns this, so calls chain as new
 * FileHandle().open(path).create(); the other methods work on the file set by the last open. Paths
 * must be absolute, and a trailing "/" marks a directory both in list's results and in create's
 * choice between mkdir and createNewFile. Failures surface as IOException with the path in the
 * message.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.attribute.DosFileAttributeView;
import java.util.Vector;

/**
 * The one class on the host's file system. Paths are absolute; a directory's ends with "/".
 */
public final class FileHandle {
    private String path;
    private File file;

    /** mode 1 (Connector.READ) needs a path that exists. */
    public FileHandle open(String path, int mode) throws IOException {
        this.path = path;
        this.file = new File(path);
        // Both modes reject a relative path; only mode 1 also checks that the path exists.
        if (!file.isAbsolute() || ((mode == 1) && !file.exists())) {
            throw new IOException("Not found: " + path);
        }
        return this;
    }

    /** Read/write; the path may not exist yet. */
    public FileHandle open(String path) throws IOException {
        return open(path, 3);
    }

    public void close() {
        file = null;
    }

    public boolean exists() {
        return file.exists();
    }

    public long size() {
        return file.length();
    }

    public long lastModified() {
        return file.lastModified();
    }

    /** The directory's entries, unsorted. */
    public Vector list() throws IOException {
        // listFiles gives null when the path is not a readable directory, turned here into an
        // IOException.
        File[] files = file.listFiles();
        if (files == null) {
            throw new IOException("Cannot list: " + path);
        }
        Vector entries = new Vector();
        for (int i = 0; i < files.length; i++) {
            boolean directory = files[i].isDirectory();
            // Each entry's path is this handle's path plus the name, so the handle must be opened
            // on a path ending in "/"; directories get type 0 and size 0.
            entries.addElement(new FileEntry(path + files[i].getName() + (directory ? "/" : ""), directory ? 0 : 1,
                    directory ? 0 : files[i].length()));
        }
        return entries;
    }

    /** The size of the files in the directory, and with recursive in all directories below it. */
    public long directorySize(boolean recursive) throws IOException {
        // Adds the sizes of type 1 entries; directories add nothing unless recursive, which walks
        // every level below.
        long total = 0;
        Vector entries = list();
        for (int i = 0; i < entries.size(); i++) {
            FileEntry entry = (FileEntry) entries.elementAt(i);
            if (entry.type == 1) {
                total += entry.size;
            } else if (recursive) {
                total += new FileHandle().open(entry.path, 1).directorySize(true);
            }
        }
        return total;
    }

    /** Makes the directory, or an empty file; fails when the path exists already. */
    public void create() throws IOException {
        boolean made = false;
        try {
            // The trailing "/" chooses mkdir; createNewFile returns false when the file exists,
            // and its IOException is folded into the same failure.
            made = path.endsWith("/") ? file.mkdir() : file.createNewFile();
        } catch (IOException err) {
        }
        if (!made) {
            throw new IOException("Cannot create: " + path);
        }
    }

    /** Fails when the new path exists already. */
    public void rename(String newPath) throws IOException {
        File target = new File(newPath);
        // Checking the target first makes an existing target a failure in place of whatever
        // renameTo would do with it.
        if (target.exists() || !file.renameTo(target)) {
            throw new IOException("Cannot rename: " + path);
        }
    }

    public void delete() throws IOException {
        if (!file.delete()) {
            throw new IOException("Cannot delete: " + path);
        }
    }

    public InputStream openInputStream() throws IOException {
        return new FileInputStream(file);
    }

    public OutputStream openOutputStream() throws IOException {
        return new FileOutputStream(file);
    }

    private DosFileAttributeView attributes() {
        return Files.getFileAttributeView(file.toPath(), DosFileAttributeView.class);
    }

    public boolean isReadOnly() throws IOException {
        return attributes().readAttributes().isReadOnly();
    }

    public boolean isHidden() throws IOException {
        return attributes().readAttributes().isHidden();
    }

    public boolean isSystem() throws IOException {
        return attributes().readAttributes().isSystem();
    }

    public void setReadOnly(boolean value) throws IOException {
        attributes().setReadOnly(value);
    }

    public void setHidden(boolean value) throws IOException {
        attributes().setHidden(value);
    }

    public void setSystem(boolean value) throws IOException {
        attributes().setSystem(value);
    }
}
