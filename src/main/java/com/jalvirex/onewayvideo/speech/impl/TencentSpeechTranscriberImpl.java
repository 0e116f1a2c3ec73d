/*
 * Streams caller-supplied PCM audio into a speech-recognition client and checks each partial
 * result against two answer patterns, reporting a match as a wrong or right answer, or a timeout
 * if neither comes in time. sendAudio turns little-endian bytes into shorts and queues them in the
 * data source that the recognition request reads from. startTranscribe runs the recognizer on a
 * new thread and starts a countdown timer. Slice results, the timer and stopTranscribe share the
 * start flag and the timer field. The stop thread and onDestroy lock the same monitor, so the
 * client is not released while a stop is using it.
 */
package com.jalvirex.onewayvideo.speech.impl;

import android.content.Context;
import android.media.AudioRecord;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.aai.AAIClient;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.config.ClientConfiguration;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.listener.AudioRecognizeTimeoutListener;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;
import com.tencent.aai.model.type.AudioRecognizeConfiguration;
import com.tencent.aai.model.type.AudioRecognizeTemplate;
import com.tencent.aai.model.type.EngineModelType;
import com.jalvirex.onewayvideo.speech.ISpeechTranscriber;
import com.jalvirex.onewayvideo.speech.MyAudioRecordDataSource2;
import com.jalvirex.onewayvideo.speech.SpeechTranscriptionListener;
import com.jalvirex.onewayvideo.util.RecordTimerTask;

/**
 * 腾讯在线语音识别实现
 */

public class TencentSpeechTranscriberImpl implements ISpeechTranscriber
{

	private static final String						TAG					= "TencentSpeechTrans";

	/**
	 * In milliseconds. It is used when startTranscribe gets a timeout of zero or less.
	 */
	private static final int						DEFAULT_TIMEOUT		= 5000;

	private int										appid				= 0;
	private int										projectId			= 0;												// 非必填:
																														// 用户的项目ID,
																														// 默认为0
	private String									secretId			= "YOUR_SECRET_ID";		// 腾讯云Secret
																														// ID
	private String									secretKey			= "YOUR_SECRET_KEY";		// 腾讯云Secret
																														// Key

	private final LocalCredentialProvider			credentialProvider;
	private final MyAudioRecordDataSource2							recordDataSource;
	private final AudioRecognizeRequest				audioRecognizeRequest;
	private final AudioRecognizeConfiguration		audioRecognizeConfiguration;
	private AAIClient								aaiClient;
	private final static int						SAMPLE_RATE			= 16000;
	/**
	 * Set in onStartRecord and read by stopTranscribe to name the request to stop.
	 */
	private int										currentRequestId;

	private SpeechTranscriptionListener				listener;
	private boolean									start				= false;
	/**
	 * Created lazily by startTimer and set back to null by stopTimer.
	 */
	private RecordTimerTask							answerTimerTask;

	/**
	 * Both answer fields are regular expressions matched with String.matches, so a pattern must
	 * cover the whole punctuation-stripped text. A null or empty pattern is skipped.
	 */
	private String									standardans;								// 标准答案
	private String									failans;									// 错误答案

	public TencentSpeechTranscriberImpl(Context context, String appId, String secretId, String secretKey)
	{
		// Integer.parseInt throws NumberFormatException for a non-numeric appId.
		this.appid = Integer.parseInt(appId);
		this.secretId = secretId;
		this.secretKey = secretKey;

		credentialProvider = new LocalCredentialProvider(this.secretKey);
		// These are static settings, so they apply to every client in the process. They are set
		// before the client below is built.
		ClientConfiguration.setServerProtocolHttps(true);
		ClientConfiguration.setMaxAudioRecognizeConcurrentNumber(2);
		ClientConfiguration.setMaxRecognizeSliceConcurrentNumber(10);
		recordDataSource = new MyAudioRecordDataSource2();
		// The request pulls its PCM audio from recordDataSource, which is fed only through
		// sendAudio, and uses the 16K engine model.
		audioRecognizeRequest = new AudioRecognizeRequest.Builder().pcmAudioDataSource(recordDataSource)
				.template(new AudioRecognizeTemplate(EngineModelType.EngineModelType16K, 0, 0)).build();
		// Start and end timeouts and silence detection are turned off, so a session ends only
		// through the answer timer or stopTranscribe.
		audioRecognizeConfiguration = new AudioRecognizeConfiguration.Builder().enableAudioStartTimeout(false)
				.enableAudioEndTimeout(false).enableSilentDetect(false).minAudioFlowSilenceTime(1000)
				.maxAudioFlowSilenceTime(10000).maxAudioStartSilenceTime(10000).minVolumeCallbackTime(80)
				.sensitive(2.0f).build();
		if (aaiClient == null)
		{
			try
			{
				// If construction throws, aaiClient stays null and startTranscribe does nothing.
				aaiClient = new AAIClient(context, appid, projectId, this.secretId, credentialProvider);
			} catch (ClientException e)
			{
				e.printStackTrace();
				Log.i(TAG, e.toString());
			}
		}
	}

	@Override
	public void setVocabulary(String failans, String standardans)
	{
		this.failans = failans;
		this.standardans = standardans;
	}

	/**
	 * 开始识别
	 * 
	 * @param timeout 超时时间,单位秒,不大于0时为默认的5秒
	 */
	@Override
	public void startTranscribe(int timeout)
	{
		// The client is copied to a local first, so the background thread uses the same instance
		// that passed the null check.
		final AAIClient client = aaiClient;
		if (!start && client != null)
		{
			start = true;
			// startAudioRecognize is run off the caller's thread.
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					client.startAudioRecognize(audioRecognizeRequest, audioRecognizeResultlistener,
							audioRecognizeStateListener, audioRecognizeTimeoutListener, audioRecognizeConfiguration);
				}
			}).start();

			// The countdown starts at once, before onStartRecord reports that recording has begun.
			startTimer(timeout);
		}
	}

	/**
	 * 停止识别
	 */
	@Override
	public synchronized void stopTranscribe()
	{
		// The SDK stop runs on a background thread; start and the timer are reset right away
		// without waiting for it.
		// currentRequestId is only set in onStartRecord; stopping before that uses the
		// previous or zero id.
		final int requestId = currentRequestId;
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				boolean taskExist = false;
				// Held while the client is used, as onDestroy holds it to release the client.
				synchronized (TencentSpeechTranscriberImpl.this)
				{
					AAIClient client = aaiClient;
					if (client != null)
					{
						taskExist = client.stopAudioRecognize(requestId);
					}
				}
				Log.i(TAG, "stopTranscribe, taskExist = " + taskExist);
			}
		}).start();
		// The flag is cleared right away, so slice results that arrive while the stop thread runs
		// are dropped by onSliceSuccess.
		start = false;
		stopTimer();
	}

	@Override
	public void onDestroy()
	{
		// The listener is cleared before stopping, so the timeout and result callbacks fired
		// during teardown reach nobody.
		listener = null;
		stopTranscribe();
		// This waits for the monitor, so a stop thread already inside stopAudioRecognize finishes
		// before the client is released.
		synchronized (this)
		{
			if (null != aaiClient)
			{
				aaiClient.release();
				aaiClient = null;
			}
		}
	}

	@Override
	public void setListener(SpeechTranscriptionListener listener)
	{
		this.listener = listener;
	}

	private final AudioRecognizeResultListener audioRecognizeResultlistener	= new AudioRecognizeResultListener()
																			{

																				@Override
																				public void onSliceSuccess(
																						AudioRecognizeRequest request,
																						AudioRecognizeResult result,
																						int seq)
																				{
																					// Slices that arrive after stopTranscribe cleared
																					// start are ignored.
																					if (!start)
																					{
																						return;
																					}
																					Log.i(TAG, "on slice success..");
																					Log.i(TAG, String.format(
																							"seq = %d, voiceid = %s, result = %s",
																							seq, result.getVoiceId(),
																							result.getText()));

																					String recognizeText = result
																							.getText();

																					if (TextUtils
																							.isEmpty(recognizeText))
																					{
																						return;
																					}

																					// Strips every Unicode punctuation character before
																					// matching. For example, "不是。" becomes "不是".
																					String replaceStr = recognizeText
																							.replaceAll("\\p{P}", "");

																					// The wrong-answer pattern is tested first, so text
																					// that matches both patterns is reported as wrong.
																					// For example, with failans "不.*", the text "不是"
																					// gives onTranscriptionResult("不是", null, false).
																					if (!TextUtils.isEmpty(failans)
																							&& replaceStr
																									.matches(failans))
																					{
																						Log.d(TAG,
																								"匹配错误回答 :"
																										+ failans);
																						// Only the timeout is cancelled. Recognition keeps
																						// running and start stays true, so later slices can
																						// report again.
																						stopTimer();
																						if (listener != null)
																						{
																							listener.onTranscriptionResult(
																									replaceStr, null,
																									false);
																						}
																					}
																					else if (!TextUtils
																							.isEmpty(standardans)
																							&& replaceStr
																									.matches(standardans))
																					{
																						Log.d(TAG,
																								"匹配正确回答 :" + standardans);

																						stopTimer();
																						if (listener != null)
																						{
																							listener.onTranscriptionResult(
																									replaceStr, null, true);
																						}
																					}
																				}

																				@Override
																				public void onSegmentSuccess(
																						AudioRecognizeRequest request,
																						AudioRecognizeResult result,
																						int seq)
																				{
																					Log.i(TAG, "on segment success");
																					Log.i(TAG, String.format(
																							"seq = %d, voiceid = %s, result = %s",
																							seq, result.getVoiceId(),
																							result.getText()));
																				}

																				@Override
																				public void onSuccess(
																						AudioRecognizeRequest request,
																						String result)
																				{
																					Log.i(TAG, "onSuccess..");
																					Log.i(TAG, "result = " + result);

																				}

																				// Failures are only logged, and the listener is not
																				// told. The answer timer still runs and reports a
																				// timeout if no match comes.
																				@Override
																				public void onFailure(
																						AudioRecognizeRequest request,
																						ClientException clientException,
																						ServerException serverException)
																				{
																					if (clientException != null)
																					{
																						Log.i(TAG,
																								"onFailure..:"
																										+ clientException
																												.toString());
																					}
																					if (serverException != null)
																					{
																						Log.i(TAG,
																								"onFailure..:"
																										+ serverException
																												.toString());
																					}
																				}
																			};

	final AudioRecognizeStateListener											audioRecognizeStateListener	= new AudioRecognizeStateListener()
																									{

																										@Override
																										public void onStartRecord(
																												AudioRecognizeRequest request)
																										{
																											// Saved so stopTranscribe can stop this request by
																											// its id.
																											currentRequestId = request
																													.getRequestId();
																											Log.i(TAG,
																													"onStartRecord..");
																											if (listener != null)
																											{

																												listener.onTranscriptionStarted(
																														"start record", 0);
																											}
																										}

																										@Override
																										public void onStopRecord(
																												AudioRecognizeRequest request)
																										{
																											Log.i(TAG,
																													"onStopRecord..");

																										}

																										@Override
																										public void onVoiceFlowStartRecognize(
																												AudioRecognizeRequest request,
																												int seq)
																										{
																											Log.i(TAG,
																													"onVoiceFlowStartRecognize.. seq = "
																															+ seq);
																										}

																										@Override
																										public void onVoiceFlowFinishRecognize(
																												AudioRecognizeRequest request,
																												int seq)
																										{
																											Log.i(TAG,
																													"onVoiceFlowFinishRecognize.. seq = "
																															+ seq);

																										}

																										@Override
																										public void onVoiceFlowStart(
																												AudioRecognizeRequest request,
																												int seq)
																										{
																											Log.i(TAG,
																													"onVoiceFlowStart.. seq = "
																															+ seq);
																										}

																										@Override
																										public void onVoiceFlowFinish(
																												AudioRecognizeRequest request,
																												int seq)
																										{
																											Log.i(TAG,
																													"onVoiceFlowFinish.. seq = "
																															+ seq);

																										}

																										@Override
																										public void onVoiceVolume(
																												AudioRecognizeRequest request,
																												int volume)
																										{
																											Log.i(TAG,
																													"onVoiceVolume.. volume = "
																															+ volume);

																										}
																									};

	/**
	 * Only logged. The configuration above turns off the start and end timeouts that would drive
	 * these callbacks.
	 */
	final AudioRecognizeTimeoutListener											audioRecognizeTimeoutListener	= new AudioRecognizeTimeoutListener()
																									{

																										@Override
																										public void onFirstVoiceFlowTimeout(
																												AudioRecognizeRequest request)
																										{
																											Log.i(TAG,
																													"onFirstVoiceFlowTimeout..");

																										}

																										@Override
																										public void onNextVoiceFlowTimeout(
																												AudioRecognizeRequest request)
																										{
																											Log.i(TAG,
																													"onNextVoiceFlowTimeout..");

																										}
																									};

	/**
	 * buffSize is the number of valid bytes in buff. The method always returns 0.
	 */
	@Override
	public int sendAudio(byte[] buff, int buffSize)
	{
		short[] tempShorts = byteArray2ShortArray(buff, buffSize);
		recordDataSource.add(tempShorts);
		return 0;
	}

	/**
	 * 小端字节序的 PCM 数据转为 short 数组
	 */
	public short[] byteArray2ShortArray(byte[] data, int items)
	{
		// Fewer than two bytes cannot form a sample, so an empty array is returned and queued.
		if (data == null || data.length < 2 || items < 2)
		{
			return new short[0];
		}
		// An odd trailing byte is dropped. For example, items 5 gives 2 samples.
		short retVal[] = new short[items / 2];

		for (int i = 0; i < retVal.length; i++)
			retVal[i] = (short) ((data[i * 2] & 0xff) | (data[i * 2 + 1] & 0xff) << 8);

		return retVal;

	}

	/**
	 * Does nothing, so audio reaches the recognizer only through sendAudio.
	 */
	@Override
	public void attachAudioRecord(AudioRecord record)
	{

	}

	/**
	 * Seconds become milliseconds. For example, 8 becomes 8000, while 0 or a negative value
	 * becomes 5000.
	 */
	private void startTimer(int timeout)
	{
		if (timeout > 0)
		{
			timeout = timeout * 1000;
		}
		else
		{
			timeout = DEFAULT_TIMEOUT;
		}
		// A new task is built only when none exists. A task left from an earlier start would keep
		// its old duration.
		if (answerTimerTask == null)
		{
			final int maxTime = timeout;
			RecordTimerTask.TimerListener timerListener = new RecordTimerTask.TimerListener()
			{
				@Override
				public void onCountStop()
				{
					// On timeout the recognition is stopped first, then the failure is reported
					// with code -999.
					stopTranscribe();
					if (listener != null)
					{
						listener.onTranscriptionFail(-999, "识别超时");
					}

				}

				@Override
				public void onCountStart()
				{

				}

				@Override
				public void onCounting(int countPercent, String recordPath)
				{
					if (listener != null)
					{
						// maxTime is the total in milliseconds, passed with the percent counted so
						// far.
						listener.onWaiting(maxTime, countPercent);
					}
				}
			};
			answerTimerTask = new RecordTimerTask(timeout, timerListener);
			answerTimerTask.setDelay(1);
		}

		answerTimerTask.start();
	}

	private void stopTimer()
	{
		if (answerTimerTask != null)
		{
			answerTimerTask.stop();
			// Nulled so the next startTimer builds a fresh task with its new timeout.
			answerTimerTask = null;
		}
	}

}
