/*
 * Adapts a list of strings to a list view whose rows show a running number and a fixed label,
 * reusing recycled row views through a ViewHolder kept in the view tag.
 */
package com.ai.cdpf.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;

import java.util.ArrayList;

public class ListViewModuleDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<String> list;
	
	public ListViewModuleDetailAdapter(ArrayList<String> list, Context context) {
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
			convertView = inflater.inflate(R.layout.list_item_module_detail, null);
			holder.txt = (TextView) convertView.findViewById(R.id.module_detail_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String data = list.get(position);
		
		// The label depends only on the position: position 0 gives "1#  管理员", position 4 gives "5#
		// 管理员"; position+1 is added as ints first because the expression is evaluated left to
		// right.
		holder.txt.setText(position+1+"#  管理员");

		return convertView;
	}
	

	class ViewHolder {
		ImageView img;
		TextView txt;
	}
}
