/*
 * Turns a list of RspProList.ProInfo records into ListView rows, one row per element in list
 * order. getCount, getItem and getView all read the same list the caller passed in, so the rows
 * follow that list's current contents. getView inflates list_item_hospital only for a fresh row
 * and keeps its two TextViews in a ViewHolder set as the row's tag.
 */
package com.ai.cdpf.teacher.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.model.RspProList;

import java.util.ArrayList;

/**
 * Hospital rows: the name and the contact telephone.
 */
public class ListViewHospitalAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied, so the row count and contents follow whatever the owner does
	 * to this list.
	 */
	private ArrayList<RspProList.ProInfo> list;
	private LayoutInflater inflater;

	public ListViewHospitalAdapter(ArrayList<RspProList.ProInfo> list, Context context) {
		this.list = list;
		inflater = LayoutInflater.from(context);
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
		// The position doubles as the id, so an id belongs to a slot, not to a hospital.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder view;
		if (convertView == null) {
			view = new ViewHolder();
			// A fresh row is inflated with a null root, which is the case the InflateParams
			// suppression covers.
			convertView = inflater.inflate(R.layout.list_item_hospital, null);
			view.name = (TextView) convertView.findViewById(R.id.hospital_item_name);
			view.tel = (TextView) convertView.findViewById(R.id.hospital_item_tel);
			convertView.setTag(view);
		} else {
			// A recycled row already carries its holder, so no findViewById runs again.
			view = (ViewHolder) convertView.getTag();
		}

		RspProList.ProInfo info = list.get(position);
		view.name.setText(info.getOrgName());
		// The label is prefixed to the number; a null telephone becomes the text null through
		// string concatenation.
		view.tel.setText("联系电话：" + info.getContactTel());

		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView tel;
	}
}
