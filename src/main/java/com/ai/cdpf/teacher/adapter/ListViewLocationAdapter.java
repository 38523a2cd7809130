/*
 * Turns a list of map-search PoiInfo results into ListView rows, showing each place's name and
 * address in list order. Count, items and row binding all read the caller's list directly. getView
 * reuses recycled rows through a ViewHolder stored as the row's tag.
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
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * Rows of the places found by the map search: the name and the address.
 */
public class ListViewLocationAdapter extends BaseAdapter {
	/**
	 * Kept by reference, so edits made by the owner show up on the next layout pass of the list.
	 */
	private List<PoiInfo> list;
	private LayoutInflater inflater;

	public ListViewLocationAdapter(List<PoiInfo> list, Context context) {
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
		// The row index serves as the id.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder view;
		if (convertView == null) {
			view = new ViewHolder();
			// Runs only for a fresh row; recycled rows skip both inflation and the lookups.
			convertView = inflater.inflate(R.layout.list_item_location, null);
			view.name = (TextView) convertView.findViewById(R.id.location_item_name);
			view.address = (TextView) convertView.findViewById(R.id.location_item_address);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}

		PoiInfo info = list.get(position);
		// Reads PoiInfo's public name and address fields directly; a null value leaves that
		// TextView empty.
		view.name.setText(info.name);
		view.address.setText(info.address);

		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView address;
	}
}
