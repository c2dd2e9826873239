// Stand-in for XRefreshView (com.andview.refreshview.XRefreshView$2), which is not served: the
// delayed end of a finished refresh, putting the view back to the normal state.
package com.andview.refreshview;

public class XRefreshView$2 implements Runnable {
    private final XRefreshView view;

    public XRefreshView$2(XRefreshView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.f = false;
        view.d0 = false;
        view.O = XRefreshViewState.STATE_NORMAL;
        view.D.reset();
    }
}
