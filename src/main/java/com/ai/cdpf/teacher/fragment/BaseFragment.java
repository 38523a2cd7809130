/*
 * Base class for fragments that send HTTP requests through HttpTask and get the replies back as
 * Messages. Replies arrive either on the fragment's own Handler, which post and get pass to
 * HttpTask, or on an AppHandler registered with the application in onCreate and removed in
 * onDestroy. Both paths apply the same rule: a what of 1000 or more is an HTTP reply, split by the
 * status code in its Bundle into onResponseSucc, onResponseError or onResponseException, and
 * smaller values go to subHandlerMessage. Subclasses override those hooks and onCreateView.
 */
package com.ai.cdpf.teacher.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ai.cdpf.teacher.AppHandler;
import com.ai.cdpf.teacher.MyApplication;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.utils.HttpTask;
import com.ai.cdpf.teacher.utils.Logs;
import com.ai.cdpf.teacher.utils.StringUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;

public class BaseFragment extends Fragment {

    protected MyApplication myApplication;

    private Dialog loadingDialog;

    /**
     * Bound to the Looper of the thread that constructs the fragment; post and get hand it to
     * HttpTask, and postEmptyMessage and sendEmptyMessageDelayed queue onto it.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handMsg(msg);
        }
    };

    protected HttpTask httpTask;

    protected AppHandler mHandler;

    private class MFHandler extends AppHandler {

        public MFHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages arriving while the fragment is hidden are discarded, not deferred, so none
            // of the hooks run for them.
            if (isHidden() == true) {
                return;
            }
            // Same split as handMsg: 1000 and above are HTTP replies keyed by request code, lower
            // values are local events.
            if (msg.what >= 1000) {
                onHttpResponse(msg);
            } else {
                subHandlerMessage(msg);
            }
        }
    }

    /**
     * These hooks do nothing here; subclasses override the ones they need, and requestCode is the
     * message's what value.
     */
    public void subHandlerMessage(Message msg) {
    }

    public void onResponseError(int requestCode,String response) {
    }

    public void onResponseException(int requestCode,String response) {
    }

    public void onResponseSucc(int requestCode,String response) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initContext, so the application holds this handler from
        // onCreate until onDestroy.
        myApplication.unregisterSubHandler(mHandler);
    }

    private void initContext() {
        myApplication = MyApplication.getInstance();
        mHandler = new MFHandler();
        // The mark defaults to this fragment's hashCode; setHandlerMessageMark can replace it
        // later.
        mHandler.setMessageMark(hashCode());
        myApplication.registerSubHandler(mHandler);
        httpTask = new HttpTask();
    }

    protected void setHandlerMessageMark(int hashCode) {
        if (mHandler != null) {
            mHandler.setMessageMark(hashCode);
        }
    }

    protected void setHandlerAll(boolean isAllHandler) {
        if (mHandler != null) {
            mHandler.setIsAllHandler(isAllHandler);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns no view; subclasses that show a layout override this.
        return null;
    }

    /**
     * http请求方式
     */
    public void post(String url, String paramJSON,int requestType,String printText) {
        if (httpTask == null) {
            httpTask = new HttpTask();
        }
        // The dialog is built once and reused, so its text is the printText of the first call:
        // after post with "A", a later post with "B" still shows "A".
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(printText);
        }
        // post shows the dialog only when printText is non-blank, whereas get decides by
        // isShowDialog alone.
        if(StringUtil.isNotBlank(printText)){
            loadingDialog.show();
        }
        // The reply is handled by handMsg on the fragment handler; only a what of 1000 or more
        // reaches the response hooks.
        httpTask.doPost(url, paramJSON, requestType,handler);
    }

    public void get(String url,Map map,int requestType,String printText,boolean isShowDialog) {
        if (httpTask == null) {
            httpTask = new HttpTask();
        }
        if(isShowDialog){
            if (loadingDialog == null) {
                loadingDialog = createLoadingDialog(printText);
            }
            loadingDialog.show();
        }
        httpTask.doGet(url, map, requestType,handler);
    }

    private void onHttpResponse(Message msg) {
        try {
            // Every HTTP reply dismisses the one shared dialog first, so with two requests in
            // flight the first reply closes it.
            if (loadingDialog != null && loadingDialog.isShowing() == true) {
                loadingDialog.dismiss();
            }
            Bundle bundle = msg.getData();
            if (bundle != null) {
                // getInt yields 0 when the Bundle lacks the key; a status code equal to none of
                // SUCC, ERROR and EXCEPTION calls no hook.
                int statusCode = bundle.getInt("statusCode");
                String response = bundle.getString("data");
                if (statusCode == HttpTask.SUCC) {
                    onResponseSucc(msg.what,response);
                } else if (statusCode == HttpTask.ERROR) {
                    onResponseError(msg.what,response);
                } else if (statusCode == HttpTask.EXCEPTION) {
                    onResponseException(msg.what,response);
                }
            } else {
                onResponseError(msg.what,null);
            }
        } catch (Exception e) {
            // Exceptions thrown inside the subclass hooks are caught and printed here, so they do
            // not escape the Handler.
            e.printStackTrace();
        }
    }


    /**
     * 获取Activity页面的根布局View
     *
     * @param activity activity
     * @return view
     */
    public View getRootView(Activity activity) {
        // Takes the first child of the activity's content frame, which is the layout set by
        // setContentView; returns null if nothing has been set yet.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * 生成loading
     */
    public Dialog createLoadingDialog(String loadingText) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        TextView loading_text = (TextView) view.findViewById(R.id.loading_text);
        // A blank text keeps the default text defined in the layout.
        if (StringUtil.isNotBlank(loadingText)) {
            loading_text.setText(loadingText);
        }

        Dialog loadingDialog = new Dialog(getActivity(), R.style.loading_dialog);
        // Back cannot dismiss it; within this class only onHttpResponse closes it.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        return loadingDialog;
    }


    public void postEmptyMessage(int what) {
        // A what under 1000 reaches subHandlerMessage; 1000 or more is handled as an HTTP reply
        // whose empty Bundle gives status code 0.
        handler.sendEmptyMessage(what);
    }

    public void sendEmptyMessageDelayed(int what, long delayTime) {
        handler.sendEmptyMessageDelayed(what, delayTime);
    }

    public void handMsg(Message message) {
        if (message.what >= 1000) {
            onHttpResponse(message);
        } else {
            subHandlerMessage(message);
        }
    }

    /**
     * Sends params as a UTF-8 JSON body with AsyncHttpClient and forwards both callbacks unchanged
     * to the caller's handler, bypassing the loading dialog and the Message path.
     */
    public void  asynPost(final String url, String params, String pushKey,final AsyncHttpResponseHandler handler){
        Logs.i("asynPost:","params:"+params);
        try{
            AsyncHttpClient client = new AsyncHttpClient();
            client.post(getActivity(), url, new StringEntity(params, "UTF-8"), "application/json", new AsyncHttpResponseHandler(){
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    handler.onFailure(statusCode, headers, responseBody, error);
                }
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    handler.onSuccess(statusCode, headers, responseBody);
                }
            });
        }catch (Exception e){
            // Errors while building the request, such as an unsupported encoding, are only
            // printed, and the caller's handler is never called.
            e.printStackTrace();
        }
    }
}
