/*
 * Keeps a list of local copies of files the user picked, uploads them one by one with the chosen
 * asset type, and lists the certification records fetched from the server. Picking goes through
 * the system content chooser: onActivityResult copies the content into the cache directory and
 * redraws the picker grid. submitFiles uploads in order and clears the picks only when every
 * response succeeds. After an upload returns responses, whether or not they succeed, and after a
 * successful delete, searchRecords reloads the list; every network call is registered with
 * addSubscription.
 */
package com.gartalix.gwms_client.biz.asset_certify;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.my.AssetFileSearchItem;
import com.gartalix.gwms_client.api.model.stock.algo.AlgoOrderBase;
import com.gartalix.gwms_client.biz.BizRequestSet;
import com.gartalix.gwms_client.dialog.ConfirmCallback;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DateUtils2;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.jaychang.srv.SimpleCell;
import com.jaychang.srv.SimpleRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 资产证明 (the newer screen, on the wmapp-service endpoints): pick files (images are previewed),
 * choose the asset type and upload them; below, the certifications already sent, each opening
 * its files (AssetCertifyListActivity) or deleted.
 */
public class AssetCertifyActivityNew extends BaseActivity2 {

    /**
     * Request code that onActivityResult matches to recognise results of the chooser started from
     * the add slot; results with any other code are passed over.
     */
    private static final int REQUEST_PICK_FILE = 10003;

    /**
     * Files copied into the cache directory and waiting to upload, in pick order. The field is
     * final, so cell listeners and submitFiles always share one list object. Picking two files
     * with the same last path segment writes both to one cache path, and the list then holds two
     * equal File entries.
     */
    private final List<File> pickedFiles = new ArrayList<>();
    private SimpleRecyclerView vFileList;
    private RadioGroup vAssetTypeGroup;
    private LinearLayout vRecordList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asset_certify_new_main);
        ((TextView) findViewById(R.id.toolbar_title)).setText("资产证明");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        vFileList = findViewById(R.id.vFileList);
        vAssetTypeGroup = findViewById(R.id.vAssetTypeGroup);
        vRecordList = findViewById(R.id.vRecordList);
        findViewById(R.id.vSubmitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFiles();
            }
        });
        // Draws the grid with just the add slot and loads existing records at once, so the screen
        // is filled before any user action.
        showPickedFiles();
        searchRecords();
    }

    /** The picked files, then the "add" slot; tapping a file removes it, the slot picks one. */
    private void showPickedFiles() {
        // Rebuilt from scratch on every change, so cell indices always match list positions.
        vFileList.removeAllCells();
        // Runs one past the end: with 2 files, i = 0 and 1 become file cells and i = 2 the add
        // slot, so an empty list still shows the slot.
        for (int i = 0; i <= pickedFiles.size(); i++) {
            final boolean last = i == pickedFiles.size();
            AssetFileCell cell = new AssetFileCell(i, last ? null : pickedFiles.get(i), last);
            cell.setOnCellClickListener(new SimpleCell.OnCellClickListener2<AssetFileCell, Object, File>() {
                @Override
                public void onCellClicked(AssetFileCell clicked, Object holder, File file) {
                    if (clicked.getLastItem()) {
                        // ACTION_GET_CONTENT with any MIME type and CATEGORY_OPENABLE limits the
                        // chooser to content that openInputStream can read.
                        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                        pick.setType("*/*");
                        pick.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(pick, REQUEST_PICK_FILE);
                    } else {
                        // Removes by File equality, so of two equal entries only the first goes;
                        // the cached copy on disk is left in place.
                        pickedFiles.remove(file);
                        showPickedFiles();
                    }
                }
            });
            vFileList.addCell(cell);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results without a Uri, so only a real selection adds a file.
        if (requestCode == REQUEST_PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The cache file takes the final name component of the last path segment, or a fixed
            // fallback name; e.g. a segment "x/a.pdf" becomes a.pdf. Equal names overwrite one
            // another in the cache.
            String name = uri.getLastPathSegment() == null ? "asset_file" : new File(uri.getLastPathSegment()).getName();
            File file = new File(getCacheDir(), name);
            try {
                // openInputStream may return null; copy turns that into an IOException so it ends
                // in the same error dialog, and any failure leaves the list unchanged.
                copy(getContentResolver().openInputStream(uri), file);
            } catch (IOException e) {
                DialogToastHelper.showErrorDialog(this, e.getMessage());
                return;
            }
            // Added and redrawn only after the copy completed without an exception.
            pickedFiles.add(file);
            showPickedFiles();
        }
    }

    /** "1" private fund products, "2" asset management products. */
    private String selectedAssetType() {
        // Any checked id other than the vAssetTypeAm button, including none checked (-1), yields
        // "1".
        return vAssetTypeGroup.getCheckedRadioButtonId() == R.id.vAssetTypeAm ? "2" : "1";
    }

    private void submitFiles() {
        // Nothing to upload: only a toast, with no request and no loading dialog.
        if (pickedFiles.isEmpty()) {
            DialogToastHelper.showShortReusableToast(this, "请先添加资产证明文件");
            return;
        }
        // Read once before the upload starts, so changing the radio choice mid-upload doesn't
        // affect files already queued.
        final String assetType = selectedAssetType();
        LoadingDialog.show(this);
        // Uploads a snapshot copy of the list, so picks added or removed during the upload don't
        // change what is sent.
        addSubscription(Observable.from(new ArrayList<>(pickedFiles))
                .concatMap(new Func1<File, Observable<ApiBaseMessage>>() {
                    @Override
                    public Observable<ApiBaseMessage> call(File file) {
                        // Each upload sends the asset type as form field assetType and the bytes
                        // as part file under the cached name, always labelled
                        // application/octet-stream whatever the real content.
                        List<MultipartBody.Part> params = Collections.singletonList(
                                MultipartBody.Part.createFormData("assetType", assetType));
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), file));
                        return BizRequestSet.getInstance().getMyApi().uploadUserAssetFile(params, part);
                    }
                })
                .toList()
                .compose(SchedulerTransformers.<List<ApiBaseMessage>>getIoTransformer())
                .subscribe(new Action1<List<ApiBaseMessage>>() {
                    @Override
                    public void call(List<ApiBaseMessage> results) {
                        LoadingDialog.dismiss();
                        // Stops at the first missing or failed message and shows its error. The
                        // picks are kept, so retrying resends every file, including those before
                        // it that already got successful responses. The record list is still
                        // refreshed.
                        for (ApiBaseMessage message : results) {
                            if (message == null || !message.isSuccess()) {
                                DialogToastHelper.showErrorDialog(AssetCertifyActivityNew.this, message == null ? null : message.getError());
                                searchRecords();
                                return;
                            }
                        }
                        // Only when every response succeeded are the picks cleared and the grid
                        // reset to the add slot.
                        pickedFiles.clear();
                        showPickedFiles();
                        DialogToastHelper.showShortReusableToast(AssetCertifyActivityNew.this, "上传成功");
                        searchRecords();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A transport or stream error dismisses the dialog and reports it, without
                        // refreshing the records and with the picks kept.
                        LoadingDialog.dismiss();
                        DialogToastHelper.showErrorDialog(AssetCertifyActivityNew.this, throwable.getMessage());
                    }
                }));
    }

    private void searchRecords() {
        // Always asks for page 1 with 100 rows as a literal JSON body, so records beyond the first
        // 100 never appear.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), "{\"page\":1,\"rows\":100}");
        addSubscription(BizRequestSet.getInstance().getMyApi().searchAssetFile(body)
                .compose(SchedulerTransformers.<ApiBaseMessage<AlgoOrderBase<List<AssetFileSearchItem>>>>getApiTransformer())
                .subscribe(new Action1<ApiBaseMessage<AlgoOrderBase<List<AssetFileSearchItem>>>>() {
                    @Override
                    public void call(ApiBaseMessage<AlgoOrderBase<List<AssetFileSearchItem>>> message) {
                        if (message == null || !message.isSuccess()) {
                            DialogToastHelper.showErrorDialog(AssetCertifyActivityNew.this, message == null ? null : message.getError());
                            return;
                        }
                        // A success carrying no data passes null, which showRecords treats like an
                        // empty list.
                        List<AssetFileSearchItem> items = message.getData() == null ? null : message.getData().getResult();
                        showRecords(items);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // No loading dialog was shown for this load, so the error path only
                        // reports.
                        DialogToastHelper.showErrorDialog(AssetCertifyActivityNew.this, throwable.getMessage());
                    }
                }));
    }

    private void showRecords(List<AssetFileSearchItem> items) {
        vRecordList.removeAllViews();
        // The empty label shows for both null and an empty list; only null returns early, and an
        // empty list simply adds no rows.
        findViewById(R.id.vRecordEmpty).setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
        if (items == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final AssetFileSearchItem item : items) {
            // Inflated with attachToRoot false so the row gets vRecordList's layout params but is
            // added explicitly below. Type "1" shows as private fund and "2" as asset management,
            // matching the codes selectedAssetType sends; anything else shows the dash
            // placeholder.
            View row = inflater.inflate(R.layout.asset_certify_record_item, vRecordList, false);
            ((TextView) row.findViewById(R.id.vCertifyType)).setText(
                    "1".equals(item.getAssetType()) ? "私募产品" : "2".equals(item.getAssetType()) ? "资管产品" : "- -");
            ((TextView) row.findViewById(R.id.vStatus)).setText(statusText(item.getStatus()));
            ((TextView) row.findViewById(R.id.vCreateTime)).setText(formatTime(item.getCreateTime()));
            ((TextView) row.findViewById(R.id.vExpireTime)).setText(formatTime(item.getExpireTime()));
            ((TextView) row.findViewById(R.id.vReason)).setText(TextUtils.isEmpty(item.getReason()) ? "- -" : item.getReason());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AssetCertifyActivityNew.this, AssetCertifyListActivity.class);
                    // Passes the whole item as an extra, which compiles only because
                    // AssetFileSearchItem is Serializable or Parcelable.
                    intent.putExtra("KEY_PDF_ASSET_FILE_DETAIL", item);
                    startActivity(intent);
                }
            });
            row.findViewById(R.id.vButtonDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion runs only from onConfirm; no action is passed for cancel.
                    DialogToastHelper.showConfirmCancelDialog(AssetCertifyActivityNew.this, "确定删除该资产证明？",
                            new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    deleteRecord(item.getEntityId());
                                }
                            }, null);
                }
            });
            vRecordList.addView(row);
        }
    }

    private String statusText(Integer status) {
        // Integer.valueOf(n).equals(status) avoids unboxing, so a null status falls through to the
        // placeholder instead of throwing.
        if (Integer.valueOf(1).equals(status)) {
            return getString(R.string.asset_certify_status_1);
        } else if (Integer.valueOf(2).equals(status)) {
            return getString(R.string.asset_certify_status_2);
        } else if (Integer.valueOf(3).equals(status)) {
            return getString(R.string.asset_certify_status_3);
        } else if (Integer.valueOf(4).equals(status)) {
            return getString(R.string.asset_certify_status_4);
        }
        return "- -";
    }

    private static String formatTime(String millis) {
        // Null or empty text gives the placeholder. Otherwise the text is parsed as a long and
        // formatted by DateUtils2, and text that isn't a long, e.g. an already formatted date, is
        // shown unchanged.
        if (TextUtils.isEmpty(millis)) {
            return "- -";
        }
        try {
            return DateUtils2.formatDate(Long.parseLong(millis));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    private void deleteRecord(String entityId) {
        // The loading dialog is dismissed on both the message and error paths, so it never stays
        // up after the call ends.
        LoadingDialog.show(this);
        addSubscription(BizRequestSet.getInstance().getMyApi().deleteWmappAssetFile(entityId)
                .compose(SchedulerTransformers.<ApiBaseMessage>getApiTransformer())
                .subscribe(new Action1<ApiBaseMessage>() {
                    @Override
                    public void call(ApiBaseMessage message) {
                        LoadingDialog.dismiss();
                        if (message == null || !message.isSuccess()) {
                            DialogToastHelper.showErrorDialog(AssetCertifyActivityNew.this, message == null ? null : message.getError());
                            return;
                        }
                        DialogToastHelper.showShortReusableToast(AssetCertifyActivityNew.this, "删除成功");
                        // After a successful delete, the list is reloaded from the server rather
                        // than having the row removed locally.
                        searchRecords();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showErrorDialog(AssetCertifyActivityNew.this, throwable.getMessage());
                    }
                }));
    }

    private static void copy(InputStream in, File target) throws IOException {
        // openInputStream can give null; reporting it as an IOException lets the caller handle it
        // together with read failures.
        if (in == null) {
            throw new IOException("no content");
        }
        // try-with-resources closes both streams even when a read or write throws, and the
        // exception still propagates to the caller.
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream; each write copies only the count just read, so a
            // short final read writes no stale buffer bytes.
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    @Override
    protected String getCiccPageName() {
        return "AssetCertifyNew";
    }
}
