package com.garneDor.sartelknowledge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubcategoriesTest {

    @Test
    public void aSubcategoryOpensItsQuestionSet() throws Exception {
        Api.server();
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent category = new Intent().putExtra("ID", "1").putExtra("Name", "Cardiology");
        final pptActivity ppt = Robolectric.buildActivity(pptActivity.class, category).setup().get();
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
}
