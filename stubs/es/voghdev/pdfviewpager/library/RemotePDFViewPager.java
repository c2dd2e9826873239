// Stand-in for PDFViewPager (es.voghdev.pdfviewpager.library.RemotePDFViewPager), which is not
// served: downloads a PDF on a background thread into the cache dir and reports progress, the saved
// path or the error to the listener on the main thread.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RemotePDFViewPager extends PDFViewPager {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public RemotePDFViewPager(Context context, String url, DownloadFile.Listener listener) {
        super(context);
        Handler main = new Handler(Looper.getMainLooper());
        File dest = new File(context.getCacheDir(), fileName(url));
        Thread worker = new Thread(() -> download(url, dest, listener, main), "RemotePDFViewPager");
        worker.setDaemon(true);
        worker.start();
    }

    private static String fileName(String url) {
        String name = url == null ? "" : url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.isEmpty()) {
            name = "download";
        }
        if (!name.toLowerCase().endsWith(".pdf")) {
            name = name + ".pdf";
        }
        return Integer.toHexString(url == null ? 0 : url.hashCode()) + "_" + name;
    }

    private static void download(String url, File dest, DownloadFile.Listener listener, Handler main) {
        File part = new File(dest.getPath() + ".part");
        try {
            Request request = new Request.Builder().url(url).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                ResponseBody body = response.body();
                if (body == null) {
                    throw new IOException("Empty body for " + url);
                }
                final int total = (int) body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int done = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        final int progress = done;
                        main.post(() -> listener.a(progress, total));
                    }
                }
            }
            if (dest.exists() && !dest.delete()) {
                throw new IOException("Cannot replace " + dest);
            }
            if (!part.renameTo(dest)) {
                throw new IOException("Cannot write " + dest);
            }
            final String path = dest.getAbsolutePath();
            main.post(() -> listener.a(url, path));
        } catch (Exception e) {
            part.delete();
            main.post(() -> listener.a(e));
        }
    }
}
