// Stand-in for android-pdf-viewer (com.github.barteksc): where a document's bytes come from.
package com.github.barteksc.pdfviewer.source;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Returns a stream, whereas the library's method builds a Pdfium document.
 */
public interface DocumentSource {
    InputStream openStream(Context context) throws IOException;
}
