/*
 * Collects an article's text, author and source plus one optional picked image, and submits them
 * to a remote service. The pick button launches ImagePicker, and onActivityResult keeps the latest
 * bitmap in Selected_Image_list and shows it. On submit, when a connection is present, a selected
 * image is first written to a PNG in the cache directory and posted; the file name the server
 * returns is then passed to serviceRequest. Without an image, serviceRequest runs at once with an
 * empty name. serviceRequest sends the fields with the logged-in user's id from shared
 * preferences, and a SUCCESS reply clears the task and opens MainActivity.
 */
package com.garneDor.sartelknowledge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;
import com.mvc.imagepicker.ImagePicker;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestArticleActivity extends AppBaseActivity{


    /**
     * Set to this in onCreate so the anonymous HTTP callbacks can show and close the progress
     * dialog through one reference.
     */
    AppBaseActivity appBaseActivity;
    EditText edt_article,edt_author,edt_source;
    ImageView imgArticle;
    TextView txtImageName;
    /**
     * Holds the raw body of the latest insert reply; each successful call overwrites it.
     */
    String str_response="";
    Button btn_select_image,btn_submit;
    /**
     * Target of the multipart post in uploadPhoto; its JSON reply supplies the stored file name.
     */
    public static final String FILE_UPLOAD_URL= "http://content-host.example/api/upload_image.php";
    /**
     * Holds at most one bitmap, because onActivityResult clears it before adding; a non-empty list
     * makes submit upload the image before sending the article.
     */
    ArrayList<Bitmap> Selected_Image_list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.request_article_activity);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        // Any exception while wiring views is printed and swallowed, so the screen can still
        // appear with listeners missing.
        try
        {
            appBaseActivity=this;
            edt_article = findViewById(R.id.edt_article);
            edt_author = findViewById(R.id.edt_author);
            edt_source = findViewById(R.id.edt_source);
            imgArticle = findViewById(R.id.imgArticle);
            txtImageName = findViewById(R.id.txtImageName);
            btn_select_image = findViewById(R.id.btn_select_image);
            btn_submit = findViewById(R.id.btn_submit);

            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides the soft keyboard before the network work starts.
                    CommonFunctions.closedKeyboard(RequestArticleActivity.this);
                    ClickOnSubmitButton();
                }
            });

            btn_select_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sets the picker's minimum size before launching it; the chosen image comes
                    // back through onActivityResult.
                    ImagePicker.setMinQuality(600, 600);
                    ImagePicker.pickImage(RequestArticleActivity.this, "Select your image:");
                }
            });
        }
        catch (Exception e){e.printStackTrace();}
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Yields null when the result is not a usable pick, such as a cancel; the earlier
        // selection then stays as it was.
        Bitmap bitmap = ImagePicker.getImageFromResult(this, requestCode, resultCode, data);
        if (bitmap != null){
            imgArticle.setImageBitmap(bitmap);
            // Clearing first makes a second pick replace the image rather than append, so only
            // index 0 is ever uploaded.
            Selected_Image_list.clear();
            Selected_Image_list.add(bitmap);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Forces the soft keyboard visible, but only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Picks the submit path: with one selected image, uploadPhoto runs and then serviceRequest
     * gets the server's file name; with none, serviceRequest gets an empty name. Exceptions from
     * uploadPhoto's file writing land in this catch and are only printed.
     */
    private void ClickOnSubmitButton(){
        try{
            if(CommonFunctions.isInternetConnected(this)) {
                if (Selected_Image_list.size() > 0){
                    uploadPhoto();
                }else{
                    serviceRequest("");
                }
            }else {
                Toast.makeText(this, "Pls,Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
            }

        }
        catch (Exception e){e.printStackTrace();}
    }
    /**
     * Sends the article fields; imgname is empty when no image was uploaded. The progress dialog
     * opened here is closed on success, on failure and when building the request throws.
     */
    private void serviceRequest(final String imgname){
        appBaseActivity.showSweetProgrssDialog("Loading...");
        AsyncHttpClient client = new AsyncHttpClient();
        // 60000 ms gives each request a 60-second timeout.
        int DEFAULT_TIMEOUT = 60000;
        client.setTimeout(DEFAULT_TIMEOUT);
        try {

            // LoginData holds a JSON array whose first object's id becomes emp_id; if it is absent
            // or does not parse, the catch below closes the dialog and no request is sent.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
            final JSONArray jsonArray = new JSONArray(pref.getString("LoginData", ""));

            RequestParams params = new RequestParams();
            params.put("emp_id",jsonArray.getJSONObject(0).getString("id"));
            params.put("article",edt_article.getText().toString());
            params.put("source",edt_source.getText().toString());
            params.put("author",edt_author.getText().toString());
            params.put("image_name",imgname);
            Log.v("request article: ", "Request==> " + params.toString());

            client.get(" http://content-host.example/api/insert_article.php?", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    try {
                        appBaseActivity.closedSweetProgrssDialog();
                        str_response = new String(bytes, "UTF-8");

                        // Only the exact body SUCCESS counts; any other text, even with extra
                        // whitespace, shows the retry toast and keeps the form.
                        if (str_response.equals("SUCCESS")){
                            Intent i1=new Intent(RequestArticleActivity.this, MainActivity.class);
                            // These flags clear the whole back stack, so Back from MainActivity
                            // cannot return to the submitted form.
                            i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i1);
                            finish();
                        }else{
                            Toast.makeText(appBaseActivity, "Try Again!!", Toast.LENGTH_SHORT).show();
                        }
                        Log.v("Login Response: ", "Response==> " + str_response);

                    }catch (Exception e){
                        appBaseActivity.closedSweetProgrssDialog();
                        e.printStackTrace();
                    }
                }
                // A network or HTTP error only closes the dialog; the user sees no message and the
                // form keeps its input.
                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    appBaseActivity.closedSweetProgrssDialog();
                }
            });
        }
        catch (Exception e){
            appBaseActivity.closedSweetProgrssDialog();
            e.printStackTrace();
        }
    }

    /**
     * Writes the single selected bitmap to a cache file and posts it; on a good reply control
     * passes to serviceRequest, otherwise the dialog is closed. IO errors propagate to the caller.
     */
    private void uploadPhoto() throws Exception{
        appBaseActivity.showSweetProgrssDialog("Uploading Images...");
        Bitmap b = null;
        File f = null;

        if (Selected_Image_list.size() > 0) {
            b = Selected_Image_list.get(0);
            if (b != null){
                AsyncHttpClient client = new AsyncHttpClient();
                // The current time, down to the second, names the file; the same text plus .png is
                // also sent as image_name.
                SimpleDateFormat s = new SimpleDateFormat("ddMMyyyyhhmmss");
                String format = s.format(new Date());
                f = new File(getCacheDir(), format + ".png");
                f.createNewFile();
                // The bitmap is encoded in memory and then written to a file, because the upload
                // parameter is given as a File.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                b.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos);
                byte[] bitmapdata = bos.toByteArray();

                FileOutputStream fos = new FileOutputStream(f);
                fos.write(bitmapdata);
                fos.flush();
                fos.close();

                RequestParams params = new RequestParams();
                // The server's reply decides the name used later; the name sent here is only a
                // proposal.
                params.put("uploaded_file", f);
                params.put("image_name", format+".png");
                ResponseHandlerInterface handler = new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        try {
                            Log.e("Upload Response ==>>",responseString);
                            JSONObject json = new JSONObject(responseString);

                            // Any status other than error counts as success and needs
                            // data.file_name; the dialog is left open and handed to
                            // serviceRequest, which shows its own.
                            if (!json.get("status").equals("error")){
                                serviceRequest(json.getJSONObject("data").getString("file_name"));
                            } else {
                                appBaseActivity.closedSweetProgrssDialog();
                            }
                        } catch (JSONException e) {
                            // A reply that is not the expected JSON is logged and ends the flow
                            // with the dialog closed.
                            e.printStackTrace();
                            appBaseActivity.closedSweetProgrssDialog();
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Log.v("image uplod onFailure", "onFailure===> " + responseString);
                        appBaseActivity.closedSweetProgrssDialog();
                    }
                };

                // Returns at once; the handler above runs when the upload completes.
                client.post(FILE_UPLOAD_URL, params, handler);

            }else {
                // Both else branches only close the dialog opened at the top, so no path leaves it
                // showing without a request in flight.
                appBaseActivity.closedSweetProgrssDialog();
            }
        }else{
            appBaseActivity.closedSweetProgrssDialog();
        }
    }
}
