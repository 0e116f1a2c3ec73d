// Stand-in for android-pdf-viewer (com.github.barteksc): shows a PDF's pages, one under another, drawn by Android's PdfRenderer.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.source.DocumentSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Every page is rendered at once, on the calling thread, into a screen-wide bitmap stacked in a
 * vertical scroll list, instead of the library's background Pdfium rendering with zoom. A load
 * failure just leaves the view empty, with no error callback.
 */
public class PDFView extends RelativeLayout {

    private final ScrollView scroll;
    private final LinearLayout pages;
    private int pageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        scroll = new ScrollView(context);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(pages, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public int getPageCount() {
        return pageCount;
    }

    public Configurator fromAsset(final String path) {
        return new Configurator(new DocumentSource() {
            @Override
            public InputStream openStream(Context context) throws IOException {
                return context.getAssets().open(path);
            }
        });
    }

    public Configurator fromFile(final File file) {
        return new Configurator(new DocumentSource() {
            @Override
            public InputStream openStream(Context context) throws IOException {
                return new FileInputStream(file);
            }
        });
    }

    public Configurator fromUri(final Uri uri) {
        return new Configurator(new DocumentSource() {
            @Override
            public InputStream openStream(Context context) throws IOException {
                return context.getContentResolver().openInputStream(uri);
            }
        });
    }

    public Configurator fromBytes(final byte[] bytes) {
        return new Configurator(new DocumentSource() {
            @Override
            public InputStream openStream(Context context) {
                return new ByteArrayInputStream(bytes);
            }
        });
    }

    public Configurator fromStream(final InputStream stream) {
        return new Configurator(new DocumentSource() {
            @Override
            public InputStream openStream(Context context) {
                return stream;
            }
        });
    }

    public Configurator fromSource(DocumentSource source) {
        return new Configurator(source);
    }

    private void show(DocumentSource source, int defaultPage) {
        pages.removeAllViews();
        pageCount = 0;
        File file = new File(getContext().getCacheDir(), "pdfview-" + System.identityHashCode(this) + ".pdf");
        try {
            InputStream in = source.openStream(getContext());
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer = new PdfRenderer(fd);
            int width = Math.max(getResources().getDisplayMetrics().widthPixels, 1);
            pageCount = renderer.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                int height = Math.max(1, width * page.getHeight() / Math.max(page.getWidth(), 1));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                ImageView image = new ImageView(getContext());
                image.setAdjustViewBounds(true);
                image.setImageBitmap(bitmap);
                pages.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            renderer.close();
            fd.close();
            if (defaultPage > 0 && defaultPage < pages.getChildCount()) {
                final int target = defaultPage;
                post(new Runnable() {
                    @Override
                    public void run() {
                        scroll.scrollTo(0, pages.getChildAt(target).getTop());
                    }
                });
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            // LinkageError: no platform renderer here (a JVM without Android's native part)
            pages.removeAllViews();
            pageCount = 0;
        } finally {
            file.delete();
        }
    }

    /**
     * How a document is shown; load() shows it.
     */
    public class Configurator {
        private final DocumentSource source;
        private int defaultPage;
        private boolean swipeEnabled = true;
        private String password;

        Configurator(DocumentSource source) {
            this.source = source;
        }

        public Configurator defaultPage(int page) {
            this.defaultPage = page;
            return this;
        }

        /**
         * The flag is stored, but nothing here reads it, whereas the library uses it to allow
         * swiping between pages.
         */
        public Configurator enableSwipe(boolean enabled) {
            this.swipeEnabled = enabled;
            return this;
        }

        /** swipeHorizontal and the other display switches, which a vertical page list does not need */
        public Configurator swipeHorizontal(boolean value) {
            return this;
        }

        public Configurator enableDoubletap(boolean value) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean value) {
            return this;
        }

        /**
         * The password is stored but never passed to the renderer, so protected PDFs open empty
         * here, unlike the library.
         */
        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public void load() {
            show(source, defaultPage);
        }
    }
}
