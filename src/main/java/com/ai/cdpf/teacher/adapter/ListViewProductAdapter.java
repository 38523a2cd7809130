/*
 * Binds Product items to shop rows showing a cover image, a name, a price and a sales total. On a
 * new row, getView inflates the layout once and caches the four child views in a ViewHolder tag.
 * On every call it writes all four fields from the Product at that position, so a recycled row
 * shows only the current product's values.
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
import com.ai.cdpf.teacher.model.Product;

import java.util.ArrayList;

public class ListViewProductAdapter extends BaseAdapter {
	private ArrayList<Product> list;
	private LayoutInflater inflater;
	
	public ListViewProductAdapter(ArrayList<Product> list, Context context) {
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
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder view;
		if (convertView == null) {
			view = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_shop, null);
			view.cover = (ImageView) convertView.findViewById(R.id.shop_item_cover);
			view.name = (TextView) convertView.findViewById(R.id.shop_item_name);
			view.price = (TextView) convertView.findViewById(R.id.shop_item_price);
			view.total = (TextView) convertView.findViewById(R.id.shop_item_total);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		
		Product model = list.get(position);
		view.name.setText(model.getName());
		// getCover is passed straight to setImageResource, so it must be a drawable resource id,
		// not a URL or a bitmap.
		view.cover.setImageResource(model.getCover());
		// The price gets a "¥ " prefix through string concatenation: a price printing as 12.5
		// shows "¥ 12.5".
		view.price.setText("¥ " + model.getPrice());
		// The count is wrapped in "总销量 " and " 笔": a total of 30 becomes "总销量 30 笔".
		view.total.setText("总销量 " + model.getTotal() + " 笔");
		
		return convertView;
	}
	
	class ViewHolder {
		ImageView cover;
		TextView name;
		TextView price;
		TextView total;
	}
}
