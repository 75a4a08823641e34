/*
 * Drives DashboardActivity's checkbox list and Submit button, reaching it through the PPT
 * section's Cardiology list. Each test reads the intent that Submit starts. The tests pin these
 * rules: only two checks stick on a page, paging away and back drops a check, and an empty submit
 * toasts and starts nothing. The chosen question ids reach SplashActivity as a bar-separated QID
 * extra, which it sends to the server.
 */
package com.garneDor.sartelknowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import apiserver.ApiServer;

/** Picking questions in DashboardActivity and submitting them. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Goes through the screens as a user would, so the dashboard receives the intent pptActivity
     * builds.
     */
    static Activity cardiologyPpt() {
        Activity ppt = SectionsTest.open(SectionsTest.main(), R.id.btn_ppt, pptActivity.class);
        return SectionsTest.open(ppt, R.id.btn_cardiology, DashboardActivity.class);
    }

    static CheckBox check(Activity dashboard, int row) {
        ListView list = (ListView) dashboard.findViewById(R.id.list_items);
        // Builds the row straight from the adapter with no recycled view, so any position can be
        // reached without layout or scrolling.
        CheckBox box = (CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.checkbox);
        box.performClick();
        return box;
    }

    @Test
    public void checkedQuestionsAreSentAsANotification() throws Exception {
        ApiServer server = Api.server();
        Api.saveLogin("2");
        Activity dashboard = cardiologyPpt();
        check(dashboard, 2);
        check(dashboard, 5);
        dashboard.findViewById(R.id.btn_submit).performClick();

        Intent notify = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), notify.getComponent().getClassName());
        String qid = notify.getStringExtra("QID");
        // Compared as sets so the order of the ids doesn't matter; rows 2 and 5 are expected as
        // ids "2" and "5".
        assertEquals(new HashSet<>(Arrays.asList("2", "5")), new HashSet<>(Arrays.asList(qid.split("\\|"))));

        // The started intent is fed to a SplashActivity, which then performs the send.
        Robolectric.buildActivity(SplashActivity.class, notify).setup();
        Api.await(() -> "SUCCESS".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sent = server.notifications.get(server.notifications.size() - 1).getAsJsonObject();
        assertEquals(qid, sent.get("qid").getAsString());
    }

    @Test
    public void aThirdCheckOnAPageIsUndone() {
        Activity dashboard = cardiologyPpt();
        check(dashboard, 0);
        check(dashboard, 1);
        assertFalse(check(dashboard, 2).isChecked());
        dashboard.findViewById(R.id.btn_submit).performClick();
        // Rows 0 and 1 stay checked and row 2's click is reverted, so exactly two ids go out.
        assertEquals(2, shadowOf(dashboard).getNextStartedActivity().getStringExtra("QID").split("\\|").length);
    }

    @Test
    public void aQuestionUncheckedAfterPagingIsNotSent() {
        Activity dashboard = cardiologyPpt();
        check(dashboard, 2);
        dashboard.findViewById(R.id.btn_next).performClick();
        dashboard.findViewById(R.id.btn_previous).performClick();
        assertFalse(check(dashboard, 2).isChecked());
        check(dashboard, 3);
        dashboard.findViewById(R.id.btn_submit).performClick();
        assertEquals("3", shadowOf(dashboard).getNextStartedActivity().getStringExtra("QID"));
    }

    @Test
    public void submitWithNothingCheckedAsksForOne() {
        Activity dashboard = cardiologyPpt();
        dashboard.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please check at least one.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }
}
