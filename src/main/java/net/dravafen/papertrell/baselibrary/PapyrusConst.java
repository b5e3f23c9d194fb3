/*
 * Reads the system display metrics once, when the class loads, into public static fields that
 * other code and tests may overwrite afterwards.
 */
package net.dravafen.papertrell.baselibrary;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Display values taken from the device at start; they stay writable.
 */
public class PapyrusConst {
    private static final DisplayMetrics METRICS = Resources.getSystem().getDisplayMetrics();

    public static float DISPLAY_DENSITY = METRICS.density;
    public static int SCREEN_WIDTH = METRICS.widthPixels;
    /**
     * A smallest width of 600 dp or more counts as a tablet.
     */
    public static boolean IS_TABLET = Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    public static LayoutHeights layoutHeights = new LayoutHeights();

    public static class LayoutHeights {
        private static final int APP_BAR_ICON_DP = 40;

        public int getAppBarIconSize() {
            // Scales 40 dp by the density as read at each call, so a density of 2 gives 80 pixels;
            // the cast truncates any fraction.
            return (int) (APP_BAR_ICON_DP * DISPLAY_DENSITY);
        }
    }
}
