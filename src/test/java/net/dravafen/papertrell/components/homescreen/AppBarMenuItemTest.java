/*
 * Exercises AppBarMenuItem under Robolectric. It builds one column view per MenuList entry in a
 * row, translating captions from a language file in external storage and loading icons through
 * Glide, and both of these finish asynchronously. The tests write the files they need, then run
 * the main looper until the views appear. They check the caption text, size and colour, the icon,
 * the click callback, refresh, and the column widths worked out from density and screen width.
 */
package net.dravafen.papertrell.components.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import net.dravafen.papertrell.R;
import net.dravafen.papertrell.baselibrary.PapyrusConst;
import net.dravafen.papertrell.utils.FileUtils;
import net.dravafen.papertrell.utils.SharedPref;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppBarMenuItemTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LinearLayout row = new LinearLayout(context);

    @After
    public void tearDown() {
        // Glide is a singleton, so tearing it down between tests keeps one test's requests and
        // caches out of the next.
        Glide.tearDown();
    }

    private static File storageFile(String path) throws Exception {
        // Builds the path the same way the code under test does, so the files land where it looks;
        // parent directories are created first.
        File file = new File(FileUtils.getSDCardPathOf(path));
        file.getParentFile().mkdirs();
        return file;
    }

    private static MenuList entry(String caption) {
        MenuList entry = new MenuList();
        entry.caption = caption;
        entry.bgImage = "images/icon.png";
        return entry;
    }

    /**
     * Loads finish off the main thread, so each 20 ms pause runs the main looper to deliver posted
     * callbacks; the wait gives up after ten seconds.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void buildsTranslatedColumnsWithIconsAndReportsClicks() throws Exception {
        // The GVlang value picks the language file: fr leads to prayerJSON_fr.json, the file
        // written below.
        SharedPref.setValuePapertrell(context, "GVlang", "fr");
        PapyrusConst.IS_TABLET = false;
        // The file is a script-style assignment. The object after "var menu =" holds translations
        // under others, plus font sizes by device type. With IS_TABLET false, the iPhone value 13
        // is the one expected.
        Files.write(storageFile("content/custom/prayerJSON_fr.json").toPath(),
                "var menu = {\"others\": {\"Home\": \"Accueil\", \"APPBARFONTSIZE\": {\"iPhone\": 13, \"iPad\": 18}}}"
                        .getBytes(StandardCharsets.UTF_8));
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", storageFile("images/icon.png"));
        MenuList home = entry("Home");
        home.textColor = "#FF0000";
        home.action = "open";
        home.actionParams = "params";
        home.internalLink = "link";
        home.xmlFile = "home.xml";
        // The second entry's caption is a single space, and the test expects a view in that column
        // to be hidden.
        ArrayList<MenuList> entries = new ArrayList<>(List.of(home, entry(" ")));
        List<String> clicked = new ArrayList<>();
        MenuItemListener listener = (action, caption, actionParams, internalLink, xmlFile) ->
                clicked.addAll(List.of(action, caption, actionParams, internalLink, xmlFile));

        AppBarMenuItem appBar = new AppBarMenuItem(context, row, entries, listener, 100, true);
        ImageView[] icon = new ImageView[1];
        // Waits for both columns and for the first column's icon drawable, since the icon arrives
        // after the views are added.
        waitUntil(() -> row.getChildCount() == 2
                && (icon[0] = row.getChildAt(0).findViewById(R.id.mnuImage)).getDrawable() != null);

        // View ids 1 and 2 are plain numbers set in code, not resource ids.
        TextView caption = row.getChildAt(0).findViewById(1);
        assertEquals("Accueil", caption.getText().toString());
        // 13 sp converted with the display metrics; the tolerance allows for float rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                context.getResources().getDisplayMetrics()), caption.getTextSize(), 0.01f);
        assertEquals(Color.RED, caption.getCurrentTextColor());
        assertEquals(View.GONE, row.getChildAt(1).findViewById(2).getVisibility());
        // Width 8 matches the 8 by 6 PNG written above.
        assertEquals(8, ((BitmapDrawable) icon[0].getDrawable()).getBitmap().getWidth());

        row.getChildAt(0).performClick();
        // The listener gets the entry's action, its untranslated caption "Home" rather than
        // "Accueil", and its other fields, in argument order.
        assertEquals(List.of("open", "Home", "params", "link", "home.xml"), clicked);

        View before = row.getChildAt(0);
        appBar.refresh();
        // refresh rebuilds the row. The test therefore waits for a new first child, because the
        // count is already 2.
        waitUntil(() -> row.getChildCount() > 0 && row.getChildAt(0) != before);
        assertEquals(2, row.getChildCount());
    }

    @Test
    public void columnsStretchToFillOrLeaveHalfAColumnVisible() {
        PapyrusConst.IS_TABLET = false;
        PapyrusConst.DISPLAY_DENSITY = 2f;
        PapyrusConst.SCREEN_WIDTH = 1080;
        // Each pair is an entry count and the expected total width at density 2 and 1080 pixels.
        // Eight columns of 135 exactly fill 1080, ten columns of 144 fit 7.5 into 1080, and three
        // columns stay at 140 each.
        int[][] widthsByCount = {{3, 3 * 140}, {8, 8 * 135}, {10, 10 * 144}};

        for (int[] widthByCount : widthsByCount) {
            ArrayList<MenuList> entries = new ArrayList<>();
            for (int i = 0; i < widthByCount[0]; i++) {
                entries.add(entry("Item" + i));
            }
            assertEquals(widthByCount[1],
                    new AppBarMenuItem(context, row, entries, null, 100, true).getItemViewWidth());
        }
    }

    @Test
    public void missingOrEmptyLanguageFileLeavesCaptionsAsGiven() throws Exception {
        // An empty prayerJSON_yy.json and a missing file for xx must both leave the caption
        // untranslated.
        Files.write(storageFile("content/custom/prayerJSON_yy.json").toPath(), new byte[0]);
        for (String language : List.of("xx", "yy")) {
            SharedPref.setValuePapertrell(context, "GVlang", language);
            // Clears the previous pass's column, since the same row is reused.
            row.removeAllViews();

            new AppBarMenuItem(context, row, new ArrayList<>(List.of(entry("Home"))), null, 100, true);
            // Only the column count is awaited here, so the icon does not need to load.
            waitUntil(() -> row.getChildCount() == 1);

            TextView caption = row.getChildAt(0).findViewById(1);
            assertNotNull(caption);
            assertEquals("Home", caption.getText().toString());
        }
    }
}
