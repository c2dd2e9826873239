/*
 * Dialog that sets up a two-button layout with a content text and an edit field when it is
 * created. It finds both buttons, sets their click listeners to null, and finds the two content
 * views. It then chooses which content view to make visible.
 */
package com.lc.baseui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.baseui.R;

public class CommonDialog extends Dialog {


    public Button leftButton;
    public Button rightButton;
    public TextView contentText;
    public EditText editText;

    /**
     * Protected, so it is only created from this package or a subclass.
     */
    protected CommonDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_toptitle_middlecontent_bottom_two_btn);
        leftButton = findViewById(R.id.dialog_left_btn);
        rightButton = findViewById(R.id.dialog_right_btn);


        // A null listener means a tap on either button runs no handler code.
        leftButton.setOnClickListener(null);
        rightButton.setOnClickListener(null);

        contentText = findViewById(R.id.dialog_content_tv);
        editText = findViewById(R.id.dialog_ed_content);

        if ("2".equals(null)) {
            //EditText


        } else if ("33".equals(null)) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);

        } else {
            //TextView

            contentText.setVisibility(View.VISIBLE);
            return;
        }
        editText.setVisibility(View.VISIBLE);
    }

}
