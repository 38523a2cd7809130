/*
 * Binds a list of strings to grid cells made of an image and a caption. When no recycled view is
 * passed, getView inflates the cell and caches both child views in a ViewHolder tag. It then sets
 * the caption to the string at that position.
 */
package com.ai.cdpf.teacher.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;

import java.util.ArrayList;

public class ReGridViewAdapter extends BaseAdapter {
	private ArrayList<String> list;
	private LayoutInflater inflater;
	
	public ReGridViewAdapter(ArrayList<String> list, Context context) {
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
		// The id is the position, so ids follow list order and shift when strings are inserted or
		// removed.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.gridview_item_img, null);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.gridview_item_img);
			viewHolder.txt = (TextView) convertView.findViewById(R.id.gridview_item_txt);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The caption is the list string itself, with no prefix or formatting.
		viewHolder.txt.setText(list.get(position));
		
		return convertView;
	}
	
	class ViewHolder {
		ImageView img;
		TextView txt;
	}
}
