package com.gartalix.gwms_client.api.model.info;

import java.io.Serializable;
import java.util.List;

/**
 * 录音录屏信息 of getRecordingInfo: one page of the client's sale recordings
 * (VideoInfoActivity lists them).
 */
public class VideoInfo implements Serializable {

    private int total;
    private List<Record> rows;

    public int getTotal() {
        return total;
    }

    public List<Record> getRows() {
        return rows;
    }

    /** One recording: the product it was made for, when, its state and where to play it. */
    public static class Record implements Serializable {
        private String productName;
        private String productCode;
        private String recordTime;
        private String status;
        private String videoUrl;

        public String getProductName() {
            return productName;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public String getStatus() {
            return status;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
