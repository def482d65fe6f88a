// Stand-in for ultra-ptr (load-more variant): a frame around one content view; pulling the content down at
// its top starts a refresh, pulling it up at its end starts a load-more, refreshComplete() ends either.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {

    private static final int PULL_DISTANCE_DP = 60;

    private final int touchSlop;
    private final int pullDistance;
    private PtrHandler handler;
    private boolean busy;
    private float downY;
    // 0: the gesture belongs to the content; 1: pulling down to refresh; -1: pulling up to load more
    private int pull;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        // no header here shows a last-update time
    }

    public void autoRefresh() {
        begin(1);
    }

    public void refreshComplete() {
        busy = false;
    }

    private void begin(int direction) {
        if (busy || handler == null) {
            return;
        }
        busy = true;
        if (direction > 0) {
            handler.onRefreshBegin(this);
        } else {
            ((PtrDefaultHandler2) handler).onLoadMoreBegin(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (handler == null || content == null) {
            return super.dispatchTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0 && !busy) {
                    if (dy > touchSlop && handler.checkCanDoRefresh(this, content, null)) {
                        pull = 1;
                    } else if (dy < -touchSlop && handler instanceof PtrDefaultHandler2
                            && ((PtrDefaultHandler2) handler).checkCanDoLoadMore(this, content, null)) {
                        pull = -1;
                    }
                    if (pull != 0) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (pull != 0) {
                    content.setTranslationY(pull * Math.max(pull * dy, 0) / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0) {
                    int direction = pull;
                    pull = 0;
                    // The content snaps back when the finger lifts and stays there while the
                    // refresh runs, unlike ultra-ptr, which by default keeps its header showing
                    // until refreshComplete().
                    content.setTranslationY(0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && direction * dy >= pullDistance) {
                        begin(direction);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
