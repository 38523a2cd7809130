package com.ai.cdpf.teacher.adapter;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * Joins a RadioGroup of tabs to a content container: checking the n-th tab shows the n-th fragment
 * in the container. The tab given at construction is checked at once.
 */
public class FragmentTabsAdapter implements RadioGroup.OnCheckedChangeListener {
	private FragmentActivity activity;
	private List<Fragment> fragments;
	private int contentId;
	private OnTabsGroupCheckedChangedListener listener;

	public FragmentTabsAdapter(FragmentActivity activity, List<Fragment> fragments, int contentId,
			RadioGroup tabs, int checkedId) {
		this.activity = activity;
		this.fragments = fragments;
		this.contentId = contentId;
		tabs.setOnCheckedChangeListener(this);
		tabs.check(checkedId);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The position is the index of the checked button among the group's children.
		for (int i = 0; i < group.getChildCount() && i < fragments.size(); i++) {
			if (group.getChildAt(i).getId() == checkedId) {
				activity.getSupportFragmentManager().beginTransaction()
						.replace(contentId, fragments.get(i)).commit();
				if (listener != null) {
					listener.OnTabsGroupCheckedChangedListener(group, checkedId, i);
				}
				return;
			}
		}
	}

	public void setOnTabsGroupCheckedChangedListener(OnTabsGroupCheckedChangedListener listener) {
		this.listener = listener;
	}

	public interface OnTabsGroupCheckedChangedListener {
		public void OnTabsGroupCheckedChangedListener(RadioGroup group, int checkId, int position);
	}
}
