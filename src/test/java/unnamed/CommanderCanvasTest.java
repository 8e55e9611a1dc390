/*
 * Drives a real CommanderCanvas inside a headless emulator and checks each file job by its effect
 * on disk and on the panel listings. The canvas is started once and shared by every test, while
 * makeTree builds a fresh directory tree before each test and points both panels at it. Tests mark
 * or select entries by listing index, set the input text or target path the job reads, then run
 * the job directly on the test thread. Work that goes through the Display, such as alerts and text
 * boxes, appears later, so those tests poll with waitFor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import multime.FakeDisplay;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Runs the jobs on a canvas started as the program starts it, on a tree under target/. */
public class CommanderCanvasTest {
    /**
     * Shared across tests; only its panel paths, listings and active panel are reset by makeTree.
     */
    static CommanderCanvas canvas;
    /**
     * Absolute path of this test's tree, always ending in "/" like directory paths in the panels.
     */
    String dir;

    @BeforeClass
    public static void start() throws Exception {
        // Runs MiniCommander the way the program itself is started; the canvas appears
        // asynchronously, hence the wait.
        org.microemu.app.Headless.main(new String[] { "--appclassloader", "system", "unnamed.MiniCommander" });
        canvas = (CommanderCanvas) waitFor(CommanderCanvas.class);
    }

    /**
     * Polls the current Displayable up to 100 times, 50 ms apart (about 5 seconds), before
     * failing; until MiniCommander.instance is set, current counts as null, which matches no type.
     */
    static Displayable waitFor(Class type) throws Exception {
        for (int i = 0; i < 100; i++, Thread.sleep(50)) {
            Displayable current = MiniCommander.instance == null ? null : FakeDisplay.getDisplay(MiniCommander.instance).getCurrent();
            if (type.isInstance(current)) {
                return current;
            }
        }
        throw new AssertionError("not shown: " + type);
    }

    /** dir/: d/ (e/c.txt, b.txt), out/, a.txt; panel 0 active on dir/, panel 1 on dir/out/. */
    @Before
    public void makeTree() throws Exception {
        // The trailing "/" is appended so that names can strip dir from entry paths and leave
        // relative ones such as "d/e/".
        dir = Files.createTempDirectory(new File("target").getAbsoluteFile().toPath(), "tree") + "/";
        new File(dir + "d/e").mkdirs();
        new File(dir + "out").mkdir();
        write("a.txt", "alpha");
        write("d/b.txt", "beta");
        write("d/e/c.txt", "gamma");
        canvas.panels[0].path = dir;
        canvas.panels[1].path = dir + "out/";
        canvas.activePanel = 0;
        canvas.secondaryPanel = 1;
        // Listings are sorted with ".." first, then directories, then files, so for panel 0 index
        // 1 is d/, 2 is out/ and 3 is a.txt; the tests rely on these indices.
        CommanderCanvas.reloadPanel(canvas.panels[0]);
        CommanderCanvas.reloadPanel(canvas.panels[1]);
        // A previous test may have left an alert or text box showing.
        FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(canvas);
        waitFor(CommanderCanvas.class);
    }

    void write(String name, String text) throws Exception {
        Files.write(new File(dir + name).toPath(), text.getBytes());
    }

    String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir + name).toPath()));
    }

    boolean exists(String name) {
        return new File(dir + name).exists();
    }

    /**
     * Reads the DOS attribute view, so these checks need a file system that offers it; anything
     * but Boolean.TRUE counts as false.
     */
    boolean attribute(String name, String attribute) throws Exception {
        return Boolean.TRUE.equals(Files.getAttribute(new File(dir + name).toPath(), "dos:" + attribute));
    }

    /**
     * Marks by index in panel 0; mark(1, 3) marks d/ and a.txt.
     */
    void mark(int first, int second) {
        ((FileEntry) canvas.panels[0].entries.elementAt(first)).marked = true;
        ((FileEntry) canvas.panels[0].entries.elementAt(second)).marked = true;
    }

    /**
     * Entries whose path does not start with dir, such as "..", print unchanged.
     */
    String names(int panel) {
        Vector names = new Vector();
        for (int i = 0; i < canvas.panels[panel].entries.size(); i++) {
            names.addElement(((FileEntry) canvas.panels[panel].entries.elementAt(i)).path.replace(dir, ""));
        }
        return names.toString();
    }

    @Test
    public void fireEntersDirectoryAndParentReturns() throws Exception {
        assertEquals("[.., d/, out/, a.txt]", names(0));
        canvas.selectEntry(1);
        // Entering d/ selects "..", so the second fire leads back to dir with its four entries.
        fire(dir + "d/");
        assertEquals("[.., d/e/, d/b.txt]", names(0));
        fire(dir);
        assertEquals(4, canvas.panels[0].entries.size());
    }

    /**
     * Entering a directory finishes later, so this waits until panel 0 shows path; after 100 tries
     * it returns anyway and the caller's assertion reports the failure.
     */
    void fire(String path) throws Exception {
        canvas.keyPressed(canvas.getKeyCode(Canvas.FIRE));
        for (int i = 0; i < 100 && !canvas.panels[0].path.equals(path); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void collectMarkedPathsGoesDepthFirst() {
        mark(1, 3);
        // Directories are included only when asked for, and each comes before its contents, which
        // follow the listing order of d/: e/ first, then b.txt.
        assertEquals("[d/, d/e/, d/e/c.txt, d/b.txt, a.txt]", canvas.collectMarkedPaths(true).toString().replace(dir, ""));
        assertEquals("[d/e/c.txt, d/b.txt, a.txt]", canvas.collectMarkedPaths(false).toString().replace(dir, ""));
    }

    @Test
    public void copyPutsSelectionIntoOtherPanel() throws Exception {
        mark(1, 3);
        // Copies the marked d/ and a.txt into panel 1's directory and reloads that panel, leaving
        // the sources in place.
        new CommanderCanvas$1(canvas).run();
        assertEquals("alpha", read("out/a.txt"));
        assertEquals("gamma", read("out/d/e/c.txt"));
        assertEquals("beta", read("d/b.txt"));
        assertEquals("[.., out/d/, out/a.txt]", names(1));
    }

    @Test
    public void moveRemovesOriginals() throws Exception {
        mark(1, 3);
        new CommanderCanvas$10(canvas).run();
        assertEquals("beta", read("out/d/b.txt"));
        assertEquals("gamma", read("out/d/e/c.txt"));
        assertFalse(exists("d") || exists("a.txt"));
    }

    @Test
    public void deleteRemovesDirectoryWithContents() {
        mark(1, 3);
        // The tree is removed recursively, and panel 0 is reloaded to show only out/.
        new CommanderCanvas$14(canvas).run();
        assertFalse(exists("d") || exists("a.txt"));
        assertEquals("[.., out/]", names(0));
    }

    @Test
    public void duplicateCopiesUnderNewName() throws Exception {
        canvas.selectEntry(3);
        canvas.inputText = "copy.txt";
        new CommanderCanvas$7(canvas).run();
        assertEquals("alpha", read("copy.txt"));
        assertEquals("alpha", read("a.txt"));
    }

    @Test
    public void newDirectoryIsListed() {
        canvas.inputText = "new";
        new CommanderCanvas$2(canvas).run();
        assertTrue(new File(dir + "new").isDirectory());
        // Index 2 because directories sort by name before files: [.., d/, new/, out/, a.txt].
        assertEquals(dir + "new/", ((FileEntry) canvas.panels[0].entries.elementAt(2)).path);
    }

    @Test
    public void renameGivesNewName() throws Exception {
        canvas.selectEntry(3);
        canvas.inputText = "z.txt";
        new CommanderCanvas$3(canvas).run();
        assertEquals("alpha", read("z.txt"));
        assertFalse(exists("a.txt"));
    }

    @Test
    public void renameOntoExistingNameFails() throws Exception {
        canvas.selectEntry(3);
        canvas.inputText = "out";
        // out/ already exists, so the rename must fail with an alert and change neither entry.
        new CommanderCanvas$3(canvas).run();
        waitFor(Alert.class);
        assertEquals("alpha", read("a.txt"));
        assertTrue(new File(dir + "out").isDirectory());
    }

    @Test
    public void sizesCountAllFilesBelow() {
        mark(1, 2);
        new CommanderCanvas$4(canvas).run();
        // d/ holds b.txt ("beta", 4 bytes) and e/c.txt ("gamma", 5 bytes): 4 + 5 = 9; out/ is
        // empty, giving 0.
        assertEquals(9, ((FileEntry) canvas.panels[0].entries.elementAt(1)).size);
        assertEquals(0, ((FileEntry) canvas.panels[0].entries.elementAt(2)).size);
    }

    @Test
    public void searchListsMatchesAndParentReturns() {
        canvas.inputText = "E";
        new CommanderCanvas$5(canvas).run();
        // The match ignores case: "E" finds d/e/ and none of the files.
        assertEquals("[.., d/e/]", names(0));
        // Reloading the active panel restores the normal listing after a search.
        canvas.loadDirectory(0);
        assertEquals(4, canvas.panels[0].entries.size());
    }

    @Test
    public void viewShowsText() throws Exception {
        canvas.selectEntry(3);
        new CommanderCanvas$8(canvas).run();
        assertEquals("alpha", ((TextBox) waitFor(TextBox.class)).getString());
    }

    @Test
    public void editAndSaveWritesFile() throws Exception {
        canvas.selectEntry(3);
        new CommanderCanvas$9(canvas).run();
        TextBox editor = (TextBox) waitFor(TextBox.class);
        editor.setString("changed");
        // Saving goes through commandAction with the save label, as the editor's own command
        // would, and the entry's size is then refreshed to the 7 bytes of "changed".
        canvas.commandAction(new Command(Texts.saveLabel, Command.OK, 1), editor);
        assertEquals("changed", read("a.txt"));
        assertEquals(7, ((FileEntry) canvas.panels[0].entries.elementAt(3)).size);
    }

    @Test
    public void packThenUnpackGivesSameFiles() throws Exception {
        mark(1, 3);
        canvas.targetPath = dir + "out/p.zip";
        new CommanderCanvas$11(canvas).run();
        // Panel 1 now lists the new archive at index 1, after "..".
        canvas.activePanel = 1;
        canvas.selectEntry(1);
        canvas.targetPath = dir + "x/";
        new CommanderCanvas$13(canvas).run();
        assertEquals("alpha", read("x/a.txt"));
        assertEquals("beta", read("x/d/b.txt"));
        assertEquals("gamma", read("x/d/e/c.txt"));
    }

    @Test
    public void unpackOfNoZipFails() throws Exception {
        canvas.selectEntry(3);
        canvas.targetPath = dir + "x/";
        // a.txt is not a zip, so the job shows an alert without creating the target directory.
        new CommanderCanvas$13(canvas).run();
        waitFor(Alert.class);
        assertFalse(exists("x"));
    }

    @Test
    public void attributesOfOneFile() throws Exception {
        canvas.selectEntry(3);
        FileAttributesForm form = new FileAttributesForm(canvas);
        form.actionChoice.setSelectedIndex(1, true);
        new FileAttributesForm$1(form).run();
        assertTrue(attribute("a.txt", "hidden"));
        // A new form for the same file starts with action index 1 selected, so the form reads its
        // choices back from the file's current attributes.
        assertTrue(new FileAttributesForm(canvas).actionChoice.isSelected(1));
    }

    @Test
    public void attributesOfDirectoryAndAllBelow() throws Exception {
        canvas.selectEntry(1);
        FileAttributesForm form = new FileAttributesForm(canvas);
        // Mode 1 is the one set for a single selected directory.
        assertEquals(1, form.mode);
        form.actionChoice.setSelectedIndex(2, true);
        form.hiddenChoice.setSelectedIndex(2, true);
        new FileAttributesForm$1(form).run();
        // Action index 2 reaches the directory itself and everything below it, while a.txt beside
        // it stays untouched.
        assertTrue(attribute("d", "hidden") && attribute("d/e", "hidden") && attribute("d/e/c.txt", "hidden"));
        assertFalse(attribute("a.txt", "hidden"));
    }

    @Test
    public void attributesOfSeveralEntriesFilesOnly() throws Exception {
        mark(1, 3);
        FileAttributesForm form = new FileAttributesForm(canvas);
        form.actionChoice.setSelectedIndex(1, true);
        form.systemChoice.setSelectedIndex(2, true);
        new FileAttributesForm$1(form).run();
        assertTrue(attribute("a.txt", "system") && attribute("d/b.txt", "system") && attribute("d/e/c.txt", "system"));
        // With several marked entries and action index 1, only files anywhere below get the
        // attribute; the directories d and d/e do not.
        assertFalse(attribute("d", "system") || attribute("d/e", "system"));
    }
}
