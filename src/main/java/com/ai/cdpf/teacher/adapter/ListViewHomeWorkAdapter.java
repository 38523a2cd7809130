/*
 * Binds homework summaries to list rows through a cached ViewHolder. Title, creation time and aim
 * are copied straight from HomeWorkInfo, and the finish ratio is shown after a 完成率： prefix.
 */
package com.ai.cdpf.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.model.RspHomeWorkList;

import java.util.ArrayList;

/**
 * Adapter for homework rows: title, creation time, aim and completion ratio.
 */
public class ListViewHomeWorkAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<RspHomeWorkList.HomeWorkInfo> list;

	public ListViewHomeWorkAdapter(ArrayList<RspHomeWorkList.HomeWorkInfo> list, Context context) {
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
		ViewHolder holder;
		// Only a fresh row is inflated and searched for its four text views; recycled rows reuse
		// the holder from their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_home_work, null);
			holder.title = (TextView) convertView.findViewById(R.id.home_work_item_title);
			holder.time = (TextView) convertView.findViewById(R.id.home_work_item_time);
			holder.aim = (TextView) convertView.findViewById(R.id.home_work_item_aim);
			holder.ratio = (TextView) convertView.findViewById(R.id.home_work_item_ratio);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		RspHomeWorkList.HomeWorkInfo data = list.get(position);
		holder.title.setText(data.getHomeworkTitle());
		holder.time.setText(data.getCreateTime());
		holder.aim.setText(data.getHomeworkAim());
		// getFinishRatio is appended as returned, with no formatting or percent sign added here,
		// so its value alone decides how the ratio reads.
		holder.ratio.setText("完成率：" + data.getFinishRatio());
		return convertView;
	}

	class ViewHolder {
		TextView title;
		TextView time;
		TextView aim;
		TextView ratio;
	}
}
