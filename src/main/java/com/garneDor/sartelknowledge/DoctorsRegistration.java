/*
 * Shows the doctors registration layout, with no input handling or state of its own.
 */
package com.garneDor.sartelknowledge;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class DoctorsRegistration extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctors_registration);
    }
}
