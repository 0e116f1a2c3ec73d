/*
 * PDFView that can show a centered, indeterminate spinner while a document is being prepared, and
 * removes it as soon as any source method is called to load the document. Callers call showLoading
 * first and then one of the from methods. hideLoading does nothing when no spinner is shown.
 */
package com.gartalix.gwms_client.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.source.DocumentSource;

import java.io.File;
import java.io.InputStream;

public class CiccPdfView extends PDFView
{


    private ProgressBar loadingBar;

    public CiccPdfView(Context context, AttributeSet set)
    {
        super(context, set);
    }

    public void showLoading()
    {

        // Uses RelativeLayout params with CENTER_IN_PARENT. Call this once per load, because the
        // field keeps only the latest bar and hideLoading removes only that one.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingBar = new ProgressBar(getContext());
        loadingBar.setIndeterminate(true);

        loadingBar.setLayoutParams(lp);
        addView(loadingBar);
    }

    public void hideLoading()
    {
        // The null check makes repeated calls do nothing, and clearing the field lets showLoading
        // start over.
        if (loadingBar != null)
        {
            removeView(loadingBar);
            loadingBar = null;
        }
    }

    @Override
    public Configurator fromAsset(String path)
    {
        // Each source override removes the spinner before passing the call to the library, so it
        // is gone before loading begins.
        hideLoading();
        return super.fromAsset(path);
    }

    @Override
    public Configurator fromFile(File file)
    {
        hideLoading();
        return super.fromFile(file);
    }

    @Override
    public Configurator fromUri(Uri uri)
    {
        hideLoading();
        return super.fromUri(uri);
    }

    @Override
    public Configurator fromBytes(byte[] bytes)
    {
        hideLoading();
        return super.fromBytes(bytes);
    }

    @Override
    public Configurator fromStream(InputStream stream)
    {
        hideLoading();
        return super.fromStream(stream);
    }

    @Override
    public Configurator fromSource(DocumentSource source)
    {
        hideLoading();
        return super.fromSource(source);
    }


}
