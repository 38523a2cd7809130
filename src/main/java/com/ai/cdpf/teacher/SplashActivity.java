/*
 * Shows the splash layout, then waits about one second in a background AsyncTask before calling
 * autoLogin on the main thread. autoLogin has an empty body. toMain opens MainActivity with
 * isAutoLogin set to the string "yes" and finishes the splash.
 */
package com.ai.cdpf.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.ry.cdpf.teacher.ui.activity.MainActivity;

public class SplashActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		AsyncTask<Context, Integer, Integer> task = new AsyncTaskonResume();
		task.execute(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private class AsyncTaskonResume extends
			AsyncTask<Context, Integer, Integer> {
		@Override
		protected Integer doInBackground(Context... params) {
			try {
				// If interrupted, the task only prints the stack trace, then returns, so autoLogin
				// still runs.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// onPostExecute passes the null result only to super and does not use it.
			return null;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			autoLogin();
		}

	}

	public void toMain() {
		Intent i = new Intent(SplashActivity.this, MainActivity.class);
		i.putExtra("isAutoLogin", "yes");
		startActivity(i);
		// Finishing removes the splash from the back stack, so Back from MainActivity does not
		// return to it.
		finish();
	}

	public void autoLogin() {
	}

}
