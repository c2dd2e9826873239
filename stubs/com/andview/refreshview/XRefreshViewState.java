// Stand-in for XRefreshView (com.andview.refreshview.XRefreshViewState), which is not served: the
// states of a refresh view.
package com.andview.refreshview;

public enum XRefreshViewState {
    /** Idle, header hidden. */
    STATE_NORMAL,
    /** A pull-refresh is running. */
    STATE_REFRESHING,
    /** The refresh finished; the header shows the result until it resets. */
    STATE_COMPLETE
}
