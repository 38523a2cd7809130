/*
 * Binds CommModel items to rows using the ViewHolder pattern. A row is inflated once and its four
 * views are cached in the tag; each later call only rewrites their content from the model at that
 * position.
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
import com.ai.cdpf.teacher.model.CommModel;

import java.util.ArrayList;

/**
 * Adapter for the communication list: each row shows the icon, title, summary and time of one
 * CommModel, in list order.
 */
public class ListViewCommAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<CommModel> list;

	public ListViewCommAdapter(ArrayList<CommModel> list, Context context) {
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

		// convertView is null when the list has no recycled row to offer, so only then is a row
		// inflated and its views looked up.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_comm, null);
			holder.img = (ImageView) convertView.findViewById(R.id.comm_item_img);
			holder.title = (TextView) convertView.findViewById(R.id.comm_item_name);
			holder.summary = (TextView) convertView.findViewById(R.id.comm_item_summary);
			holder.time = (TextView) convertView.findViewById(R.id.comm_item_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CommModel data = list.get(position);
		// getIcon must return a drawable resource id. Icon, title, summary and time are all set on
		// every bind, so a recycled row keeps nothing from its former item.
		holder.img.setImageResource(data.getIcon());
		holder.title.setText(data.getTitle());
		holder.summary.setText(data.getSummary());
		holder.time.setText(data.getTime());

		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView title;
		TextView summary;
		TextView time;
	}
}
