/*
 * Draws the 28 entries of LETTERS in equal-height rows and maps touches to those rows.
 * onTouchEvent turns the finger's y position into a row index. On each change of row it stores the
 * index in choose, notifies the listener, updates the optional text view and redraws. onDraw then
 * paints that row in the highlight colour. Lifting or cancelling the touch resets choose to -1 and
 * hides the text view.
 */
package com.ai.cdpf.teacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 通讯录右侧字母索引："@"、A–Z、"#"。Touching or sliding over a letter reports it to the listener
 * and shows it in the text view given by setTextView until the finger lifts.
 */
public class SideBar extends View {

    public static final String[] LETTERS = {"@", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    private TextView textDialog;
    /**
     * -1 means no row is highlighted. Any other value is a valid index into LETTERS.
     */
    private int choose = -1;
    private Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Each row gets an equal share of the height. For example, a 560 px view gives 560 / 28 =
        // 20 px per row.
        float singleHeight = (float) height / LETTERS.length;
        paint.setAntiAlias(true);
        // The text size is the smaller of 70% of a row and 80% of the width. For 20 px rows in a
        // 40 px wide view, that is min(14, 32) = 14.
        paint.setTextSize(Math.min(singleHeight * 0.7f, width * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#2196F3") : Color.parseColor("#666666"));
            // Centres each letter horizontally by subtracting half its measured width.
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // The baseline sits 80% of the way down the letter's own row. For row 2 ("B") with 20
            // px rows, y = 40 + 16 = 56.
            float y = singleHeight * i + singleHeight * 0.8f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Scales y to a row index. For example, y = 100 in a 560 px view gives 100 / 560 * 28 = 5,
        // which is "E". The cast truncates toward zero, so a y slightly above the top, such as -5,
        // still maps to 0. A y at or past the bottom maps to 28 or more.
        int c = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (textDialog != null) {
                    // INVISIBLE hides the text view but keeps its space in the layout.
                    textDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // A callback fires only when the row changes, so moving within a row repeats
                // nothing. An out-of-range row from dragging past either end keeps the last
                // choice.
                if (c != choose && c >= 0 && c < LETTERS.length) {
                    choose = c;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[c]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(LETTERS[c]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Claiming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
