/*
 * Shows a small "more" menu for the communication screen with two buttons. Both buttons share this
 * window as their click listener. onClick closes the menu first, then opens either the
 * leave-request activity or a WebViewActivity. The WebViewActivity gets a title and a homework URL
 * that carries the current operator id.
 */
package com.ai.cdpf.teacher.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.ai.cdpf.teacher.AskForLeaveActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.WebViewActivity;
import com.ry.cdpf.teacher.event.UserInfo;

/**
 * 沟通中心更多
 */
public class MoreCommMenuPopupWindow extends PopupWindow implements View.OnClickListener{

    private final String TAG = "MoreMenuPopupWindow";

    private Context context;

    public MoreCommMenuPopupWindow(Context context) {
        super();
        this.context = context;
        init();
    }

    public void init() {

        View view = LayoutInflater.from(context).inflate(R.layout.pop_more_comm, null);
        setContentView(view);

        // The window is sized to its content, so its position depends on how the caller shows it.
        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button moreBtn1 = (Button) view.findViewById(R.id.more_btn1);
        Button moreHomeWork = (Button) view.findViewById(R.id.more_home_work);

        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        // Both buttons use the same handler, which tells them apart by view id.
        moreBtn1.setOnClickListener(this);
        moreHomeWork.setOnClickListener(this);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Closes the menu before any branch runs, so it is gone whichever button was tapped.
        dismiss();
        switch (v.getId()) {
            case R.id.more_btn1:
                context.startActivity(new Intent(context, AskForLeaveActivity.class));
                break;
            case R.id.more_home_work:
                // The title and url are passed as intent extras.
                Intent it = new Intent(context, WebViewActivity.class);
                it.putExtra("title", "布置作业");
                // The operator id is read from UserInfo at click time, so the URL reflects whoever
                // is logged in when the button is pressed.
                it.putExtra("url", "http://www.api.example/chinadeaf-api/h5/homework/homeworkIndex?operatorId=" + UserInfo.Companion.get().getOperatorId());

                context.startActivity(it);
                break;
        }
    }

}
