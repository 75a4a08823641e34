/*
 * Loads a news list from a remote service when created and shows it in a RecyclerView through
 * NewsAdapter, with this activity as the item listener. Tapping an item opens a dialog: text items
 * show their description, while others load their document in an online viewer inside a WebView.
 * The share action sends the title with either the description or the document address as plain
 * text. parseDate turns the server timestamp into a day, month-name, year string for the dialog.
 */
package com.garneDor.sartelknowledge;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.garneDor.sartelknowledge.Adapter.NewsAdapter;
import com.garneDor.sartelknowledge.Modal.NewsInfoVo;
import com.garneDor.sartelknowledge.Utils.CommonUtilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class getNewsActivity extends AppBaseActivity
implements NewsAdapter.ItemClickEventListener{
    AppBaseActivity appBaseActivity;
    RecyclerView recyclerview;
    String str_response="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_news);
        appBaseActivity=this;
        getSupportActionBar().hide();


        recyclerview = findViewById(R.id.recyclerview);
        // The layout manager must be set before an adapter arrives, or the list shows nothing.
        recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Runs on every onCreate, so a recreated activity fetches the list again.
        serviceRequest();
    }

    /**
     * Fetches all news with no query parameters; the reply must be a JSON array that Gson maps
     * onto NewsInfoVo.
     */
    private void serviceRequest(){

        appBaseActivity.showSweetProgrssDialog("Loading...");
        AsyncHttpClient client = new AsyncHttpClient();
        int DEFAULT_TIMEOUT = 60000;
        client.setTimeout(DEFAULT_TIMEOUT);
        try {
            RequestParams params = new RequestParams();

            Log.v("Login Response: ", "Request==> " + params.toString());

            client.get("http://content-host.example/api/getnews.php", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    try {
                        // Closed before parsing, so a parse failure below closes it a second time
                        // in the catch.
                        appBaseActivity.closedSweetProgrssDialog();
                        Gson gson = new Gson();
                        str_response = new String(bytes, "UTF-8");
                        // TypeToken keeps the generic List<NewsInfoVo> type at runtime, which Gson
                        // needs to build typed elements.
                        Type listType = new TypeToken<List<NewsInfoVo>>(){}.getType();
                        List<NewsInfoVo> myModelList = gson.fromJson(str_response, listType);
                        Log.v("Cat Response: ", "Response==> " + str_response);
                        // An empty list sets no adapter, so the screen stays blank without a
                        // message; a body that does not parse takes the catch and shows the retry
                        // toast.
                        if (myModelList.size() > 0){
                            NewsAdapter adapter = new NewsAdapter(getNewsActivity.this, myModelList);
                            recyclerview.setAdapter(adapter);
                            adapter.setItemClickEventListener(getNewsActivity.this);
                        }
                    }catch (Exception e){
                        appBaseActivity.closedSweetProgrssDialog();
                        Toast.makeText(appBaseActivity, "Try Again!!", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    // A network or HTTP error closes the dialog without telling the user.
                    appBaseActivity.closedSweetProgrssDialog();
                }
            });
        }
        catch (Exception e){
            appBaseActivity.closedSweetProgrssDialog();
            e.printStackTrace();
        }
    }

    @Override
    public void onButtonClickListner(NewsInfoVo value, int pos) {
        try{
            Dialog d = new Dialog(this,R.style.Theme_Dialog1);
            d.setContentView(R.layout.dialog_news);
            d.setCanceledOnTouchOutside(true);
            d.setCancelable(true);
            TextView txt_title=d.findViewById(R.id.txt_title);
            TextView txt_date=d.findViewById(R.id.txt_date);
            TextView txt_desc=d.findViewById(R.id.txt_desc);
            final WebView webview = d.findViewById(R.id.webview);
            // JavaScript is enabled so the viewer page works and the snippet below can run.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The snippet removes the first element with role toolbar; it runs at both
                    // page start and finish, and the finish run is the one that sees the loaded
                    // page.
                    webview.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    webview.loadUrl( "javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()") ;
                }

            });
            webview.getSettings().setDisplayZoomControls(true);

            // parseDate returns an empty string when the date is missing, so the date line may be
            // blank.
            txt_date.setText(parseDate(value.getDate()));
            txt_title.setText(value.getTitle());
            txt_desc.setText(value.getDescription());

            // This sets visibility from emptiness, but the type check below overrides it in both
            // branches.
            if (TextUtils.isEmpty(value.getDescription())){
                txt_desc.setVisibility(View.GONE);
            }else {
                txt_desc.setVisibility(View.VISIBLE);
            }

            // Only newsType text, in any letter case, is treated as text; every other value loads
            // the document.
            if (value.getNewsType().equalsIgnoreCase("text")){
                webview.setVisibility(View.GONE);
                txt_desc.setVisibility(View.VISIBLE);
            }else {
                webview.setVisibility(View.VISIBLE);
                txt_desc.setVisibility(View.GONE);
                // The name goes into the document's address, and that address into the viewer's url parameter
                webview.loadUrl("http://drive.google.com/viewerng/viewer?embedded=true&url=http://content-host.example/admin/uploads/"+ Uri.encode(Uri.encode(value.getDocu())));
            }

            // The dialog takes 90% of the screen each way; a 1080-pixel-wide screen gives 1080 *
            // 0.9 = 972 pixels.
            int width = (int)(getResources().getDisplayMetrics().widthPixels*0.9);
            int height = (int)(getResources().getDisplayMetrics().heightPixels*0.9);

            d.getWindow().setLayout(width, height);

            d.show();

        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onShareButtonClickListner(NewsInfoVo value, int pos) {
        // Text items share title and description; others share the title and the document's
        // address, with the name appended without encoding, unlike the viewer address.
        if (value.getNewsType().equalsIgnoreCase("text")){
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            String strMsg = value.getTitle() + "\n\n" +value.getDescription();
            sendIntent.putExtra(Intent.EXTRA_TEXT, strMsg);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }else {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            String strMsg = value.getTitle() + "\n\n" +"http://content-host.example/admin/uploads/"+ value.getDocu();
            sendIntent.putExtra(Intent.EXTRA_TEXT, strMsg);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
    }

    /**
     * Converts a yyyy-MM-dd hh:mm:ss timestamp to dd MMMM, yyyy with month names in the default
     * locale. A null or empty input, or the zero date 0000-00-00, returns an empty string; text
     * that fails to parse is returned unchanged.
     */
    public String parseDate(String dt){
        String s = "";
        try
        {
            if (CommonUtilities.stringHasValue(dt) && !dt.equalsIgnoreCase("0000-00-00")){
                SimpleDateFormat spf=new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                Date newDate=spf.parse(dt);
                spf= new SimpleDateFormat("dd MMMM, yyyy");
                 s = spf.format(newDate);
                System.out.println(s);
            }
        }
        catch (Exception e){e.printStackTrace();
        // On a parse error the raw input is shown instead of a blank.
        s=dt;}
        return s;
    }
}
