/*
 * Recycler adapter for rows with a title on the left and a pair of edit fields on the right, using
 * the adapter_left_tv_right_multi layout. bindHolder casts each holder and hands it to onBindItem.
 * onBindItem wires a row click listener, lets subclasses restyle the row through decorateLayout,
 * shows the arrow and looks up the title view. Three nested focus listeners write a field's focus
 * state into the WatchEditCallback stored in callbacks, under their own key or under the first or
 * second key of a pair.
 */
package com.lc.baseui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.baseui.R;
import com.lc.baseui.listener.adapterUI.WatchEditCallback;
import com.lc.librefreshlistview.adapter.BaseRecycleAdapter;
import com.lc.librefreshlistview.holder.SimpleRecycleViewHodler;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

/**
 * 左边是 TextView 右方是 左右结构的 EditText
 * 用于如:  [姓名： 张             小]
 * @param <T> 参数实例  用于传递数据
 */
public class TitleAndMultiAdapter<T> extends BaseRecycleAdapter {
    /**
     * Maps a field key to its WatchEditCallback. The focus listeners read it through their adapter
     * reference, so it must hold every key they use before focus changes; otherwise get returns
     * null and setting focused throws.
     */
    public HashMap<String,WatchEditCallback> callbacks;
    @Override
    public int getDataCount() {
        throw null;
    }

    @Override
    public void bindHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds only if every holder passed in is a SimpleRecycleViewHodler; any other
        // type throws ClassCastException.
        SimpleRecycleViewHodler holder_ = (SimpleRecycleViewHodler) holder;
        onBindItem(holder_,position);
    }

    @Override
    public void onBindItem(SimpleRecycleViewHodler holder, final int position) {
        LinearLayout linMian = (LinearLayout) findView(holder,R.id.lin_mian);
        linMian.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                throw null;
            }
        });
        // Runs after the click listener is set, so a subclass can restyle the row container; the
        // default implementation does nothing.
        decorateLayout(linMian,position);
        ImageView ivArrow= (ImageView) findView(holder,R.id.iv_arrow);
        ivArrow.setVisibility(View.VISIBLE);
        TextView tvTitle = (TextView) findView(holder, R.id.tv_title);
        throw null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_left_tv_right_multi;
    }

    public void decorateLayout(LinearLayout linMian,int positon){

    }

    public interface CheckConstants {}

    public static class FieldFocusListener implements View.OnFocusChangeListener {
        public String key;
        public TitleAndMultiAdapter adapter;

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            ((WatchEditCallback) adapter.callbacks.get(key)).focused = hasFocus;
        }
    }

    /**
     * Works together with SecondPairFocusListener on the same keys2 array: index 0 names the left
     * field of the pair and index 1 the right.
     */
    public static class FirstPairFocusListener implements View.OnFocusChangeListener {
        public String[] keys2;
        public TitleAndMultiAdapter adapter;

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            ((WatchEditCallback) adapter.callbacks.get(keys2[0])).focused = hasFocus;
        }
    }

    public static class SecondPairFocusListener implements View.OnFocusChangeListener {
        public String[] keys2;
        public TitleAndMultiAdapter adapter;

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            ((WatchEditCallback) adapter.callbacks.get(keys2[1])).focused = hasFocus;
        }
    }
}
