/*
 * Search screen that only inflates the layout holding its search box; the back action finishes it.
 */
package com.ai.cdpf.teacher;

import android.os.Bundle;
import android.view.View;

/**
 * 搜索：搜索框
 */
public class SearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }

    @Override
    public void back(View v) {
        finish();
    }
}
