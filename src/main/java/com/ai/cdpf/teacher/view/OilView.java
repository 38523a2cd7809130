/*
 * A gauge view: setValue clamps and stores a decibel reading, updates the accessibility
 * description and requests a redraw, and onDraw paints a grey 270-degree track, a coloured arc in
 * proportion to the value, and the rounded number in the centre. Everything is sized from the
 * shorter side, so the gauge stays round in any aspect ratio.
 */
package com.ai.cdpf.teacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分贝表盘：270度的弧，0到120分贝，中间写出分贝值
 */
public class OilView extends View {
    private static final double MAX_DB = 120;

    private double value;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public OilView(Context context) {
        super(context);
        setValue(0);
    }

    public OilView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setValue(0);
    }

    /**
     * Shows dB, held within 0..120; no reading (NaN, as from a silent buffer) shows 0.
     */
    public void setValue(double dB) {
        // NaN fails every comparison, so it needs its own check; e.g. NaN and -5 become 0 here and
        // 150 becomes 120 below.
        if (Double.isNaN(dB) || dB < 0) {
            dB = 0;
        }
        value = Math.min(dB, MAX_DB);
        setContentDescription(Math.round(value) + " dB");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The stroke is 1/12 of the square side, and insetting the oval by one stroke keeps the
        // thick arc inside the view, e.g. a 240-pixel side gives a 20-pixel stroke and a 200-pixel
        // oval.
        float stroke = size / 12;
        float left = (getWidth() - size) / 2 + stroke;
        float top = (getHeight() - size) / 2 + stroke;
        oval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#E0E0E0"));
        // Angles run clockwise from 3 o'clock, so starting at 135 and sweeping 270 leaves a
        // 90-degree gap at the bottom.
        canvas.drawArc(oval, 135, 270, false, paint);
        // Green below 60 dB, orange from 60 up to 85, red from 85.
        paint.setColor(value < 60 ? Color.parseColor("#43A047")
                : value < 85 ? Color.parseColor("#FB8C00") : Color.parseColor("#E53935"));
        // The sweep is proportional, e.g. 60 dB gives 270 × 60 / 120 = 135 degrees.
        canvas.drawArc(oval, 135, (float) (270 * value / MAX_DB), false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 6);
        // The baseline is moved down by size/18 so the text sits roughly centred vertically.
        canvas.drawText(Math.round(value) + " dB", getWidth() / 2f, getHeight() / 2f + size / 18, paint);
    }
}
