/*
 * Skip button that counts down once per second and shows the remaining seconds through
 * msgTemplate. startCountdown posts the first tick, and the handler posts each later tick until
 * the count ends. The countdown ends in one of two ways. cancelCountdown runs when the time runs
 * out and calls TimeCallback. finishCountdown runs on a click and calls ActionListener. Whichever
 * runs first stops pending ticks and clears the other path's listener, so at most one of the two
 * callbacks fires.
 */
package com.lc.baseui.widget.button;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.lc.baseui.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TimeButton extends RelativeLayout {


    public View contentView;
    public Button timeButton;

    /**
     * Used with String.format, so it must hold exactly one %s for the seconds; a template without
     * one shows no number.
     */
    public String msgTemplate = "跳过%s秒";


    public TimeCallback timeCallback;//倒计时结束的回调

    public ActionListener actionListener;//用户点击跳过的回调

    public TimeButton(Context context) {
        super(context);
        initView(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public final void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_layout_btn_one, null);
        timeButton = contentView.findViewById(R.id.btn_one);
        // A click ends the countdown through the skip path. It does nothing if no ActionListener
        // was set.
        timeButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                finishCountdown();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        addView(contentView);
    }

    /**
     * 具体设置skip_time内容
     *
     * @param seconds string
     */
    private void setlayoutTimeUi(String seconds) {
        // Called from startCountdown and from each handler tick, so it runs on the thread that
        // owns the handler.
        timeButton.setText(String.format(msgTemplate, seconds));
    }


    /**
     * 开始计时
     *
     * @param second 倒计时秒数
     */
    public void startCountdown(int second, TimeCallback timeCallback) {

        // Replaces any callback passed earlier, and any countdown still running.
        this.timeCallback = timeCallback;
        handler.removeCallbacksAndMessages(null);

        // Example: startCountdown(3) shows 3 at once, then 2 after one second, then 1 after two
        // seconds, and ends after three seconds. A value of 1 or less ends after one second
        // without another number being shown.
        final Message message = handler.obtainMessage(10); //启动业务自定义倒计时
        message.arg1 = second; //秒
        handler.sendMessageDelayed(message, 1000);

        setlayoutTimeUi(String.valueOf(second));
    }


    /**
     * 每秒更新倒计时
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each tick carries the number currently shown. A tick of 1 or less ends the
            // countdown; any other value shows one less and posts the next tick.
            if (msg.what == 10) {
                final int time = msg.arg1;
                if (time <= 1) {
                    //计时结束  执行回调
                    cancelCountdown();
                } else {

                    String str = String.valueOf(time - 1);
                    //设置进入按钮文本
                    setlayoutTimeUi(str);
                    Message message = handler.obtainMessage(10);
                    int newTime = time - 1;
                    message.arg1 = newTime; //秒
                    handler.sendMessageDelayed(message, 1000);
                }
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The screen is gone: no tick may fire on it any more.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 用户点击跳过
     */
    public final void finishCountdown() {
        // Checked outside the lock and again inside it, so a click that arrives after the timer
        // already cleared actionListener does nothing.
        if (actionListener != null) {
            synchronized (this) {
                if (actionListener != null) {
                    handler.removeCallbacksAndMessages(null);
                    actionListener.onFinish();
                    // Clearing timeCallback means a later cancelCountdown call finds no callback
                    // to run.
                    timeCallback = null;

                }
            }
        }
    }

    /**
     * 倒计时结束
     */
    public final void cancelCountdown() {
        //计时结束  执行回调
        handler.removeCallbacksAndMessages(null);
        // Ticks are removed before this check, so they stop even when no callback is set.
        if (timeCallback != null) {
            synchronized (this) {
                if (timeCallback != null) {
                    timeCallback.onCancel();
                    // Clearing actionListener makes later skip clicks do nothing. A new countdown
                    // needs setOnActionListener again for skipping to work.
                    actionListener = null;
                }
            }
        }
    }


    public interface ActionListener {
        void onFinish();
    }

    public interface TimeCallback {

        void onCancel();//计时完毕

    }


    /**
     * The new template shows from the next setlayoutTimeUi call, not on the text already
     * displayed.
     */
    public void setMSG_TEMPLATE(String MSG_TEMPLATE) {
        this.msgTemplate = MSG_TEMPLATE;
    }


    /**
     * 设置回调
     *
     * @param actionListener
     */
    public void setOnActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
