package com.gartalix.gwms_client.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.text.TextUtils
import android.webkit.MimeTypeMap
import android.widget.Toast

import com.gartalix.gwms_client.GwmsApplication

import java.io.File
import java.util.Locale

object FileUtil {
    fun openFile(context: Context, filePath: String) {
        // Keeps the text from the last dot onward, so "/sdcard/Report.PDF" gives ".PDF", then
        // ".pdf" below, and "pdf" for the MIME lookup.
        val subStr = filePath.substring(filePath.lastIndexOf('.'))
        val suffix = subStr.lowercase(Locale.US)
        val suffixOver = suffix.substring(1)

        val isNougat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

        try {
            //Android 7.0及之后放宽VmPolicy，以便用file:// Uri打开文件
            if (isNougat) {
                StrictMode.getVmPolicy()
                val builder = StrictMode.VmPolicy.Builder()
                StrictMode.setVmPolicy(builder.build())
            }

            //获取文件对应的MIME type
            var type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffixOver)
            if (TextUtils.isEmpty(type)) {
                // An unknown extension leaves the intent with an empty type string rather than
                // null.
                type = ""   //取不到时赋值空串
            }

            val intent = Intent()
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK) //从非Activity的context启动需要新任务
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(Uri.fromFile(File(filePath)), type)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(GwmsApplication.getInstance(), "无法打开后缀名为.${suffix}的文件！", Toast.LENGTH_LONG).show()
        }
    }

}
