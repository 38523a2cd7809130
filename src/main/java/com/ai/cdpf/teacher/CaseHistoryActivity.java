/*
 * Shows the case-history layout. Both the back and submit handlers only finish the activity, so
 * nothing is sent or saved.
 */
package com.ai.cdpf.teacher;

import android.os.Bundle;
import android.view.View;

public class CaseHistoryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_history);
    }

    @Override
    public void back(View view) {
        finish();
    }

    public void submit(View view) {
        finish();
    }
}
