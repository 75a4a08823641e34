/*
 * Shows the subcategories of one category, given by the ID and Name intent extras, and preloads
 * the questions of every subcategory before a tap can open them. onCreate calls serviceRequest,
 * which fetches the subcategory list, fills the RecyclerView and then calls serviceRequestQues for
 * the first entry. Each successful question response appends one QuesInfoVo and sends the request
 * for the next entry, so the requests run one at a time in list order, with subCatCount as the
 * shared cursor. The progress dialog opened in serviceRequest stays up across this chain and
 * closes when the last set arrives or any step fails. Three fixed image buttons open
 * DashboardActivity with a "ppt" category and a type, apart from this data.
 */
package com.garneDor.sartelknowledge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.garneDor.sartelknowledge.Adapter.SubCategorysAdapter;
import com.garneDor.sartelknowledge.Modal.QuesInfoVo;
import com.garneDor.sartelknowledge.Modal.QuestionModal;
import com.garneDor.sartelknowledge.Modal.SubCategoryInfoVo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class pptActivity extends AppBaseActivity implements SubCategorysAdapter.ItemClickEventListener {

    /**
     * ID and Name come from the launching intent; onCreate calls toUpperCase on Name, so the Name
     * extra must be present. str_response is overwritten by each response in turn.
     */
    String ID = "", Name = "", str_response = "";
    RecyclerView recyclerview;
    AppBaseActivity appBaseActivity;

    /**
     * Filled in subcategory order by serviceRequestQues. Index n holds the set for myModelList
     * entry n, because each request is sent only after the previous one has been stored.
     */
    List<QuesInfoVo> quesInfoVos = new ArrayList<>();
    List<SubCategoryInfoVo> myModelList = new ArrayList<>();
    /**
     * Stays -1 until the subcategory list arrives. After that it is the index of the subcategory
     * whose questions are being fetched.
     */
    int subCatCount = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ppt);
        getSupportActionBar().hide();

        ID = getIntent().getStringExtra("ID");
        Name = getIntent().getStringExtra("Name");

        // The progress dialog helpers are called through this reference to the activity itself.
        appBaseActivity = pptActivity.this;

        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        Button btn_category = findViewById(R.id.btn_category);
        btn_category.setText(Name.toUpperCase());

        // Reached from a server category, the fixed PPT lists are not set yet
        if (CommonFunctions.globalDataSet.getPptListModal() == null) {
            MainActivity.setPptLists();
        }

        // Each of the three image buttons opens DashboardActivity with Category "ppt" and its own
        // Type, whatever the server returns.
        ImageView btn_cardiology = findViewById(R.id.btn_cardiology);
        btn_cardiology.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(pptActivity.this, DashboardActivity.class);
                mainIntent.putExtra("Category", "ppt");
                mainIntent.putExtra("Type", "cardiology");
                startActivity(mainIntent);
            }
        });

        ImageView btn_diabets = findViewById(R.id.btn_diabets);
        btn_diabets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(pptActivity.this, DashboardActivity.class);
                mainIntent.putExtra("Category", "ppt");
                mainIntent.putExtra("Type", "diabets");
                startActivity(mainIntent);
            }
        });

        ImageView btn_general = findViewById(R.id.btn_general);
        btn_general.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(pptActivity.this, DashboardActivity.class);
                mainIntent.putExtra("Category", "ppt");
                mainIntent.putExtra("Type", "general");
                startActivity(mainIntent);
            }
        });

        // The load starts only after the RecyclerView and its layout manager are set up, because
        // the success callback installs the adapter.
        serviceRequest();
    }

    private void serviceRequest() {
        appBaseActivity.showSweetProgrssDialog("Loading...");
        AsyncHttpClient client = new AsyncHttpClient();
        // 60 * 1000 gives 60000 milliseconds, passed to setTimeout for this client only.
        int DEFAULT_TIMEOUT = 60 * 1000;
        client.setTimeout(DEFAULT_TIMEOUT);

        try {
            RequestParams params = new RequestParams();
            params.put("cid", ID);
            Log.v("Login Response: ", "Request==> " + params.toString());

            client.get("http://api.example/api/subcategory.php?", params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    try {
                        Gson gson = new Gson();
                        str_response = new String(bytes, "UTF-8");
                        Log.v("Cat Response: ", "Response==> " + str_response);

                        Type listType = new TypeToken<List<SubCategoryInfoVo>>() {
                        }.getType();
                        // If the body is not a JSON array of subcategories, Gson throws and the
                        // catch below closes the dialog.
                        myModelList = gson.fromJson(str_response, listType);

                        // With no subcategories there are no questions to fetch, so the dialog is
                        // closed here instead of at the end of the question chain.
                        if (myModelList.size() > 0) {
                            SubCategorysAdapter adapter = new SubCategorysAdapter(pptActivity.this, myModelList);
                            recyclerview.setAdapter(adapter);
                            // Registering the listener after setAdapter is enough, because the
                            // adapter reads its listener only when a tap happens.
                            adapter.setItemClickEventListener(pptActivity.this);

                            // Fetch the questions of each subcategory in turn, starting with the first
                            subCatCount = 0;
                            serviceRequestQues(ID, myModelList.get(subCatCount).getId(), myModelList.get(subCatCount).getSubcategory());
                        } else {
                            appBaseActivity.closedSweetProgrssDialog();
                        }
                    } catch (Exception ex) {
                        appBaseActivity.closedSweetProgrssDialog();
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    // A failed list request ends the load with no rows shown.
                    appBaseActivity.closedSweetProgrssDialog();
                }
            });
        } catch (Exception ex) {
            appBaseActivity.closedSweetProgrssDialog();
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing until the clicked subcategory's question set has loaded. It sends every set
     * loaded so far as JSON together with the clicked position. Because requests run in list order,
     * index pos holds the clicked subcategory's set once that set has arrived.
     */
    @Override
    public void onButtonClickListner(SubCategoryInfoVo value, int pos) {
        try {
            // Example: with three subcategories and only the first two sets loaded,
            // quesInfoVos.size() is 2. A tap on position 2 does nothing, because 2 > 2 is false.
            if (quesInfoVos.size() > pos) {
                Intent mainIntent = new Intent(pptActivity.this, DashboardActivity.class);
                mainIntent.putExtra("pos", pos);
                // Every loaded set is serialized, not only the tapped one, and the tapped index
                // travels alongside it as "pos".
                mainIntent.putExtra("data", new Gson().toJson(quesInfoVos));
                mainIntent.putExtra("catID", ID);
                mainIntent.putExtra("subcatID", value.getId());
                startActivity(mainIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * subid and subname are copied into the QuesInfoVo stored for this response. The category ID
     * is taken from the ID field rather than from cid, and every call here passes ID as cid
     * anyway.
     */
    private void serviceRequestQues(final String cid, final String subid, final String subname) {
        AsyncHttpClient client = new AsyncHttpClient();
        int DEFAULT_TIMEOUT = 60 * 1000;
        client.setTimeout(DEFAULT_TIMEOUT);

        try {
            RequestParams params = new RequestParams();
            params.put("cid", cid);
            params.put("sid", subid);
            Log.v("Login Response: ", "Request==> " + params.toString());

            client.get("http://api.example/api/question.php?", params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    try {
                        Gson gson = new Gson();
                        str_response = new String(bytes, "UTF-8");
                        Log.v("Cat Response: ", "Response==> " + str_response);

                        Type listType = new TypeToken<ArrayList<QuestionModal>>() {
                        }.getType();
                        // The body is parsed as a list of QuestionModal; a malformed body throws
                        // and the catch closes the dialog.
                        ArrayList<QuestionModal> myModelLists = gson.fromJson(str_response, listType);

                        QuesInfoVo quesInfoVo = new QuesInfoVo();
                        quesInfoVo.setCategoryid(ID);
                        quesInfoVo.setSubcategoryid(subid);
                        quesInfoVo.setSubcategoryname(subname);
                        quesInfoVo.setQuestionModals(myModelLists);
                        // The set is stored before the next request is sent, which keeps
                        // quesInfoVos in the same order as myModelList.
                        quesInfoVos.add(quesInfoVo);

                        // Continue with the next subcategory, or finish when all are loaded
                        subCatCount++;
                        // Example: with 3 subcategories, the third response raises subCatCount to
                        // 3, the test 3 <= 2 fails, and the dialog closes.
                        if (subCatCount <= myModelList.size() - 1) {
                            serviceRequestQues(ID, myModelList.get(subCatCount).getId(), myModelList.get(subCatCount).getSubcategory());
                        } else {
                            appBaseActivity.closedSweetProgrssDialog();
                        }
                    } catch (Exception ex) {
                        appBaseActivity.closedSweetProgrssDialog();
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    // A failed question request ends the chain, so later subcategories are never
                    // fetched and taps on them do nothing.
                    appBaseActivity.closedSweetProgrssDialog();
                }
            });
        } catch (Exception ex) {
            appBaseActivity.closedSweetProgrssDialog();
            ex.printStackTrace();
        }
    }
}
