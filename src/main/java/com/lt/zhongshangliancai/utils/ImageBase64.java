/*
 * Reads a whole file into memory in 8 KB chunks and returns it as one Base64 string without line
 * breaks. Read errors are logged and give null.
 */
package com.lt.zhongshangliancai.utils;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageBase64 {

    /** The file's bytes as Base64 (no line breaks), or null if it cannot be read. */
    public static String encodeImageFile(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            // Callers must check for null, because a partly read file is never returned.
            Log.e("ImageBase64", "encodeImageFile: " + file, e);
            return null;
        } finally {
            // The stream is closed on every path, and an error while closing is dropped so that it
            // cannot replace the result.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
