/*
 * Shows a small popup with two buttons for choosing an on-line or off-line status. The constructor
 * inflates the layout and routes both buttons to this window's own onClick. A caller registers an
 * OnlineListener through setOnlineListener. Each click then closes the popup and reports the
 * chosen status string to that listener.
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
 * 在线状态选择：在线 "1"，离线 "0"
 */
public class OnlineStatusPopupWindow extends PopupWindow implements View.OnClickListener {

    private final String TAG = "OnlineStatusPopupWindow";

    /**
     * Kept only so that init can inflate the popup layout.
     */
    private Context context;
    private OnlineListener listener;

    public OnlineStatusPopupWindow(Context context) {
        super();
        this.context = context;
        init();
    }

    public void init() {

        View view = LayoutInflater.from(context).inflate(R.layout.pop_online_status, null);
        setContentView(view);

        // Sizes the window to wrap its inflated content, because the no-argument super constructor
        // sets no width or height.
        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button online = (Button) view.findViewById(R.id.online_btn_on);
        Button offline = (Button) view.findViewById(R.id.online_btn_off);

        setFocusable(true);
        // An empty bitmap drawable gives the window a background that paints nothing.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        online.setOnClickListener(this);
        offline.setOnClickListener(this);
    }

    public void setOnlineListener(OnlineListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the null check, so a click closes it even when no listener
        // is registered.
        dismiss();
        if (listener == null) {
            return;
        }
        // An id that matches neither case is ignored, and no status is reported for it.
        switch (v.getId()) {
            case R.id.online_btn_on:
                listener.onStatusChecked("1");
                break;
            case R.id.online_btn_off:
                listener.onStatusChecked("0");
                break;
        }
    }

    /**
     * The callback runs after the popup has already been dismissed.
     */
    public interface OnlineListener {
        void onStatusChecked(String status);
    }
}
