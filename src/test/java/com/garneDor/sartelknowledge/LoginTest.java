/*
 * Exercises LoginActivity through signIn, which starts ApiServer, fills the employee code and
 * password fields and clicks Sign In. A good login must save the server's answer as LoginData and
 * prefill both fields on the next visit. Blank fields must get error text and raise no toast.
 * Wrong credentials, or a code already signed in under another device token, must be refused with
 * toasts. Without an active network, nothing must be sent.
 */
package com.garneDor.sartelknowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static LoginActivity signIn(String code, String password) {
        Api.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_allready_account_email)).setText(code);
        ((EditText) login.findViewById(R.id.edt_allready_account_userCode)).setText(password);
        login.findViewById(R.id.btn_allready_account_signIn).performClick();
        return login;
    }

    static void awaitToast(String text) throws InterruptedException {
        Api.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signInSavesTheLoginAndOpensMain() throws Exception {
        final LoginActivity login = signIn("E1001", "field123");
        // The login runs asynchronously and ends by finishing the screen, so only then are the
        // started intent and the preferences read.
        Api.await(() -> login.isFinishing());

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        String saved = RuntimeEnvironment.getApplication().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("LoginData", "");
        // The saved answer is a JSON array whose first object carries the employee's id, here "1"
        // for E1001.
        assertEquals("1", new JSONArray(saved).getJSONObject(0).getString("id"));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("E1001", ((EditText) again.findViewById(R.id.edt_allready_account_email)).getText().toString());
        assertEquals("field123", ((EditText) again.findViewById(R.id.edt_allready_account_userCode)).getText().toString());
    }

    @Test
    public void emptyFieldsAreNamedAndNothingIsSent() {
        LoginActivity login = signIn("", "field123");
        assertEquals("Enter Employee Code", ((EditText) login.findViewById(R.id.edt_allready_account_email)).getError().toString());

        login = signIn("E1001", " ");
        assertEquals("Enter Password", ((EditText) login.findViewById(R.id.edt_allready_account_userCode)).getError().toString());
        // Neither attempt raised a toast, so neither got as far as a request.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongCredentialsAreRefused() throws Exception {
        signIn("E1001", "wrong");
        awaitToast("Invalid Credentials !!");
    }

    @Test
    public void aLoginFromASecondDeviceIsRefused() throws Exception {
        Api.server();
        // A direct post signs E1002 in under another token first, so the app's later login with
        // the same code meets a session held elsewhere.
        HttpURLConnection first = (HttpURLConnection) new URL("http://portal.example/api/login.php").openConnection();
        first.setDoOutput(true);
        first.getOutputStream().write("empcode=E1002&emppassword=field456&token_id=first-device".getBytes("UTF-8"));
        // Reading one byte makes the request complete before the app tries.
        first.getInputStream().read();
        LoginActivity login = signIn("E1002", "field456");
        awaitToast("Already logged in other device");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkNothingIsSent() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes isInternetConnected false, and the toast is read at once
        // with no waiting.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        signIn("E1001", "field123");
        assertEquals("Pls,Check Your Internet Connection...", ShadowToast.getTextOfLatestToast());
    }
}
