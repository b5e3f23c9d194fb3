package net.dravafen.papertrell.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Content files and images are kept under the device's external storage directory.
 */
public class FileUtils {

    public static String getSDCardPathOf(String path) {
        return new File(Environment.getExternalStorageDirectory(), path).getAbsolutePath();
    }

    public static String getContentPath(Context context, String path) {
        return "file://" + getSDCardPathOf(path);
    }
}
