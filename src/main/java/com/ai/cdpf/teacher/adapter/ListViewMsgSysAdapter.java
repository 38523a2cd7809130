/*
 * Lists system messages with their creation date, title and content, one row per MessageInfo,
 * reusing recycled row views through a ViewHolder kept in the view tag.
 */
package com.ai.cdpf.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.model.RspMsg;

import java.util.ArrayList;

public class ListViewMsgSysAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<RspMsg.MessageInfo> list;

	public ListViewMsgSysAdapter(ArrayList<RspMsg.MessageInfo> list, Context context) {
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
		// Ids are positions, so an id belongs to a slot and shifts when messages are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// Child lookups by id happen only for newly inflated rows; recycled rows get them back
		// from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_msg_sys, null);
			holder.time = (TextView) convertView.findViewById(R.id.msg_sys_item_time);
			holder.title = (TextView) convertView.findViewById(R.id.msg_sys_item_title);
			holder.content = (TextView) convertView.findViewById(R.id.msg_sys_item_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// All three text fields are set on every bind, so a recycled row keeps nothing of its
		// previous message.
		RspMsg.MessageInfo data = list.get(position);
		holder.time.setText(data.getCreateDate());
		holder.title.setText(data.getMsgTitle());
		holder.content.setText(data.getMsgContent());

		return convertView;
	}

	class ViewHolder {
		TextView title;
		TextView content;
		TextView time;
	}
}
