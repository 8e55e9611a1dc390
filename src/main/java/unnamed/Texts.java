/*
 * Holds the labels as public static fields rather than constants, so they can be assigned at run
 * time before they are read.
 */
package unnamed;

/**
 * Every label the program shows.
 */
public final class Texts {
    public static String okLabel = "OK";
    public static String backLabel = "Back";
    public static String saveLabel = "Save";
    /**
     * Title of the error alert that CommanderCanvas.fail shows.
     */
    public static String errorTitle = "Error";
    /**
     * CommanderCanvas reads the command labels once in its constructor, so assigning a new value
     * afterwards leaves the menu as it was; the Back and Save labels of the viewer and editor are
     * read each time a file is opened.
     */
    public static String copyLabel = "Copy";
    public static String moveLabel = "Move";
    public static String deleteLabel = "Delete";
    public static String sizesLabel = "Sizes";
    public static String viewLabel = "View";
    public static String editLabel = "Edit";
    public static String newDirectoryLabel = "New directory";
    public static String renameLabel = "Rename";
    public static String duplicateLabel = "Duplicate";
    public static String searchLabel = "Search";
    public static String packLabel = "Pack";
    public static String unpackLabel = "Unpack";
    public static String attributesTitle = "Attributes";
    public static String fileLabel = "File:";
    public static String sizeLabel = "Size: ";
    public static String modifiedLabel = "Modified:";
    public static String applyToLabel = "Apply to";
    public static String directoryOnlyOption = "Directory only";
    public static String directoriesOnlyOption = "Directories only";
    public static String filesOnlyOption = "Files only";
    public static String allOption = "All";
    public static String readOnlyLabel = "Read-only";
    public static String hiddenLabel = "Hidden";
    public static String systemLabel = "System";
    public static String unchangedOption = "Unchanged";
    public static String clearOption = "Clear";
    public static String setOption = "Set";
    public static String selectedSuffix = " selected";
}
