/*
 * Dialog subclass that overrides the window-focus callback with an empty body, so focus changes
 * are ignored.
 */
package com.lc.baseui.widget.progress;

import android.app.Dialog;

public class CirclePointProgressDialog extends Dialog {

    protected CirclePointProgressDialog() {

        super(null);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

}
