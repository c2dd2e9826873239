// Stand-in for XRefreshView (the header of com.andview.refreshview.XRefreshView), which is not
// served: a TextView showing the result of a finished refresh, hidden otherwise.
package com.andview.refreshview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class XRefreshViewHeader extends TextView {
    public XRefreshViewHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        reset();
    }

    /** Shows the finished state: success or failure of the refresh. */
    public void a(boolean success) {
        setText(success ? "刷新成功" : "刷新失败");
        setVisibility(View.VISIBLE);
    }

    /** Back to the normal state: hidden. */
    void reset() {
        setText("");
        setVisibility(View.GONE);
    }
}
