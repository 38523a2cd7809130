/*
 * Hosts three tabbed fragments for video, information and books, in that order. A
 * FragmentTabsAdapter is given the fragments, the container lesson_tabContent, the RadioGroup and
 * lesson_tab1 as the starting tab. The activity keeps no reference to the adapter after
 * constructing it.
 */
package com.ai.cdpf.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.ai.cdpf.teacher.adapter.FragmentTabsAdapter;
import com.ai.cdpf.teacher.fragment.BookFragment;
import com.ai.cdpf.teacher.fragment.InfomationFragment;
import com.ai.cdpf.teacher.fragment.VideoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程
 * */
public class LessonActivity extends BaseActivity {

    private final String TAG = "AskForLeaveActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lesson);

        initTabs();
    }

    private void initTabs() {
        List<Fragment> fragments = new ArrayList<>();

        //视频，资讯，图书
        fragments.add(new VideoFragment());
        fragments.add(new InfomationFragment());
        fragments.add(new BookFragment());

        RadioGroup tabs = (RadioGroup) this.findViewById(R.id.lesson_tabs);
        new FragmentTabsAdapter(this, fragments, R.id.lesson_tabContent, tabs, R.id.lesson_tab1);
    }

    @Override
    public void back(View view) {
        finish();
    }
}
