/*
 * Shows the activity_re layout; init does nothing, and back finishes the activity.
 */
package com.ai.cdpf.teacher;

import android.os.Bundle;
import android.view.View;

public class ReActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_re);
		init();
	}

	private void init() {
	}
	
	@Override
	public void back(View view) {
		finish();
	}
}
