/*
 * Top-of-screen dialog that shows a title and a message for a permission prompt. showTip stores
 * both strings before showing, so the text is in place whichever happens first. If the views
 * already exist, showTip sets the text at once. On the first show, onCreate reads the stored
 * strings and applies them.
 */
package com.lc.baseui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lc.baseui.R;

/**
 * 权限提示框
 */

public class PermissionTipDialog extends Dialog {
    public TextView titleView;
    public TextView contentView;

    public String titleText;
    public String contentText;

    public PermissionTipDialog(@NonNull Context context) {
        super(context,R.style.permission_tip_dialog);
    }

    /**
     * Before the first show the views are still null, so only the stored strings change here.
     * onCreate applies them when show builds the dialog.
     */
    public void showTip(String title,String content){
        titleText = title;
        contentText = content;
        if(titleView != null){
            titleView.setText(titleText);
        }
        if(contentView != null){
            contentView.setText(contentText);
        }
        super.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These params come from the dialog's window and are changed in place.
        WindowManager.LayoutParams lp = getWindow().getAttributes();  //得到对话框的属性
        lp.gravity = Gravity.TOP;//设置显示在屏幕最上方
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;    //设置宽度
        setContentView(R.layout.dialog_permission_tip);
        titleView = findViewById(R.id.title);
        titleView.setText(titleText);
        contentView = findViewById(R.id.content);
        contentView.setText(contentText);
    }
}
