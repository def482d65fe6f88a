// Stand-in for ultra-ptr (load-more variant): refresh is allowed when the content is at its top.
package in.srain.cube.views.ptr;

import android.view.View;
import android.widget.AbsListView;

public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !canChildScroll(content, -1);
    }

    /** direction < 0: can the content still scroll up (towards its top); > 0: down (towards its end). */
    public static boolean canChildScroll(View view, int direction) {
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            int n = list.getChildCount();
            if (n == 0) {
                return false;
            }
            if (direction < 0) {
                return list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < list.getPaddingTop();
            }
            return list.getLastVisiblePosition() < list.getCount() - 1
                    || list.getChildAt(n - 1).getBottom() > list.getHeight() - list.getPaddingBottom();
        }
        return view.canScrollVertically(direction);
    }
}
