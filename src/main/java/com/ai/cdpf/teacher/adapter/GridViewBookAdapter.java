/*
 * Feeds a grid with BookModel items, each cell showing the book's cover from a drawable resource
 * id and its name below it. Cells are recycled through a ViewHolder kept as the view's tag, so
 * findViewById runs only when a new cell is inflated.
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
import com.ai.cdpf.teacher.model.BookModel;

import java.util.ArrayList;

/**
 * Grid cells of books: cover (drawable id) and name.
 */
public class GridViewBookAdapter extends BaseAdapter {
	private ArrayList<BookModel> list;
	private LayoutInflater inflater;
	
	public GridViewBookAdapter(ArrayList<BookModel> list, Context context) {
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// With a null parent, no parent is given to apply the root's layout attributes
			// against; the SuppressLint above silences the lint warning about this call.
			convertView = inflater.inflate(R.layout.gridview_item_img, null);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.gridview_item_img);
			viewHolder.txt = (TextView) convertView.findViewById(R.id.gridview_item_txt);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		BookModel model = list.get(position);
		// getImg must return a valid drawable resource id for setImageResource to load the cover.
		viewHolder.img.setImageResource(model.getImg());
		viewHolder.txt.setText(model.getName());
		
		return convertView;
	}
	
	class ViewHolder {
		ImageView img;
		TextView txt;
	}
}
