/*
 * Hosts three fragments in a content container, switched by a radio-button tab group through
 * FragmentTabsAdapter, with tab1 selected at start. The ask-question view is visible only while
 * the second tab (position 1) is selected and hidden otherwise.
 */
package com.ai.cdpf.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ai.cdpf.teacher.adapter.FragmentTabsAdapter;
import com.ai.cdpf.teacher.fragment.QAFragment;
import com.ai.cdpf.teacher.fragment.SNSFragment;
import com.ai.cdpf.teacher.fragment.TeacherFragment;

import java.util.ArrayList;
import java.util.List;

public class QAActivity extends BaseActivity {
	private TextView toQuestion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advisory);
		init();
	}

	private void init() {
		toQuestion=(TextView) findViewById(R.id.qa_toQuestion);
		List<Fragment> list = new ArrayList<Fragment>();
		list.add(new SNSFragment());
		list.add(new QAFragment());
		list.add(new TeacherFragment());
		RadioGroup tabs = (RadioGroup) findViewById(R.id.qa_tabs);
		// Takes the container id, the tab group and the id of the starting tab; the list order
		// sets each fragment's position, so QAFragment is position 1.
		FragmentTabsAdapter adapter = new FragmentTabsAdapter(this, list,
				R.id.qa_tabContent, tabs, R.id.qa_tab1);
		adapter.setOnTabsGroupCheckedChangedListener(new FragmentTabsAdapter.OnTabsGroupCheckedChangedListener() {
			
			@Override
			public void OnTabsGroupCheckedChangedListener(RadioGroup group,
					int checkId, int position) {
				if(position==1){
					toQuestion.setVisibility(View.VISIBLE);
				}else{
					// INVISIBLE rather than GONE keeps the view's space in the layout, so the
					// surrounding views do not move between tabs.
					toQuestion.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	@Override
	public void back(View view) {
		finish();
	}
}
