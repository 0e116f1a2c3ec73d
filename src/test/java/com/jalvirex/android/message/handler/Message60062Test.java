/*
 * Reruns every test of the 60026 class against the newer module by swapping the handler, the
 * message numbers and the activity classes in its constructor, and adds one test of the Tencent
 * recognizer. That test reaches the recognizer's private result listener, feeds it a partial slice
 * and then the finished sentence, and records each judgement passed on to the transcription
 * listener.
 */
package com.jalvirex.android.message.handler;

import static org.junit.Assert.assertEquals;

import com.jalvirex.onewayvideo.VisualizerRangeShadow;
import com.jalvirex.onewayvideo.YuvImageJpegShadow;
import com.jalvirex.onewayvideobl.SmartVideoActivity;
import com.jalvirex.onewayvideobl.muxer.MediaMuxerActivity;
import com.jalvirex.onewayvideobl.speech.SpeechTranscriptionListener;
import com.jalvirex.onewayvideobl.speech.impl.TencentSpeechTranscriberImpl;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * One-way smart video witness, newer module (onewayvideobl): the page calls 60062 and the same path as 60026 runs,
 * the result reaching the page as message 60063.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {VisualizerRangeShadow.class, YuvImageJpegShadow.class})
public class Message60062Test extends Message60026Test {

    // Runs before each inherited setUp, so the registration and every activity check in the parent
    // use these values.
    public Message60062Test() {
        funcNo = "60062";
        replyNo = "60063";
        handler = new Message60062();
        smartClass = SmartVideoActivity.class;
        muxerClass = MediaMuxerActivity.class;
    }

    @Test
    public void theTencentRecognizerJudgesTheAnswerOnceItsSentenceIsHeard() throws Exception {
        TencentSpeechTranscriberImpl transcriber = new TencentSpeechTranscriberImpl(RuntimeEnvironment.getApplication(),
                "1", "id", "key");
        // Collects the flag from each onTranscriptionResult call, in order.
        final List<Boolean> judged = new ArrayList<>();
        transcriber.setListener(new SpeechTranscriptionListener() {
            @Override
            public void onTranscriptionStarted(String taskId, int code) {
            }

            @Override
            public void onTranscriptionResult(String asrResult, String s, boolean flag) {
                judged.add(flag);
            }

            @Override
            public void onTranscriptionFail(int errorCode, String errorMsg) {
            }

            @Override
            public void onTranscriptionError(String taskId, int code) {
            }

            @Override
            public void onWaiting(int taskQueueId, int all) {
            }
        });
        // Given the failans list first and the standardans list second, the same lists as in the
        // 60026 questions.
        transcriber.setVocabulary("否|不", "是|愿意");
        // what the recognizer reports while "愿意" is said: the first slice so far, then the sentence
        Field field = TencentSpeechTranscriberImpl.class.getDeclaredField("audioRecognizeResultlistener");
        field.setAccessible(true);
        AudioRecognizeResultListener recognizer = (AudioRecognizeResultListener) field.get(transcriber);
        AudioRecognizeRequest request = new AudioRecognizeRequest.Builder().build();
        recognizer.onSliceSuccess(request, new AudioRecognizeResult("1", "愿"), 0);
        recognizer.onSegmentSuccess(request, new AudioRecognizeResult("1", "愿意。"), 0);
        transcriber.onDestroy();

        // The test expects exactly one judgement, and a true one: the partial slice must yield
        // none, and the completed sentence one that matches the standard answers.
        assertEquals(Collections.singletonList(true), judged);
    }
}
