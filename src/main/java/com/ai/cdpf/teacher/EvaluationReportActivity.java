/*
 * Lists two kinds of evaluation report and opens the chosen one in a web view screen, passing a
 * numeric type worked out from the row position.
 */
package com.ai.cdpf.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ai.cdpf.teacher.adapter.ListViewChannelAdapter;

import java.util.ArrayList;

/**
 * 评估报告
 */

public class EvaluationReportActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_report);
        init();
    }

    private void init() {
        ListView listView = (ListView) findViewById(R.id.evaluation_listView);

        ArrayList<String> list = new ArrayList<>();
        list.add("首次评估");
        list.add("持续评估");
        listView.setAdapter(new ListViewChannelAdapter(list, this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(EvaluationReportActivity.this, WebViewActivity1.class);
                // The type extra is position plus 3 as text: the first row sends "3" and the
                // second "4". Evaluation runs left to right, so position+3 is added up before it
                // becomes a string.
                intent.putExtra("type", position+3 + "");
                startActivity(intent);
            }
        });
    }

    @Override
    public void back(View v) {
        finish();
    }
}
