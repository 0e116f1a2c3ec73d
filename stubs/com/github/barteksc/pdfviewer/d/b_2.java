// Stand-in for android-pdf-viewer (com.github.barteksc): ScrollHandle under the obfuscated name d.b_2.
package com.github.barteksc.pdfviewer.d;

public interface b_2 {
}
