/*
 * Fills a grid with pictures only. Each cell shows the drawable id at the same index of imgs, and
 * getItem returns that id boxed as an Integer.
 */
package com.ai.cdpf.teacher.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ai.cdpf.teacher.R;

/**
 * Grid cells that show only a picture, one per drawable id.
 */
public class GridViewImgAdapter extends BaseAdapter {
	private int[] imgs;
	private LayoutInflater inflater;
	
	public GridViewImgAdapter(int[] imgs, Context context) {
		this.imgs = imgs;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return imgs.length;
	}

	@Override
	public Object getItem(int position) {
		return imgs[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No holder is kept because the root of gridview_item_sns must itself be an ImageView; the
		// view is cast directly instead of being searched with findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_item_sns, null);
		}
		((ImageView) convertView).setImageResource(imgs[position]);
		
		return convertView;
	}
}
