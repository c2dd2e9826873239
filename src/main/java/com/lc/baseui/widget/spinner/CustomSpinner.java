/*
 * Spinner that reports when its dropdown popup opens and closes. A click sets waitingForFocus and
 * fires onPopupOpened before the popup shows. The next time the spinner's window regains focus
 * while the flag is set, the flag is cleared and onPopupClosed fires, so each open is paired with
 * at most one close. The nested HintAdapter reserves position 0 as a hint, disabling it and
 * drawing it gray in the dropdown, while other rows are black.
 */
package com.lc.baseui.widget.spinner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

public class CustomSpinner extends AppCompatSpinner {


    public interface OnSpinnerEventsListener {

        void onPopupOpened();
        void onPopupClosed();

    }

    /**
     * Set only by performClick and cleared on the first focus gain after it, so focus gains with
     * no click before them are ignored.
     */
    public boolean waitingForFocus = false;
    public OnSpinnerEventsListener eventsListener;

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, int mode) {
        super(context, mode);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
    }

    @Override
    public boolean performClick() {
        // register that the Spinner was opened so we have to expect onWindowFocusChanged()
        // to be called
        waitingForFocus = true;

        // The listener is optional; when it is null the notification is skipped, but the popup
        // still opens.
        if(eventsListener!= null) {
            eventsListener.onPopupOpened();
        }
        return super.performClick();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (waitingForFocus && hasFocus) {
            waitingForFocus = false;

            // the Spinner's popup window has just been closed
            if(eventsListener!= null) {
                eventsListener.onPopupClosed();
            }
        }
    }

    public void setSpinnerEventsListener(
            OnSpinnerEventsListener onSpinnerEventsListener) {

        eventsListener = onSpinnerEventsListener;
    }

    public static class HintAdapter extends ArrayAdapter<String> {

				protected HintAdapter() {
            super(null,0);
        }

				@Override
				public boolean isEnabled(int position) {
					// Because position 0 is disabled, the hint row can't be picked from the
					// dropdown.
					if (position == 0) {
						// Disable the first item from Spinner
						// First item will be use for hint
						return false;
					} else {
						return true;
					}
				}

				@Override
				public View getDropDownView(int position, View convertView,
														 ViewGroup parent) {
					View view = super.getDropDownView(position, convertView, parent);
					// The cast assumes the row view that ArrayAdapter returns is a TextView.
					TextView tv = (TextView) view;
					if (position == 0) {
						// Set the hint text color gray
						tv.setTextColor(Color.GRAY);
					} else {
						// Other rows are set to black explicitly because a recycled convertView
						// may still carry the hint's gray.
						tv.setTextColor(Color.BLACK);
					}
					return view;
				}
    }
}
