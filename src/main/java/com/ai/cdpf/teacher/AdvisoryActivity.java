/*
 * Shows a chat-style list in a ListView. ListViewChatAdapter builds the list from a fixed list of
 * strings set up once when the screen is created.
 */
package com.ai.cdpf.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ai.cdpf.teacher.adapter.ListViewChatAdapter;

import java.util.ArrayList;

public class AdvisoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_advisory);
        init();
    }

    private void init() {
        ListView listView = (ListView) findViewById(R.id.service_advisory_listView);
        // The list holds exactly one hard-coded string, so the adapter always shows a single row.
        ArrayList<String> list = new ArrayList<>();
        list.add("你大爷");
        ListViewChatAdapter adapter = new ListViewChatAdapter(list, this);

        listView.setAdapter(adapter);
    }

    @Override
    public void back(View v) {
        this.finish();
    }
}
