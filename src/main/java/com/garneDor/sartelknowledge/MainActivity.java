/*
 * Home screen that loads categories from the server into a list and sends taps to the matching
 * screens. onCreate puts a fresh GlobalData in CommonFunctions.globalDataSet. The fixed PPT and
 * eBook lists are stored there only when their buttons are tapped, just before the screen that
 * reads them opens. The category request parses the JSON body with Gson into categoryInfoVoList,
 * and setData binds it. Taps come back through onButtonClickListner.
 */
package com.garneDor.sartelknowledge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.garneDor.sartelknowledge.Adapter.CategorysAdapter;
import com.garneDor.sartelknowledge.Modal.CategoryInfoVo;
import com.garneDor.sartelknowledge.Modal.EBookListModal;
import com.garneDor.sartelknowledge.Modal.GlobalData;
import com.garneDor.sartelknowledge.Modal.PptListModal;
import com.garneDor.sartelknowledge.Utils.QuestionList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppBaseActivity implements CategorysAdapter.ItemClickEventListener {
    RecyclerView recyclerview;
    AppBaseActivity appBaseActivity;
    String str_response = "";
    List<CategoryInfoVo> categoryInfoVoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        appBaseActivity = this;
        // Replacing the shared data here discards any lists stored on an earlier visit.
        CommonFunctions.globalDataSet = new GlobalData();
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        ImageView btn_ppt = findViewById(R.id.btn_ppt);
        btn_ppt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setPptLists();

                // Opened with only "Name", with no "ID" extra as a category tap would pass.
                Intent mainIntent = new Intent(MainActivity.this, pptActivity.class);
                mainIntent.putExtra("Name", "PPT");
                startActivity(mainIntent);

            }
        });
        ImageView btn_ebook = findViewById(R.id.btn_ebook);
        btn_ebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The eBook lists are rebuilt on every tap, replacing the stored ones.
                EBookListModal eBookListModal = new EBookListModal();
                eBookListModal.setList_Ebbok_Cardiology(QuestionList.getEbbokCardiology());
                eBookListModal.setList_Ebbok_Diabetes(QuestionList.getEbbokDiabetes());
                eBookListModal.setList_Ebbok_Endocrinology(QuestionList.getEbbokEndocrinology());
                CommonFunctions.globalDataSet.seteBookListModal(eBookListModal);

                Intent mainIntent = new Intent(MainActivity.this, eBookActivity.class);
                startActivity(mainIntent);

            }
        });
        serviceRequest();
    }

    /**
     * Sets the three fixed PPT lists that DashboardActivity shows for pptActivity's buttons.
     */
    static void setPptLists() {
        // Each call builds a new PptListModal and replaces the one held in globalDataSet.
        PptListModal pptListModal = new PptListModal();
        pptListModal.setList_PPT_Cardiology(QuestionList.getPPtCardiology());
        pptListModal.setList_PPT_Diabetics(QuestionList.getPPtDiabeticList());
        pptListModal.setList_PPT_General(QuestionList.getPPtGeneral());
        CommonFunctions.globalDataSet.setPptListModal(pptListModal);
    }


    private void serviceRequest() {
        appBaseActivity.showSweetProgrssDialog("Loading...");
        AsyncHttpClient client = new AsyncHttpClient();
        int DEFAULT_TIMEOUT = 60 * 1000; // timeout in millisecond
        client.setTimeout(DEFAULT_TIMEOUT);
        try {
            RequestParams params = new RequestParams();


            Log.v("Login Response: ", "Request==> " + params.toString());
            client.get("http://portal.example/api/category.php", params, new AsyncHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    appBaseActivity.closedSweetProgrssDialog();
                    Toast.makeText(appBaseActivity, "Try Again!!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(int i, cz.msebera.android.httpclient.Header[] headers, byte[] bytes) {
                    try {
                        appBaseActivity.closedSweetProgrssDialog();
                        Gson gson = new Gson();
                        str_response = new String(bytes, "UTF-8");


                        Type listType = new TypeToken<List<CategoryInfoVo>>() {
                        }.getType();
                        // A parse failure throws before the clear below, so the catch's setData
                        // rebinds the previous list, if any.
                        List<CategoryInfoVo> myModelList = gson.fromJson(str_response, listType);

                        Log.v("Cat Response: ", "Response==> " + str_response);
                        // Clearing first means the list holds only the latest response.
                        categoryInfoVoList.clear();
                        categoryInfoVoList.addAll(myModelList);
                        setData();
                    } catch (Exception e) {
                        appBaseActivity.closedSweetProgrssDialog();
                        setData();
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            appBaseActivity.closedSweetProgrssDialog();
            e.printStackTrace();
        }
    }

    public void setData() {
        // An empty list binds nothing and leaves any earlier adapter in place.
        if (categoryInfoVoList.size() > 0) {
            CategorysAdapter adapter = new CategorysAdapter(this, categoryInfoVoList);
            recyclerview.setAdapter(adapter);
            // Row taps are routed back to onButtonClickListner through this listener.
            adapter.setItemClickEventListener(this);
        }

    }

    @Override
    public void onButtonClickListner(CategoryInfoVo value, int pos) {
        try {
            // Ids "-1" and "-2" are the news and article request entries
            if (value.getId().equalsIgnoreCase("-1")) {
                Intent mainIntent = new Intent(MainActivity.this, getNewsActivity.class);
                startActivity(mainIntent);
            } else if (value.getId().equalsIgnoreCase("-2")) {
                Intent mainIntent = new Intent(MainActivity.this, RequestArticleActivity.class);
                startActivity(mainIntent);
            } else {
                // Every other id opens pptActivity with the category's id and name.
                Intent mainIntent = new Intent(MainActivity.this, pptActivity.class);
                mainIntent.putExtra("ID", value.getId());
                mainIntent.putExtra("Name", value.getCategory());
                startActivity(mainIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
