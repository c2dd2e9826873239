// Stand-in for PDFViewPager (es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter), which is not
// served: a PagerAdapter that renders each page of a local PDF file with PdfRenderer into an ImageView.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PDFPagerAdapter extends PagerAdapter {
    private static final String TAG = "PDFPagerAdapter";

    private final Context context;
    /** Renderer of the file; null when the file could not be opened. */
    public PdfRenderer d;
    /** Rendered page bitmaps by page index. */
    public Map<Integer, Bitmap> e = new HashMap<>();

    public PDFPagerAdapter(Context context, String path) {
        this.context = context;
        ParcelFileDescriptor fd = null;
        try {
            fd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
            d = new PdfRenderer(fd);
        } catch (IOException | RuntimeException | LinkageError ex) {
            // LinkageError: a runtime without native PDF support (e.g. Robolectric); no pages then.
            Log.w(TAG, "Cannot open PDF " + path, ex);
            d = null;
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException ignored) {
                    // already failing; nothing more to release
                }
            }
        }
    }

    @Override
    public int getCount() {
        return d == null ? 0 : d.getPageCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setAdjustViewBounds(true);
        Bitmap bitmap = e.get(position);
        if (bitmap == null) {
            bitmap = render(position);
            if (bitmap != null) {
                e.put(position, bitmap);
            }
        }
        view.setImageBitmap(bitmap);
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private Bitmap render(int position) {
        try (PdfRenderer.Page page = d.openPage(position)) {
            int targetWidth = context.getResources().getDisplayMetrics().widthPixels;
            float scale = page.getWidth() > 0 && targetWidth > 0 ? (float) targetWidth / page.getWidth() : 1f;
            int width = Math.max(1, Math.round(page.getWidth() * scale));
            int height = Math.max(1, Math.round(page.getHeight() * scale));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } catch (RuntimeException ex) {
            Log.w(TAG, "Cannot render page " + position, ex);
            return null;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
