/*
 * Starts SplashActivity the way the launcher does and checks where Enter leads. With no saved
 * login it opens LoginActivity. Once the ah_firebase preferences hold a LoginData array, it opens
 * MainActivity. A third test opens SplashActivity with a QID extra instead and checks that it
 * posts a notification with the saved employee id and the QID unchanged.
 */
package com.garneDor.sartelknowledge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;


import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** SplashActivity as the launcher starts it, then its Enter button clicked. */
    static Intent enter() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent gives SplashActivity the same action and category it gets on a device,
        // unlike the QID intent in the last test.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        splash.findViewById(R.id.btn_next).performClick();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void enterOpensLoginWhenNoLoginIsSaved() {
        assertEquals(LoginActivity.class.getName(), enter().getComponent().getClassName());
    }

    @Test
    public void enterOpensMainWhenALoginIsSaved() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).edit()
                .putString("LoginData", "[{\"id\":\"1\"}]").commit();
        assertEquals(MainActivity.class.getName(), enter().getComponent().getClassName());
    }

    @Test
    public void aQidExtraIsSentAsANotification() throws Exception {
        ApiServer server = Api.server();
        Api.saveLogin("4");
        Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("QID", "101|102")).setup();
        Api.await(() -> "SUCCESS".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sent = server.notifications.get(server.notifications.size() - 1).getAsJsonObject();
        assertEquals("4", sent.get("empid").getAsString());
        assertEquals("101|102", sent.get("qid").getAsString());
    }
}
