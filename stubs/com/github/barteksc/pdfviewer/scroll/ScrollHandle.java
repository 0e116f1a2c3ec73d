// Stand-in for android-pdf-viewer (com.github.barteksc): the scroll handle a PDFView can show.
package com.github.barteksc.pdfviewer.scroll;

/**
 * No methods, unlike the library's.
 */
public interface ScrollHandle {
}
