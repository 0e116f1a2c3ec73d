/*
 * Lists the files attached to a search item passed in through the intent, and downloads a file
 * when its cell is tapped. A tap checks storage write permission, shows a loading dialog and
 * requests a preview from the quote API. The Base64 content of the first returned entry is then
 * written into the public Downloads folder. The user is then offered the chance to open it. The
 * loading dialog is dismissed in both onNext and onError, and the request is registered through
 * addSubscription.
 */
package com.gartalix.gwms_client.biz.asset_certify

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.ActivityCompat
import android.util.Base64

import com.gartalix.gwms_client.R
import com.gartalix.gwms_client.activity.BaseActivity
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage
import com.gartalix.gwms_client.api.model.my.AssetFilePreviewData
import com.gartalix.gwms_client.api.model.my.AssetFileSearchItem
import com.gartalix.gwms_client.api.model.my.UserAssetFiles
import com.gartalix.gwms_client.biz.BizRequestSet
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment
import com.gartalix.gwms_client.dialog.ConfirmDialogListener
import com.gartalix.gwms_client.reactive.SchedulerTransformers
import com.gartalix.gwms_client.util.DialogToastHelper
import com.gartalix.gwms_client.util.FileUtil
import com.gartalix.gwms_client.util.LoadingDialog
import com.jaychang.srv.SimpleCell
import kotlinx.android.synthetic.main.asset_certify_list_main.*

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLDecoder

import rx.Observable
import rx.Subscriber
import rx.functions.Func1

class AssetCertifyListActivity : BaseActivity() {
    /**
     * Request code for the storage permission prompt; previewAssetFile returns right after
     * prompting, so a download starts only on a later tap once permission is granted.
     */
    private val PERMISSIONS_REQUEST_CODE_File = 10001
    var data: AssetFileSearchItem? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.asset_certify_list_main)
        // The nullable cast lets a missing extra become null, but an extra of another type throws.
        data = intent.getSerializableExtra("KEY_PDF_ASSET_FILE_DETAIL") as AssetFileSearchItem?

        initUI()
    }

    private fun initUI() {
        toolbar_title.text = "查看详情"

        toolbar_back.setOnClickListener {
            this@AssetCertifyListActivity.onBackPressed()
        }
        // A null item or a null file list leaves the list empty after clearing.
        var userAssetFiles: List<UserAssetFiles>? = data?.getUserAssetFiles()

        // Clearing first keeps cells from doubling if initUI runs again.
        vFileList.removeAllCells()
        userAssetFiles?.forEachIndexed { index, it ->
            val cellItem = AssetCertifyListCell(index, it)
            cellItem.setOnCellClickListener2(object : SimpleCell.OnCellClickListener2<AssetCertifyListCell, AssetCertifyListCell.AssetCertifyListCellViewHolder, UserAssetFiles> {
                override fun onCellClicked(cellItem: AssetCertifyListCell?, holder: AssetCertifyListCell.AssetCertifyListCellViewHolder?, data: UserAssetFiles?) {
                    // This data is the clicked cell's file, shadowing the activity's data field.
                    previewAssetFile(data)
                }
            })
            vFileList.addCell(cellItem)
        }


    }

    private fun previewAssetFile(data: UserAssetFiles?) {
        if (data == null) {
            return
        }

        val permission = ActivityCompat.checkSelfPermission(this@AssetCertifyListActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Without write permission, the code only prompts and returns, so nothing is downloaded in
        // this call.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this@AssetCertifyListActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSIONS_REQUEST_CODE_File)
            return
        }
        LoadingDialog.show(this@AssetCertifyListActivity, "文件下载中，请稍后")
        // flatMap turns the API response into an Observable that writes the file, so download and
        // save form one stream for the subscriber.
        addSubscription(BizRequestSet
                .getInstance()
                .quoteApi
                .previewWmappAssetFile(data.entityId, data.fileUUID)
                .flatMap(processResponse())
                .compose(SchedulerTransformers.ioTransformer<File>())
                .subscribe(object : Subscriber<File>() {
                    override fun onCompleted() {}
                    // Failures from the request or the file write end here, so the dialog is
                    // dismissed and the message is shown.
                    override fun onError(e: Throwable) {
                        LoadingDialog.dismiss()

                        DialogToastHelper.showConfirmDialog(
                                this@AssetCertifyListActivity,
                                "文件下载发生错误 " + e.message
                        )
                    }

                    override fun onNext(file: File) {
                        LoadingDialog.dismiss()

                        val dig = BaseConfirmDialogFragment()

                        // The cancel button is hidden, and confirming opens the saved file by its
                        // absolute path.
                        dig.setContentAndHideCancel(
                                "文件已下载至" + file.absolutePath
                                        + "\n\n点击确定查看",
                                object : ConfirmDialogListener {
                                    override fun onCancel() {

                                    }

                                    override fun onConfirm() {
                                        FileUtil.openFile(this@AssetCertifyListActivity, file.absolutePath)

                                    }

                                }
                                , false)
                        dig.show(supportFragmentManager, "")
                    }

                }))
    }

    /**
     * Wraps saveFileToDiskRx as a Func1 so it can be passed to flatMap.
     */
    private fun processResponse(): Func1<ApiBaseMessage<List<AssetFilePreviewData>>, Observable<File>> {
        return Func1 { responseBodyResponse ->
            saveFileToDiskRx(responseBodyResponse)

        }
    }

    // 将接口返回的 Base64 文件内容写入公共下载目录
    private fun saveFileToDiskRx(response: ApiBaseMessage<List<AssetFilePreviewData>>): Observable<File> {

        // The body runs only when subscribed, on the scheduler the composed transformer chooses.
        return Observable.create(object : Observable.OnSubscribe<File> {
            override fun call(subscriber: Subscriber<in File>) {
                try {
                    // On empty data the subscriber gets onError, so the loading dialog shown
                    // earlier is dismissed on this path.
                    if (response.getData() == null || response.getData().isEmpty()) {
                        DialogToastHelper.showShortReusableToast(this@AssetCertifyListActivity, "")
                        subscriber.onError(IOException("Empty file data"))
                        return
                    }
                    val downloadDir = Environment
                            .getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS)
                    // Only the first entry is used, and its name is URL-decoded plus a dot and the
                    // type, so "a%20b" with "pdf" becomes "a b.pdf" in Downloads.
                    val file = File(
                            downloadDir
                                    .toString() + File.separator
                                    + URLDecoder.decode(response.getData().get(0).getFileName(), "utf-8")
                                    + "." + response.getData().get(0).getFileType())
                    // Comparing canonical paths rejects names that resolve outside Downloads, such
                    // as ones containing "../".
                    if (!file.canonicalPath.startsWith(downloadDir.canonicalPath + File.separator)) {
                        throw IOException("Invalid file name")
                    }

                    val bytes = Base64.decode(
                            response.getData().get(0).getFileContent(), Base64.DEFAULT)
                    // Opening without append overwrites any existing file of the same name.
                    val fos = FileOutputStream(file)
                    fos.write(bytes)
                    fos.close()

                    // Emits the single saved file, then completes.
                    subscriber.onNext(file)
                    subscriber.onCompleted()
                } catch (e: IOException) {
                    e.printStackTrace()
                    subscriber.onError(e)
                }

            }

        })
    }

}
