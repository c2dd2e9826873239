/*
 * Builds a borderless loading dialog. createGifDialog applies the CustomProgressDialog theme and
 * the gif_dialog layout, and has Glide play the raw loading animation in its image view. It
 * centres the window without dimming what lies behind it, and outside touches do not dismiss it.
 */
package com.lc.baseui.widget.progress;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lc.baseui.R;

public class GifShowDialog extends Dialog{
    public GifShowDialog(Context context, int themeResId) {
        super(context,themeResId);
    }

    public static GifShowDialog createGifDialog(Context context) {
        GifShowDialog gifDialog = new GifShowDialog(context, R.style.CustomProgressDialog);
        gifDialog.setContentView( R.layout.gif_dialog);
        ImageView gifImage= gifDialog.findViewById(R.id.imageView);

        // asGif makes Glide decode the resource as an animated GIF rather than a still frame.
        Glide.with(context).asGif().load(R.raw.loading).into(gifImage);

        Window window = gifDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setDimAmount(0f);
        gifDialog.setCanceledOnTouchOutside(false);
        return gifDialog;
    }
}
