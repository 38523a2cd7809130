/*
 * Lists two fixed posts through ListViewShowAdapter, using the fragment_show layout; show is an
 * empty click handler and back finishes the activity.
 */
package com.ai.cdpf.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ai.cdpf.teacher.adapter.ListViewShowAdapter;
import com.ai.cdpf.teacher.model.ShowModel;

import java.util.ArrayList;

public class ShowActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_show);
		initView();
	}

	private void initView() {
		ListView listView = (ListView) findViewById(R.id.show_listView);
		ListViewShowAdapter adapter = new ListViewShowAdapter(getList(), this);
		listView.setAdapter(adapter);
	}

	private ArrayList<ShowModel> getList() {
		ArrayList<ShowModel> list = new ArrayList<ShowModel>();
		ShowModel m1 = new ShowModel(R.drawable.avatar, "小宝",
				"开始春游啦，赶紧来报名了！！！", "45分钟前");
		ShowModel m2 = new ShowModel(R.drawable.avatar1, "林敏老师",
				"今天天气不错", "1小时前");
		// Adds one drawable to the list returned by the second post's getImgList.
		m2.getImgList().add(R.drawable.media11);
		list.add(m1);
		list.add(m2);
		return list;
	}

	public void show(View view) {

	}

	@Override
	public void back(View view) {
		finish();
	}
}
