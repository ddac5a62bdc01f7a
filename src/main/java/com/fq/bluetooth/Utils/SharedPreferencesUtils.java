/*
 * Stores and reads simple values in one private preferences file named "sp_name", under the key
 * constants declared here. save picks the matching typed put from the value's runtime type and
 * commits synchronously; values of other types are not written.
 */
package com.fq.bluetooth.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    public static final String UserId = "userId";
    public static final String Email = "email";
    public static final String Telephone = "telephone";
    public static final String Password = "password";
    public static final String DeviceNum = "deviceNum";
    /**
     * MainActivity reads this key to decide whether to show the user agreement dialog.
     */
    public static final String IsAccpectUserAgr = "IsAccepect";

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("sp_name", Context.MODE_PRIVATE);
    }

    /**
     * 保存数据
     */
    public static void save(String key, Object object, Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
        editor.commit();
    }

    /**
     * 获取字符串
     */
    public static String getString(String key, Object object, Context context) {
        // The default must be a String or null; any other type makes the cast throw.
        return getSharedPreferences(context).getString(key, (String) object);

    }

    public static Boolean getBoolbean(String key, Object object, Context context) {
        // The default is unboxed, so passing null throws a NullPointerException, and a non-Boolean
        // default throws on the cast.
        return getSharedPreferences(context).getBoolean(key, (Boolean) object);
    }

    /**
     * 清除保存的数据
     */
    public static void remove(String key, Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.remove(key);
        // commit writes synchronously, and its success result is ignored.
        editor.commit();
    }

}
