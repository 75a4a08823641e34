/*
 * Shows three image buttons, each opening DashboardActivity with Category set to eBook and a Type
 * naming its subject: cardiology, endocrinology or diabetics. Only the Type value differs between
 * the three handlers.
 */
package com.garneDor.sartelknowledge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class eBookActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ebook);
        // The layout supplies its own header, so the action bar is hidden.
        getSupportActionBar().hide();

        ImageView btn_cardiology = findViewById(R.id.btn_cardiology);
        btn_cardiology.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(eBookActivity.this, DashboardActivity.class);
                mainIntent.putExtra("Category","eBook");
                mainIntent.putExtra("Type","cardiology");

                // finish is not called, so Back from the dashboard returns to this chooser and a
                // new dashboard opens on each tap.
                startActivity(mainIntent);
            }
        });

        ImageView btn_endocrinology = findViewById(R.id.btn_endocrinology);
        btn_endocrinology.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(eBookActivity.this, DashboardActivity.class);
                mainIntent.putExtra("Category","eBook");
                mainIntent.putExtra("Type","endocrinology");

                startActivity(mainIntent);
            }
        });

        ImageView btn_diabetics = findViewById(R.id.btn_diabetics);
        btn_diabetics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(eBookActivity.this, DashboardActivity.class);
                mainIntent.putExtra("Category","eBook");
                mainIntent.putExtra("Type","diabetics");

                startActivity(mainIntent);
            }
        });

    }
}
