/*
 * Shows a splash screen whose button routes to MainActivity when saved login data is present, or
 * to LoginActivity otherwise. The login data is parsed once in onCreate from the ah_firebase
 * preferences. When the launching intent carries any extras, serviceRequest reports the QID extra
 * and the user's id to a notification endpoint and toasts whatever text the server returns.
 */
package com.garneDor.sartelknowledge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;

public class SplashActivity extends AppBaseActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();
    AppBaseActivity appBaseActivity;
    /**
     * Holds the latest reply body from serviceRequest.
     */
    String str_response="";
    TextView btn_enter;
    /**
     * Parsed login data; it decides the button's destination.
     */
    JSONArray jsonArray;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        getSupportActionBar().hide();
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        try {
            // Assigned first so that a failed parse leaves an empty, non-null array, which sends
            // the button to the login screen.
            jsonArray = new JSONArray();
            jsonArray = new JSONArray(pref.getString("LoginData", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        btn_enter=findViewById(R.id.btn_next);
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A non-empty array counts as logged in; finish in both branches removes the
                // splash from the back stack.
                if (jsonArray!=null && jsonArray.length()!=0){
                    Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(mainIntent);
                    finish();
                }else {
                    Intent mainIntent = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(mainIntent);
                    finish();
                }
            }
        });

        // Any extras at all trigger the call, not only a QID.
        if (getIntent().getExtras() != null) {
            serviceRequest(getIntent().getStringExtra("QID"));
        }

    }


    /**
     * Reports the notification id without a progress dialog; the login data is read again, and if
     * it cannot be parsed the exception is printed and nothing is sent.
     */
    private void serviceRequest(String qid){
        AsyncHttpClient client = new AsyncHttpClient();
        int DEFAULT_TIMEOUT = 60000;
        client.setTimeout(DEFAULT_TIMEOUT);
        try {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
            JSONArray jsonArray = new JSONArray(pref.getString("LoginData", ""));
            RequestParams params = new RequestParams();
            params.put("empid",jsonArray.getJSONObject(0).getString("id"));
            params.put("qid",qid);
            Log.v("request article: ", "Request==> " + params.toString());

            client.get("http://content-host.example/api/getnotify.php?", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    try {
                        str_response = new String(bytes, "UTF-8");

                        Log.v("Login Response: ", "Response==> " + str_response);
                        // The raw reply is shown to the user whatever it says; a SUCCESS reply
                        // leads to no further step.
                        Toast.makeText(SplashActivity.this, str_response, Toast.LENGTH_SHORT).show();

                        if (str_response.equals("SUCCESS")){

                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

}
