/*
 * Signs an employee in. Saved code and password from the "ah_firebase" preferences fill the form.
 * Tapping sign in validates both fields and checks the connection, then posts them with the
 * Firebase token to the login endpoint. A body of "fail" or "UNAUTHORIZED" shows a message. Any
 * other body must parse as a JSON array; it is saved with the credentials, then MainActivity opens
 * and this screen finishes. The AppBaseActivity progress dialog opens before the request and is
 * closed on each failure, success and exception path.
 */
package com.garneDor.sartelknowledge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;

public class LoginActivity extends AppBaseActivity {

  @BindView(R.id.linear_doc_login_top) LinearLayout linear_doc_login_top;
  @BindView(R.id.linear_doc_login_center) LinearLayout linear_doc_login_center;
  /**
   * Set to this in onCreate, so the network callbacks use it for the dialog and for toasts.
   */
  AppBaseActivity appBaseActivity;
  String str_response = "";
  /**
   * Holds the employee code rather than an email: it is filled from and sent as "empcode".
   */
  EditText edt_allready_account_email;
  /**
   * Holds the password, filled from and sent under the password keys.
   */
  EditText edt_allready_account_userCode;
  Button btn_allready_account_signIn;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_activity);
    ButterKnife.bind(this);
    getSupportActionBar().hide();

    try {
      appBaseActivity = this;
      btn_allready_account_signIn = findViewById(R.id.btn_allready_account_signIn);
      edt_allready_account_userCode = findViewById(R.id.edt_allready_account_userCode);
      edt_allready_account_email = findViewById(R.id.edt_allready_account_email);

      // The same file and keys are written after a successful login, so the last credentials come
      // back on the next launch.
      SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);


      edt_allready_account_email.setText(pref.getString("empcode", ""));
      edt_allready_account_userCode.setText(pref.getString("password", ""));
      btn_allready_account_signIn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          CommonFunctions.closedKeyboard(LoginActivity.this);
          ClickOnSignInButton();

        }
      });

      // Wipes the separate "LoginData" file on every launch; the "LoginData" key saved inside
      // "ah_firebase" is not touched.
      SharedPreferences sharedPreferences = getSharedPreferences("LoginData", MODE_PRIVATE);
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.clear();
      editor.apply();
      editor.commit();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

  }


  /**
   * Null or empty input returns false before the platform email pattern is tried.
   */
  public final static boolean isValidEmail(CharSequence target) {
    if (TextUtils.isEmpty(target)) {
      return false;
    } else {
      return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
  }

  private boolean validateEmpCode(EditText edt_empCode) {
    // Trimming makes a code of only spaces count as empty.
    if (edt_empCode.getText().toString().trim().isEmpty()) {
      edt_empCode.setError("Enter Employee Code");
      requestFocus(edt_empCode);
      return false;
    } else {
      edt_empCode.setError(null);  //If the box is not empty then it will remove error
      return true;
    }

  }

  private boolean validatePassword() {
    if (edt_allready_account_userCode.getText().toString().trim().isEmpty()) {
      edt_allready_account_userCode.setError("Enter Password");
      requestFocus(edt_allready_account_userCode);
      return false;
    } else {
      edt_allready_account_userCode.setError(null);  //If the box is not empty then it will remove error
      return true;
    }
  }


  private void requestFocus(View view) {
    // The keyboard is forced open only if the view actually took focus.
    if (view.requestFocus()) {                     //If view is having focus
      getWindow().setSoftInputMode(
              WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
      //Set Soft Input State Visible
    }

  }

  private void ClickOnSignInButton() {

    // The code is checked first and returns early, so at most one field shows an error per tap.
    if (!validateEmpCode(edt_allready_account_email)) {
      return;
    }

    if (!validatePassword()) {
      return;
    }

    try {
      if (CommonFunctions.isInternetConnected(LoginActivity.this)) {
        serviceRequest();
      } else {
        Toast.makeText(LoginActivity.this, "Pls,Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  // Get version name
  public String getVersionName() {
    PackageManager manager = getPackageManager();
    PackageInfo packageInfo = null;
    try {
      packageInfo = manager.getPackageInfo(
              getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();

      // Falls back to "0.1" when the package can't be found.
      return "0.1";
    }

    return packageInfo.versionName;
  }


  // Login details: check that the employee is present

  private void serviceRequest() {
    appBaseActivity.showSweetProgrssDialog("Loading...");
    AsyncHttpClient client = new AsyncHttpClient();
    // 60 * 1000 ms gives a 60 second timeout.
    int DEFAULT_TIMEOUT = 60 * 1000; // timeout in millisecond
    client.setTimeout(DEFAULT_TIMEOUT);
    try {
      String regId_gn=FirebaseInstanceId.getInstance().getToken();
      Log.e("TOEKN ==>","TOEKN ==>"+regId_gn);
      RequestParams params = new RequestParams();
      params.put("empcode", edt_allready_account_email.getText().toString());
      params.put("emppassword", edt_allready_account_userCode.getText().toString());
      params.put("token_id", regId_gn);


      client.post("http://portal.example/api/login.php?", params, new AsyncHttpResponseHandler() {
        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
          appBaseActivity.closedSweetProgrssDialog();
          Toast.makeText(appBaseActivity, "Try Again!!", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess(int i, cz.msebera.android.httpclient.Header[] headers, byte[] bytes) {
          try {
            appBaseActivity.closedSweetProgrssDialog();
            str_response = new String(bytes, "UTF-8");
            Log.v("Login Response: ", "Response==> " + str_response);


            // Both status words are matched ignoring case.
            if (str_response.equalsIgnoreCase("fail")) {
              Toast.makeText(appBaseActivity, "Invalid Credentials !!", Toast.LENGTH_LONG).show();
            }else  if (str_response.equalsIgnoreCase("UNAUTHORIZED")) {
              Toast.makeText(appBaseActivity, "Already logged in other device", Toast.LENGTH_LONG).show();
            } else {
              // A body that is not a JSON array throws here and ends in the catch below, which
              // shows "Try Again!!".
              JSONArray jsonarray = new JSONArray(str_response);


              SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
              // Three separate edits, each applied on its own.
              pref.edit().putString("LoginData",jsonarray.toString()).apply();
              pref.edit().putString("empcode",edt_allready_account_email.getText().toString()).apply();
              pref.edit().putString("password",edt_allready_account_userCode.getText().toString()).apply();

              Intent mainIntent = new Intent(LoginActivity.this, MainActivity.class);
              startActivity(mainIntent);
              finish();
            }
          } catch (Exception e) {
            appBaseActivity.closedSweetProgrssDialog();
            Toast.makeText(appBaseActivity, "Try Again!!", Toast.LENGTH_LONG).show();
            e.printStackTrace();
          }
        }
      });
    } catch (Exception e) {
      appBaseActivity.closedSweetProgrssDialog();
      e.printStackTrace();
    }
  }

  // Get current time

  private String getDateTime() {
    DateFormat dateFormat = new SimpleDateFormat(
            "HH:mm:ss");
    Date date = new Date();
    return dateFormat.format(date);
  }


}
