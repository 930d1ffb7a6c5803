/*
 * Reads and writes strings and booleans in one private SharedPreferences file named by prefsName.
 * Saves use commit, which writes synchronously and returns whether the write succeeded, so a
 * caller on the main thread waits for the disk. Readers return the given default when the key is
 * missing, and readStringOrNull uses null as that default. prefsName is a mutable static, so
 * changing it sends all later reads and writes to a different file.
 */
package com.bellemex.eggproject.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    public static String prefsName = "powereggsproject";

    public static boolean saveString(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = prefs.edit();
        prefEditor.putString(key, value);
        return prefEditor.commit();
    }

    public static String readStringOrNull(Context context, String key) {
        return readString(context, key, null);
    }

    public static String readString(Context context,
                                    String key,
                                    String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }

    public static boolean saveBoolean(Context context,
                                      String key,
                                      boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = prefs.edit();
        prefEditor.putBoolean(key, value);
        return prefEditor.commit();
    }

    public static boolean readBoolean(Context context,
                                      String key,
                                      boolean defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }
}
