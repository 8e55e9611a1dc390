package unnamed;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;

public final class Utils {
    /** full: the exact byte count, else a short form for the panel. */
    public static String formatSize(long size, boolean full) {
        String units = " KMG";
        int unit = 0;
        while (!full && size >= 10240 && unit < 3) {
            size >>= 10;
            unit++;
        }
        return size + " " + (unit == 0 ? "" : units.substring(unit, unit + 1)) + "B";
    }

    /** yyyy-mm-dd hh:mm */
    public static String formatDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        return calendar.get(Calendar.YEAR) + "-" + twoDigits(calendar.get(Calendar.MONTH) + 1) + "-"
                + twoDigits(calendar.get(Calendar.DAY_OF_MONTH)) + " " + twoDigits(calendar.get(Calendar.HOUR_OF_DAY))
                + ":" + twoDigits(calendar.get(Calendar.MINUTE));
    }

    private static String twoDigits(int value) {
        return (value < 10 ? "0" : "") + value;
    }

    /** The last part of a path, without a directory's trailing "/". */
    public static String fileName(String path) {
        int end = path.endsWith("/") ? path.length() - 1 : path.length();
        return path.substring(path.lastIndexOf('/', end - 1) + 1, end);
    }

    /** The directory that holds a path, ending with "/". */
    public static String parent(String path) {
        return path.substring(0, path.lastIndexOf('/', path.length() - 2) + 1);
    }

    /**
     * An error alert shown until it is dismissed, then next. It waits for the screen changes asked
     * for before it, which the Display carries out later, so that none of them covers it.
     */
    public static void showError(String title, String message, final Displayable next) {
        final Alert alert = new Alert(title, message, null, AlertType.ERROR);
        alert.setTimeout(Alert.FOREVER);
        final Display display = FakeDisplay.getDisplay(MiniCommander.instance);
        display.callSerially(new Runnable() {
            public void run() {
                display.setCurrent(alert, next);
            }
        });
    }
}
