package net.dravafen.papertrell.utils;

import android.graphics.Color;

public class TextUtils {

    /**
     * The colour parsed, or the fallback's when it does not parse.
     */
    public static int parseStringToColor(String color, String fallback) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.parseColor(fallback);
        }
    }
}
