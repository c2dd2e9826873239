/*
 * A plain RecyclerView view holder that also keeps its item view in the public rootView field.
 */
package com.lc.librefreshlistview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleRecycleViewHodler extends RecyclerView.ViewHolder {
    public View rootView;

    public SimpleRecycleViewHodler(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }
}
