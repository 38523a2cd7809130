/*
 * Shows a full-screen loading overlay inflated from pop_loading. Callers can replace the message
 * shown with setLoadingText. Tapping the background layer, touching outside or pressing back
 * closes the overlay.
 */
package com.ai.cdpf.teacher.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.utils.StringUtil;

/**
 * 加载中的popwindow
 */
public class LoadingPopupWindow extends PopupWindow {

    private final String TAG = "LoadingPopupWindow";

    private Context context;
    private TextView loadText;
    private LinearLayout bg;

    public LoadingPopupWindow(Context context) {
        super();
        this.context = context;
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_loading, null);
        setContentView(view);

        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        loadText = (TextView) view.findViewById(R.id.pop_loading_text);

        bg = (LinearLayout) view.findViewById(R.id.pop_loading_bg);

        setFocusable(true);
        // A non-null background is needed for outside touches and the back key to dismiss the
        // window.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        // The background layer fills the screen, so a tap anywhere on it cancels the overlay.
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Text that fails StringUtil.isNotBlank is ignored, so the previous text stays on screen.
     */
    public void setLoadingText(String text) {
        if (StringUtil.isNotBlank(text)) {
            loadText.setText(text);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


}
