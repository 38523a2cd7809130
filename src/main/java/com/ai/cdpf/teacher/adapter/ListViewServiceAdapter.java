/*
 * Binds ServiceModel items to rows with a name, a price, a medicare marker and up to three tags.
 * On first use, getView inflates the row and caches its views in a ViewHolder. On every call it
 * sets the text and toggles visibility for each optional part from the model at that position.
 * Each optional view gets an explicit VISIBLE or GONE in its own branch, which matters because a
 * recycled row keeps the visibility left by its previous item.
 */
package com.ai.cdpf.teacher.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.model.ServiceModel;
import com.ai.cdpf.teacher.utils.StringUtil;

import java.util.ArrayList;

public class ListViewServiceAdapter extends BaseAdapter {
	private ArrayList<ServiceModel> list;
	private LayoutInflater inflater;
	
	public ListViewServiceAdapter(ArrayList<ServiceModel> list, Context context) {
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
			convertView = inflater.inflate(R.layout.list_item_service, null);
			view.name = (TextView) convertView.findViewById(R.id.service_name);
			view.price = (TextView) convertView.findViewById(R.id.service_price);
			view.isMedicare = (FrameLayout) convertView.findViewById(R.id.service_isMedicare);
			view.tag1 = (TextView) convertView.findViewById(R.id.service_tag1);
			view.tag2 = (TextView) convertView.findViewById(R.id.service_tag2);
			view.tag3 = (TextView) convertView.findViewById(R.id.service_tag3);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		
		ServiceModel model = list.get(position);
		view.name.setText(model.getName());
		// getPrice is passed to setText as is, with no currency prefix or formatting.
		view.price.setText(model.getPrice());
		// The marker is shown when isMedicare equals "1" and hidden for any other value, including
		// null. Comparing on the literal means a null value does not throw.
		if (!"1".equals(model.getIsMedicare())) {
			view.isMedicare.setVisibility(View.GONE);
		} else {
			view.isMedicare.setVisibility(View.VISIBLE);
		}
		// A tag shows only when StringUtil.isNotBlank accepts it; otherwise its view is set to
		// GONE and takes no space. The three tags are checked independently, so a blank tag1 with
		// a non-blank tag2 leaves only the second tag view shown.
		if (StringUtil.isNotBlank(model.getTag1())) {
			view.tag1.setText(model.getTag1());
			// Setting VISIBLE here undoes a GONE left on this recycled view by an earlier item
			// that had no first tag.
			view.tag1.setVisibility(View.VISIBLE);
		} else {
			view.tag1.setVisibility(View.GONE);
		}
		if (StringUtil.isNotBlank(model.getTag2())) {
			view.tag2.setText(model.getTag2());
			view.tag2.setVisibility(View.VISIBLE);
		} else {
			view.tag2.setVisibility(View.GONE);
		}
		if (StringUtil.isNotBlank(model.getTag3())) {
			view.tag3.setText(model.getTag3());
			view.tag3.setVisibility(View.VISIBLE);
		} else {
			view.tag3.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	class ViewHolder {
		TextView name;
		TextView price;
		FrameLayout isMedicare;
		TextView tag1;
		TextView tag2;
		TextView tag3;
	}
}
