/*
 * Shows a single fixed string through ListViewModuleDetailAdapter. Its item click listener is
 * empty, so tapping the row does nothing.
 */
package com.ai.cdpf.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ai.cdpf.teacher.adapter.ListViewModuleDetailAdapter;

import java.util.ArrayList;

public class ModuleDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_module_detail);

        init();
    }

    private void init() {
        ListView listView = (ListView) this.findViewById(R.id.module_detail_listView);

        ArrayList<String> data = new ArrayList<>();
        data.add("你大爷");

        listView.setAdapter(new ListViewModuleDetailAdapter(data, this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    public void back(View view) {
        // Closing is the whole back action; no result is set for the caller.
        finish();
    }
}
