/*
 * Stores the user's id, a login flag and a final amount in the private preferences file named by
 * APIUrls.PREFS_NAME. Each setter writes with apply.
 */
package com.tellabex.vmade.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellabex.vmade.retrofit.APIUrls;

/**
 * Keeps the logged-in user's id, login flag and final amount in shared preferences.
 */
public class UserDetails {

    private static final String IS_LOGGED_IN = "isLoggedIn";
    private static final String USER_ID = "user_id";
    private static final String FINAL_AMT = "final_amt";

    private SharedPreferences pref;

    public UserDetails(Context context) {
        pref = context.getSharedPreferences(APIUrls.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        // False until setLoggedIn runs, and nothing here clears it.
        return pref.getBoolean(IS_LOGGED_IN, false);
    }

    public void setLoggedIn() {
        // apply updates memory at once, so a read right after sees the new value.
        pref.edit().putBoolean(IS_LOGGED_IN, true).apply();
    }

    public String getUserId() {
        // Empty string when no id has been stored.
        return pref.getString(USER_ID, "");
    }

    public void setUserId(String userId) {
        pref.edit().putString(USER_ID, userId).apply();
    }

    public void setFinalAmt(String finalAmt) {
        pref.edit().putString(FINAL_AMT, finalAmt).apply();
    }
}
