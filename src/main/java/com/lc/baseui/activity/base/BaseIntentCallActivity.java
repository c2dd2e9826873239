package com.lc.baseui.activity.base;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lc.baseui.widget.progress.GifShowDialog;

/**
 * Base of the title-bar activities: the shared loading dialog and toasts.
 */
public abstract class BaseIntentCallActivity extends AppCompatActivity {

    /**
     * Created by the screen that first shows it, and reused afterwards.
     */
    public GifShowDialog loadingDialog;

    /**
     * Hides the loading dialog when it is showing.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Ends the loading state, the loading dialog included.
     */
    public void dismissLoading() {
        dismissLoadingDialog();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
