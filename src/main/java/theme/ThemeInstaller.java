/*
 * Extracts a zip theme package into a directory. The constructor stores both paths, and install
 * opens the archive, skips directory entries and writes each file entry to the same relative path
 * under the unzip location, overwriting any file already there.
 */
package theme;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Writes the content of each file of a theme package under the unzip location.
 */
public class ThemeInstaller {
    private final String zipPath;
    private final String unzipLocation;

    public ThemeInstaller(String zipPath, String unzipLocation) {
        this.zipPath = zipPath;
        this.unzipLocation = unzipLocation;
    }

    public void install() throws IOException {
        try (ZipFile zip = new ZipFile(zipPath)) {
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory()) {
                    continue;
                }
                File target = new File(unzipLocation, entry.getName());
                // Parent folders are created for each file, since an archive may list a file
                // without a separate entry for its folder.
                target.getParentFile().mkdirs();
                // An IOException on any entry stops the install; files written before it stay on
                // disk.
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
            }
        }
    }
}
