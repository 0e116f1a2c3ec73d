/*
 * Displays a PDF in CiccPdfView from one of three sources, chosen by an integer in the launching
 * Intent: a bundled asset, a file downloaded by full path and name, or a product-detail file
 * fetched by UUID. onCreate sets the toolbar title, using a default string when none is given,
 * then dispatches on that type; a missing type means the product-detail source. The two network
 * paths show the view's loading state, subscribe through addSubscription and feed the response
 * body's byte stream to the viewer, showing a failure dialog on error.
 */
package com.gartalix.gwms_client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.ui.CiccPdfView;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class PdfViewActivity extends BaseActivity2 {

    /**
     * Integer codes stored under KEY_PDF_DOWNLOAD_TYPE; an Intent without that extra is treated as
     * 1, the product-detail source.
     */
    private static final String KEY_PDF_DOWNLOAD_TYPE = "KEY_PDF_DOWNLOAD_TYPE";
    private static final int KEY_PDF_DOWNLOAD_BY_PRODUCT_DETAIL = 1;
    private static final int KEY_PDF_DOWNLOAD_BY_PDF_LINK = 2;
    private static final int KEY_PDF_DOWNLOAD_BY_ASSET = 3;

    /**
     * Extra keys read by each loader: the UUID for the product-detail source, full path and file
     * name for the link source, and the asset name for the asset source.
     */
    private static final String KEY_PRODUCT_DETAIL_FILE_UUID = "KEY_PRODUCT_DETAIL_FILE_UUID";

    private static final String KEY_PDF_DOWNLOAD_FULL_PATH = "KEY_PDF_DOWNLOAD_FULL_PATH";
    private static final String KEY_PDF_DOWNLOAD_FILE_NAME = "KEY_PDF_DOWNLOAD_FILE_NAME";

    private static final String KEY_PDF_ASSET_FILE_NAME = "KEY_PDF_ASSET_FILE_NAME";

    private static final String KEY_PDF_TITLE = "KEY_PDF_TITLE";

    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView vToolbarTitle;
    @BindView(R.id.pdf_view)
    CiccPdfView vPdfView;

    /**
     * Launches with an empty title, which the isEmpty check in onCreate turns into the default
     * product_doc_view title.
     */
    public static void launchAsset(Context context, String pdfName) {
        launchAssetWithTitle(context, pdfName, "");
    }

    public static void launchAssetWithTitle(Context context, String pdfName, String pdfTitle) {
        Intent intent = new Intent(context, PdfViewActivity.class);
        intent.putExtra(KEY_PDF_DOWNLOAD_TYPE, KEY_PDF_DOWNLOAD_BY_ASSET);
        intent.putExtra(KEY_PDF_ASSET_FILE_NAME, pdfName);
        intent.putExtra(KEY_PDF_TITLE, pdfTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_view_main);

        ButterKnife.bind(this);

        String pdfTitle = getIntent().getStringExtra(KEY_PDF_TITLE);
        if (TextUtils.isEmpty(pdfTitle)) {
            vToolbarTitle.setText(R.string.product_doc_view);
        } else {
            vToolbarTitle.setText(pdfTitle);
        }

        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A type other than 1, 2 or 3 matches no branch, so the screen shows only its toolbar and
        // loads nothing.
        int downloadType = getIntent().getIntExtra(KEY_PDF_DOWNLOAD_TYPE, KEY_PDF_DOWNLOAD_BY_PRODUCT_DETAIL);
        if (downloadType == KEY_PDF_DOWNLOAD_BY_PRODUCT_DETAIL) {
            loadProductDetailPdf();
        } else if (downloadType == KEY_PDF_DOWNLOAD_BY_PDF_LINK) {
            loadDownloadedPdf();
        } else if (downloadType == KEY_PDF_DOWNLOAD_BY_ASSET) {
            loadAssetPdf();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Assets load with annotation rendering on, while both network sources render without
     * annotations.
     */
    private void loadAssetPdf() {
        String fileName = getIntent().getStringExtra(KEY_PDF_ASSET_FILE_NAME);

        vPdfView.fromAsset(fileName)
                .defaultPage(0)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .enableAnnotationRendering(true)
                .password(null)
                .scrollHandle(null)
                .load();
    }

    private void loadDownloadedPdf() {
        String fullPath = getIntent().getStringExtra(KEY_PDF_DOWNLOAD_FULL_PATH);
        String fileName = getIntent().getStringExtra(KEY_PDF_DOWNLOAD_FILE_NAME);

        // Unless both path and name are present, no request is made and the view is left without
        // content.
        if (TextUtils.isEmpty(fullPath) || TextUtils.isEmpty(fileName)) {
            return;
        }

        // showLoading runs before subscribing, so the view shows it is busy for the whole
        // download.
        vPdfView.showLoading();
        addSubscription(ServiceLocator.getInstance().getTradeApi()
                .directDownloadFile(fullPath, fileName)
                .compose(SchedulerTransformers.<ResponseBody>getIoTransformer())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a fixed resource dialog appears; the Throwable's message
                        // is not shown.
                        DialogToastHelper.showResourceDialog(PdfViewActivity.this, R.string.product_doc_view_fail);
                    }

                    @Override
                    public void onNext(final ResponseBody responseBody) {
                        // The body's stream is handed straight to the viewer, which reads the PDF
                        // from it.
                        vPdfView.fromStream(responseBody.byteStream())
                                .enableSwipe(true)
                                .swipeHorizontal(false)
                                .enableDoubletap(true)
                                .defaultPage(0)
                                .enableAnnotationRendering(false)
                                .password(null)
                                .scrollHandle(null)
                                .load();
                    }
                }));
    }

    private void loadProductDetailPdf() {
        // The UUID is sent as it is; unlike the link source, there is no empty check before the
        // request.
        String fileUuid = getIntent().getStringExtra(KEY_PRODUCT_DETAIL_FILE_UUID);

        vPdfView.showLoading();
        addSubscription(ServiceLocator.getInstance().getTradeApi()
                .downloadFile(fileUuid)
                .compose(SchedulerTransformers.<ResponseBody>getIoTransformer())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogToastHelper.showResourceDialog(PdfViewActivity.this, R.string.product_doc_view_fail);
                    }

                    @Override
                    public void onNext(final ResponseBody responseBody) {
                        vPdfView.fromStream(responseBody.byteStream())
                                .enableSwipe(true)
                                .swipeHorizontal(false)
                                .enableDoubletap(true)
                                .defaultPage(0)
                                .enableAnnotationRendering(false)
                                .password(null)
                                .scrollHandle(null)
                                .load();
                    }
                }));
    }

    @Override
    protected String getPageName() {
        return "PdfView";
    }
}
