/*
 * Opens getNewsActivity and waits for its list, then checks both kinds of news row. A text item
 * shows its formatted date and opens a dialog with the description visible and the web view
 * hidden. It shares its title and description. A document item opens a dialog whose web view loads
 * a page ending in a url parameter that holds the file's address, and it shares the title with
 * that address.
 */
package com.garneDor.sartelknowledge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    getNewsActivity news;
    RecyclerView list;

    @Before
    public void openNews() throws Exception {
        Api.server();
        news = Robolectric.buildActivity(getNewsActivity.class).setup().get();
        list = (RecyclerView) news.findViewById(R.id.recyclerview);
        Api.await(() -> list.getAdapter() != null);
    }

    /**
     * Clicks the row's share button and returns the text of the ACTION_SEND intent it starts.
     */
    String shared(View row) {
        row.findViewById(R.id.btn_share).performClick();
        Intent send = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void aTextNewsOpensItsTextAndSharesIt() {
        View row = Api.row(list, R.id.txt_title, "Quarterly meet in Pune");
        // The row shows the date as day, full month name and year.
        assertEquals("01 December, 2026", ((TextView) row.findViewById(R.id.txt_date)).getText().toString());

        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = (TextView) dialog.findViewById(R.id.txt_desc);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("All field staff of the west zone meet on the 5th at the regional office.", text.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.webview).getVisibility());

        // The shared text is the title, a blank line, then the description.
        assertEquals("Quarterly meet in Pune\n\nAll field staff of the west zone meet on the 5th at the regional office.", shared(row));
    }

    @Test
    public void aDocumentNewsOpensTheDocumentAndSharesItsAddress() {
        View row = Api.row(list, R.id.txt_title, "Visit schedule circular");
        row.performClick();
        WebView document = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        assertEquals(View.VISIBLE, document.getVisibility());
        // Only the end of the loaded address is checked, so the part before the url parameter is
        // left free.
        assertEquals(true, shadowOf(document).getLastLoadedUrl().endsWith("url=http://content-host.example/admin/uploads/visit-schedule.pdf"));

        assertEquals("Visit schedule circular\n\nhttp://content-host.example/admin/uploads/visit-schedule.pdf", shared(row));
    }
}
