/*
 * Gives each activity that extends it one blocking progress dialog, created on the first show call
 * and reused after, which the close call dismisses only while it is showing.
 */
package com.garneDor.sartelknowledge;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * The screens' base: a progress dialog shown while a request runs.
 */
public class AppBaseActivity extends AppCompatActivity {

    ProgressDialog progressDialog;

    public void showSweetProgrssDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Not cancelable, so the user can't back out of a running request.
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void closedSweetProgrssDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
