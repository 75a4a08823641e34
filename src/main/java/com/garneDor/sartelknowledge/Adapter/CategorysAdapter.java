/*
 * Shows a list of CategoryInfoVo entries in a RecyclerView as one upper-cased button per entry,
 * and hands each button tap to a single registered listener together with the entry and its
 * adapter position. The list is stored by reference, so the row count follows whatever the
 * caller's list holds at the time. The listener field is read only when a tap happens, so it can
 * be registered before or after rows are bound.
 */
package com.garneDor.sartelknowledge.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garneDor.sartelknowledge.Modal.CategoryInfoVo;
import com.garneDor.sartelknowledge.R;

import java.util.List;

public class CategorysAdapter extends RecyclerView.Adapter<CategorysAdapter.MyViewHolder> {

    Context context;
   private List<CategoryInfoVo> categoryInfoVos;

    /**
     * Null until setItemClickEventListener is called; taps that happen while it is null are
     * dropped rather than failing.
     */
    private ItemClickEventListener customListner;

    public void setItemClickEventListener(ItemClickEventListener ItemClickEventListener) {
        this.customListner = ItemClickEventListener;
    }

    public interface ItemClickEventListener {
        void onButtonClickListner(CategoryInfoVo value, int pos);
    }

    /**
     * The list must not be null, because getItemCount calls size() on it.
     */
    public CategorysAdapter(Context applicationContext, List<CategoryInfoVo> categoryInfoVos) {
        context = applicationContext;
        this.categoryInfoVos = categoryInfoVos;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while the
        // parent still supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_item_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            final CategoryInfoVo categoryInfoVo = categoryInfoVos.get(position);
            // A null category name throws here. The catch keeps one bad entry from stopping the
            // rest of the list, and clears what a recycled row showed and did before.
            holder.btn_category.setText(categoryInfoVo.getCategory().toUpperCase());

            // A new click listener is set on every bind, so a recycled button reports the entry it
            // now shows and not the one from its previous row.
            holder.btn_category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (customListner != null) {
                        customListner.onButtonClickListner(categoryInfoVo, position);
                    }
                }
            });
        } catch (Exception e) {
            holder.btn_category.setText("");
            holder.btn_category.setOnClickListener(null);
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return categoryInfoVos.size();
    }

    /**
     * Caches the row's views, looked up once when the row is inflated, so binding does not search
     * the layout again.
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
