/*
 * Shows the help page as a list of two in-memory news records, each with a title and a body text,
 * drawn by the news adapter.
 */
package com.ai.cdpf.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ai.cdpf.teacher.adapter.ListViewNewsAdapter;
import com.ai.cdpf.teacher.model.NewsRecord;

import java.util.ArrayList;

/**
 * 帮助页
 */

public class HelpActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        init();
    }

    private void init() {
        ListView listView = (ListView) findViewById(R.id.help_listView);
        ListViewNewsAdapter listViewNewsAdapter = new ListViewNewsAdapter(getList(), this);
        listView.setAdapter(listViewNewsAdapter);
    }

    @Override
    public void back(View v) {
        finish();
    }

    /**
     * Builds a new list on every call, with the cochlear implant record first and the hearing aid
     * record second; both texts are fixed.
     */
    private ArrayList<NewsRecord> getList() {
        ArrayList<NewsRecord> list = new ArrayList<NewsRecord>();
        NewsRecord r = new NewsRecord();
        r.setTitle("人工耳蜗");
        r.setContent("为贯彻落实《中共中央国务院关于促进残疾人事业发展的意见》，使贫困聋儿享有康复服务，中央财政安排专项补助资金实施中低收入家庭聋儿（人工耳蜗）康复救助项目");
        NewsRecord r1 = new NewsRecord();
        r1.setTitle("助听器项目");
        r1.setContent("为贯彻落实《中共中央国务院关于促进残疾人事业发展的意见》，使贫困聋儿享有康复服务，中央财政安排专项补助资金实施贫困儿童（助听器）康复救助项目");
        list.add(r);
        list.add(r1);
        return list;
    }

}
