/*
 * Wraps Android SharedPreferences in four kinds of store: a general file and a bookshelf file,
 * each opened once and cached in a static field, plus a subscription file and per-id video files
 * that are looked up again on every call. Every setter gets its store through the matching
 * accessor, writes one value through an editor and calls apply(). Every getter returns a default,
 * passed in by the caller or fixed in the method, when the key is absent. Bookshelf keys come only
 * from the enum's strings, while general and subscription keys are free strings. isNotchPresent
 * reads the cached bookshelf field directly, so getBookShelfSharedPref has to run before it.
 */
package net.dravafen.papertrell.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref
{

    public static String MA06_INSTANCE_ID_KEY = "MA06_INSTANCE_ID";

    private static final String SHARED_PREF_PAPERTRELL_KEY = "papertrell.pref";
    private static final String SHARED_PREF_BOOKSHELF_KEY = "papertrell.pref.custombookshelf";
    private static final String SHARED_PREF_SUBSCRIPTIONS="SubscriptionSharedPref";

    /**
     * Null until getSharedPrefPapertrell first runs, then shared by every caller for the life of
     * the process.
     */
    private static SharedPreferences sharedPrefPapertrell;
    /**
     * Null until getBookShelfSharedPref first runs.
     */
    private static SharedPreferences sharedPrefCustomBookShelf;
    /**
     * Each constant carries the string actually stored in the bookshelf file, so renaming a
     * constant keeps existing data, but changing its string leaves old values under the old key.
     */
    public enum BookShelfSharedPrefKeys {
        IS_NOTCH_PRESENT("isNotchPresent"),
        IS_FIRST_TIME("isFirstTimeUser"),
        BOOKSHELF_ID("bookShelfID"),
        BOOKSHELF_NAME("bookShelfName"),
        BOOK_EXTRACTED_STATE("bookExtractedState"),

        LIBRARY_TAB_STATE("libraryCurrentTab"),
        RESTORED_SUBSCRIPTION("subscriptionRestored");

        private String key;

        BookShelfSharedPrefKeys(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * The context is used only on the first call; later calls return the cached instance whatever
     * context they pass.
     */
    public static SharedPreferences getBookShelfSharedPref(Context context)
    {

        if (sharedPrefCustomBookShelf == null)
        {
            sharedPrefCustomBookShelf = context.getSharedPreferences(SHARED_PREF_BOOKSHELF_KEY, Context.MODE_PRIVATE);
        }

        return sharedPrefCustomBookShelf;
    }

    public static SharedPreferences getVideoSharedPref(Context context, String id)
    {

        // Not cached: each id opens its own file.
        return context.getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    /**
     * Reads the cached field directly, so getBookShelfSharedPref must have run first. Returns the
     * boolean stored under the key, false when absent.
     */
    public static boolean isNotchPresent(BookShelfSharedPrefKeys bookShelfNotchPresent) {
        return sharedPrefCustomBookShelf.getBoolean(bookShelfNotchPresent.getKey(), false);
    }


    public static SharedPreferences getSharedPrefPapertrell(Context context)
    {

        if (sharedPrefPapertrell == null)
        {
            sharedPrefPapertrell = context.getSharedPreferences(SHARED_PREF_PAPERTRELL_KEY, Context.MODE_PRIVATE);
        }

        return sharedPrefPapertrell;
    }
    private static SharedPreferences getSharedPrefSubscription(Context context)
    {
        return context.getSharedPreferences(SHARED_PREF_SUBSCRIPTIONS,Context.MODE_PRIVATE);

    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after this call already sees the new value.
     */
    public static void setValueBookShelf(Context context, BookShelfSharedPrefKeys bookShelfKey, boolean value)
    {
        SharedPreferences sharedPreferences = getBookShelfSharedPref(context);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putBoolean(bookShelfKey.getKey(), value);
        editor.apply();
    }

    public static void setValuePapertrell(Context context, String papertrellKey, String value)
    {
        SharedPreferences sharedPreferences = getSharedPrefPapertrell(context);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(papertrellKey, value);
        editor.apply();
    }

    public static void setValueSubscriptions(Context context, String subsctiontKey, String value) {
        SharedPreferences sharedPreferences = getSharedPrefSubscription(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(subsctiontKey, value);
        editor.apply();


    }

    /**
     * Shares keys with the boolean overload, so one key can hold a string or a boolean; reading it
     * back with the other type's getter throws ClassCastException.
     */
    public static void setValueBookShelf(Context context, BookShelfSharedPrefKeys bookShelfKey, String value)
    {
        SharedPreferences sharedPreferences = getBookShelfSharedPref(context);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(bookShelfKey.getKey(), value);
        editor.apply();
    }

    /**
     * The third argument is the fallback, not a value to store: if IS_FIRST_TIME was never
     * written, passing true returns true.
     */
    public static boolean getValueBookShelf(Context context, BookShelfSharedPrefKeys bookShelfKey, boolean value)
    {
        SharedPreferences sharedPreferences = getBookShelfSharedPref(context);

        return sharedPreferences.getBoolean(bookShelfKey.getKey(), value);
    }

    /**
     * Returns the caller's fallback when the key has never been written to the general file.
     */
    public static String getValuePapertrell(Context context, String paperTrellKey, String value)
    {
        SharedPreferences sharedPreferences = getSharedPrefPapertrell(context);

        return sharedPreferences.getString(paperTrellKey, value);
    }

    public static String getValueBookShelf(Context context, BookShelfSharedPrefKeys bookShelfKey, String stringValue)
    {
        SharedPreferences sharedPreferences = getBookShelfSharedPref(context);

        return sharedPreferences.getString(bookShelfKey.getKey(), stringValue);
    }

    public static String getValueSubscriptions(Context context, String subscriptionkey,String value){
        SharedPreferences sharedPreferences = getSharedPrefSubscription(context);

        return sharedPreferences.getString(subscriptionkey, value);
    }


    /**
     * Stored as an int under a fixed key in the subscription file, alongside the free-string keys
     * written by setValueSubscriptions.
     */
    public static void saveSubscriptionStatusPref(Context context, int subscription_status){
        SharedPreferences prefs = getSharedPrefSubscription(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("save_SubscriptionStaus", subscription_status);
        editor.apply();
    }


    /**
     * Yields 0 both when nothing was saved and after clearSubscriptionInfo, so 0 cannot tell those
     * cases apart.
     */
    public static int getSubscriptionStatusPref(Context context){
        SharedPreferences prefs = getSharedPrefSubscription(context);
        return  prefs.getInt("save_SubscriptionStaus", 0);
    }

    //To Store the Expiry date.
    public static void saveSubscriptionExpiryDatePref(Context context,String expiry_date)
    {
        SharedPreferences prefs = getSharedPrefSubscription(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("save_SubscriptionExpiryDate",expiry_date);
        editor.apply();
    }

    public static String getSubscriptionExpiryDatePref(Context context){
        SharedPreferences prefs = getSharedPrefSubscription(context);
        return prefs.getString("save_SubscriptionExpiryDate","");
    }

    /**
     * The string is stored as given, without parsing, under the start-date key.
     */
    public static void saveSubscriptionStartDatePref(Context context,String expiry_date)
    {
        SharedPreferences prefs = getSharedPrefSubscription(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("save_SubscriptionStartDate",expiry_date);
        editor.apply();
    }

    public static String getSubscriptionStartDatePref(Context context){
        SharedPreferences prefs = getSharedPrefSubscription(context);
        return prefs.getString("save_SubscriptionStartDate","");
    }

    /**
     * Removes every key in the subscription file, including status, dates and values from
     * setValueSubscriptions; later reads fall back to their defaults.
     */
    public static void clearSubscriptionInfo(Context context)
    {
        SharedPreferences prefs = getSharedPrefSubscription(context);
        prefs.edit().clear().apply();
    }

    /**
     * Clears the video file named by id.
     */
    public static void clearVideoInfo(Context context, String id)
    {
        // Only the keys inside the file are removed; the file for that id is reopened and emptied.
        SharedPreferences prefs = getVideoSharedPref(context,id);
        prefs.edit().clear().apply();
    }
}
