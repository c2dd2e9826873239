package com.lc.baseui.widget.spinner;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Adapter whose first entry serves as a hint: it is drawn gray and cannot be picked from the
 * dropdown.
 */
public class CustomSpinner$1 extends ArrayAdapter<String> {

				protected CustomSpinner$1() {
            super(null,0);
        }

				@Override
				public boolean isEnabled(int position) {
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
					// The cast requires the dropdown item layout's root to be a TextView.
					TextView tv = (TextView) view;
					if (position == 0) {
						// Set the hint text color gray
						tv.setTextColor(Color.GRAY);
					} else {
						tv.setTextColor(Color.BLACK);
					}
					return view;
				}
			}
