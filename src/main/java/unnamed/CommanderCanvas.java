/*
 * Runs a two-panel file manager on a Canvas: paint draws both FilePanels and a bottom size line,
 * keyPressed moves the cursor, marks entries and swaps panels, and commandAction maps each menu
 * command to a worker thread, either directly or after the shared TextBox prompt collects a name
 * or a path. The operation methods share one pattern: begin sets busy and the operation code, the
 * work reads the active panel's selection through collectMarkedPaths or cursorEntry, progress
 * updates the ProgressBox, and finish clears busy and, when files may have changed, lists both
 * panels again. While busy, any key only sets abortRequested[0], which the loops over paths,
 * entries and ZIP entries check before each step. Operation failures go to fail, which shows an
 * alert instead of propagating.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * The two file panels side by side, their keys and commands, and the file operations that the
 * worker threads run.
 */
public final class CommanderCanvas extends Canvas implements CommandListener {
    // currentOperation values; 13 is the attributes loop's
    static final int COPY = 1, MOVE = 2, DELETE = 3, DUPLICATE = 4, NEW_DIRECTORY = 5, RENAME = 6, SIZES = 7,
            SEARCH = 8, VIEW = 9, EDIT = 10, PACK = 11, UNPACK = 12, LOAD = 14;

    /**
     * Static and public; the constructor replaces both each time a canvas is built, with the box
     * sized to this canvas's width.
     */
    public static ProgressBox progressBox;
    public static TextFitter textFitter;

    /**
     * Index 0 is drawn on the left half and index 1 on the right; activePanel and secondaryPanel
     * hold 0 and 1 in some order, and LEFT or RIGHT swaps them.
     */
    public FilePanel[] panels = { new FilePanel(), new FilePanel() };
    public int activePanel = 0;
    public int secondaryPanel = 1;
    /**
     * Set by begin and cleared by finish; while true, keys only request a stop and canvas commands
     * are ignored.
     */
    public boolean busy;
    /**
     * Element 0 is the stop flag: begin clears it, keyPressed sets it while busy, and the
     * operation loops stop once it is true.
     */
    public boolean[] abortRequested = new boolean[1];
    /**
     * Zero when idle; while non-zero, paint draws the ProgressBox over the panels.
     */
    public int currentOperation;
    // the prompt's text: targetPath for pack and unpack, inputText for the others
    public String targetPath;
    public String inputText;

    /**
     * In the order of the constructor's labels; commandAction finds the pressed command's index
     * here and switches on it.
     */
    private final Command[] commands;
    /**
     * Shared by every command that asks for text, with room for at most 1024 characters.
     */
    private final TextBox prompt = new TextBox("", "", 1024, TextField.ANY);
    /**
     * The worker that the prompt's OK starts; Back returns to the canvas without starting it.
     */
    private Thread pendingWorker;
    /**
     * Path of the file last opened by openText, which saveText writes back.
     */
    private String editedPath;

    public CommanderCanvas() {
        progressBox = new ProgressBox(getWidth() - 16);
        textFitter = new TextFitter();
        // The order of this array fixes each command's index in commandAction's switch, so a new
        // command must be placed in both; priority i + 1 keeps the menu in the same order.
        String[] labels = { Texts.copyLabel, Texts.moveLabel, Texts.deleteLabel, Texts.sizesLabel, Texts.viewLabel,
                Texts.editLabel, Texts.newDirectoryLabel, Texts.renameLabel, Texts.duplicateLabel, Texts.searchLabel,
                Texts.packLabel, Texts.unpackLabel, Texts.attributesTitle };
        commands = new Command[labels.length];
        for (int i = 0; i < labels.length; i++) {
            commands[i] = new Command(labels[i], Command.SCREEN, i + 1);
            addCommand(commands[i]);
        }
        setCommandListener(this);
        prompt.addCommand(new Command(Texts.okLabel, Command.OK, 1));
        prompt.addCommand(new Command(Texts.backLabel, Command.BACK, 1));
        prompt.setCommandListener(this);
    }

    protected void paint(Graphics g) {
        int width = getWidth() / 2;
        int height = getHeight();
        int lineHeight = Font.getDefaultFont().getHeight();
        // One line goes to the path header and one to the size line at the bottom; for example a
        // 320-pixel-high screen with 16-pixel lines shows 18 entries per panel.
        int rows = height / lineHeight - 2;
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), height);
        for (int i = 0; i < 2; i++) {
            FilePanel panel = panels[i];
            int x = i * width;
            // Scrolls down only when the cursor falls below the last visible row: with rows 18,
            // top 0 and cursor 20, top becomes 3, so rows 3 to 20 show; scrolling up comes from
            // refresh, which keeps top at or above the cursor.
            if (panel.cursor >= panel.top + rows) {
                panel.top = panel.cursor - rows + 1;
            }
            // The clip stops one pixel short of the half, keeping that column for the divider line
            // drawn after the loop.
            g.setClip(x, 0, width - 1, height);
            g.setColor(0);
            g.drawString(textFitter.fit(panel.path, width - 2), x + 1, 0, Graphics.TOP | Graphics.LEFT);
            for (int j = panel.top; (j < panel.entries.size()) && (j < panel.top + rows); j++) {
                FileEntry entry = (FileEntry) panel.entries.elementAt(j);
                int y = (j - panel.top + 1) * lineHeight;
                // Only the active panel shows its cursor bar; marked entries keep a distinct color
                // both on and off the bar.
                if ((i == activePanel) && (j == panel.cursor)) {
                    g.setColor(0x000080);
                    g.fillRect(x, y, width, lineHeight);
                    g.setColor(entry.marked ? 0xFFFF00 : 0xFFFFFF);
                } else {
                    g.setColor(entry.marked ? 0xC00000 : 0);
                }
                // Search results can come from any depth, so they show the whole path shortened
                // from the left; a listing shows only the name, with "/" added back for a
                // directory.
                String name = panel.searchResults ? textFitter.fit(entry.path, width - 4) : Utils.fileName(entry.path) + (entry.path.endsWith("/") ? "/" : "");
                g.drawString(name, x + 2, y, Graphics.TOP | Graphics.LEFT);
            }
        }
        // Undoes the clip narrowed by the panel loop, so the lines and the size text can span both
        // halves.
        g.setClip(0, 0, getWidth(), height);
        g.setColor(0);
        g.drawLine(width - 1, 0, width - 1, height - lineHeight);
        g.drawLine(0, height - lineHeight, getWidth(), height - lineHeight);
        FileEntry entry = cursorEntry();
        if (entry != null) {
            // A directory shows 0 here until computeSizes fills in its size.
            g.drawString(Utils.formatSize(entry.size, false), 1, height - lineHeight, Graphics.TOP | Graphics.LEFT);
        }
        if (currentOperation != 0) {
            progressBox.paint(g, getWidth(), height);
        }
    }

    protected void keyPressed(int keyCode) {
        // During an operation every key is spent on requesting a stop, seen by the worker's loop
        // before its next step.
        if (busy) {
            abortRequested[0] = true;
            return;
        }
        FilePanel panel = panels[activePanel];
        FileEntry entry = cursorEntry();
        int action = getGameAction(keyCode);
        // # toggles the mark and steps down, so repeated presses mark a run of entries; an empty
        // panel ignores it.
        if (keyCode == KEY_POUND) {
            if (entry != null) {
                entry.marked = !entry.marked;
                panel.cursor++;
            }
        } else if (action == UP) {
            // The cursor may leave the list here; selectEntry(-1) below calls refresh, which
            // clamps it to 0 .. size - 1, so UP on the first entry stays put.
            panel.cursor--;
        } else if (action == DOWN) {
            panel.cursor++;
        } else if ((action == LEFT) || (action == RIGHT)) {
            // The panel being left becomes the target for copy and move and the default for pack
            // and unpack.
            secondaryPanel = activePanel;
            activePanel = 1 - activePanel;
        } else if ((action == FIRE) && (entry != null)) {
            (entry.type == 0 ? new CommanderCanvas$6(this) : new CommanderCanvas$8(this)).start();
        }
        selectEntry(-1);
    }

    public void commandAction(Command command, Displayable displayable) {
        // MultiME sees every command first; when it reports the command as handled nothing below
        // runs.
        if (MultiME.previewCommandAction(this, command, displayable)) {
            return;
        }
        // Any displayable other than this canvas hands the screen back to the canvas first,
        // whichever command was pressed.
        if (displayable != this) {
            // the prompt, the viewer or the editor
            show(this);
            if (command.getCommandType() != Command.OK) {
                return;
            }
            // The viewer only has Back, so an OK from a TextBox other than the prompt is the
            // editor's Save.
            if (displayable != prompt) {
                saveText(((TextBox) displayable).getString());
                return;
            }
            // The pack and unpack workers get the typed path in targetPath, every other worker
            // gets inputText; the choice goes by the worker's class.
            if ((pendingWorker instanceof CommanderCanvas$11) || (pendingWorker instanceof CommanderCanvas$13)) {
                targetPath = prompt.getString();
            } else {
                inputText = prompt.getString();
            }
            // Runs the worker stored by prompt; prompt stores a new one each time, since a Thread
            // can be started only once.
            pendingWorker.start();
            return;
        }
        // A canvas command needs an entry under the cursor, because name below reads
        // cursorEntry().path.
        if (busy || panels[activePanel].entries.isEmpty()) {
            return;
        }
        String name = Utils.fileName(cursorEntry().path);
        String other = panels[secondaryPanel].path;
        int i = 0;
        // The command must be one of this canvas's own; its index is its position in commands.
        while (commands[i] != command) {
            i++;
        }
        switch (i) {
            case 0: new CommanderCanvas$1(this).start(); break;
            case 1: new CommanderCanvas$10(this).start(); break;
            case 2: new CommanderCanvas$14(this).start(); break;
            case 3: new CommanderCanvas$4(this).start(); break;
            case 4: new CommanderCanvas$8(this).start(); break;
            case 5: new CommanderCanvas$9(this).start(); break;
            case 6: prompt(command, "", new CommanderCanvas$2(this)); break;
            case 7: prompt(command, name, new CommanderCanvas$3(this)); break;
            case 8: prompt(command, name, new CommanderCanvas$7(this)); break;
            case 9: prompt(command, "", new CommanderCanvas$5(this)); break;
            // The default archive is the other panel's directory plus the cursor name plus ".zip":
            // with other "/b/" and name "a" the prompt starts at "/b/a.zip".
            case 10: prompt(command, other + name + ".zip", new CommanderCanvas$11(this)); break;
            case 11: prompt(command, other, new CommanderCanvas$13(this)); break;
            default:
                FileAttributesForm form = new FileAttributesForm(this);
                // a form left empty by a failure gives way to its error alert; ".." has none
                if ((form.size() > 0) || name.equals("..")) {
                    show(form);
                }
        }
    }

    /**
     * Nothing runs until commandAction sees OK on the prompt, titled with the command's label.
     */
    private void prompt(Command command, String text, Thread worker) {
        pendingWorker = worker;
        prompt.setTitle(command.getLabel());
        prompt.setString(text);
        show(prompt);
    }

    /**
     * Goes through FakeDisplay for MiniCommander.instance, so startApp must have set instance
     * first.
     */
    private static void show(Displayable displayable) {
        FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(displayable);
    }

    /**
     * Null on an empty panel; otherwise it relies on refresh having kept cursor inside the list.
     */
    private FileEntry cursorEntry() {
        FilePanel panel = panels[activePanel];
        return panel.entries.isEmpty() ? null : (FileEntry) panel.entries.elementAt(panel.cursor);
    }

    /** Opens the directory under the cursor, or the parent for "..". */
    public void loadDirectory(int index) {
        // index is where the cursor goes in the new listing; finish(false) then clamps it through
        // selectEntry.
        begin(LOAD);
        FilePanel panel = panels[activePanel];
        String path = cursorEntry().path;
        // From search results, ".." returns to the directory that was searched, which is still
        // panel.path; in a listing it goes to the parent.
        if (path.equals("..")) {
            path = panel.searchResults ? panel.path : Utils.parent(panel.path);
        }
        try {
            // Mode 1 checks that the directory exists, so a missing path leaves the panel as it
            // was and reports the error.
            new FileHandle().open(path, 1);
            panel.path = path;
            reloadPanel(panel);
            panel.cursor = index;
        } catch (IOException err) {
            fail(err);
        }
        finish(false);
    }

    /** Lists the panel's directory again: ".." first unless it is "/", directories before files. */
    public static void reloadPanel(FilePanel panel) {
        Vector entries = new Vector();
        if (!panel.path.equals("/")) {
            // ".." is added before listEntries, which only reorders from the first new element on,
            // so it stays at index 0.
            entries.addElement(new FileEntry("..", 0, 0));
        }
        try {
            listEntries(panel.path, entries);
        } catch (IOException err) {
            // an unreadable directory keeps only "..", so the panel can still go up
        }
        // A new Vector replaces the old one, so marks are dropped; refresh then clamps cursor and
        // top to the new size.
        panel.entries = entries;
        panel.searchResults = false;
        panel.refresh();
    }

    /** Adds the directory's entries to sorted: directories before files, each sorted by name. */
    private static Vector listEntries(String path, Vector sorted) throws IOException {
        Vector listed = new FileHandle().open(path, 1).list();
        // Entries before first, such as "..", are never moved or compared.
        int first = sorted.size();
        for (int i = 0; i < listed.size(); i++) {
            FileEntry entry = (FileEntry) listed.elementAt(i);
            int j = sorted.size();
            // Insertion sort: j moves left past every earlier entry of a larger type, or of the
            // same type and a larger path. With "..", then b.txt (type 1) and a/ (type 0) listed
            // in that order, a/ passes b.txt and stops at first, giving "..", "a/", "b.txt".
            for (FileEntry previous; (j > first) && (((previous = (FileEntry) sorted.elementAt(j - 1)).type > entry.type)
                    || ((previous.type == entry.type) && (previous.path.compareTo(entry.path) > 0))); j--) {
            }
            sorted.insertElementAt(entry, j);
        }
        return sorted;
    }

    /** Puts the active panel's cursor on index; a negative index keeps it. */
    public void selectEntry(int index) {
        // selectEntry(-1) is the way to clamp the cursor and repaint after a change.
        if (index >= 0) {
            panels[activePanel].cursor = index;
        }
        panels[activePanel].refresh();
        repaint();
    }

    /** The selection's paths, each directory followed by every path below it, depth first. */
    public Vector collectMarkedPaths(boolean withDirectories) {
        Vector paths = new Vector();
        Vector selected = panels[activePanel].selectedEntries();
        try {
            for (int i = 0; i < selected.size(); i++) {
                String path = ((FileEntry) selected.elementAt(i)).path;
                if (!path.equals("..")) {
                    // ".." is skipped so that a selection never reaches the parent directory.
                    collect(path, withDirectories, paths);
                }
            }
        } catch (IOException err) {
            // A failure reports the error but returns the paths gathered before it, and the
            // callers go on with them.
            fail(err);
        }
        return paths;
    }

    private static void collect(String path, boolean withDirectories, Vector paths) throws IOException {
        // Directories are recognised only by the trailing "/"; with withDirectories false they are
        // still walked but left out of the result.
        boolean directory = path.endsWith("/");
        if (withDirectories || !directory) {
            paths.addElement(path);
        }
        if (directory) {
            Vector entries = listEntries(path, new Vector());
            for (int i = 0; i < entries.size(); i++) {
                collect(((FileEntry) entries.elementAt(i)).path, withDirectories, paths);
            }
        }
    }

    private void begin(int operation) {
        // Must come before any progress call; it also clears a stop request left from the last
        // operation.
        busy = true;
        abortRequested[0] = false;
        currentOperation = operation;
    }

    private void progress(String title, String path) {
        // The path is shortened from the left to the box width so its end stays visible; repaint
        // shows it while the worker runs.
        progressBox.show(title, textFitter.fit(path, progressBox.textWidth), Graphics.LEFT);
        repaint();
    }

    private void fail(Exception err) {
        // Reports the exception's message through Utils.showError; the operation then goes on to
        // its own finish.
        Utils.showError(Texts.errorTitle, err.getMessage(), this);
    }

    /** Ends an operation; reload lists both panels again. */
    private void finish(boolean reload) {
        if (reload) {
            reloadPanel(panels[0]);
            reloadPanel(panels[1]);
        }
        busy = false;
        // Clearing currentOperation hides the ProgressBox; selectEntry(-1) clamps the active
        // cursor and repaints.
        currentOperation = 0;
        selectEntry(-1);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        // Stops at the first read that returns no bytes; read gives -1 at the end of the stream.
        for (int count; (count = in.read(buffer)) > 0;) {
            out.write(buffer, 0, count);
        }
    }

    /** Copies the file at path into out, which stays open. */
    private static void copy(String path, OutputStream out) throws IOException {
        // Mode 1 makes a missing source fail before anything is written.
        InputStream in = new FileHandle().open(path, 1).openInputStream();
        copy(in, out);
        in.close();
    }

    public void copyFiles() {
        begin(COPY);
        // Each copy keeps its path relative to the active panel's directory, placed under the
        // other panel's.
        transfer(collectMarkedPaths(true), panels[activePanel].path, panels[secondaryPanel].path, Texts.copyLabel);
        finish(true);
    }

    /** The originals are deleted only after all of them were copied. */
    public void moveFiles() {
        begin(MOVE);
        Vector paths = collectMarkedPaths(true);
        // transfer returns false on a failure or a stop, so nothing is deleted unless every copy
        // was made.
        if (transfer(paths, panels[activePanel].path, panels[secondaryPanel].path, Texts.moveLabel)) {
            remove(paths, Texts.moveLabel);
        }
        finish(true);
    }

    public void duplicateEntry() {
        begin(DUPLICATE);
        String path = cursorEntry().path;
        Vector paths = new Vector();
        try {
            // Collects the entry and, for a directory, everything below it, each directory before
            // its contents.
            collect(path, true, paths);
        } catch (IOException err) {
            fail(err);
        }
        // The copy goes beside the original under the typed name, with "/" appended when the
        // original is a directory so that create makes a directory.
        transfer(paths, path, Utils.parent(path) + inputText + (path.endsWith("/") ? "/" : ""), Texts.duplicateLabel);
        finish(true);
    }

    /** Copies each path under from to the same place under to; false when it failed or was stopped. */
    private boolean transfer(Vector paths, String from, String to, String title) {
        try {
            // Paths come with each directory before its contents, so a target directory is made
            // before any file inside it.
            for (int i = 0; (i < paths.size()) && !abortRequested[0]; i++) {
                String path = (String) paths.elementAt(i);
                progress(title, path);
                // The part of path after from is moved under to: with from "/a/", to "/b/" and
                // path "/a/x/y.txt" the target is "/b/x/y.txt".
                FileHandle target = new FileHandle().open(to + path.substring(from.length()));
                // create fails on an existing target, so a copy never overwrites; the first clash
                // ends the whole transfer with an error.
                target.create();
                if (!path.endsWith("/")) {
                    OutputStream out = target.openOutputStream();
                    copy(path, out);
                    out.close();
                }
            }
            // A stop before the end counts as a failure, so moveFiles keeps the originals.
            return !abortRequested[0];
        } catch (IOException err) {
            fail(err);
            return false;
        }
    }

    /** Deletes the paths backwards, so that a directory is empty when its turn comes. */
    private void remove(Vector paths, String title) {
        try {
            // Going backwards over collect's order deletes every file and subdirectory before the
            // directory holding it; a stop leaves the rest in place.
            for (int i = paths.size() - 1; (i >= 0) && !abortRequested[0]; i--) {
                String path = (String) paths.elementAt(i);
                progress(title, path);
                new FileHandle().open(path).delete();
            }
        } catch (IOException err) {
            fail(err);
        }
    }

    public void deleteFiles() {
        begin(DELETE);
        remove(collectMarkedPaths(true), Texts.deleteLabel);
        finish(true);
    }

    public void createDirectory() {
        begin(NEW_DIRECTORY);
        try {
            // The trailing "/" makes create use mkdir rather than making an empty file.
            new FileHandle().open(panels[activePanel].path + inputText + "/").create();
        } catch (IOException err) {
            fail(err);
        }
        finish(true);
    }

    public void renameEntry() {
        begin(RENAME);
        String path = cursorEntry().path;
        try {
            // The new path is the parent plus the typed text as it stands; rename fails when that
            // path exists.
            new FileHandle().open(path).rename(Utils.parent(path) + inputText);
        } catch (IOException err) {
            fail(err);
        }
        finish(true);
    }

    /** Each selected directory's size, with the files in all directories below it. */
    public void computeSizes() {
        begin(SIZES);
        // Files among the selection are skipped and keep the size they were listed with.
        Vector selected = panels[activePanel].selectedEntries();
        try {
            for (int i = 0; (i < selected.size()) && !abortRequested[0]; i++) {
                FileEntry entry = (FileEntry) selected.elementAt(i);
                if (entry.path.endsWith("/")) {
                    progress(Texts.sizesLabel, entry.path);
                    // The size is written into the panel's own entry, and finish(false) does not
                    // list the panel again, since a new listing would bring back size 0 for
                    // directories.
                    entry.size = new FileHandle().open(entry.path, 1).directorySize(true);
                }
            }
        } catch (IOException err) {
            fail(err);
        }
        finish(false);
    }

    /** Lists every entry below the panel's directory whose name holds the prompt's text. */
    public void searchFiles() {
        begin(SEARCH);
        FilePanel panel = panels[activePanel];
        Vector found = new Vector();
        // ".." comes first so the results can be left; loadDirectory then returns to panel.path.
        found.addElement(new FileEntry("..", 0, 0));
        try {
            // Both the typed text and each name are lowercased, so the match ignores case.
            search(panel.path, inputText.toLowerCase(), found);
        } catch (IOException err) {
            fail(err);
        }
        // The results replace the panel's entries even after a failure or a stop, holding whatever
        // was found until then.
        panel.entries = found;
        panel.searchResults = true;
        panel.cursor = 0;
        finish(false);
    }

    private void search(String path, String text, Vector found) throws IOException {
        // Shows each directory as it is entered; the walk is depth first in listEntries order.
        progress(Texts.searchLabel, path);
        Vector entries = listEntries(path, new Vector());
        for (int i = 0; (i < entries.size()) && !abortRequested[0]; i++) {
            FileEntry entry = (FileEntry) entries.elementAt(i);
            // A directory's own name is matched too, and it is searched below whether or not it
            // matched.
            if (Utils.fileName(entry.path).toLowerCase().indexOf(text) >= 0) {
                found.addElement(entry);
            }
            if (entry.type == 0) {
                search(entry.path, text, found);
            }
        }
    }

    public void openViewer() {
        openText(VIEW);
    }

    public void openEditor() {
        openText(EDIT);
    }

    /** Shows the file under the cursor in a TextBox: editable with Save for EDIT. */
    private void openText(int operation) {
        begin(operation);
        String path = cursorEntry().path;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The whole file is read into memory and decoded as UTF-8.
            copy(path, bytes);
            String text = new String(bytes.toByteArray(), "UTF-8");
            // Capacity is the text's length plus 4096, the room left for typing in the editor.
            TextBox box = new TextBox(Utils.fileName(path), text, text.length() + 4096,
                    operation == EDIT ? TextField.ANY : TextField.UNEDITABLE);
            box.addCommand(new Command(Texts.backLabel, Command.BACK, 1));
            if (operation == EDIT) {
                box.addCommand(new Command(Texts.saveLabel, Command.OK, 1));
            }
            box.setCommandListener(this);
            // Kept for saveText, which runs when the editor's Save comes back through
            // commandAction.
            editedPath = path;
            show(box);
        } catch (IOException err) {
            fail(err);
        }
        // The operation ends as soon as the box is shown; the box stays on screen until Back or
        // Save.
        finish(false);
    }

    private void saveText(String text) {
        try {
            // A FileOutputStream truncates the existing file, so the old contents are replaced by
            // the edited text.
            OutputStream out = new FileHandle().open(editedPath).openOutputStream();
            out.write(text.getBytes("UTF-8"));
            out.close();
        } catch (IOException err) {
            fail(err);
        }
        // Both panels are listed again so the new size appears.
        finish(true);
    }

    /** A ZIP file of the selection, names relative to the active panel's directory. */
    public void packFiles(String archive) {
        begin(PACK);
        // Entry names are path minus base: with base "/a/" and path "/a/x/y.txt" the entry is
        // "x/y.txt"; a directory's entry keeps its trailing "/" and gets no data.
        String base = panels[activePanel].path;
        Vector paths = collectMarkedPaths(true);
        try {
            FileHandle file = new FileHandle().open(archive);
            // create fails when the archive exists, so an existing file is never overwritten.
            file.create();
            ZipOutputStream zip = new ZipOutputStream(file.openOutputStream());
            for (int i = 0; (i < paths.size()) && !abortRequested[0]; i++) {
                String path = (String) paths.elementAt(i);
                progress(Texts.packLabel, path);
                zip.putNextEntry(new ZipEntry(path.substring(base.length())));
                if (!path.endsWith("/")) {
                    // copy(String, OutputStream) leaves zip open, so the next entry can follow.
                    copy(path, zip);
                }
                zip.closeEntry();
            }
            zip.close();
        } catch (IOException err) {
            fail(err);
        }
        finish(true);
    }

    /** Extracts the ZIP file under the cursor into directory, making the directories it needs. */
    public void unpackFiles(String directory) {
        begin(UNPACK);
        String archive = cursorEntry().path;
        // A trailing "/" is added so that entry names join onto the directory.
        if (!directory.endsWith("/")) {
            directory += "/";
        }
        try {
            ZipInputStream zip = new ZipInputStream(new FileHandle().open(archive, 1).openInputStream());
            ZipEntry zipEntry = zip.getNextEntry();
            // An archive with no entries at all is reported as not being a ZIP file.
            if (zipEntry == null) {
                throw new IOException("Not a ZIP file: " + archive);
            }
            for (; (zipEntry != null) && !abortRequested[0]; zipEntry = zip.getNextEntry()) {
                String path = directory + zipEntry.getName();
                progress(Texts.unpackLabel, path);
                // Makes each missing directory along the path, from the first "/" after the start:
                // with directory "/b/" and entry "x/y.txt" it checks "/b/" then "/b/x/".
                for (int end = path.indexOf('/', 1); end >= 0; end = path.indexOf('/', end + 1)) {
                    FileHandle parent = new FileHandle().open(path.substring(0, end + 1));
                    if (!parent.exists()) {
                        parent.create();
                    }
                }
                if (!path.endsWith("/")) {
                    FileHandle file = new FileHandle().open(path);
                    // create fails on an existing file, which ends the unpacking with an error.
                    file.create();
                    OutputStream out = file.openOutputStream();
                    // Reading from zip stops at the end of the current entry, so only that entry's
                    // data is written.
                    copy(zip, out);
                    out.close();
                }
            }
            zip.close();
        } catch (IOException err) {
            fail(err);
        }
        finish(true);
    }
}
