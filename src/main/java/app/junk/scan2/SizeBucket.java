package app.junk.scan2;

import java.util.ArrayList;

public abstract class SizeBucket {
    // The junk scan's result rows (group headers and items), which the selection and the clean work on.
    public static final ArrayList<JunkInfo> entries = new ArrayList<>();

    // Level "0".."6" for a size in bytes.
    public static final String sizeLevel(long bytes) {
        return bytes == 0L ? "0"
                : bytes < 100000L ? "1"
                : bytes < 1000000L ? "2" : bytes < 100000000L ? "3" : bytes < 500000000L ? "4" : bytes < 1000000000L ? "5" : "6";
    }

    // Level "0".."5" for a duration in milliseconds.
    public static final String durationLevel(long millis) {
        return millis < 5000L ? "0" : millis < 10000L ? "1" : millis < 30000L ? "2" : millis < 60000L ? "3" : millis < 300000L ? "4" : "5";
    }
}
