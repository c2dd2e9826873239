// Stand-in for XRefreshView (com.andview.refreshview.XRefreshView), which is not served: a vertical
// container for a list with a header (child 0, a XRefreshViewHeader) that shows the refresh state.
// The owner drives it through the public fields; XRefreshView$2 resets it after a finished refresh.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.andview.refreshview.utils.LogUtils;

public class XRefreshView extends LinearLayout {
    /** The header showing the refresh state. */
    public XRefreshViewHeader D;
    /** Delay in ms before the header resets after a finished refresh. */
    public int N = 1000;
    /** Current state. */
    public XRefreshViewState O = XRefreshViewState.STATE_NORMAL;
    /** A refresh finished and the view waits for its reset. */
    public boolean d0;
    /** A pull-refresh is in progress. */
    public boolean f;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        D = new XRefreshViewHeader(context);
        addView(D, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Ends a load-more; success only goes to the log. A running pull-refresh is left alone. */
    public void c(boolean success) {
        LogUtils.a("stopLoadMore success=" + success);
        if (!f) {
            O = XRefreshViewState.STATE_NORMAL;
            D.reset();
        }
    }
}
