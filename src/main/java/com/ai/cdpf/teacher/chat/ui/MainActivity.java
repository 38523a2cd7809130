/*
 * Hosts the contact screen: it sets the layout and places a ContactFragment in the
 * chat_main_container view.
 */
package com.ai.cdpf.teacher.chat.ui;

import android.os.Bundle;

import com.ai.cdpf.teacher.BaseActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.fragment.ContactFragment;

/**
 * 班级圈：通讯录（联系人、群组）
 */
public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_main);

		// The fragment manager restores the fragment itself after a configuration change.
		if (savedInstanceState == null) {
			// Runs only on first creation, so a recreated activity does not stack a second
			// ContactFragment over the restored one.
			getSupportFragmentManager().beginTransaction()
					.add(R.id.chat_main_container, new ContactFragment())
					.commit();
		}
	}
}
