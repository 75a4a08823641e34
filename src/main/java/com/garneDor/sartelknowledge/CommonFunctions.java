package com.garneDor.sartelknowledge;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garneDor.sartelknowledge.Modal.GlobalData;

public class CommonFunctions {

    /**
     * Set by MainActivity; holds the fixed PPT and e-book lists that DashboardActivity shows.
     */
    public static GlobalData globalDataSet;

    /**
     * The SQLite file shipped in the app's assets and copied by DatabaseService into DB_PATH, the
     * app's own databases folder, which DatabaseService takes from its context.
     */
    public static final String DB_NAME = "sartelknowledge.db";
    public static final int DB_VERSION = 1;
    public static String DB_PATH = "";

    public static void closedKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
