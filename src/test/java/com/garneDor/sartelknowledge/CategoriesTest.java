/*
 * Checks where the category rows MainActivity loads from the server lead. The test starts
 * ApiServer, waits on the main looper until the list has an adapter, and expects four rows. It
 * then clicks rows by their shown text and reads the intent each click starts.
 */
package com.garneDor.sartelknowledge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Test
    public void eachCategoryOpensItsScreen() throws Exception {
        Api.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerview);
        // The list fills from an asynchronous request, so the test waits for the adapter rather
        // than counting rows at once.
        Api.await(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getItemCount());

        // The row is found by its upper-case label, while the Name extra is expected in mixed
        // case.
        Api.row(list, R.id.btn_category, "CARDIOLOGY").findViewById(R.id.btn_category).performClick();
        Intent ppt = shadowOf(main).getNextStartedActivity();
        assertEquals(pptActivity.class.getName(), ppt.getComponent().getClassName());
        assertEquals("1", ppt.getStringExtra("ID"));
        assertEquals("Cardiology", ppt.getStringExtra("Name"));

        Api.row(list, R.id.btn_category, "NEWS").findViewById(R.id.btn_category).performClick();
        assertEquals(getNewsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Api.row(list, R.id.btn_category, "REQUEST AN ARTICLE").findViewById(R.id.btn_category).performClick();
        assertEquals(RequestArticleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
