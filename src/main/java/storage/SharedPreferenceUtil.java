/*
 * Static wrapper over the app's default SharedPreferences and a single shared editor. init must
 * run first with a Context; until then every method throws NullPointerException because both
 * fields are null. Each putValue call and clear goes through the editor and then calls save at
 * once, so a write is stored before the method returns.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

public class SharedPreferenceUtil {

    /**
     * Set only once, by the first init call; later calls with another Context are ignored.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    /**
     * Removes every key, including FontStyle, so K's getters fall back to their defaults
     * afterwards.
     */
    public static void clear() {
        editor.clear();
        save();
    }

    public static boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    public static Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public static void init(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // One editor is created and reused, so all putValue calls share it.
            editor = sharedPreferences.edit();
        }
    }

    public static void putValue(String key, int value) {
        editor.putInt(key, value);
        save();
    }

    public static void putValue(String key, long value) {
        editor.putLong(key, value);
        save();
    }

    public static void putValue(String key, String value) {
        editor.putString(key, value);
        save();
    }

    public static void putValue(String key, boolean value) {
        editor.putBoolean(key, value);
        save();
    }

    public static void save() {
        // commit writes synchronously and returns a result that is ignored here; apply then queues
        // a write of the same state.
        editor.commit();
        editor.apply();
    }
}
