/*
 * Small static helpers for debug logging and for reading a whole stream into a string.
 */
package net.dravafen.papertrell.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Utils {

    /**
     * Takes the message before the tag, which is the reverse of Log.d's order.
     */
    public static void Logd(String message, String tag) {
        Log.d(tag, message);
    }

    /**
     * The whole stream as UTF-8 text, closing it; null on a read error.
     */
    public static String convertStreamToString(InputStream is) {
        // Try-with-resources closes the caller's stream whether reading succeeds or fails.
        try (InputStream in = is) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream. Chunks of up to 8192 bytes are collected
            // first and decoded once at the end, so a multi-byte character split between chunks
            // still decodes intact.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
