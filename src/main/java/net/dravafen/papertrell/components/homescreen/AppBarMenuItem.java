/*
 * Builds a row of app-bar menu buttons inside a LinearLayout supplied by the caller, one inflated
 * view per MenuList entry. The constructor sizes the columns from the screen width and starts an
 * AsyncTask. That task clears the parent layout, reads a language-specific JSON file in the
 * background to fill the shared "others" object, and then builds the views on the UI thread.
 * "others" can replace caption text and set caption font size, and each icon is loaded through
 * GlideLib. Clicks are passed to MenuItemListener, and refresh repeats the whole clear, parse and
 * build sequence.
 */
package net.dravafen.papertrell.components.homescreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import net.dravafen.papertrell.R;
import net.dravafen.papertrell.baselibrary.PapyrusConst;
import net.dravafen.papertrell.customviews.PTextView;
import net.dravafen.papertrell.glide.GlideLib;
import net.dravafen.papertrell.glide.GlideListener;
import net.dravafen.papertrell.utils.FileUtils;
import net.dravafen.papertrell.utils.GlobalVariableProcessor;
import net.dravafen.papertrell.utils.OnTouchAnimator;
import net.dravafen.papertrell.utils.TextUtils;
import net.dravafen.papertrell.utils.Utils;
import net.dravafen.papertrell.xmltojson.JSONException;
import net.dravafen.papertrell.xmltojson.JSONObject;

public class AppBarMenuItem extends LinearLayout {

    private MenuItemListener mListener;
    private Context mContext;
    private LinearLayout parentLayout;
    /**
     * Template applied to every inflated item view before it is added; addView later supplies its
     * own column-sized params.
     */
    private LinearLayout.LayoutParams mParam  = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    private LinearLayout.LayoutParams tvParams;
    private ArrayList<MenuList> mList;
    private int columnWidth;
    private boolean showCaption;
    private int bottomHeight;
    public static final int APP_MENU_EXTRA_SPACE = 30;
    /**
     * Stays null until parsing succeeds; loadMenus null-checks it before reading font sizes or
     * caption replacements.
     */
    private JSONObject others;

    public AppBarMenuItem(final Context context, final LinearLayout menuLayout, ArrayList<MenuList> list, MenuItemListener listener, int height, boolean isText) {
        super(context);

        this.showCaption = isText;
        this.bottomHeight = height;

        mParam.height = height;
        mParam.leftMargin = 10;
        mParam.gravity = Gravity.TOP;

        // Base width is 70 density-scaled pixels, times 1.3 on tablets; for example, density 2
        // gives 140 px on a phone and 182 px on a tablet.
        columnWidth = (int) ((PapyrusConst.IS_TABLET ? 1.3f : 1.0f) * 70 * PapyrusConst.DISPLAY_DENSITY);

        // Stretch the columns so the items fill the screen width, or leave half a column visible when they overflow
        int maxItemsInRow = PapyrusConst.SCREEN_WIDTH/columnWidth;
        // With a 1080 px screen and 140 px columns, 1080/140 = 7 with a remainder of 100; since
        // 100 > 70, eight items count as fitting.
        if ((PapyrusConst.SCREEN_WIDTH % columnWidth) > columnWidth/2)
            maxItemsInRow++;
        // Continuing the example, 8 items give 1080/8 = 135 px each, while 10 items give 1080/7.5
        // = 144 px, so seven and a half columns show.
        if (list.size() == maxItemsInRow) {
            columnWidth = PapyrusConst.SCREEN_WIDTH/maxItemsInRow;
        } else if (list.size() > maxItemsInRow) {
            columnWidth = (int) (PapyrusConst.SCREEN_WIDTH / (maxItemsInRow - 0.5));
        }

        mListener = listener;

        Utils.Logd("column width "+columnWidth, "logwi");
        mContext = context;
        parentLayout = menuLayout;
        mList = list;
        // The views appear only after the task's onPostExecute runs, not when the constructor
        // returns.
        new LoadMenuAsync().execute();

    }

    
    /**
     * Runs the full load again; onPreExecute empties the parent first, so items are not appended
     * twice.
     */
    public void refresh() {
    	new LoadMenuAsync().execute();
    }

    private class LoadMenuAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Clears old items on the UI thread before any background work starts.
            if (parentLayout != null)
                parentLayout.removeAllViews();
        }

        @Override
        protected Void doInBackground(Void... params) {
            GlobalVariableProcessor gvp = new GlobalVariableProcessor(mContext, "GVlang", "");
            // The returned string becomes the file-name suffix; a value of "en" selects
            // content/custom/prayerJSON_en.json.
            String language = gvp.getKeyValue("en");
            parseMenuLangFromJSON(language);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread, so inflating and adding views here is allowed.
            loadMenus();
        }
    }

    private void parseMenuLangFromJSON(String language) {
        String fileName = "content/custom/prayerJSON_" + language + ".json";
        String contentpath = FileUtils.getContentPath(mContext, fileName);
        if (contentpath.startsWith("file://")) {
            contentpath = contentpath.replace("file://", "");
        }
        File cFile = new File(contentpath);
        // A missing file, a read error or invalid JSON leaves "others" as it was, and the menu
        // falls back to the raw captions.
        if (cFile.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(cFile);
                String str= Utils.convertStreamToString(fis);
                if (str != null && str.contains("{")) {
                    // Any characters before the first "{" are dropped before parsing; text with
                    // no "{" is not parsed.
                    String jsonString = str.substring(str.indexOf("{"), str.length());
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        others = (JSONObject) jsonObject.get("others");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadMenus() {
        // One square size from the layout heights is shared by every icon, centred at the top of
        // its item.
        int imageSize = PapyrusConst.layoutHeights.getAppBarIconSize();
        final LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        imageParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int itemId = 1;
        for (final MenuList menuItem : mList) {
            View view = mInflater.inflate(R.layout.homescreen01_appbar_item, null);
            view.setLayoutParams(mParam);
            final PTextView txtCaption = view.findViewById(R.id.txtCaption);
            // The caption is shown only when captions are enabled and the text is not blank;
            // otherwise it is hidden with GONE.
            if (showCaption && menuItem.caption != null && !menuItem.caption.trim().equals("")){
                txtCaption.setTypeFace(5);
                try {
                    // Picks the "iPad" size on tablets and the "iPhone" size otherwise; a missing
                    // key keeps the layout's default size.
                    if (others != null && others.has("APPBARFONTSIZE")) {
                        JSONObject fontSizeObj = (JSONObject) others.get("APPBARFONTSIZE");
                        if (PapyrusConst.IS_TABLET) {
                            if (fontSizeObj.has("iPad"))
                                txtCaption.setTextSize(fontSizeObj.getInt("iPad"));
                        } else {
                            if (fontSizeObj.has("iPhone"))
                                txtCaption.setTextSize(fontSizeObj.getInt("iPhone"));
                        }
                    }
                    // The raw caption is used as a key into "others" for replacement text, and a
                    // JSONException also falls back to the raw caption.
                    if (others != null && others.has(menuItem.caption)) {
                        txtCaption.setText(others.getString(menuItem.caption));
                    } else {
                        txtCaption.setText(menuItem.caption);
                    }
                } catch (JSONException e) {
                    txtCaption.setText(menuItem.caption);
                    e.printStackTrace();
                }
                // Colours are applied only to values starting with "#"; text colour parsing falls
                // back to black.
                if (menuItem.textColor != null && menuItem.textColor.startsWith("#"))
                    txtCaption.setTextColor(TextUtils.parseStringToColor(menuItem.textColor, "#000000"));
                if (menuItem.captionBackground != null && menuItem.captionBackground.startsWith("#")) {
                    txtCaption.setBackgroundColor(Color.parseColor(menuItem.captionBackground));
                }

            } else {
                txtCaption.setVisibility(View.GONE);
            }

            // Ids count up from 1 in each loadMenus run, giving each caption a distinct id within
            // the row.
            txtCaption.setId(itemId++);

            final ImageView imgBg = view.findViewById(R.id.mnuImage);
            imgBg.setLayoutParams(imageParams);
            // The bgImage value is resolved against the SD card path before it is handed to
            // GlideLib.
            String imagePath = FileUtils.getSDCardPathOf(menuItem.bgImage);
            File imagefile = new File(imagePath);
            new GlideLib(mContext, imagefile, 100, null).loadImageInto(imgBg, new GlideListener() {
                @Override
                public void onLoadingStarted() {

                }

                @Override
                public void onLoadingFailed(GlideException e, Object model, Target target, boolean isFirstResource, ImageView imageView) {

                }

                @Override
                public void onLoadingComplete(Bitmap bitmap, int width, int height) {
                    // Only a live bitmap is set; on failure the ImageView keeps whatever the
                    // layout gave it.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        imgBg.setImageBitmap(bitmap);
                    }
                }
            });


            // Every item gets exactly one column of width and the full bar height.
            parentLayout.addView(view, new LinearLayout.LayoutParams(columnWidth, bottomHeight));
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // All five fields come from the captured entry, so each view reports its
                        // own item; with no listener, clicks do nothing.
                        mListener.onItemClicked(menuItem.action, menuItem.caption, menuItem.actionParams, menuItem.internalLink, menuItem.xmlFile);
                    }
                }
            });
            view.setOnTouchListener(new OnTouchAnimator());
        }
    }

    public int getItemViewWidth() {
        // Total width of all columns; for example, 10 items at 144 px give 1440 px.
        return columnWidth * mList.size();
    }
}
