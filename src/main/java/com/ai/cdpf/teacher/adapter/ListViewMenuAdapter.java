/*
 * Feeds a list of menu entries to an Android list view, one row per Comm entry in the order given.
 * getView inflates the row layout only when no recycled view is passed in, keeps its child views
 * in a ViewHolder stored as the view's tag, and then fills the icon and title for the position.
 * The icon is chosen by matching the entry's code string against a fixed set of known codes, with
 * a default icon for any other code.
 */
package com.ai.cdpf.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;
import com.ry.cdpf.teacher.model.Comm;

import java.util.ArrayList;

public class ListViewMenuAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Kept by reference, so its size and order decide the rows; getCount and getItem read it
	 * directly.
	 */
	private ArrayList<Comm> list;

	public ListViewMenuAdapter(ArrayList<Comm> list, Context context) {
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
		// The row id is just the position, so an id follows the slot, not the entry, when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_menu, null);
			
			holder.bg = (RelativeLayout) convertView.findViewById(R.id.comm_item_bg);
			holder.img = (ImageView) convertView.findViewById(R.id.comm_item_img);
			holder.title = (TextView) convertView.findViewById(R.id.comm_item_name);
			
			convertView.setTag(holder);
		} else {
			// A recycled view always carries the holder set when it was first inflated, so the
			// lookups by id run once per view rather than once per bind.
			holder = (ViewHolder) convertView.getTag();
		}
		Comm data = list.get(position);
		
		// Calling equals on the literal keeps a null code from throwing; a null or unmatched code
		// falls through to the default icon. Some codes share an icon, e.g. workLog and
		// dayOffStudent.
		if("workLog".equals(data.getCode())){
			holder.img.setImageResource(R.drawable.com_one);
		}else if("teachPlan".equals(data.getCode())){
			holder.img.setImageResource(R.drawable.gbhjhjh);
		}else if("homework".equals(data.getCode())){
			holder.img.setImageResource(R.drawable.jtzye);
		}else if("classGroup".equals(data.getCode())){
			holder.img.setImageResource(R.drawable.bjqliao);
		}else if("dayOffStudent".equals(data.getCode())){
			holder.img.setImageResource(R.drawable.com_one);
		}else if("teachingplan".equals(data.getCode())){
			holder.img.setImageResource(R.drawable.bjjxjhua);
		}else if("createRecord".equals(data.getCode())){
			holder.img.setImageResource(R.drawable.ssjd);
		}else if("teachPlan_PAD".equals(data.getCode())){
			holder.img.setImageResource(R.drawable.gbhjhjh);
		}else if("outpatientAssessService_PAD".equals(data.getCode())){
			holder.img.setImageResource(R.drawable.tnfwu);
		}else if("firstAssess_PAD".equals(data.getCode())){
			holder.img.setImageResource(R.drawable.scpgu);
		}else if("auscultation_PAD".equals(data.getCode())){
			holder.img.setImageResource(R.drawable.zxpgu);
		}else if("teachingplan_PAD".equals(data.getCode())){
			holder.img.setImageResource(R.drawable.bjjxjhua);
		}else if("growRecordIndex_PAD".equals(data.getCode())){
			holder.img.setImageResource(R.drawable.yeczjlu);
		}else if("growAssessIndex_PAD".equals(data.getCode())){
			holder.img.setImageResource(R.drawable.yeczpy);
		}else if("studentRecordCheck_PAD".equals(data.getCode())){
			holder.img.setImageResource(R.drawable.etdagl);
		}else{
			// Every branch sets an image, so a recycled row never keeps the icon of the entry it
			// showed before.
			holder.img.setImageResource(R.drawable.com_three);
		}
		holder.title.setText(data.getTitle());
		
		return convertView;
	}

	class ViewHolder {
		RelativeLayout bg;
		ImageView img;
		TextView title;
		TextView time;
		TextView summary;
	}
}
