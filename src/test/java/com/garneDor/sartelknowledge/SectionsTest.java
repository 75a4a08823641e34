/*
 * open clicks a button, checks which activity the click starts, and builds that activity from the
 * started intent so each hop carries the real extras. assertPage reads the dashboard's label and
 * question count. The PPT test walks the Cardiology, Diabetes and General lists of fifteen
 * questions each. Next on the last page stays put, and Previous on the first page finishes the
 * screen. The eBook test walks Cardiology, Endocrinology and Diabetes, with fifteen, seven and two
 * questions. The last test reaches the PPT screen from a server category row instead of the PPT
 * button.
 */
package com.garneDor.sartelknowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The PPT and eBook sections: their fixed lists in DashboardActivity, paged with Next/Previous. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    static Activity open(Activity from, int button, Class<? extends Activity> expected) {
        from.findViewById(button).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static void assertPage(Activity dashboard, String label, int questions) {
        assertEquals(label, ((TextView) dashboard.findViewById(R.id.txt_lbl)).getText().toString());
        // Counts the adapter's items, which are the questions of the current page only.
        assertEquals(questions, ((ListView) dashboard.findViewById(R.id.list_items)).getAdapter().getCount());
    }

    static MainActivity main() {
        Api.server();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void thePptSectionOpensEachListAndPagesThroughThem() {
        Activity ppt = open(main(), R.id.btn_ppt, pptActivity.class);
        assertPage(open(ppt, R.id.btn_cardiology, DashboardActivity.class), "Cardiology", 15);
        assertPage(open(ppt, R.id.btn_diabets, DashboardActivity.class), "Diabetes", 15);
        Activity dashboard = open(ppt, R.id.btn_general, DashboardActivity.class);
        assertPage(dashboard, "General", 15);

        // General is the last PPT page, so Next leaves it unchanged.
        dashboard.findViewById(R.id.btn_next).performClick();
        assertPage(dashboard, "General", 15);
        dashboard.findViewById(R.id.btn_previous).performClick();
        assertPage(dashboard, "Diabetes", 15);
        dashboard.findViewById(R.id.btn_previous).performClick();
        assertPage(dashboard, "Cardiology", 15);
        // Previous on Cardiology, the first page, finishes the dashboard instead of wrapping
        // round.
        dashboard.findViewById(R.id.btn_previous).performClick();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void theEbookSectionOpensEachListAndPagesThroughThem() {
        Activity ebook = open(main(), R.id.btn_ebook, eBookActivity.class);
        assertPage(open(ebook, R.id.btn_endocrinology, DashboardActivity.class), "Endocrinology", 7);
        assertPage(open(ebook, R.id.btn_diabetics, DashboardActivity.class), "Diabetes", 2);
        // Opening Cardiology last lets Next then visit the other two lists in order.
        Activity dashboard = open(ebook, R.id.btn_cardiology, DashboardActivity.class);
        assertPage(dashboard, "Cardiology", 15);

        dashboard.findViewById(R.id.btn_next).performClick();
        assertPage(dashboard, "Endocrinology", 7);
        dashboard.findViewById(R.id.btn_next).performClick();
        assertPage(dashboard, "Diabetes", 2);
    }

    @Test
    public void thePptListsOpenFromAServerCategoryToo() throws Exception {
        MainActivity main = main();
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerview);
        Api.await(() -> list.getAdapter() != null);
        Api.row(list, R.id.btn_category, "CARDIOLOGY").findViewById(R.id.btn_category).performClick();
        // The intent from the category click, carrying ID and Name, starts pptActivity, and its
        // General button still opens the fixed fifteen-question list.
        Activity ppt = Robolectric.buildActivity(pptActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertPage(open(ppt, R.id.btn_general, DashboardActivity.class), "General", 15);
    }
}
