/*
 * Measures and empties app cache directories. The clean methods delete everything below a
 * directory but keep the directory itself. getCacheSize walks a tree recursively and turns the
 * byte total into a short text with a unit.
 */
package com.lt.zhongshangliancai.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * Clears the app's caches and tells their size.
 */
public class CacheClear {

    /** Deletes the contents of /data/data/(package)/cache. */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /** Deletes the contents of the given directory. */
    public static void cleanCustomCache(String dirPath) {
        // A null or empty path is ignored, so no File is ever built from it.
        if (!TextUtils.isEmpty(dirPath)) {
            deleteContents(new File(dirPath));
        }
    }

    /** Size of a file or directory, formatted like "0K", "12.5KB", "1.25MB". */
    public static String getCacheSize(File file) throws Exception {
        return formatSize(getFolderSize(file));
    }

    private static long getFolderSize(File file) {
        // A null or missing file counts as zero bytes, so the recursion also passes over entries
        // that vanish while it runs.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null when a directory cannot be listed, and that directory then adds
        // nothing.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A subdirectory is emptied first because File.delete removes only empty
                // directories; a delete that fails is not reported.
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024d;
        // Anything under 1024 bytes reads "0K". For example, 12,800 bytes is 12.5 KB, and
        // 1,310,720 bytes is 1280 KB, which is divided once to give "1.25MB".
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kb;
        int unit = 0;
        // The unit stops at TB, so larger sizes show as a big TB number instead of running past
        // the array.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Rounding to two places and then stripping zeros turns 1.50 into "1.5" and 1.00 into "1";
        // toPlainString keeps 100 from printing as 1E+2.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
