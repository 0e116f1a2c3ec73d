// Stand-in for android-pdf-viewer (com.github.barteksc): ScrollHandle under the obfuscated name d.b.
package com.github.barteksc.pdfviewer.d;

public interface b extends b_2 {
}
