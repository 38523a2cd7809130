/*
 * Shows a fixed list of seven hospital names for the green channel page; the rows have no click
 * handler, and back closes the screen.
 */
package com.ai.cdpf.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ai.cdpf.teacher.adapter.ListViewChannelAdapter;

import java.util.ArrayList;

/**
 * 绿色通道活动页
 */

public class GreenChannelActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_green_channel);
        init();
    }

    private void init() {
        ListView listView = (ListView) findViewById(R.id.channel_listView);

        // The names are built in memory on each create; nothing is fetched from the network.
        ArrayList<String> list = new ArrayList<>();
        list.add("北京协和医院");
        list.add("中日友好医院");
        list.add("北京同仁医院");
        list.add("中国人民解放军总医院");
        list.add("北京友谊医院");
        list.add("北京大学人民医院");
        list.add("北京大学第三医院");

        listView.setAdapter(new ListViewChannelAdapter(list, this));
    }

    @Override
    public void back(View v) {
        finish();
    }
}
