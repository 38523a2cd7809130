/*
 * A titleless dialog built from the dialog_my layout, whose views are looked up once in the
 * constructor; the setters then change the text, hide the top area or the cancel button, and
 * attach the OK action.
 */
package com.ai.cdpf.teacher.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;

/**
 * 提示对话框：标题、内容、"取消"与"确定"。"取消"关闭对话框，"确定"执行setYesOnClickListener设置的操作
 */
public class MyDialog extends Dialog {

    private View top;
    private TextView content;
    private TextView noBtn;
    private TextView yesBtn;

    public MyDialog(Context context) {
        super(context);
        // requestWindowFeature must come before setContentView; the platform throws if content is
        // already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_my);
        top = findViewById(R.id.my_dialog_top);
        content = (TextView) findViewById(R.id.my_dialog_content);
        noBtn = (TextView) findViewById(R.id.my_dialog_no);
        yesBtn = (TextView) findViewById(R.id.my_dialog_yes);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setContent(String text) {
        content.setText(text);
    }

    public void setTopVisibility(boolean visible) {
        top.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNoBtnVisibility(boolean visible) {
        noBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * OK does not close the dialog by itself, so the listener must call dismiss to close it; a
     * later call replaces the earlier listener.
     */
    public void setYesOnClickListener(View.OnClickListener listener) {
        yesBtn.setOnClickListener(listener);
    }
}
