/*
 * Pairs a total count with one page of VideoInfoDetail rows.
 */
package com.gartalix.gwms_client.api.model.info;

import java.io.Serializable;
import java.util.List;

/**
 * 录音录屏信息 of getRecordingInfo: one page of the client's sale recordings
 * (VideoInfoActivity lists them with VideoInfoCell).
 */
public class VideoInfo implements Serializable {

    /**
     * There are no setters, so fields are filled only reflectively or by deserialization; total
     * defaults to 0.
     */
    private int total;
    private List<VideoInfoDetail> rows;

    public int getTotal() {
        return total;
    }

    public List<VideoInfoDetail> getRows() {
        return rows;
    }
}
