/*
 * Checks that SharedPref keeps separate stores for the bookshelf, papertrell and subscriptions,
 * plus one store per video id. The same key string is written to each store with a different
 * value, so any mix-up shows. Clearing subscriptions or one video is then checked to leave the
 * other stores intact.
 */
package net.dravafen.papertrell.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import net.dravafen.papertrell.utils.SharedPref.BookShelfSharedPrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefTest {
    /**
     * Using the bookshelf key's string for the other stores means a shared file would return the
     * wrong value.
     */
    private static final String KEY = BookShelfSharedPrefKeys.BOOKSHELF_NAME.getKey();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachFileKeepsItsOwnValuesAndSubscriptionsClear() {
        SharedPref.setValueBookShelf(context, BookShelfSharedPrefKeys.BOOKSHELF_NAME, "shelf");
        SharedPref.setValuePapertrell(context, KEY, "papertrell");
        SharedPref.setValueSubscriptions(context, KEY, "subscription");
        // The video store comes back as a SharedPreferences, so the test writes through its
        // editor; apply is enough because later reads in the same process see the change.
        SharedPref.getVideoSharedPref(context, "video1").edit().putString(KEY, "video").apply();
        SharedPref.saveSubscriptionStatusPref(context, 2);
        SharedPref.saveSubscriptionStartDatePref(context, "2026-01-01");
        SharedPref.saveSubscriptionExpiryDatePref(context, "2027-01-01");

        assertEquals("shelf", SharedPref.getValueBookShelf(context, BookShelfSharedPrefKeys.BOOKSHELF_NAME, ""));
        assertEquals("papertrell", SharedPref.getValuePapertrell(context, KEY, ""));
        assertEquals("subscription", SharedPref.getValueSubscriptions(context, KEY, ""));
        assertEquals("video", SharedPref.getVideoSharedPref(context, "video1").getString(KEY, ""));
        assertEquals(2, SharedPref.getSubscriptionStatusPref(context));
        assertEquals("2026-01-01", SharedPref.getSubscriptionStartDatePref(context));
        assertEquals("2027-01-01", SharedPref.getSubscriptionExpiryDatePref(context));

        // Clearing resets the status to 0 and both dates to empty. It also removes the key written
        // with setValueSubscriptions, while the bookshelf value survives.
        SharedPref.clearSubscriptionInfo(context);

        assertEquals(0, SharedPref.getSubscriptionStatusPref(context));
        assertEquals("", SharedPref.getSubscriptionStartDatePref(context));
        assertEquals("", SharedPref.getSubscriptionExpiryDatePref(context));
        assertEquals("", SharedPref.getValueSubscriptions(context, KEY, ""));
        assertEquals("shelf", SharedPref.getValueBookShelf(context, BookShelfSharedPrefKeys.BOOKSHELF_NAME, ""));
    }

    @Test
    public void videoIdsKeepSeparateFiles() {
        SharedPref.getVideoSharedPref(context, "a").edit().putString(KEY, "first").apply();
        SharedPref.getVideoSharedPref(context, "b").edit().putString(KEY, "second").apply();

        assertEquals("first", SharedPref.getVideoSharedPref(context, "a").getString(KEY, ""));
        // Clearing video b must not touch a, which shows that each id has its own file.
        SharedPref.clearVideoInfo(context, "b");

        assertEquals("", SharedPref.getVideoSharedPref(context, "b").getString(KEY, ""));
        assertEquals("first", SharedPref.getVideoSharedPref(context, "a").getString(KEY, ""));
    }

    @Test
    public void notchFlagReadsTheStoredBoolean() {
        SharedPref.setValueBookShelf(context, BookShelfSharedPrefKeys.IS_NOTCH_PRESENT, true);
        // isNotchPresent takes no Context, yet it reads the value just stored through the
        // bookshelf setter. Both true and false are checked, so a fixed result cannot pass.
        assertTrue(SharedPref.isNotchPresent(BookShelfSharedPrefKeys.IS_NOTCH_PRESENT));

        SharedPref.setValueBookShelf(context, BookShelfSharedPrefKeys.IS_NOTCH_PRESENT, false);
        assertFalse(SharedPref.isNotchPresent(BookShelfSharedPrefKeys.IS_NOTCH_PRESENT));
    }
}
