/*
 * Recycler adapter that shows one row per entry of items2, each entry written as
 * "title:fieldName". Binding splits the entry and shows the title. When an item is selected, it
 * reads the named field from that item by reflection for the value text. Tapping the value area
 * rebuilds the title and field name into an ItemBean and passes it, with the position, to the
 * click listener. The row layout and arrow visibility come from public fields the caller sets.
 */
package com.lc.baseui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.baseui.R;
import com.lc.baseui.bean.var.ItemBean;
import com.lc.baseui.tools.data.RefieldtUtils;
import com.lc.librefreshlistview.adapter.BaseRecycleAdapter;
import com.lc.librefreshlistview.holder.SimpleRecycleViewHodler;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 左边是 TextView 右方是 文本展示
 * 用于如:  [姓名：张    ]
 * @param <T> 参数实例  用于传递数据
 */
public class TitleAndValueAdapter<T> extends BaseRecycleAdapter {
    public String[] items2;
    /**
     * Returned by getLayoutId, so every row uses this one layout.
     */
    public int itemLayoutId;
    /**
     * Passed straight to setVisibility, so it should be View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public int arrowVisibility;
    @Override
    public int getDataCount() {
        return items2.length;
    }

    @Override
    public void onBindItem(SimpleRecycleViewHodler holder, final int position) {
        TextView tvTitle = (TextView) findView(holder, R.id.tv_title);
        TextView tvValue = (TextView) findView(holder, R.id.tv_value);
        // For "Name:userName", strings is {"Name", "userName"}. An entry with no colon has no
        // index 1, so reading the field name throws.
        String[] strings = items2[position].split(":");
        tvTitle.setText(strings[0]);
        if(selectedItem!=null){
            // The reflected value is cast to String, so the named field must hold a String or
            // null.
            tvValue.setText((String) RefieldtUtils.getFieldValue(selectedItem,strings[1]));
        }
        RelativeLayout relValue = (RelativeLayout) findView(holder, R.id.rel_value);
        relValue.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Splits the entry again at click time, using the position captured when the row
                // was bound.
                String[] titleAndField = TitleAndValueAdapter.this.items2[position].split(":");
                ItemBean bean = new ItemBean();
                bean.setTitle(titleAndField[0]);
                bean.setName(titleAndField[1]);
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(position,bean);
                }
                // Reports the click to the Sensors analytics SDK after the listener has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ImageView ivArrow= (ImageView) findView(holder,R.id.iv_arrow);
        ivArrow.setVisibility(arrowVisibility);
    }

    @Override
    public int getLayoutId() {
        return itemLayoutId;
    }
}
