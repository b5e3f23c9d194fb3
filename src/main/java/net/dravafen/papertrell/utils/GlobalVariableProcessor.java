package net.dravafen.papertrell.utils;

import android.content.Context;

/**
 * Reads a global variable as kept in SharedPref's papertrell file.
 */
public class GlobalVariableProcessor {
    private Context mContext;
    private String mName;

    public GlobalVariableProcessor(Context context, String name, String value) {
        mContext = context;
        mName = name;
    }

    public String getKeyValue(String defaultValue) {
        return SharedPref.getValuePapertrell(mContext, mName, defaultValue);
    }
}
