/*
 * Expert consultation screen that only inflates its fixed layout and closes when the back action
 * fires.
 */
package com.ai.cdpf.teacher;

import android.os.Bundle;
import android.view.View;

/**
 * 专家咨询
 */
public class DoctorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor);
    }

    @Override
    public void back(View v) {
        finish();
    }
}
