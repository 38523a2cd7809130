/*
 * A Chronometer whose window-visibility callback always hands VISIBLE to the base class, whatever
 * the window actually reports; the three constructors only pass through to Chronometer.
 */
package com.ai.cdpf.teacher.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class MyChronometer extends Chronometer {

    public MyChronometer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MyChronometer(Context context) {
        super(context);
    }
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Always report the window as visible so the chronometer keeps ticking
        visibility = VISIBLE;
        // The overwritten value is what reaches the superclass, so this callback never delivers
        // GONE or INVISIBLE to it.
        super.onWindowVisibilityChanged(visibility);
    }
}
