/*
 * Base class for the app's activities that adds request plumbing and a shared loading dialog. Each
 * instance joins the static activityList and registers a handler with the application. HttpTask
 * results arrive at that handler as Messages: codes of 1000 or more go to onHttpResponse, which
 * closes the loading dialog and calls onResponseSucc, onResponseError or onResponseException for
 * subclasses to override. Lower codes go to subHandlerMessage. It also keeps one loading dialog
 * that closes itself after 15 seconds, and asynPost sends JSON with a signed token query.
 */
package com.ai.cdpf.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ai.cdpf.teacher.utils.HttpTask;
import com.ai.cdpf.teacher.utils.Logs;
import com.ai.cdpf.teacher.utils.StringUtil;
import com.ai.cdpf.teacher.utils.Utils;
import com.ai.cdpf.teacher.view.LoadingPopupWindow;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ry.cdpf.teacher.event.UserInfo;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;

public class BaseActivity extends EaseBaseActivity {
    private final String TAG = "BaseActivity";
    /**
     * Holds only the most recent dialog, because showLoadingDialog replaces it on each call.
     */
    private Dialog loadingDialog;
    protected MyApplication myApplication;
    protected AppHandler mHandler;
    protected HttpTask httpTask;
    /**
     * Static and shared by every activity. Entries are added in onCreate, removed in onDestroy,
     * and all cleared by finishAllActivity.
     */
    public static Vector<Activity> activityList = new Vector();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityList.add(this);
        this.initContext();
    }

    private void initContext() {
        this.myApplication = MyApplication.getInstance();
        this.mHandler = new MHandler();
        // Tags the handler with this instance's hash code before registering it with the
        // application; setHandlerMessageMark can change the tag later.
        this.mHandler.setMessageMark(this.hashCode());
        this.myApplication.registerSubHandler(this.mHandler);
        this.httpTask = new HttpTask();
    }

    public AppHandler getHandler() {
        return this.mHandler;
    }

    protected void onDestroy() {
        // Closed before the window goes away, so no dialog stays attached to a destroyed activity.
        // Unregistering below stops further messages from reaching this instance.
        this.dismissLoadingDialog();
        super.onDestroy();
        activityList.remove(this);
        this.myApplication.unregisterSubHandler(this.mHandler);
    }

    public void finishAllActivity() {
        if (activityList.size() > 0) {
            // The list is copied and cleared before anything is finished, because each finish
            // leads to onDestroy, which removes entries from activityList. Iterating the copy
            // means the loop is not walking the list being changed.
            Vector<Activity> temp = new Vector(activityList);
            activityList.clear();
            Iterator<Activity> iterator = temp.iterator();

            while (iterator.hasNext()) {
                iterator.next().finish();
            }
        }

    }

    protected void setHandlerMessageMark(int messageMark) {
        if (this.mHandler != null) {
            this.mHandler.setMessageMark(messageMark);
        }

    }

    protected void setHandlerAll(boolean isAll) {
        if (this.mHandler != null) {
            this.mHandler.setIsAllHandler(isAll);
        }

    }

    /**
     * The dialog shows whenever msg is not blank. The result returns later to the handler tagged
     * with the request code what.
     */
    public void post(String url, String params, int what, String msg) {
        if (this.httpTask == null) {
            this.httpTask = new HttpTask();
        }

        if (StringUtil.isNotBlank(msg)) {
            this.showLoadingDialog(msg);
        }

        this.httpTask.doPost(url, params, what, this.myApplication);
    }

    /**
     * Unlike post, the dialog needs both a non-blank msg and isShowLoading set to true.
     */
    public void get(String url, Map params, int what, String msg, boolean isShowLoading) {
        if (this.httpTask == null) {
            this.httpTask = new HttpTask();
        }

        if (StringUtil.isNotBlank(msg) && isShowLoading) {
            this.showLoadingDialog(msg);
        }

        this.httpTask.doGet(url, params, what, this.myApplication);
    }

    public void onResponseSucc(int requestCode, String response) {
    }

    public void onResponseError(int requestCode, String response) {
    }

    public void onResponseException(int requestCode, String response) {
    }

    /**
     * The dialog is closed first for every outcome. A statusCode matching none of the three
     * HttpTask values calls no callback. A missing bundle counts as an error with null data.
     * Exceptions thrown by a subclass callback are caught and printed, so they do not escape the
     * handler.
     */
    private void onHttpResponse(Message msg) {
        try {
            this.dismissLoadingDialog();
            Bundle bundle = msg.getData();
            if (bundle != null) {
                int statusCode = bundle.getInt("statusCode");
                String data = bundle.getString("data");
                if (statusCode == HttpTask.SUCC) {
                    this.onResponseSucc(msg.what, data);
                } else if (statusCode == HttpTask.ERROR) {
                    this.onResponseError(msg.what, data);
                } else if (statusCode == HttpTask.EXCEPTION) {
                    this.onResponseException(msg.what, data);
                }
            } else {
                this.onResponseError(msg.what, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public View getRootView(Activity activity) {
        // Returns the first child of the content frame, which is the root of the layout passed to
        // setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public Dialog createLoadingDialog(String loadingText) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.custom_progress_dialog, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.loading_bg);
        TextView loadingTv = (TextView) v.findViewById(R.id.loading_text);
        // Tapping the full-screen background closes the dialog. setCancelable lets the back key
        // close it as well.
        layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BaseActivity.this.dismissLoadingDialog();
            }
        });
        loadingTv.setText(loadingText);
        Dialog loadingDialog = new Dialog(this, R.style.HttpCustomProgressDialog);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return loadingDialog;
    }

    /**
     * The popup is only built here; it is not tracked in loadingDialog, and the caller must show
     * and dismiss it.
     */
    public LoadingPopupWindow creatLoadingPop(final String msg) {
        LoadingPopupWindow loadPop = new LoadingPopupWindow(this);
        loadPop.setLoadingText(msg);
        return loadPop;
    }

    public void showLoadingDialog(String msg) {
        // Any dialog already showing is closed before a new one replaces it. Each call starts its
        // own timer.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.dismissLoadingDialog();
        }

        this.loadingDialog = this.createLoadingDialog(msg);
        this.loadingDialog.show();
        // Dismisses this loading dialog after 15 seconds at the latest
        new AsyncTaskTimer().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
    }

    public void dismissLoadingDialog() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }

    }

    private class MHandler extends AppHandler {
        public void handleMessage(Message msg) {
            // Messages that arrive once the activity is finishing are dropped.
            if (!BaseActivity.this.isFinishing()) {
                // Request codes passed to get or post must be 1000 or more to reach the onResponse
                // callbacks.
                if (msg.what >= 1000) {
                    BaseActivity.this.onHttpResponse(msg);
                } else {
                    BaseActivity.this.subHandlerMessage(msg);
                }
            }

        }
    }

    public void subHandlerMessage(Message msg) {
    }

    public void asynPost(String url, String params, String msg, final AsyncHttpResponseHandler handler) {
        Logs.i("asynPost:", "params:" + params);

        // Only when a token exists is the URL extended with sign (the MD5 of the timestamp plus a
        // constant), timestamp and token. "?" or "&" is used depending on whether the URL already
        // has a query.
        if (!TextUtils.isEmpty(UserInfo.Companion.get().getToken())) {
            String timestamp = System.currentTimeMillis() + "";
            String sign = timestamp + "SIGN_SALT_PLACEHOLDER";
            String timeToek = "&timestamp=" + timestamp + "&token=" + UserInfo.Companion.get().getToken();
            if (url.contains("?")) {
                url = url + "&sign=" + Utils.stringMD5(sign) + timeToek;
            } else {
                url = url + "?sign=" + Utils.stringMD5(sign) + timeToek;
            }
        }

        try {
            // Unlike post, the dialog is shown even when msg is blank.
            this.showLoadingDialog(msg);
            AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
            StringEntity entity = new StringEntity(params, "UTF-8");
            // The caller's handler runs first, then the dialog is closed, for both success and
            // failure.
            client.post(this, url, entity, "application/json", new AsyncHttpResponseHandler() {
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    handler.onSuccess(statusCode, headers, responseBody);
                    BaseActivity.this.dismissLoadingDialog();
                }

                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    handler.onFailure(statusCode, headers, responseBody, error);
                    BaseActivity.this.dismissLoadingDialog();
                }
            });
        } catch (Exception e) {
            // If setup throws, for example while building the entity, the dialog is closed and the
            // caller's handler is never called.
            e.printStackTrace();
            this.dismissLoadingDialog();
        }

    }

    /**
     * Records the dialog current at construction, which showLoadingDialog sets just before
     * starting the timer. It closes that dialog only if nothing newer has replaced it. For
     * example, dialog A is shown at 0 s and dialog B at 10 s. A's timer fires at 15 s, finds B
     * current and does nothing; B's timer closes B at 25 s.
     */
    private class AsyncTaskTimer extends AsyncTask<Context, Integer, Integer> {
        private final Dialog dialog = loadingDialog;

        /**
         * The sleep runs on a pool thread, so the UI stays responsive. onPostExecute then runs
         * back on the main thread.
         */
        protected Integer doInBackground(Context... params) {
            try {
                Thread.sleep(15000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (dialog == loadingDialog) {
                BaseActivity.this.dismissLoadingDialog();
            }
        }
    }
}
