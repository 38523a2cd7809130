/*
 * Lists news records, showing each record's title and content in a row inflated from the news item
 * layout, with the child views cached in a ViewHolder on the row's tag.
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
import com.ai.cdpf.teacher.model.NewsRecord;

import java.util.ArrayList;

public class ListViewNewsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<NewsRecord> list;

	public ListViewNewsAdapter(ArrayList<NewsRecord> list, Context context) {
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

		// Inflation and lookups run only when the list view has no view to recycle; otherwise the
		// cached holder is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_news, null);
			holder.banner = (ImageView) convertView.findViewById(R.id.news_item_banner);
			holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
			holder.content = (TextView) convertView.findViewById(R.id.news_item_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		NewsRecord data = list.get(position);
		
		// Title and content are both set on each bind, so a recycled row doesn't keep an earlier
		// record's text.
		holder.title.setText(data.getTitle());
		holder.content.setText(data.getContent());

		return convertView;
	}

	class ViewHolder {
		ImageView banner;
		TextView title;
		TextView content;
	}
}
