/*
 * Shows SubCategoryInfoVo entries in a RecyclerView, one button per entry labelled with the
 * upper-cased subcategory name. A tap hands the entry and its position to the one registered
 * listener. The list is stored by reference, so getItemCount reflects the caller's list as it
 * currently stands.
 */
package com.garneDor.sartelknowledge.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garneDor.sartelknowledge.Modal.SubCategoryInfoVo;
import com.garneDor.sartelknowledge.R;

import java.util.List;

public class SubCategorysAdapter extends RecyclerView.Adapter<SubCategorysAdapter.MyViewHolder> {

    Context context;
   private List<SubCategoryInfoVo> subCategoryInfoVos;

    /**
     * Null until setItemClickEventListener is called; taps that happen while it is null are
     * ignored.
     */
    private ItemClickEventListener customListner;

    public void setItemClickEventListener(ItemClickEventListener ItemClickEventListener) {
        this.customListner = ItemClickEventListener;
    }

    public interface ItemClickEventListener {
        void onButtonClickListner(SubCategoryInfoVo value, int pos);
    }

    public SubCategorysAdapter(Context applicationContext, List<SubCategoryInfoVo> subCategoryInfoVos) {
        context = applicationContext;
        this.subCategoryInfoVos = subCategoryInfoVos;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false so the RecyclerView can add the row itself, while the parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subcategory_item_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            final SubCategoryInfoVo subCategoryInfoVo = subCategoryInfoVos.get(position);
            // A null subcategory name makes toUpperCase throw, and the catch below logs it.
            holder.btn_category.setText(subCategoryInfoVo.getSubcategory().toUpperCase());

            // The listener is replaced on every bind, so a recycled button reports the entry and
            // position it was last bound to.
            holder.btn_category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (customListner != null) {
                        customListner.onButtonClickListner(subCategoryInfoVo, position);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return subCategoryInfoVos.size();
    }

    /**
     * Holds the row's views, found once at inflation, so each bind reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_main;
        Button btn_category;

        public MyViewHolder(final View view) {
            super(view);
            ll_main = view.findViewById(R.id.ll_main);
            btn_category = view.findViewById(R.id.btn_category);
        }
    }
}
