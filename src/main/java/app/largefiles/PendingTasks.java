/*
 * Holds one static, mutable list of MediaFile shared by all its users.
 */
package app.largefiles;

import app.junk.scan.MediaFile;

import java.util.ArrayList;
import java.util.List;

public abstract class PendingTasks {
    public static List<MediaFile> tasks = new ArrayList<>();
}
