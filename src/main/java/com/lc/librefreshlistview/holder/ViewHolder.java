/*
 * Caches child-view lookups per item view so that repeated calls skip findViewById. The cache is a
 * SparseArray keyed by view id and stored as the item view's tag. That tag slot is shared, so
 * setting another tag on the same view breaks the cast.
 */
package com.lc.librefreshlistview.holder;

import android.util.SparseArray;
import android.view.View;

/**
 * ViewHolder 帮助类<br>
 * ViewHolder类用于缓存item
 *
 */
public class ViewHolder {
    /**
     * 通过viewHolder获取view
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(View view, int viewId) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (null == viewHolder) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(viewId);
        // A lookup that found nothing leaves a null entry in the cache, so the next call for that
        // id searches again.
        if (null == childView) {
            childView = view.findViewById(viewId);
            viewHolder.put(viewId, childView);
        }
        return (T) childView;
    }

}
