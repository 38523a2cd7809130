// Stand-in for EaseUI's com.hyphenate.easeui.ui.EaseBaseActivity. EaseUI is not served on Maven Central at this
// package (io.hyphenate:ease-im-kit has com.hyphenate.easeui.ui.base.EaseBaseActivity instead). Like the real
// class it is an AppCompatActivity whose back(View) finishes the screen; the lifecycle is AppCompatActivity's.
package com.hyphenate.easeui.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class EaseBaseActivity extends AppCompatActivity {

    /** Click handler for a title bar's back button (android:onClick="back"). */
    public void back(View view) {
        finish();
    }
}
