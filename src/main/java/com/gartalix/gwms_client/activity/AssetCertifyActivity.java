/*
 * Lists the certificates from the profile asset API as cards and runs the delete, download and
 * upload flows against that API. Every change reloads the whole list through loadCertifyItems.
 * Delete and download are public methods that take a certificate's id or item. Upload starts from
 * the system file picker, and the picked content is copied to the cache directory first, because
 * the request body is built from a File. Each flow shows LoadingDialog and dismisses it on both
 * success and failure.
 */
package com.gartalix.gwms_client.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric;
import com.gartalix.gwms_client.api.model.my.AssetCertifyItem;
import com.gartalix.gwms_client.biz.BizRequestSet;
import com.gartalix.gwms_client.cell.asset.AssetCertifyCardCell;
import com.gartalix.gwms_client.dialog.ConfirmCallback;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.FileUtil;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.jaychang.srv.SimpleRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 资产证明 (the older screen, on the /api/profile endpoints): the uploaded certificates as cards,
 * each with delete and download; a file picked from the device is uploaded as a new certificate.
 */
public class AssetCertifyActivity extends BaseActivity2 {

    /**
     * Request code for the system file picker, checked in onActivityResult.
     */
    private static final int REQUEST_PICK_FILE = 10002;

    private SimpleRecyclerView vCertifyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asset_certify_main);
        ((TextView) findViewById(R.id.toolbar_title)).setText("资产证明");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        vCertifyList = findViewById(R.id.vCertifyList);
        findViewById(R.id.vUploadButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("*/*");
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(pick, REQUEST_PICK_FILE);
            }
        });
        // Loads the list once on create; delete and upload reload it again afterwards.
        loadCertifyItems();
    }

    private void loadCertifyItems() {
        addSubscription(BizRequestSet.getInstance().getMyApi().getAssetCertifyItems()
                .compose(SchedulerTransformers.<ApiBaseMessage<JsonModelGeneric<AssetCertifyItem>>>getApiTransformer())
                .subscribe(new Action1<ApiBaseMessage<JsonModelGeneric<AssetCertifyItem>>>() {
                    @Override
                    public void call(ApiBaseMessage<JsonModelGeneric<AssetCertifyItem>> message) {
                        if (message == null || !message.isSuccess()) {
                            DialogToastHelper.showErrorDialog(AssetCertifyActivity.this, message == null ? null : message.getError());
                            return;
                        }
                        // Cells are cleared before the empty check, so an empty reply also removes
                        // the cards from a previous load.
                        vCertifyList.removeAllCells();
                        if (message.getData() == null || message.getData().getRows() == null
                                || message.getData().getRows().isEmpty()) {
                            // No data, no rows and an empty row list all show the empty state
                            // instead of cards.
                            vCertifyList.showEmptyStateView();
                            return;
                        }
                        int index = 0;
                        // Cells are numbered from 0 in server order, and each cell gets this
                        // activity as well as its item.
                        for (AssetCertifyItem item : message.getData().getRows()) {
                            vCertifyList.addCell(new AssetCertifyCardCell(index++, item, AssetCertifyActivity.this));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogToastHelper.showErrorDialog(AssetCertifyActivity.this, throwable.getMessage());
                    }
                }));
    }

    /** Deletes one certificate (confirmed in its card), then reloads the list. */
    public void deleteCertifyFile(String entityId) {
        // The dialog is shown before the request and dismissed in both handlers, so it never stays
        // up after the call ends.
        LoadingDialog.show(this);
        addSubscription(BizRequestSet.getInstance().getMyApi().deleteProfileAssetFile(entityId)
                .compose(SchedulerTransformers.<ApiBaseMessage>getApiTransformer())
                .subscribe(new Action1<ApiBaseMessage>() {
                    @Override
                    public void call(ApiBaseMessage message) {
                        LoadingDialog.dismiss();
                        if (message == null || !message.isSuccess()) {
                            DialogToastHelper.showErrorDialog(AssetCertifyActivity.this, message == null ? null : message.getError());
                            return;
                        }
                        // The list is reloaded only after a confirmed delete, so a failed delete
                        // leaves the cards unchanged.
                        DialogToastHelper.showShortReusableToast(AssetCertifyActivity.this, "删除成功");
                        loadCertifyItems();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showErrorDialog(AssetCertifyActivity.this, throwable.getMessage());
                    }
                }));
    }

    /** Saves the certificate's file to the app's download folder and offers to open it. */
    public void downloadFile(final AssetCertifyItem item) {
        LoadingDialog.show(this, "文件下载中，请稍后");
        addSubscription(BizRequestSet.getInstance().getMyApi().previewProfileAssetFile(item.getEntityId())
                .flatMap(new Func1<Response<ResponseBody>, Observable<File>>() {
                    @Override
                    public Observable<File> call(Response<ResponseBody> response) {
                        // An HTTP error or an empty body becomes an IOException naming the status
                        // code, for example "HTTP 404", and goes to the error handler below.
                        if (!response.isSuccessful() || response.body() == null) {
                            return Observable.error(new IOException("HTTP " + response.code()));
                        }
                        // Falls back to the entity id when the item has no file name; a file
                        // already there under that name is overwritten.
                        String name = TextUtils.isEmpty(item.getFileName()) ? item.getEntityId() : item.getFileName();
                        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
                        // The copy is part of the stream, so a write failure goes to the same
                        // error handler as a failed request.
                        try {
                            copy(response.body().byteStream(), file);
                        } catch (IOException e) {
                            return Observable.error(e);
                        }
                        return Observable.just(file);
                    }
                })
                .compose(SchedulerTransformers.<File>getIoTransformer())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(final File file) {
                        LoadingDialog.dismiss();
                        // The saved path is shown, and confirming the dialog opens the file
                        // through FileUtil.
                        DialogToastHelper.showMessageDialog(AssetCertifyActivity.this,
                                "文件已下载至" + file.getAbsolutePath() + "\n\n点击确定查看",
                                new ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        FileUtil.INSTANCE.openFile(AssetCertifyActivity.this, file.getAbsolutePath());
                                    }
                                });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LoadingDialog.dismiss();
                        // Download errors use a confirm dialog whose text includes the exception
                        // message, not the error dialog used elsewhere.
                        DialogToastHelper.showConfirmDialog(AssetCertifyActivity.this, "文件下载发生错误 " + throwable.getMessage());
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a content Uri starts an upload; a cancelled pick
        // does nothing.
        if (requestCode == REQUEST_PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadFile(data.getData());
        }
    }

    private void uploadFile(Uri uri) {
        // getName() keeps only the last slash-separated part of the segment, so "a/b.pdf" becomes
        // "b.pdf"; a Uri without a path segment uses "asset_file".
        String name = uri.getLastPathSegment() == null ? "asset_file" : new File(uri.getLastPathSegment()).getName();
        File file = new File(getCacheDir(), name);
        try {
            // A stream that fails to open, or a null stream, shows an error and returns before any
            // request or loading dialog.
            copy(getContentResolver().openInputStream(uri), file);
        } catch (IOException e) {
            DialogToastHelper.showErrorDialog(this, e.getMessage());
            return;
        }
        // Sends the cached file as form part "file" with a generic binary type, under its own
        // name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // The file name is also sent as a plain-text description part.
        RequestBody description = RequestBody.create(MediaType.parse("text/plain"), file.getName());
        LoadingDialog.show(this);
        addSubscription(BizRequestSet.getInstance().getMyApi().uploadFile(description, part)
                .compose(SchedulerTransformers.<ApiBaseMessage>getApiTransformer())
                .subscribe(new Action1<ApiBaseMessage>() {
                    @Override
                    public void call(ApiBaseMessage message) {
                        LoadingDialog.dismiss();
                        if (message == null || !message.isSuccess()) {
                            DialogToastHelper.showErrorDialog(AssetCertifyActivity.this, message == null ? null : message.getError());
                            return;
                        }
                        // On a confirmed upload, the toast is shown and the list reloaded, so the
                        // new certificate appears.
                        DialogToastHelper.showShortReusableToast(AssetCertifyActivity.this, "上传成功");
                        loadCertifyItems();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showErrorDialog(AssetCertifyActivity.this, throwable.getMessage());
                    }
                }));
    }

    private static void copy(InputStream in, File target) throws IOException {
        // A null stream is turned into an IOException, so callers handle it in the same way as a
        // read failure.
        if (in == null) {
            throw new IOException("no content");
        }
        // Try-with-resources closes both streams even when a read or write throws; the target file
        // is created or truncated first.
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies 8 KB at a time until read() returns -1 at the end of the stream.
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    @Override
    protected String getCiccPageName() {
        return "AssetCertify";
    }
}
