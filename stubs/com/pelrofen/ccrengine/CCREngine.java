// Stand-in for the Pelrofen bank-card OCR engine (com.pelrofen.ccrengine): its app key check refuses every key (none
// can be verified here), so init never readies the engine and recognize returns null ("not recognised"). A readied
// engine would return the next result fed with feed().
package com.pelrofen.ccrengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.Serializable;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CCREngine {
    private static final ConcurrentLinkedQueue<ResultData> FED = new ConcurrentLinkedQueue<>();
    private static final int KEY_REFUSED = 1;

    private boolean initialised;

    /** Queues the result the next recognition returns. */
    public static void feed(ResultData result) {
        FED.add(result);
    }

    /** 0 would be ready. The engine's key check stays in force: no key can be verified here, so every one is refused. */
    public int init(Context context, String appKey) {
        return KEY_REFUSED;
    }

    /** No border is detected: the caller keeps scanning. */
    public int[] detectBorder(byte[] data, int width, int height, int x1, int y1, int x2, int y2) {
        return null;
    }

    public ResultData recognize(byte[] data, int width, int height) {
        return initialised ? FED.poll() : null;
    }

    public ResultData recognizeSelect(String imagePath, int[] trimPoints) {
        return initialised ? FED.poll() : null;
    }

    /** The region of the image given by points (x,y pairs), or the whole image without points. */
    public Bitmap ProcessImageSelect(String imagePath, int[] points, int rotateAngle) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null || points == null || points.length < 4) {
            return bitmap;
        }
        Rect r = new Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 0);
        for (int i = 0; i + 1 < points.length; i += 2) {
            r.union(points[i], points[i + 1]);
        }
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || r.isEmpty()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    public void release() {
        initialised = false;
    }

    public static class ResultData implements Serializable {
        private static final long serialVersionUID = 1L;

        private int code = 1;
        private String cardNumber;
        private String cardInsId;
        private String cardInsName;
        private String cardType;
        private String cardValidThru;
        private int[] cardNumPos;
        private int rotateAngle;
        private String bankShotsPath;
        private String trimImagePath;

        public ResultData(String cardNumber, String cardInsId, String cardInsName, String cardType, String cardValidThru) {
            this.cardNumber = cardNumber;
            this.cardInsId = cardInsId;
            this.cardInsName = cardInsName;
            this.cardType = cardType;
            this.cardValidThru = cardValidThru;
        }

        public int getCode() {
            return code;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getCardInsId() {
            return cardInsId;
        }

        public String getCardInsName() {
            return cardInsName;
        }

        public String getCardType() {
            return cardType;
        }

        public String getCardValidThru() {
            return cardValidThru;
        }

        public int[] getCardNumPos() {
            return cardNumPos;
        }

        public int getRotateAngle() {
            return rotateAngle;
        }

        public String getBankShotsPath() {
            return bankShotsPath;
        }

        public void setBankShotsPath(String bankShotsPath) {
            this.bankShotsPath = bankShotsPath;
        }

        public String getTrimImagePath() {
            return trimImagePath;
        }

        public void setTrimImagePath(String trimImagePath) {
            this.trimImagePath = trimImagePath;
        }

        @Override
        public String toString() {
            return "ResultData{cardNumber=" + cardNumber + ", cardInsName=" + cardInsName + "}";
        }
    }
}
