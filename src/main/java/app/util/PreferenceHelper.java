/*
 * Opens the private SharedPreferences file named by prefsName once per instance. onboardKey is a
 * key string that callers can use with prefs.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the app's private preference file.
 */
public final class PreferenceHelper {

    public final String onboardKey = "ONBOARD_STATUS";
    public final String prefsName = "com.codepundit.whatsdeletedmessages.PREFERENCE_FILE_KEY";
    public final SharedPreferences prefs;

    public PreferenceHelper(Context context) {
        this.prefs = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
    }
}
