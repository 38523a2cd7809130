/*
 * Online consultation screen: it only inflates its layout, and the back action finishes the
 * activity so the previous screen shows again.
 */
package com.ai.cdpf.teacher;

import android.os.Bundle;
import android.view.View;

/**
 * 在线问诊
 */
public class ConsultationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultation);
    }

    @Override
    public void back(View v) {
        finish();
    }
}
