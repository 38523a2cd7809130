/*
 * Shows a full-screen popup that displays live sound levels on an OilView. Measuring starts in
 * init, as soon as the window is constructed rather than when it is shown. Readings reach the view
 * through the Handler given to AudioRecordUtil. Every close path goes through the overridden
 * dismiss, which stops the measurement.
 */
package com.ai.cdpf.teacher.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.utils.AudioRecordUtil;

/**
 * 测试分贝对应的原型
 */
public class DBTestPopupWindow extends PopupWindow{
    private final String TAG = "NoticePopupWindow";
    private Context context;

    private AudioRecordUtil audioRecordUtil;
    private OilView dbView;

    public DBTestPopupWindow(Context context) {
        super();
        this.context = context;
        init();
    }

    public void init() {

        View view = LayoutInflater.from(context).inflate(R.layout.pop_dbtest, null);
        setContentView(view);

        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        // A non-null background is what lets the outside-touch and back-key settings actually
        // close a PopupWindow, and those closes still run the overridden dismiss.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        LinearLayout closeBtn = (LinearLayout) view.findViewById(R.id.pop_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dbView = (OilView) view.findViewById(R.id.pop_oilView);
        // The no-argument Handler binds to the looper of the thread running init, so setValue runs
        // there. Only messages with what == 1 are read, taking the double stored under "volume" in
        // their data bundle.
        audioRecordUtil = new AudioRecordUtil(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    double decible = msg.getData().getDouble("volume");
                    dbView.setValue(decible);
                }
                super.handleMessage(msg);
            }
        });
        // Runs during construction, so a created window needs dismiss to reach stopTest.
        audioRecordUtil.getNoiseLevel();
    }

    /**
     * The window is closed first, then recording is stopped.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (audioRecordUtil != null) {
            audioRecordUtil.stopTest();
        }
    }
}
