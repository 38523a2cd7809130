/*
 * A dropdown menu popup holding one button; tapping it closes the popup and forwards the tapped
 * view to the listener set through setOnClickListener, which can tell buttons apart by id. The
 * window wraps its content and closes on outside taps.
 */
package com.ai.cdpf.teacher.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.ai.cdpf.teacher.R;

/**
 * 首页更多：环境噪音检测
 */
public class MoreMenuPopupWindow extends PopupWindow implements View.OnClickListener{

    private final String TAG = "MoreMenuPopupWindow";

    private Context context;

    private View.OnClickListener listener;

    public MoreMenuPopupWindow(Context context) {
        super();
        this.context = context;
        init();
    }

    public void init() {

        View view = LayoutInflater.from(context).inflate(R.layout.pop_more, null);
        setContentView(view);

        // Wraps content in both directions, so the menu is only as big as its buttons.
        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button dbTest = (Button) view.findViewById(R.id.more_dbTest);

        setFocusable(true);
        // A background drawable is set so that, with outside touches enabled, a tap outside closes
        // the menu.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        dbTest.setOnClickListener(this);

    }

    /**
     * The listener gets the tapped menu button after the menu has closed.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Closing comes first, so whatever the listener opens does not appear under the menu.
        dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }

}
