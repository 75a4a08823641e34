package com.garneDor.sartelknowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SubcategoriesTest {

    static pptActivity cardiology() {
        Api.server();
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent category = new Intent().putExtra("ID", "1").putExtra("Name", "Cardiology");
        return Robolectric.buildActivity(pptActivity.class, category).setup().get();
    }

    @Test
    public void aSubcategoryOpensItsQuestionSet() throws Exception {
        final pptActivity ppt = cardiology();
        Api.await(() -> ppt.quesInfoVos.size() == 2);
        assertEquals("CARDIOLOGY", ((TextView) ppt.findViewById(R.id.btn_category)).getText().toString());

        RecyclerView list = (RecyclerView) ppt.findViewById(R.id.recyclerview);
        Api.row(list, R.id.btn_category, "HEART FAILURE").findViewById(R.id.btn_category).performClick();
        Intent questions = shadowOf(ppt).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), questions.getComponent().getClassName());

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, questions).setup().get();
        assertEquals("Heart Failure", ((TextView) dashboard.findViewById(R.id.txt_lbl)).getText().toString());
        assertEquals(2, ((ListView) dashboard.findViewById(R.id.list_items)).getAdapter().getCount());
    }

    @Test
    public void aSubcategoryWhoseQuestionsHaveNotArrivedOpensNothing() throws Exception {
        final pptActivity ppt = cardiology();
        // One answer at a time, so the second set is still on its way when the first has come
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        while (ppt.quesInfoVos.isEmpty()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            if (main.isIdle()) {
                Thread.sleep(10);
            } else {
                main.runOneTask();
            }
        }
        assertEquals(1, ppt.quesInfoVos.size());

        RecyclerView list = (RecyclerView) ppt.findViewById(R.id.recyclerview);
        Api.row(list, R.id.btn_category, "HEART FAILURE").findViewById(R.id.btn_category).performClick();
        assertNull(shadowOf(ppt).getNextStartedActivity());
    }
}
