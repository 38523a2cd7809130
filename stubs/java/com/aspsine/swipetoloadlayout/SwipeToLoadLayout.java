// Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout from aspsine's SwipeToLoadLayout library, which is
// not served on Maven Central. A FrameLayout around its content (the child with id swipe_target, else the first
// child), without header or footer views: pulling the content down from its top past TRIGGER_DP starts a
// refresh, pushing it up from its bottom starts a load-more. As in the library, setRefreshing(true) and
// setLoadingMore(true) start one too (calling the listener) when nothing is in progress; the app ends it with
// setRefreshing(false) / setLoadingMore(false).
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private static final int TRIGGER_DP = 64;
    private static final int PULL_DOWN = 1;
    private static final int PUSH_UP = -1;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;

    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private int dragDirection;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true starts a refresh (calling onRefresh) when none and no load-more is running; false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            this.refreshing = false;
            return;
        }
        if (this.refreshing || loadingMore) {
            return;
        }
        this.refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** true starts a load-more (calling onLoadMore) when none and no refresh is running; false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (!loadingMore) {
            this.loadingMore = false;
            return;
        }
        if (this.loadingMore || refreshing) {
            return;
        }
        this.loadingMore = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private View target() {
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        View target = id == 0 ? null : findViewById(id);
        return target != null ? target : getChildAt(0);
    }

    private boolean canDrag() {
        return isEnabled() && !refreshing && !loadingMore && target() != null;
    }

    /** Decides, once the finger has moved past the touch slop, whether this is a pull or a push. */
    private void pickDirection(float dy) {
        View target = target();
        if (dy > touchSlop && refreshListener != null && !target.canScrollVertically(-1)) {
            dragDirection = PULL_DOWN;
        } else if (dy < -touchSlop && loadMoreListener != null && !target.canScrollVertically(1)) {
            dragDirection = PUSH_UP;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canDrag()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    pickDirection(ev.getY() - downY);
                }
                return dragDirection != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canDrag()) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    pickDirection(dy);
                }
                if (dragDirection != 0) {
                    // The content follows the finger at half speed, only in the drag's direction.
                    float offset = dragDirection == PULL_DOWN ? Math.max(0f, dy) : Math.min(0f, dy);
                    target().setTranslationY(offset / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                int direction = dragDirection;
                dragDirection = 0;
                target().setTranslationY(0);
                if (direction == PULL_DOWN && dy >= triggerDistance) {
                    setRefreshing(true);
                } else if (direction == PUSH_UP && -dy >= triggerDistance) {
                    setLoadingMore(true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                target().setTranslationY(0);
                return true;
            default:
                return true;
        }
    }
}
