/*
 * Shows the attributes of the active panel's selection and writes the user's choices back to the
 * file system. The constructor reads the selection once into entries and builds the items for one
 * of three modes. The OK command starts a FileAttributesForm$1 thread, and both OK and Back return
 * the display to the owner canvas. applyChanges uses the mode and the chosen indices to set or
 * clear the read-only, hidden and system flags. During a bulk change it drives the owner's busy,
 * abortRequested and currentOperation fields, and it then reloads the affected panels.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * This class creates a Form, that for a single file holds the current status of its attributes, and
 * for a directory or several selected entries holds the actions the user can select
 */
public final class FileAttributesForm extends Form implements CommandListener {
    // 0 = single file, 1 = single directory, 2 = several entries
    public int mode;

    /**
     * These three tri-state groups are created only by buildAttributeGroups, which runs in modes 1
     * and 2. In mode 0 they stay null.
     */
    public ChoiceGroup readOnlyChoice;
    public ChoiceGroup hiddenChoice;
    public ChoiceGroup systemChoice;

    /**
     * In mode 0 this is a MULTIPLE group with one box each for read-only, hidden and system, at
     * indices 0 to 2. In modes 1 and 2 it is an EXCLUSIVE scope choice: 0 means directories, 1
     * means files and 2 means all.
     */
    public ChoiceGroup actionChoice;

    /**
     * Holds the selection as read at build time. Modes 0 and 1 use element 0, and the bulk path
     * empties the vector.
     */
    public Vector entries;

    public CommanderCanvas owner;

    static {
        MultiME.classLoaded("bo");
    }

    /**
     * Builds the whole form at once. Any exception from buildForm is printed rather than thrown,
     * which can leave the form partly built.
     */
    public FileAttributesForm(final CommanderCanvas owner) {
        super(Texts.attributesTitle);

        this.mode = 0;
        this.owner = owner;

        try {
            buildForm();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private void buildForm() throws Exception {
        this.setCommandListener(this);
        addCommand(new Command(Texts.backLabel, Command.BACK, 1));
        addCommand(new Command(Texts.okLabel, Command.OK, 1));

        this.entries = owner.panels[owner.activePanel].selectedEntries();

        // Any count other than exactly one, including an empty selection, goes to mode 2. For
        // example, with no selection the label reads "0" followed by the suffix.
        if (this.entries.size() == 1) {
            FileEntry entry = (FileEntry) this.entries.elementAt(0);

            // type 0 is a directory
            if ((entry.path.length() == 0) || (entry.path.compareTo("..") == 0) || (entry.type == 0)) {
                // An entry with an empty path or ".." also passes the outer test but fails this
                // one. The method then returns with only the two commands added and mode still 0.
                if ((entry.type == 0) && (entry.path.length() != 0) && (entry.path.compareTo("..") != 0)) {
                    this.mode = 1;

                    FileHandle file = new FileHandle();
                    try {
                        file.open(entry.path, 1);

                        long size = file.directorySize(true);
                        append(entry.path + "\n");
                        // Prints the total computed by directorySize before any scope or attribute
                        // controls are added.
                        append(Texts.sizeLabel + Utils.formatSize(size, true) + "\n");
                        append(Texts.modifiedLabel + "\n" + Utils.formatDate(file.lastModified()) + "\n");
                        file.close();

                        actionChoice = new ChoiceGroup(Texts.applyToLabel, Choice.EXCLUSIVE);
                        actionChoice.append(Texts.directoryOnlyOption, null);
                        actionChoice.append(Texts.filesOnlyOption, null);
                        actionChoice.append(Texts.allOption, null);
                        append(actionChoice);

                        // The attribute groups are appended after the scope choice, so the form
                        // shows the scope first and then read-only, hidden and system.
                        buildAttributeGroups();

                        // A single directory defaults to scope 0, which changes only the
                        // directory's own entry.
                        actionChoice.setSelectedIndex(0, true);
                    } catch (Exception err) {
                        // Closes the handle and reports the error over this form. Any items
                        // already appended stay in place.
                        file.close();
                        Utils.showError(Texts.errorTitle, err.getMessage(), this);
                    }
                }

                return;
            }

            this.mode = 0;

            FileHandle file = new FileHandle();
            try {
                file.open(entry.path, 1);

                // Both values are read before anything is appended, so a failed read leaves the
                // form without file details.
                long size = file.size();
                long modTime = file.lastModified();

                append(Texts.fileLabel + "\n");
                append(Utils.fileName(entry.path) + "\n");
                append(Texts.modifiedLabel + "\n");
                append(Utils.formatDate(modTime) + "\n");
                append(Texts.sizeLabel + Utils.formatSize(size, true) + "\n");

                actionChoice = new ChoiceGroup(null, Choice.MULTIPLE);
                actionChoice.append(Texts.readOnlyLabel, null);
                actionChoice.append(Texts.hiddenLabel, null);
                actionChoice.append(Texts.systemLabel, null);

                // The boxes start out matching the current flags. Confirming without edits
                // therefore writes the same values back.
                if (file.isReadOnly()) {
                    actionChoice.setSelectedIndex(0, true);
                }
                if (file.isHidden()) {
                    actionChoice.setSelectedIndex(1, true);
                }
                if (file.isSystem()) {
                    actionChoice.setSelectedIndex(2, true);
                }

                append(actionChoice);
                this.setCommandListener(this);

                file.close();
            } catch (Exception err) {
                file.close();
                // Unlike the directory branch, this error is shown over the owner canvas rather
                // than this form.
                Utils.showError(Texts.errorTitle, err.getMessage(), owner);
            }
        } else {
            this.mode = 2;
            append("" + this.entries.size() + Texts.selectedSuffix);

            actionChoice = new ChoiceGroup(Texts.applyToLabel, Choice.EXCLUSIVE);
            actionChoice.append(Texts.directoriesOnlyOption, null);
            actionChoice.append(Texts.filesOnlyOption, null);
            actionChoice.append(Texts.allOption, null);
            append(actionChoice);

            buildAttributeGroups();
            // A multiple selection defaults to scope 2, which applies the changes to both files
            // and directories.
            actionChoice.setSelectedIndex(2, true);
        }
    }

    // each group: 0 = leave unchanged, 1 = clear, 2 = set
    private void buildAttributeGroups() {
        readOnlyChoice = new ChoiceGroup(Texts.readOnlyLabel, Choice.EXCLUSIVE);
        readOnlyChoice.append(Texts.unchangedOption, null);
        readOnlyChoice.append(Texts.clearOption, null);
        readOnlyChoice.append(Texts.setOption, null);
        append(readOnlyChoice);

        hiddenChoice = new ChoiceGroup(Texts.hiddenLabel, Choice.EXCLUSIVE);
        hiddenChoice.append(Texts.unchangedOption, null);
        hiddenChoice.append(Texts.clearOption, null);
        hiddenChoice.append(Texts.setOption, null);
        append(hiddenChoice);

        systemChoice = new ChoiceGroup(Texts.systemLabel, Choice.EXCLUSIVE);
        systemChoice.append(Texts.unchangedOption, null);
        systemChoice.append(Texts.clearOption, null);
        systemChoice.append(Texts.setOption, null);
        append(systemChoice);

        // Every group starts at "unchanged", so nothing is written unless the user picks clear or
        // set.
        readOnlyChoice.setSelectedIndex(0, true);
        hiddenChoice.setSelectedIndex(0, true);
        systemChoice.setSelectedIndex(0, true);
    }

    public final void commandAction(Command command, Displayable displayable) {
        // If MultiME consumes the command, neither the OK work nor the display switch takes place.
        if (MultiME.previewCommandAction(this, command, displayable)) {
            return;
        }

        // Only OK starts the background thread. Both OK and Back then fall through to the display
        // switch, so the form closes without waiting for the thread.
        if (command.getCommandType() == Command.OK) {
            new FileAttributesForm$1(this).start();
        }

        FakeDisplay.getDisplay(MiniCommander.instance).setCurrent(owner);
    }

    public final void applyChanges() {
        // Mode 0 writes all three flags unconditionally, taking each value from its checkbox.
        if (this.mode == 0) {
            FileHandle file = new FileHandle();
            try {
                boolean readOnly = actionChoice.isSelected(0);
                boolean hidden = actionChoice.isSelected(1);
                boolean system = actionChoice.isSelected(2);

                FileEntry entry = (FileEntry) this.entries.elementAt(0);

                file.open(entry.path);

                file.setReadOnly(readOnly);
                file.setHidden(hidden);
                file.setSystem(system);

                file.close();
            } catch (Exception err) {
                file.close();
                Utils.showError(Texts.errorTitle, err.getMessage(), owner);
            }
        } else {
            int applyTo = actionChoice.getSelectedIndex();

            int readOnlyValue = readOnlyChoice.getSelectedIndex();
            int hiddenValue = hiddenChoice.getSelectedIndex();
            int systemValue = systemChoice.getSelectedIndex();

            // When all three groups are at 0 nothing is written, but the panels are still reloaded
            // below.
            if ((readOnlyValue != 0) || (hiddenValue != 0) || (systemValue != 0)) {
                // With a single directory and scope 0, only the directory's own entry changes; its
                // contents are not walked.
                if ((this.mode == 1) && (applyTo == 0)) {
                    FileHandle file = new FileHandle();
                    try {
                        FileEntry entry = (FileEntry) this.entries.elementAt(0);

                        file.open(entry.path);

                        if (readOnlyValue != 0) {
                            // Index 1 clears a flag and index 2 sets it. For example,
                            // readOnlyValue 2 gives setReadOnly(true).
                            file.setReadOnly(readOnlyValue != 1);
                        }
                        if (hiddenValue != 0) {
                            file.setHidden(hiddenValue != 1);
                        }
                        if (systemValue != 0) {
                            file.setSystem(systemValue != 1);
                        }

                        file.close();
                    } catch (Exception err) {
                        file.close();
                        Utils.showError(Texts.errorTitle, err.getMessage(), owner);
                    }
                } else {
                    this.entries.removeAllElements();
                    // The bulk path ignores entries and builds its work list from
                    // collectMarkedPaths. It passes true unless the scope is files only (applyTo
                    // 1).
                    Vector paths = this.owner.collectMarkedPaths(applyTo != 1);

                    // Marks the owner busy with operation 13 and resets the abort flag. The loop
                    // checks the flag before each path, so an abort stops between paths.
                    this.owner.busy = true;
                    this.owner.abortRequested[0] = false;
                    this.owner.currentOperation = 13;

                    for (int i = 0; (i < paths.size()) && (!owner.abortRequested[0]); i++) {
                        String path = (String) paths.elementAt(i);
                        boolean isFile = true;

                        // directory paths end with a slash
                        if (path.endsWith("/")) {
                            isFile = false;
                        }

                        // Example: applyTo 1 with "a/" and "b.txt" changes only "b.txt".
                        if ((isFile && (applyTo == 1)) || (applyTo == 2) || (!isFile && (applyTo == 0))) {
                            // Shows the current path in the progress box, trimmed to the box's
                            // text width, and repaints so the box appears.
                            CommanderCanvas.progressBox.show(Texts.attributesTitle, CommanderCanvas.textFitter.fit(path, CommanderCanvas.progressBox.textWidth), Graphics.LEFT);
                            this.owner.repaint();

                            FileHandle file = new FileHandle();
                            try {
                                file.open(path);

                                if (readOnlyValue != 0) {
                                    file.setReadOnly(readOnlyValue != 1);
                                }
                                if (hiddenValue != 0) {
                                    file.setHidden(hiddenValue != 1);
                                }
                                if (systemValue != 0) {
                                    file.setSystem(systemValue != 1);
                                }

                                file.close();
                            } catch (Exception err) {
                                // A failure on one path is reported, and the loop goes on with the
                                // next path.
                                file.close();
                                Utils.showError(Texts.errorTitle, err.getMessage(), owner);
                            }
                        }
                    }

                    // These are restored after the loop, whether it finished or was aborted.
                    this.owner.busy = false;
                    this.owner.currentOperation = 0;
                }
            }
        }

        // The active panel is always reloaded, even if nothing changed or errors occurred. The
        // other panel is reloaded only when it shows the same path.
        CommanderCanvas.reloadPanel(this.owner.panels[this.owner.activePanel]);
        this.owner.panels[this.owner.activePanel].refresh();

        if (this.owner.panels[this.owner.activePanel].path.equals(this.owner.panels[this.owner.secondaryPanel].path)) {
            CommanderCanvas.reloadPanel(this.owner.panels[this.owner.secondaryPanel]);
            this.owner.panels[this.owner.secondaryPanel].refresh();
        }

        // After the reload, selectEntry is called with -1 and the canvas is repainted.
        this.owner.selectEntry(-1);
        this.owner.repaint();
    }

    public static void staticSuperCleaningRoutine() {
    }
    /**
     * Sends the same MultiME load report as the static initializer whenever it is called.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("bo");
    }
}
