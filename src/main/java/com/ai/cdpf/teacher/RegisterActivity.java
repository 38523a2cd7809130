/*
 * Registration screen that reads an account and a password and checks that each is not blank,
 * showing a toast for the first empty field. send only shows a toast, and close goes to
 * LoginActivity and finishes this screen.
 */
package com.ai.cdpf.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ai.cdpf.teacher.utils.DBManager;
import com.ai.cdpf.teacher.utils.StringUtil;
import com.ry.cdpf.teacher.ui.activity.LoginActivity;

public class RegisterActivity extends BaseActivity {
private EditText account;
private EditText password;
private DBManager db;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		init();
	}

	private void init() {
		account=(EditText) findViewById(R.id.register_account);
		password=(EditText) findViewById(R.id.register_password);
		db=new DBManager(this);
	}
	private final String TAG="";
	public void send(View view) {
		Toast.makeText(this, "随机码已发送", Toast.LENGTH_SHORT).show();
	}

	public void submit(View view) {
		String accountStr=account.getText().toString();
		String pwdStr=password.getText().toString();
		// The account is checked first, so when both fields are empty only the account prompt
		// appears and submit returns before checking the password.
		if(!StringUtil.isNotBlank(accountStr)){
			Toast.makeText(RegisterActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		if(!StringUtil.isNotBlank(pwdStr)){
			Toast.makeText(RegisterActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}
	}

	public void close(View view) {
		// The login screen is started before finish, so the user lands there instead of on
		// whatever was below this activity.
		startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
		finish();
	}

}
