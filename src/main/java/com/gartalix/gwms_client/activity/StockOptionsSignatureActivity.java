/*
 * Collects a handwritten signature for a stock-option agreement, writes it as a PNG under the
 * app's internal files directory and uploads it with the contract's path and id. The launching
 * screen passes a SignedDocDetail through start, and setupViews reads it back from the intent. The
 * save button runs saveSignature, which sets the signatureFile field that uploadSignature then
 * reads, so those two must run in that order. Depending on the server's nextStep, the user is sent
 * to a web page or to the exercise screen, and this screen closes. Storage permission is requested
 * at creation and requested again when refused.
 */
package com.gartalix.gwms_client.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.activity.stock.options.OptionsStkServiceActivity;
import com.gartalix.gwms_client.activity.stock.options.OptionsStockExerciseActivity;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.stock.option.SignResponse;
import com.gartalix.gwms_client.api.model.stock.option.SignedDocDetail;
import com.gartalix.gwms_client.helper.UrlBuilder;
import com.gartalix.gwms_client.dialog.NegativeClickListener;
import com.gartalix.gwms_client.dialog.ConfirmCallback;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client_app.R;
import com.orhanobut.logger.Logger;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

/**
 *
 * 期权电子协议签署
 *
 */

public class StockOptionsSignatureActivity extends BaseActivity2 {

    /**
     * Read from the launching intent in setupViews. It is null when the extra is missing, and then
     * a dialog tells the user to leave and retry.
     */
    private SignedDocDetail signedDocDetail;
    /**
     * Assigned before the bitmap is written, so after a failed write it names a file that may not
     * exist. Upload only runs when saveSignature returned true.
     */
    private File signatureFile;
    /**
     * Matched against the request code in onRequestPermissionsResult; any other code is ignored
     * there.
     */
    private final static int PERMISSION_REQUEST_CODE = 1;
    private static String[] PERMISSIONS = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @OnClick({R.id.clear_button, R.id.save_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_button: vSignaturePad.clear(); break;
            case R.id.save_button:
                // The pad's strokes on a transparent background, so the saved PNG keeps no fill
                // colour behind the ink.
                Bitmap signatureBitmap = vSignaturePad.getTransparentSignatureBitmap();
                // The listener in setupViews enables the save button on onSigned and disables it
                // on onClear, so a cleared pad cannot reach this branch through the button.
                if (saveSignature(signatureBitmap)) {
                    uploadSignature();
                }
                break;
        }
    }


    @BindView(R.id.signature_pad)
    SignaturePad vSignaturePad;
    @BindView(R.id.clear_button)
    Button vClearButton;
    @BindView(R.id.save_button)
    Button vSaveButton;
    @BindView(R.id.note_text)
    TextView vNoteText;
    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the layout is shown so the signature cannot be captured in screenshots or in
        // the recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        // The request is asynchronous; the answer arrives later in onRequestPermissionsResult
        // while the screen is already usable.
        requestStoragePermission(this);
        setContentView(R.layout.signature_main);
        // Must follow setContentView because the bindings look up ids in the inflated layout, and
        // setupViews needs the bound fields.
        ButterKnife.bind(this);
        setupViews();
    }

    /**
     * The detail travels as a Serializable extra under the key that setupViews reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, SignedDocDetail signedDocDetail) {
        Intent intent = new Intent(context, StockOptionsSignatureActivity.class);
        intent.putExtra("KEY_STOCK_SIGNED_DETAIL", signedDocDetail);
        context.startActivity(intent);
    }

    private void setupViews() {
        vToolbarTitle.setText("手写签名");
        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent output = new Intent(StockOptionsSignatureActivity.this, OptionsStkServiceActivity.class);
                output.putExtra("KEY_STOCK_SIGNED_RESULT", false);
                // The caller sees a cancelled result when the user leaves through the toolbar
                // arrow.
                setResult(RESULT_CANCELED);
                StockOptionsSignatureActivity.this.onBackPressed();
            }
        });

        signedDocDetail = (SignedDocDetail) getIntent().getSerializableExtra("KEY_STOCK_SIGNED_DETAIL");
        vSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                // The hint disappears on the first stroke, and onClear below shows it again.
                vNoteText.setVisibility(View.GONE);
            }

            @Override
            public void onSigned() {
                vSaveButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                vSaveButton.setEnabled(false);
                vNoteText.setVisibility(View.VISIBLE);
            }
        });

        // 异常
        if (signedDocDetail == null) {
            // Only a dialog is shown here and the rest of setup has already run; confirming it
            // closes the screen.
            DialogToastHelper.showMessageDialog(StockOptionsSignatureActivity.this,
                    "获取签名数据失败，请退出重试", new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            onBackPressed();
                        }
                    });
        }
    }

    private void uploadSignature() {

        // Covers the case where nothing has been saved yet in this screen's lifetime.
        if (signatureFile == null) {
            DialogToastHelper.showConfirmDialog(StockOptionsSignatureActivity.this, "签名保存失败");
            return;
        }

        // The PNG is sent as the multipart part "assetFile" under its own file name, for example
        // signature_<millis>.png.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), signatureFile);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("assetFile", signatureFile.getName(), requestFile);

        // Plain-text form fields sent next to the file, both taken from the SignedDocDetail passed
        // in by start.
        HashMap<String, RequestBody> formBodies = new HashMap<>();
        formBodies.put("contractFileFullPath", RequestBody.create(MediaType.parse("text/plain"), signedDocDetail.getFileFullPath()));
        formBodies.put("contractId", RequestBody.create(MediaType.parse("text/plain"), signedDocDetail.getContractId()));

        // Shown before subscribing; both onNext and onError dismiss it, and onCompleted does
        // nothing.
        LoadingDialog.show(this, R.string.base_requesting);
        addSubscription(ServiceLocator.getInstance().getSettingsApi()
                .a(body, formBodies)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber<ApiBaseMessage<SignResponse>>() {

                    @Override
                    public void onNext(ApiBaseMessage<SignResponse> signatureApiBaseMessage) {
                        LoadingDialog.dismiss();
                        if (signatureApiBaseMessage.isSuccess()) {

                            // The comparison ignores case, and a null nextStep is not equal to
                            // "H5". So only an "H5" step opens the built nextStepUrl full-screen;
                            // any other value shows the success dialog.
                            if ("H5".equalsIgnoreCase(signatureApiBaseMessage.getData().getNextStep())) {
                                String url = signatureApiBaseMessage.getData().getNextStepUrl();
                                InfoFullScreenActivity.start(StockOptionsSignatureActivity.this, UrlBuilder.buildUrl(url), "", false, false, true);
                                StockOptionsSignatureActivity.this.onBackPressed();

                            } else {
                                DialogToastHelper.showMessageDialog(StockOptionsSignatureActivity.this,
                                        "签署成功", new ConfirmCallback() {
                                            @Override
                                            public void onConfirm() {
                                                // After the user confirms, the exercise screen opens
                                                // and this screen closes, so back does not return to
                                                // the signing pad.
                                                startActivity(new Intent(StockOptionsSignatureActivity.this, OptionsStockExerciseActivity.class));
                                                StockOptionsSignatureActivity.this.onBackPressed();
                                            }
                                        });
                            }

                        } else {
                            // On a reply that is not a success, the server's error text is shown
                            // and the screen stays open, so the user can sign again.
                            DialogToastHelper.showConfirmDialog(StockOptionsSignatureActivity.this, signatureApiBaseMessage.getError());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismiss();
                        // Transport and parsing failures show the throwable's message and keep the
                        // screen open.
                        DialogToastHelper.showConfirmDialog(StockOptionsSignatureActivity.this, e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    /**
     * Returns true only when the PNG was written without an IOException. Each call uses the
     * current time in milliseconds for the name, so every save makes a new file and earlier files
     * stay on disk.
     */
    public boolean saveSignature(Bitmap bitmap) {
        try {
            // A folder inside the app's internal files directory, which is why saving needs no
            // storage permission.
            File storage = getPublicDirectory("gwms_signature");
            String fileName = String.format("signature_%d.png", System.currentTimeMillis());
            signatureFile = new File(storage, fileName);
            writeBitmapToFile(bitmap, signatureFile);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Draws the signature onto a new ARGB_8888 bitmap of the same size over a transparent fill, so
     * the output carries alpha whatever the source's configuration. PNG is lossless, so the
     * quality value 80 has no effect.
     */
    public void writeBitmapToFile(Bitmap signature, File file) throws IOException {
        Bitmap tempBitmap = Bitmap.createBitmap(signature.getWidth(), signature.getHeight(), Bitmap.Config.ARGB_8888);
        signature.setHasAlpha(true);
        Canvas tempCanvas = new Canvas(tempBitmap);
        tempCanvas.drawColor(Color.TRANSPARENT);
        tempCanvas.drawBitmap(signature, 0, 0, null);
        // If the folder is missing, opening the stream throws FileNotFoundException, an
        // IOException, so saveSignature returns false.
        OutputStream os = new FileOutputStream(file);
        tempBitmap.compress(Bitmap.CompressFormat.PNG, 80, os);
        os.close();
    }

    /**
     * Returns a folder under getFilesDir, not shared storage, and creates it together with any
     * missing parents.
     */
    public File getPublicDirectory(String path) {

        // Creates an object pointing to the app's private files directory /[path]
        File directory = new File(getFilesDir(), path);

        // Make sure that the directory exists
        if (!directory.mkdirs()) {
            // mkdirs also returns false when the folder already exists, so this log can appear on
            // ordinary saves. The folder is returned either way.
            Logger.e("Directory not created");
        }

        return directory;
    }

    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    @Override
    protected String getPageName() {
        return "EsopHandwriting";
    }

    /**
     * Static, so it can act on any activity. It only asks when the permission is not already
     * granted, and the answer goes to that activity's onRequestPermissionsResult with code 1.
     */
    public static void requestStoragePermission(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults, which happens when the request is interrupted, counts as
                // a denial. Confirming asks again, and cancelling keeps the screen for signing: the
                // signature is saved under the app's private files dir, which needs no permission.
                boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!granted) {
                    DialogToastHelper.showConfirmCancelDialog(this, "保存签名文件所需权限获取失败，点击确定重新确认权限",
                            new ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    requestStoragePermission(StockOptionsSignatureActivity.this);
                                }
                            }, new NegativeClickListener() {
                                @Override
                                public void onCancel() {
                                }
                            });
                }
                break;
        }
    }
}
