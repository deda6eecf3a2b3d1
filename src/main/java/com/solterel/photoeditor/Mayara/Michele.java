/*
 * Wraps the private PhotoEditorPrefs SharedPreferences for the last AMID and the BIT128 value.
 * Each getter returns an empty string when its key is absent.
 */
package com.solterel.photoeditor.Mayara;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences.
 */
public class Michele {

    private static final String PREFS_NAME = "PhotoEditorPrefs";
    private static final String LAST_AMID = "LastAMID";
    private static final String BIT128 = "BIT128";

    private final SharedPreferences prefs;

    public Michele(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getLastAMID() {
        return prefs.getString(LAST_AMID, "");
    }

    public void setLastAMID(String amid) {
        // apply makes the new value readable at once, but writes it to disk asynchronously.
        prefs.edit().putString(LAST_AMID, amid).apply();
    }

    /**
     * This class has no setter for the value, so it only reads what other code stored.
     */
    public String getBIT128() {
        return prefs.getString(BIT128, "");
    }
}
