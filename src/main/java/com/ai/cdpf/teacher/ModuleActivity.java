/*
 * Lists two fixed strings through ListViewModuleAdapter; tapping any row opens
 * ModuleDetailActivity.
 */
package com.ai.cdpf.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ai.cdpf.teacher.adapter.ListViewModuleAdapter;

import java.util.ArrayList;

public class ModuleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_module);

        init();
    }

    private void init() {
        ListView listView = (ListView) this.findViewById(R.id.module_listView);

        ArrayList<String> data = new ArrayList<>();
        data.add("你大爷");
        data.add("你大爷2");

        listView.setAdapter(new ListViewModuleAdapter(data, this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped position and id are not passed on, so every row opens the same detail
                // screen with no extras.
                startActivity(new Intent(ModuleActivity.this, ModuleDetailActivity.class));
            }
        });
    }

    @Override
    public void back(View view) {
        // Overrides the base back handler to close this screen.
        finish();
    }
}
