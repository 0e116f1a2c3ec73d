/*
 * Shows a PDF as a vertical stack of page images inside a ScrollView. Callers check preOpen, set
 * the activity and file with the chained setters, then call loadTo. loadTo adds the view to the
 * given parent and renders every page at once with the platform PdfRenderer. All pages are drawn
 * up front at screen width, so memory use grows with the page count.
 */
package com.android.thinkive.framework.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.android.thinkive.framework.util.Log;

import java.io.File;

/**
 * Embedded document reader: shows the pages of a PDF file one under the other in a scrolling column.
 */
public class MyReaderView extends FrameLayout {

    private Activity activity;
    private File file;

    public MyReaderView(Context context) {
        super(context);
    }

    /** Whether this view can show files of the type (the file's extension): PDF, from Android 5.0 on. */
    public boolean preOpen(String fileType, boolean download) {
        // PdfRenderer exists only from API 21, and the type is compared without regard to case, so
        // "PDF" also passes.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && "pdf".equalsIgnoreCase(fileType);
    }

    public MyReaderView setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public MyReaderView fromFile(File file) {
        this.file = file;
        return this;
    }

    public void loadTo(ViewGroup parent) {
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout pages = new LinearLayout(getContext());
        pages.setOrientation(LinearLayout.VERTICAL);
        pages.setBackgroundColor(Color.LTGRAY);
        scroll.addView(pages);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The view is attached before rendering starts, so a file that fails to open still leaves
        // an empty grey column in the parent.
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Pages are scaled to the full screen width, not to the parent's width.
        int width = getResources().getDisplayMetrics().widthPixels;
        try {
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer = new PdfRenderer(descriptor);
            try {
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    // The height keeps the page's aspect ratio in integer arithmetic; e.g. a
                    // 612x792 page on a 1080 px screen gives 1080*792/612 = 1397. The max guards
                    // stop a zero-width page from dividing by zero and a zero height from reaching
                    // createBitmap.
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    // Without a white fill, any areas the page leaves unpainted would stay
                    // transparent and show the grey background.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    // The renderer allows only one open page at a time, so each page must be
                    // closed before the next openPage.
                    page.close();
                    ImageView view = new ImageView(getContext());
                    view.setImageBitmap(bitmap);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                    params.bottomMargin = 8;
                    pages.addView(view, params);
                }
            } finally {
                // Closing the renderer also closes the file descriptor it was given.
                renderer.close();
            }
        } catch (Exception e) {
            // For a missing or unreadable file, the error is only logged; any pages rendered
            // before the failure stay on screen.
            Log.e("reader can not open " + file, e);
        }
    }
}
