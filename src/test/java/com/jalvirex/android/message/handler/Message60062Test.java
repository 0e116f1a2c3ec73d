/*
 * Reruns the tests inherited from Message60026Test against the onewayvideobl module by replacing
 * the fields those tests read: the call and reply numbers, the handler and the two activity
 * classes. Two shadows are added, for the visualizer and for YUV-to-JPEG work.
 */
package com.jalvirex.android.message.handler;

import com.jalvirex.onewayvideo.VisualizerRangeShadow;
import com.jalvirex.onewayvideo.YuvImageJpegShadow;
import com.jalvirex.onewayvideobl.SmartVideoActivity;
import com.jalvirex.onewayvideobl.muxer.MediaMuxerActivity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * One-way smart video witness, newer module (onewayvideobl): the page calls 60062 and the same path as 60026 runs,
 * the result reaching the page as message 60063.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {VisualizerRangeShadow.class, YuvImageJpegShadow.class})
public class Message60062Test extends Message60026Test {

    public Message60062Test() {
        funcNo = "60062";
        replyNo = "60063";
        handler = new Message60062();
        smartClass = SmartVideoActivity.class;
        muxerClass = MediaMuxerActivity.class;
    }
}
