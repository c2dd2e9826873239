/*
 * DialogFragment base that inflates the subclass's layout, keeps it in contentView for view
 * lookups, and closes the dialog when it is used as a click listener.
 */
package com.lc.baseui.widget.dialog.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 自定义弹框：加载 getLayoutId 的布局后调用 initViews。
 * 作为点击监听时，点击即关闭弹框。
 */
public abstract class CustomerDialog extends DialogFragment implements View.OnClickListener {

    public View contentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // contentView is set before initViews runs, so subclasses can call findViewById inside
        // initViews.
        contentView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        return contentView;
    }

    /**
     * 在弹框的布局中查找控件
     */
    public <T extends View> T findViewById(int id) {
        // Before onCreateView has run, contentView is null and this throws NullPointerException.
        return contentView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        // Any view given this as its listener closes the dialog, so a subclass that needs other
        // behaviour overrides onClick.
        dismiss();
    }

    public abstract int getLayoutId();

    public abstract void initViews();
}
