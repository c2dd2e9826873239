// Stand-in for UpdateAppUtils (ui.UpdateAppActivity), which is not served: the update prompt. It shows
// the title, text and button labels of update.UpdateAppUtils.c.a(); the update button opens the
// download link, the cancel button closes it; a forced update hides cancel and ignores Back.
package ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import model.UiConfig;
import model.UpdateConfig;
import model.UpdateInfo;
import update.UpdateAppUtils;
import util.GlobalContextProvider;

public class UpdateAppActivity extends Activity {
    public static final Starter A = new Starter();

    /** Starts the prompt. */
    public static final class Starter {
        private Starter() {
        }

        /** Starts UpdateAppActivity from GlobalContextProvider.a as a new task. */
        public void a() {
            Context context = GlobalContextProvider.a;
            if (context == null) {
                throw new IllegalStateException("GlobalContextProvider.a is not set");
            }
            Intent intent = new Intent(context, UpdateAppActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private boolean forced;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpdateInfo info = UpdateAppUtils.c.a();
        UpdateConfig config = info.d != null ? info.d : new UpdateConfig();
        UiConfig uiConfig = info.e != null ? info.e : new UiConfig();
        forced = config.e;
        setFinishOnTouchOutside(!forced);

        int pad = dp(16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText(info.a_4);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(title, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        ScrollView scroll = new ScrollView(this);
        TextView content = new TextView(this);
        content.setText(info.b);
        content.setPadding(0, pad, 0, pad);
        scroll.addView(content);
        root.addView(scroll, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(this);
        cancel.setText(uiConfig.q);
        cancel.setOnClickListener(v -> finish());
        cancel.setVisibility(forced ? View.GONE : View.VISIBLE);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button update = new Button(this);
        update.setText(uiConfig.l);
        final String url = info.c_4;
        update.setOnClickListener(v -> openLink(url));
        buttons.addView(update, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    private void openLink(String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "No download link", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app can open " + url, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        if (forced) {
            return;
        }
        super.onBackPressed();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
