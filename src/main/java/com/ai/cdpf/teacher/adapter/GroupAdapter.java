/*
 * Lists chat groups from the chat SDK's EMGroup objects, one row per group showing only its name,
 * in the order of the given list. getItem returns the EMGroup itself, so callers of
 * getItemAtPosition receive the group object.
 */
package com.ai.cdpf.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;
import com.hyphenate.chat.EMGroup;

import java.util.List;

/**
 * Adapter for chat groups: each row shows the group's name.
 */
public class GroupAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<EMGroup> list;

	public GroupAdapter(List<EMGroup> list, Context context) {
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

		// A row is inflated only when there is none to recycle; the holder kept in the tag saves
		// the lookup on later binds.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_group, null);
			holder.name = (TextView) convertView.findViewById(R.id.group_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The list is read on each bind, so changes to it appear once the adapter is told its data
		// changed.
		holder.name.setText(list.get(position).getGroupName());

		return convertView;
	}

	class ViewHolder {
		TextView name;
	}
}
