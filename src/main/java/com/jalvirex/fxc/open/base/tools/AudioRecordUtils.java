/*
 * Probes the microphone by actually recording: getRecordState opens a 44.1 kHz mono 16-bit
 * recorder, starts it, reads one buffer and maps each failure point to a status code. Once the
 * recorder has been created, it is always released before the method returns.
 */
package com.jalvirex.fxc.open.base.tools;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Checks whether the microphone can be used before a recording starts.
 */
public class AudioRecordUtils
{
    private static final int STATE_SUCCESS = 0;
    /** The microphone could not be opened or gives no data: recording is not permitted. */
    private static final int STATE_NO_PERMISSION = 1;
    /** The microphone opened but did not start recording: another app holds it. */
    private static final int STATE_BUSY = 2;

    private static final int SAMPLE_RATE = 44100;

    /**
     * Opens the microphone, starts it and reads one buffer.
     *
     * @return 0 when it records, 1 when it cannot be opened or reads nothing, 2 when it is in use
     */
    public static int getRecordState()
    {
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // A zero or negative minimum size means the device cannot record in this format, and it is
        // treated the same as a refused permission.
        if (minBuffer <= 0)
        {
            return STATE_NO_PERMISSION;
        }
        AudioRecord audioRecord;
        try
        {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBuffer);
        }
        catch (Exception e)
        {
            return STATE_NO_PERMISSION;
        }
        try
        {
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED)
            {
                return STATE_NO_PERMISSION;
            }
            try
            {
                audioRecord.startRecording();
            }
            catch (IllegalStateException e)
            {
                return STATE_NO_PERMISSION;
            }
            // startRecording can return without error yet leave the recorder stopped; that case is
            // reported as busy rather than refused.
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)
            {
                return STATE_BUSY;
            }
            // minBuffer is in bytes and each 16-bit sample takes two, so 3528 bytes, for example,
            // give a 1764-sample buffer.
            short[] buffer = new short[minBuffer / 2];
            int read = audioRecord.read(buffer, 0, buffer.length);
            audioRecord.stop();
            // A read of zero or a negative error code counts as no permission.
            return read > 0 ? STATE_SUCCESS : STATE_NO_PERMISSION;
        }
        finally
        {
            audioRecord.release();
        }
    }
}
