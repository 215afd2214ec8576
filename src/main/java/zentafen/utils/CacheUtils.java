/*
 * Measures and empties the app's internal and external cache directories by walking each tree
 * recursively; a missing external cache counts as empty.
 */
package zentafen.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class CacheUtils {
    /**
     * Size of the app's cache folders, e.g. "0.0B", "12.5KB" or "3.2MB".
     */
    public static String getCacheSize(Context context) {
        double size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 while the value is at least 1024 and a larger unit remains: 12800 bytes
        // gives 12.5KB, and any amount of 1024 GB or more stays in GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot whatever the device language.
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, which then adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory; the
            // cache roots themselves are kept, and failed deletes are ignored.
            deleteContents(child);
            child.delete();
        }
    }
}
