/*
 * Shows a contact list that the caller has already ordered by sort letter, with a letter heading
 * above the first contact of each letter. A row's section is the char code of its letter's first
 * character. getPositionForSection finds the first row with that code, so a row shows the heading
 * only when it is that first row. Rows of type "2" that have a student name are labelled as that
 * student's parent.
 */
package com.ai.cdpf.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.model.RspContact;
import com.ai.cdpf.teacher.utils.StringUtil;

import java.util.ArrayList;

/**
 * Adapter for contacts already sorted by sort letter. The first row of each letter shows the letter
 * as a heading. Parents show as "name(stuName家长)".
 */
public class ContactSortAdapter extends BaseAdapter implements SectionIndexer {
	private LayoutInflater inflater;
	private ArrayList<RspContact.ContactInfo> list;

	public ContactSortAdapter(Context context, ArrayList<RspContact.ContactInfo> list) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_contact, null);
			holder.letter = (TextView) convertView.findViewById(R.id.contact_item_letter);
			holder.name = (TextView) convertView.findViewById(R.id.contact_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		RspContact.ContactInfo data = list.get(position);
		// Example with letters A, A, B: row 1 maps to section 65, whose first row is 0, so its
		// heading hides; row 2 maps to 66, whose first row is 2, so it shows. A row with a blank
		// letter gets section -1, which no char equals, so it never shows a heading.
		if (position == getPositionForSection(getSectionForPosition(position))) {
			holder.letter.setText(data.getSortLetter());
			holder.letter.setVisibility(View.VISIBLE);
		} else {
			holder.letter.setVisibility(View.GONE);
		}

		if ("2".equals(data.getType()) && StringUtil.isNotBlank(data.getStuName())) {
			holder.name.setText(data.getName() + "(" + data.getStuName() + "家长)");
		} else {
			holder.name.setText(data.getName());
		}

		return convertView;
	}

	/**
	 * The first position whose sort letter starts with the character section, or -1.
	 */
	@Override
	public int getPositionForSection(int section) {
		// The scan runs from the top and stops at the first match, so unsorted input puts the
		// heading on the earliest matching row rather than beside its group.
		for (int i = 0; i < list.size(); i++) {
			String letter = list.get(i).getSortLetter();
			if (StringUtil.isNotBlank(letter) && letter.charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The first character of the sort letter at position, or -1 when it has none.
	 */
	@Override
	public int getSectionForPosition(int position) {
		String letter = list.get(position).getSortLetter();
		return StringUtil.isNotBlank(letter) ? letter.charAt(0) : -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	class ViewHolder {
		TextView letter;
		TextView name;
	}
}
