/*
 * Feeds a list view with QuestionModal rows, each a question label and a checkbox whose state
 * lives in the model list itself rather than in the views. Tapping a checkbox recounts the checked
 * models and only lets a row become checked while fewer than two are checked; otherwise it
 * unchecks it. getCheckQues and GetCheckCount read that same list, so callers collect the
 * selection made through the rows.
 */
package com.garneDor.sartelknowledge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneDor.sartelknowledge.Modal.QuestionModal;

import java.util.ArrayList;
import java.util.List;

public class QuestionListAdapter extends BaseAdapter {
	List<QuestionModal> mQuestionList;
	Context mContext;
	/**
	 * Static and reassigned by every constructor, so all adapter instances share the most recently
	 * obtained inflater.
	 */
	private static LayoutInflater inflater = null;
	/**
	 * Seeded by the constructor, but the checkbox listener overwrites it with a fresh count before
	 * reading it.
	 */
	int checkBoxCounter = 0;

	public QuestionListAdapter(Context context,
			List<QuestionModal> mQuestionList, int checkBoxCount) {
		mContext = context;
		this.mQuestionList = mQuestionList;
		this.checkBoxCounter = checkBoxCount;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mQuestionList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the model at that position.
		return position;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder = new Holder();
		View rowView;
		// convertView is ignored, so each call builds a new row with its own holder and listeners.
		rowView = inflater.inflate(R.layout.list_item, null);
		holder.name = rowView.findViewById(R.id.txt_name);
		holder.checkBox = rowView.findViewById(R.id.checkbox);
		holder.listItem = rowView.findViewById(R.id.listItem);

		holder.name.setText(mQuestionList.get(position).getQuestion());
		holder.checkBox.setChecked(mQuestionList.get(position).isChecked());
		holder.checkBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						mQuestionList.get(position).setChecked(isChecked);
					}
				});

		// Replaces the listener set just above, so only this one runs.
		holder.checkBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// At most two questions may be checked at a time
						checkBoxCounter = GetCheckCount();
						// With two already checked, tapping a third gives counter 2, so the else
						// branch forces the box back to false; that re-fires this listener, which
						// sets false again and stops.
						if (!mQuestionList.get(position).isChecked()
								&& checkBoxCounter < 2) {
							mQuestionList.get(position).setChecked(true);
							holder.checkBox.setChecked(mQuestionList
									.get(position).isChecked());
							checkBoxCounter++;
						} else {
							if (mQuestionList.get(position).isChecked())
								checkBoxCounter--;
							mQuestionList.get(position).setChecked(false);
							holder.checkBox.setChecked(mQuestionList
									.get(position).isChecked());
						}

					}
				});
		// Only even rows get the tint; odd rows keep the layout's background.
		if ((position % 2) == 0) {
			holder.listItem.setBackgroundColor(mContext.getResources()
					.getColor(R.color.card_shadow_2));
		} 

		return rowView;
	}

	public ArrayList<String> getCheckQues() {

		ArrayList<String> value = new ArrayList<String>();
		if (mQuestionList.size() > 0)
			for (int i = 0; i < mQuestionList.size(); i++) {
				// Skips ids already collected, so duplicate ids appear once.
				if (mQuestionList.get(i).isChecked()
						&& !value.contains(mQuestionList.get(i).getId())) {
					value.add(mQuestionList.get(i).getId());
				}
			}
		return value;

	}

	/**
	 * Counts the checked questions
	 * 
	 * @return number of checked questions
	 */
	public int GetCheckCount() {

		int checkedCount = 0;
		for (int i = 0; i < mQuestionList.size(); i++) {
			if (mQuestionList.get(i).isChecked()) {
				checkedCount++;
			}
		}
		return checkedCount;
	}

	public class Holder {
		TextView name;
		TextView date;
		TextView rs;
		LinearLayout listItem;
		CheckBox checkBox;
	}

}
