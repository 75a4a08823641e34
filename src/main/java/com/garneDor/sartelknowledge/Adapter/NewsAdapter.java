/*
 * Binds NewsInfoVo entries to news rows that show a formatted date, a title and an optional
 * description. Two kinds of tap go to the one registered listener, each with the entry and its
 * position: a tap on the row body and a tap on the share icon. onBindViewHolder calls parseDate to
 * turn the stored date string into display text. parseDate returns an empty string for missing or
 * zero dates. The listener is read at tap time, so it may be registered at any point.
 */
package com.garneDor.sartelknowledge.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneDor.sartelknowledge.Modal.NewsInfoVo;
import com.garneDor.sartelknowledge.R;
import com.garneDor.sartelknowledge.Utils.CommonUtilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHolder> {

    Context context;
    private List<NewsInfoVo> newsInfoVos;
    private ItemClickEventListener customListner;

    public void setItemClickEventListener(ItemClickEventListener ItemClickEventListener) {
        this.customListner = ItemClickEventListener;
    }

    /**
     * Implemented by the screen that shows the list; the row body and the share icon report to
     * separate methods.
     */
    public interface ItemClickEventListener {
        void onButtonClickListner(NewsInfoVo value, int pos);

        void onShareButtonClickListner(NewsInfoVo value, int pos);
    }

    public NewsAdapter(Context applicationContext, List<NewsInfoVo> newsInfoVos) {
        context = applicationContext;
        this.newsInfoVos = newsInfoVos;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_item_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            final NewsInfoVo newsInfoVo = newsInfoVos.get(position);
            // parseDate never throws. On a parse failure it returns its input unchanged, so the
            // raw string is shown.
            holder.txt_date.setText(parseDate(newsInfoVo.getDate()));
            holder.txt_title.setText(newsInfoVo.getTitle());
            holder.txt_desc.setText(newsInfoVo.getDescription());

            // Visibility is set in both branches because holders are recycled, and a hidden
            // description must not stay hidden for the next row. A null description is hidden too.
            if (TextUtils.isEmpty(newsInfoVo.getDescription())) {
                holder.txt_desc.setVisibility(View.GONE);
            } else {
                holder.txt_desc.setVisibility(View.VISIBLE);
            }

            // Both click listeners are replaced on every bind, so a recycled row reports the entry
            // it currently shows.
            holder.ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (customListner != null) {
                        customListner.onButtonClickListner(newsInfoVo, position);
                    }
                }
            });

            holder.btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (customListner != null) {
                        customListner.onShareButtonClickListner(newsInfoVo, position);
                    }
                }
            });
        } catch (Exception e) {
            // An exception from any binding step is only logged, and binding stops at the step
            // that threw.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return newsInfoVos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_main;
        TextView txt_title, txt_date, txt_desc;
        ImageView btn_share;

        public MyViewHolder(final View view) {
            super(view);
            ll_main = view.findViewById(R.id.ll_main);
            txt_title = view.findViewById(R.id.txt_title);
            txt_date = view.findViewById(R.id.txt_date);
            txt_desc = view.findViewById(R.id.txt_desc);
            btn_share = view.findViewById(R.id.btn_share);
        }
    }

    /**
     * Returns an empty string when CommonUtilities.stringHasValue rejects the input or when it is
     * the zero date "0000-00-00". Any other input is parsed as date plus time and reformatted.
     */
    public String parseDate(String dt) {
        String date = dt;
        try {
            if (CommonUtilities.stringHasValue(dt) && !dt.equalsIgnoreCase("0000-00-00")) {
                // Example: "2019-03-05 10:20:30" parses with this pattern and is formatted by the
                // next one as "05 March, 2019", with the month name taken from the default locale.
                SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                Date newDate = spf.parse(date);
                spf = new SimpleDateFormat("dd MMMM, yyyy");
                date = spf.format(newDate);
                System.out.println(date);
            } else {
                date = "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // If parse or format threw, date still holds dt. A non-empty string without a time part,
        // such as "2019-03-05", therefore comes back as given.
        return date;
    }
}
