// Stand-in for PDFViewPager (es.voghdev.pdfviewpager.library.remote.DownloadFile), which is not
// served: the download progress listener.
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {
    interface Listener {
        /** The file at url was saved to destinationPath. */
        void a(String url, String destinationPath);

        /** The download failed. */
        void a(Exception e);

        /** progress bytes of total (total is -1 when unknown) were downloaded. */
        void a(int progress, int total);
    }
}
