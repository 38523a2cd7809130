package com.ai.cdpf.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.ai.cdpf.teacher.utils.Utils;

/**
 * 自动换行的RadioGroup
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int rows = 0;
        int length = 0;
        int h = 0;
        // Each visible child takes a fixed 90dp slot whatever its own width, as in onLayout.
        int iconSize = Utils.dip2px(getContext(), 90);
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() != GONE) {
                // Unspecified specs, so the child reports its natural height.
                view.measure(0, 0);
                int height = view.getMeasuredHeight();
                length += iconSize;
                // Height comes from the current child, so rows assume equal child heights. For
                // example, width 300px with a 90px slot fits 3 per row, so 7 children give 3 rows
                // and h = 3 * height.
                h = rows * height + height;
                if (length > w) {
                    length = iconSize;
                    rows++;
                    h = rows * height + height;
                }
            }
        }

        // The spec size is used as width regardless of its mode.
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int count = this.getChildCount();
        int rows = 0;
        int length = 0;
        // Layout slots are 90dp. With w = 300px and 90px slots, the running lengths are 90, 180,
        // 270, then 360, which wraps, so 3 fit per row.
        int iconSize = Utils.dip2px(getContext(), 90);
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != GONE) {
                int height = child.getMeasuredHeight();
                length += iconSize;
                int h = rows * height + height;
                if (length > w) {
                    length = iconSize;
                    rows++;
                    h = rows * height + height;
                }
                // The child's left edge is the start of its slot.
                child.layout(length - iconSize, (h - height), length, h);
            }
        }

    }
}
