/*
 * Fills RequestArticleActivity's article, author and source fields with login id 3 saved, and
 * submits to ApiServer, whose articles list records each request. submit clicks Submit, waits
 * until the screen finishes, and expects MainActivity next and exactly one new record. One test
 * checks the posted fields. A second picks a generated PNG through the chooser and checks that the
 * upload is stored under the name the request carries. A third expects an empty article to be
 * refused with a retry toast.
 */
package com.garneDor.sartelknowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class RequestArticleTest {

    /**
     * Because this is a field initializer and JUnit builds a new instance for each test, the
     * server starts before every test.
     */
    final ApiServer server = Api.server();

    RequestArticleActivity fill(String article) {
        Api.saveLogin("3");
        RequestArticleActivity request = Robolectric.buildActivity(RequestArticleActivity.class).setup().get();
        ((EditText) request.findViewById(R.id.edt_article)).setText(article);
        ((EditText) request.findViewById(R.id.edt_author)).setText("R. Menon");
        ((EditText) request.findViewById(R.id.edt_source)).setText("Indian Heart Journal");
        return request;
    }

    JsonObject submit(final RequestArticleActivity request) throws Exception {
        // The count taken before the click gives the index where the new record lands.
        int before = server.articles.size();
        request.findViewById(R.id.btn_submit).performClick();
        Api.await(() -> request.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(request).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before + 1, server.articles.size());
        return server.articles.get(before).getAsJsonObject();
    }

    @Test
    public void anArticleIsRequested() throws Exception {
        JsonObject sent = submit(fill("Statins in the elderly"));
        assertEquals("3", sent.get("emp_id").getAsString());
        assertEquals("Statins in the elderly", sent.get("article").getAsString());
        assertEquals("R. Menon", sent.get("author").getAsString());
        assertEquals("Indian Heart Journal", sent.get("source").getAsString());
    }

    @Test
    public void aChosenImageIsUploadedAndNamedInTheRequest() throws Exception {
        RequestArticleActivity request = fill("Newer anticoagulants");
        File picture = new File(request.getCacheDir(), "chosen.png");
        // Writes an actual 1200 by 900 PNG to the cache so the activity can read it through a file
        // Uri.
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", picture);

        request.findViewById(R.id.btn_select_image).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(request).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // Delivers the picked file as the chooser's result, the same way a gallery would return
        // it.
        shadowOf(request).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        String imageName = submit(request).get("image_name").getAsString();
        assertTrue(imageName, imageName.endsWith(".png") && server.uploads.get(imageName).length > 0);
    }

    @Test
    public void aRequestTheServerRefusesAsksToTryAgain() throws Exception {
        fill("").findViewById(R.id.btn_submit).performClick();
        Api.await(() -> "Try Again!!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
