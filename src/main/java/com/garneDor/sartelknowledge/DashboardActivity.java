/*
 * Shows one page of checkable questions at a time, moves between pages with previous and next, and
 * on submit joins every checked question id into one string for SplashActivity. A "Category" extra
 * selects three fixed lists kept in CommonFunctions.globalDataSet. Without it, pages come from the
 * QuesInfoVo list passed as JSON in "data". current_pos is the shared cursor: the button handlers
 * move it, dataintoList reads it to pick a page, and the Set…NextPrevious methods set it again.
 * Each new page replaces the adapter, and the old one is kept in shownPages so checks from earlier
 * pages survive.
 */
package com.garneDor.sartelknowledge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garneDor.sartelknowledge.Modal.QuesInfoVo;
import com.garneDor.sartelknowledge.Modal.QuestionModal;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;

public class DashboardActivity extends AppCompatActivity {

  /**
   * Index of the page on screen, from 0 to pageCount() - 1; it starts from the "pos" extra or 0.
   */
  int current_pos = 0;
  List<QuesInfoVo> quesInfoVos = new ArrayList<>();
  ListView list_items;
  /**
   * Rebuilt on every submit from all kept adapters, then deduplicated.
   */
  ArrayList<String> SelectedQues = new ArrayList<>();
  /** The pages left so far; their checked questions are read again at submit */
  ArrayList<QuestionListAdapter> shownPages = new ArrayList<>();
  /**
   * Adapter of the page now on screen; it stays null until a non-empty page has been shown.
   */
  QuestionListAdapter adapter = null;
  TextView txt_lbl;
  Button btn_next;
  String catid;
  String subcatid;
  String category;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_listacivity);
    getSupportActionBar().hide();
    list_items = findViewById(R.id.list_items);
    current_pos=getIntent().getIntExtra("pos", 0);
    txt_lbl = findViewById(R.id.txt_lbl);

    category = getIntent().getStringExtra("Category");
    if (category != null) {
      // Start at the fixed list named by Type, in the order SetPPTNextPrevious and
      // SetEbookNextPrevious show them
      String[] types = category.equals("ppt") ? new String[]{"cardiology", "diabets", "general"}
              : new String[]{"cardiology", "endocrinology", "diabetics"};
      // indexOf gives -1 when Type is absent or not one of the three names, and dataintoList then
      // matches no page.
      current_pos = Arrays.asList(types).indexOf(getIntent().getStringExtra("Type"));
    } else {
      Type listType = new TypeToken<List<QuesInfoVo>>() {
      }.getType();
      quesInfoVos = new Gson().fromJson(getIntent().getStringExtra("data"), listType);

      catid=getIntent().getStringExtra("catID");
      subcatid=getIntent().getStringExtra("subcatID");


      // Start at the entry matching the requested category and subcategory
      for(int i=0;i<quesInfoVos.size();i++)
      {
        if(catid.equalsIgnoreCase(quesInfoVos.get(i).getCategoryid())&&subcatid.equalsIgnoreCase(quesInfoVos.get(i).getSubcategoryid())){
          current_pos=i;
          break;
        }

      }
    }

    dataintoList();
    Button btn_previous = findViewById(R.id.btn_previous);
    btn_previous.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // On the first page, previous closes the screen instead of moving.
        if(current_pos==0)
        {
          finish();
        }else if (current_pos <= pageCount() - 1) {
          current_pos = current_pos - 1;
          dataintoList();
        }
      }
    });
    btn_next = findViewById(R.id.btn_next);
    btn_next.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // On the last page, next does nothing.
        if (current_pos < pageCount() - 1) {
          current_pos = current_pos + 1;
          dataintoList();
        }

      }
    });
    ImageView btn_submit = findViewById(R.id.btn_submit);
    btn_submit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        try {

          // Collecting from shownPages plus the current adapter each time means a second submit
          // never adds the same checks twice.
          if (adapter != null) {
            SelectedQues.clear();
            for (QuestionListAdapter page : shownPages) {
              SelectedQues.addAll(page.getCheckQues());
            }
            SelectedQues.addAll(adapter.getCheckQues());
            Log.v("MY >>", new JSONArray(SelectedQues.toString()).toString());
          }

          // A page visited twice has two adapters in shownPages, so the same ids can appear more
          // than once until the HashSet removes them; HashSet order is not selection order.
          if (SelectedQues.size() > 0) {
            // Remove duplicate question ids
            HashSet<String> hashSet = new HashSet<>();
            hashSet.addAll(SelectedQues);
            SelectedQues.clear();
            SelectedQues.addAll(hashSet);

            Log.v("MY >>", new JSONArray(SelectedQues.toString()).toString());

            // Ids "12" and "7" give "12|7|", and trimming the last bar gives "12|7".
            String qids = "";
            for (int i = 0; i < SelectedQues.size(); i++) {
              qids = qids + SelectedQues.get(i) + "|";
            }
            if (qids.endsWith("|")) {
              qids = qids.substring(0, qids.length() - 1);
            }
            Log.v("MY >>", qids);
            Intent mainIntent = new Intent(DashboardActivity.this, SplashActivity.class);
            mainIntent.putExtra("QID", qids);
            startActivity(mainIntent);
          } else {
            Toast.makeText(DashboardActivity.this, "Please check at least one.", Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

  }

  /**
   * Exceptions such as an out-of-range index are caught here, leaving the previous page on screen.
   */
  public void dataintoList() {
    try {
      if ("ppt".equals(category)) {
        SetPPTNextPrevious(current_pos);
      } else if ("eBook".equals(category)) {
        SetEbookNextPrevious(current_pos);
      } else {
        txt_lbl.setText(quesInfoVos.get(current_pos).getSubcategoryname());
        setDataList(quesInfoVos.get(current_pos).getQuestionModals());
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** The three fixed lists of a category, or the server's question sets. */
  int pageCount() {
    return category != null ? 3 : quesInfoVos.size();
  }

  /**
   * A pos outside 0 to 2 changes neither the label nor the list.
   */
  public void SetPPTNextPrevious(int pos) {
    if (pos == 0) {
      current_pos = 0;
      txt_lbl.setText("Cardiology");
      setDataList(CommonFunctions.globalDataSet.getPptListModal().getList_PPT_Cardiology());
    } else if (pos == 1) {
      current_pos = 1;
      txt_lbl.setText("Diabetes");
      setDataList(CommonFunctions.globalDataSet.getPptListModal().getList_PPT_Diabetics());
    } else if (pos == 2) {
      current_pos = 2;
      txt_lbl.setText("General");
      setDataList(CommonFunctions.globalDataSet.getPptListModal().getList_PPT_General());
    }
  }

  public void SetEbookNextPrevious(int pos) {
    if (pos == 0) {
      current_pos = 0;
      txt_lbl.setText("Cardiology");
      setDataList(CommonFunctions.globalDataSet.geteBookListModal().getList_Ebbok_Cardiology());
    } else if (pos == 1) {
      current_pos = 1;
      txt_lbl.setText("Endocrinology");
      setDataList(CommonFunctions.globalDataSet.geteBookListModal().getList_Ebbok_Endocrinology());
    } else if (pos == 2) {
      current_pos = 2;
      txt_lbl.setText("Diabetes");
      setDataList(CommonFunctions.globalDataSet.geteBookListModal().getList_Ebbok_Diabetes());
    }
  }

  private void setDataList(ArrayList<QuestionModal> records) {
    try {
      // An empty list clears the view but leaves adapter on the last non-empty page, which submit
      // still reads.
      if (records.size() > 0) {
        // Keep the selections made on the previous page
        if (adapter != null) {
          shownPages.add(adapter);
        }
        // The adapter is given the number of records already marked checked.
        adapter = new QuestionListAdapter(this, records, GetCheckCount(records));
        list_items.setAdapter(adapter);
        adapter.notifyDataSetChanged();

      } else {
        list_items.setAdapter(null);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Five records with two marked checked return 2.
   */
  public int GetCheckCount(ArrayList<QuestionModal> records) {
    int count = 0;
    for (int i = 0; i < records.size(); i++) {
      if (records.get(i).isChecked())
        count = count + 1;
    }
    return count;
  }

}
