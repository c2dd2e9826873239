/*
 * Base activity for screens that share a title bar. onCreate binds the bar's views to public
 * fields and inflates the subclass's getContentLayoutId layout into the content frame. It then
 * hands that content view to initMainContent, so every bar field is already bound when a subclass
 * sets up its content. Both left buttons close the activity through leftButtonListener, and
 * finishListener offers the same closing action to other views.
 */
package com.lc.baseui.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.baseui.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class TitleFragmentActivity extends BaseIntentCallActivity {

    public RelativeLayout titleBar;
    public View titleDivider;
    public Button leftButtonOne;
    public Button leftButtonTwo;
    public Button rightButton;
    public RelativeLayout rightLayout;
    public TextView titleText;
    public TextView rightText;

    /**
     * Binds the title bar, puts the screen's content below it and hands that content to
     * initMainContent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_fragment);
        titleBar = findViewById(R.id.rel_title_bar);
        titleDivider = findViewById(R.id.v_title_line);
        leftButtonOne = findViewById(R.id.btn_left_one);
        leftButtonTwo = findViewById(R.id.btn_left_two);
        rightButton = findViewById(R.id.btn_right);
        rightLayout = findViewById(R.id.rel_right);
        titleText = findViewById(R.id.tv_title);
        rightText = findViewById(R.id.tv_right);
        leftButtonOne.setOnClickListener(leftButtonListener);
        leftButtonTwo.setOnClickListener(leftButtonListener);

        FrameLayout contentRoot = findViewById(R.id.frag_content);
        // Inflating with the frame as root but attachToRoot false lets the frame's layout params
        // apply to the content's root view, which is why the explicit addView on the next line is
        // needed to show it.
        View contentView = getLayoutInflater().inflate(getContentLayoutId(), contentRoot, false);
        contentRoot.addView(contentView);
        // This runs at the very end of onCreate, so a subclass can already use showTitleText,
        // setTitleBarVisibility and the bar fields inside initMainContent.
        initMainContent(contentView);
    }

    /**
     * The layout of the screen's content, shown below the title bar.
     */
    public abstract int getContentLayoutId();

    public void showTitleText(String titleString) {
        titleText.setText(titleString);
        // Visibility is set on every call, so a title hidden earlier is shown again whenever new
        // text is set.
        titleText.setVisibility(View.VISIBLE);
    }

    public View.OnClickListener leftButtonListener = new View.OnClickListener(){
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The id check limits finish to the two left buttons even if this public listener is
            // attached to another view; the click is tracked either way.
            if(v.getId() == R.id.btn_left_one || v.getId() == R.id.btn_left_two) {
                finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public View.OnClickListener finishListener = new View.OnClickListener(){
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void setTitleBarVisibility(int visibility){
        titleBar.setVisibility(visibility);
    }

    public abstract void initMainContent(View contentView);

}
