// Stand-in for the Pelrofen ID-card OCR SDK (com.pelrofen.idcardscan.sdk): its app key check refuses every key (none
// can be verified here), so init never readies the SDK and recognize returns null ("not recognised"). A readied SDK
// would return the next result fed with feed(), with the picture it was given saved as the trimmed image.
package com.pelrofen.idcardscan.sdk;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

public class IDCardScanSDK {
    private static final ConcurrentLinkedQueue<ResultData> FED = new ConcurrentLinkedQueue<>();
    private static final int KEY_REFUSED = 1;

    private boolean initialised;

    private String trimImageFileName = "trim_image.jpg";
    private String oriImageFileName;
    private String oriBackFileName;
    private String trimBackFileName = "trim_image_back.jpg";
    private String shotIdCardFileName;
    private String avarFileName;

    /** Queues the result the next recognition returns. */
    public static void feed(ResultData result) {
        FED.add(result);
    }

    /** 0 would be ready. The SDK's key check stays in force: no key can be verified here, so every one is refused. */
    public int init(Context context, String appKey) {
        return KEY_REFUSED;
    }

    /** No border is detected: the caller keeps scanning. */
    public int[] detectBorder(byte[] data, int previewWidth, int previewHeight, int left, int top, int width, int height) {
        return null;
    }

    public ResultData recognize(byte[] data, int imageFormat, int viewMode, String imageFolder, int completeCardMode) {
        ResultData result = initialised ? FED.poll() : null;
        if (result != null && data != null && imageFolder != null && result.getTrimImagePath() == null) {
            File file = new File(imageFolder, result.isFront() ? trimImageFileName : trimBackFileName);
            try {
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
                result.setTrimImagePath(file.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public void setSaveTrimImageFileName(String name) {
        trimImageFileName = name;
    }

    public void setSaveOriImageFileName(String name) {
        oriImageFileName = name;
    }

    public void setFileNameStringOriBack(String name) {
        oriBackFileName = name;
    }

    public void setFileNameStringTrimBack(String name) {
        trimBackFileName = name;
    }

    public void setSavefileNameStringShotIdCard(String name) {
        shotIdCardFileName = name;
    }

    public void setSavefileNameStringAvar(String name) {
        avarFileName = name;
    }

    public void release() {
    }
}
