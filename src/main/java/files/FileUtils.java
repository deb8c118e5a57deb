package files;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {
    /** Deletes a folder with everything it holds. */
    public static void deleteDirectory(File directory) {
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child);
            }
        }
        directory.delete();
    }
}
