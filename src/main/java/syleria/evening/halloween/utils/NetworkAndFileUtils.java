/*
 * Two standalone helpers: one cuts a slash-separated path down to its file name, with or without
 * the extension, and one asks the system connectivity service whether a network is connected.
 */
package syleria.evening.halloween.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public abstract class NetworkAndFileUtils {
    public static String getFileName(String path, FileNameFormat fileNameFormat) {
        // Null or empty paths come back unchanged, so callers may get null back.
        if (path == null || path.isEmpty())
            return path;
        switch (fileNameFormat) {
            case NameWithExtensions:
                // "/a/b.txt" gives "b.txt"; a path with no slash comes back whole because
                // lastIndexOf yields -1.
                return path.substring(path.lastIndexOf("/") + 1);

            case NameWithOutExtensions:
                String nameWithExtensions = "";
                if (path.lastIndexOf(".") > path.lastIndexOf("/"))
                    nameWithExtensions = path.substring(0, path.lastIndexOf("."));
                // "/a/b.txt" gives "b"; a file name without a dot gives "", even when the
                // directory name contains one.
                return nameWithExtensions.isEmpty() ? "" : nameWithExtensions.substring(nameWithExtensions.lastIndexOf("/") + 1);

            default:
                return path;
        }
    }

    public enum FileNameFormat {
        NameWithExtensions,
        NameWithOutExtensions
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
