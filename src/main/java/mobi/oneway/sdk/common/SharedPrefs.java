/*
 * Saves and reads single values in the app's "share_date" preferences file. The typed
 * SharedPreferences accessor is chosen from the runtime class name of the value (for put) or of
 * the default (for get). Only String, Integer, Boolean, Float and Long are handled.
 */
package mobi.oneway.sdk.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    /**
     * The lint suppression covers commit, which writes synchronously, so the value is on disk
     * before put returns. A value of any other type commits an empty edit. A null value throws a
     * NullPointerException at getClass.
     */
    @SuppressLint(value={"ApplySharedPref"})
    public static void put(Context context, String key, Object object) {
        String type = object.getClass().getSimpleName();
        SharedPreferences spf = context.getSharedPreferences("share_date", 0);
        SharedPreferences.Editor sp = spf.edit();
        if ("String".equals(type)) {
            sp.putString(key, (String)object);
        } else if ("Integer".equals(type)) {
            sp.putInt(key, ((Integer)object).intValue());
        } else if ("Boolean".equals(type)) {
            sp.putBoolean(key, ((Boolean)object).booleanValue());
        } else if ("Float".equals(type)) {
            sp.putFloat(key, ((Float)object).floatValue());
        } else if ("Long".equals(type)) {
            sp.putLong(key, ((Long)object).longValue());
        }
        sp.commit();
    }

    /**
     * The default value decides which accessor is used: get(ctx, "k", 0) reads an int, while
     * get(ctx, "k", 0L) reads a long. An unsupported default type returns null, and a null default
     * throws at getClass. Reading a key stored under a different type makes SharedPreferences
     * throw ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        Object object = null;
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences("share_date", 0);
        if ("String".equals(type)) {
            String string = sp.getString(key, (String)defaultObject);
            object = string;
        } else if ("Integer".equals(type)) {
            int i = sp.getInt(key, ((Integer)defaultObject).intValue());
            object = i;
        } else if ("Boolean".equals(type)) {
            boolean b = sp.getBoolean(key, ((Boolean)defaultObject).booleanValue());
            object = b;
        } else if ("Float".equals(type)) {
            float f = sp.getFloat(key, ((Float)defaultObject).floatValue());
            object = f;
        } else if ("Long".equals(type)) {
            long l = sp.getLong(key, ((Long)defaultObject).longValue());
            object = l;
        }
        return object;
    }
}
