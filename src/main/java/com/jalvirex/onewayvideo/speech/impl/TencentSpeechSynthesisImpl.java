/*
 * Speaks text through a long-text speech controller and, when the controller's internal
 * MediaPlayer can be reached by reflection, attaches a Visualizer so FFT frames of the spoken
 * audio reach the listener. The constructor configures the controller once, and startSynthesizer
 * begins playback. The player callback reports readiness and, at the end, calls stopSynthesizer
 * before onPlayCompleted. The start flag and the listener are shared between the caller's methods
 * and the SDK callbacks, and resetting start in stopSynthesizer is what lets a new call begin.
 */
package com.jalvirex.onewayvideo.speech.impl;

import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.util.Log;

import com.android.thinkive.framework.JalvirexInitializer;
import com.tencent.qcloudtts.LongTextTTS.LongTextTtsController;
import com.tencent.qcloudtts.LongTextTTS.audio.QCloudMediaPlayer;
import com.tencent.qcloudtts.LongTextTTS.audio.QCloudMediaService;
import com.tencent.qcloudtts.VoiceLanguage;
import com.tencent.qcloudtts.VoiceSpeed;
import com.tencent.qcloudtts.VoiceType;
import com.tencent.qcloudtts.callback.QCloudPlayerCallback;
import com.tencent.qcloudtts.callback.TtsExceptionHandler;
import com.tencent.qcloudtts.exception.TtsException;
import com.tencent.qcloudtts.exception.TtsNotInitializedException;
import com.jalvirex.onewayvideo.speech.ISpeechSynthesis;
import com.jalvirex.onewayvideo.speech.SpeechSynException;
import com.jalvirex.onewayvideo.speech.SpeechSynListener;

import java.lang.reflect.Field;

/**
 * 腾讯在线语音合成实现
 */

public class TencentSpeechSynthesisImpl implements ISpeechSynthesis
{

	private static final String	TAG				= "TencentSpeechSynthesis";

	private long				appid			= 0;
	private int					projectId		= 0; 			// 非必填: 用户的项目ID, 默认为0
	private String				secretId		= "YOUR_SECRET_ID"; // 腾讯云Secret ID
	private String				secretKey		= "YOUR_SECRET_KEY"; // 腾讯云Secret Key

	private SpeechSynListener	listener;
	private final LongTextTtsController rtTtsController;

	private final int			tts_speed		= VoiceSpeed.VOICE_SPEED_NORMAL.getNum();
	private final int			tts_voice		= VoiceType.VOICE_TYPE_AFFNITY_FEMALE.getNum();
	private final int			tts_language	= VoiceLanguage.VOICE_LANGUAGE_CHINESE.getNum();
	private boolean				start			= false;

	private Visualizer			mVisualizer;

	private String				text;

	public TencentSpeechSynthesisImpl(String appId, String secretId, String secretKey)
	{
		// Integer.parseInt throws NumberFormatException for a non-numeric appId, so the value must
		// fit in an int even though the field is a long.
		this.appid = Integer.parseInt(appId);
		this.secretId = secretId;
		this.secretKey = secretKey;

		rtTtsController = new LongTextTtsController();
		// init must run before the voice setters and before any startTts. It uses the app-wide
		// context from JalvirexInitializer.
		rtTtsController.init(JalvirexInitializer.getInstance().getContext(), appid, this.secretId, this.secretKey);
		rtTtsController.setVoiceSpeed(tts_speed);
		rtTtsController.setVoiceType(tts_voice);
		rtTtsController.setVoiceLanguage(tts_language);
		rtTtsController.setProjectId(projectId);
	}

	@Override
	public void startSynthesizer(String text) throws SpeechSynException
	{
		// onSynthesisStarted is reported on every call, including calls the start check below then
		// ignores.
		if (listener != null)
		{
			listener.onSynthesisStarted();
		}
		// The start flag keeps a second synthesis from starting over a running one. It is cleared
		// only in stopSynthesizer, which is called directly, from onDestroy, or from onTTSPlayEnd.
		if (!start)
		{
			start = true;
			try
			{
				rtTtsController.startTts(text, mTtsExceptionHandler, playListener);
				// Read right after startTts, so it depends on the SDK player already existing. A
				// result of -1 means the reflection failed, and no visualizer is set up.
				int audioSessionId = getAudioSessionId();

				Log.e("tts", "audioSessionId : " + audioSessionId);
				if (audioSessionId != -1)
				{

					// A visualizer left from an earlier run is released before a new one takes its
					// place, so the audio effect is not held twice.
					if (null != mVisualizer)
					{
						mVisualizer.release();
					}
					mVisualizer = new Visualizer(audioSessionId);
					// getCaptureSizeRange returns {min, max}, so index 1 picks the largest capture
					// size.
					int captureSize = Visualizer.getCaptureSizeRange()[1];
					// Uses three quarters of the fastest capture rate, in milliHertz. For example,
					// a maximum of 20000 gives 15000.
					int rate = Visualizer.getMaxCaptureRate() * 3 / 4;
					mVisualizer.setCaptureSize(captureSize);
					// The last two flags request both waveform and FFT capture, but only the FFT
					// data is forwarded. The returned status is only logged.
					int state = mVisualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener()
					{
						@Override
						public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate)
						{
							Log.e("tts", "onFftDataCapture ");
							if (listener != null)
							{
								listener.onFftDataCapture(fft, samplingRate);
							}
						}

						@Override
						public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate)
						{
						}

					}, rate, true, true);
					// Normalized scaling keeps the FFT magnitudes independent of the playback
					// volume.
					mVisualizer.setScalingMode(Visualizer.SCALING_MODE_NORMALIZED);
					mVisualizer.setEnabled(true);
					Log.e("tts", "setDataCaptureListener state : " + state);
				}
				
			} catch (TtsNotInitializedException e)
			{
				// start stays true in the not-initialized case, so later calls are ignored until
				// stopSynthesizer resets it.
				Log.e("tts", e.getMessage());
			} catch (RuntimeException e)
			{
				// The Visualizer constructor and setters throw runtime exceptions on failure.
				// These are logged here, and start stays true.
				Log.e("tts", "visualizer setup failed", e);
			}

			// Kept for onTTSPlayStart, which hands it to onSynthesisReady.
			this.text = text;
		}
	}

	/**
	 * 通过反射取出 SDK 内部 MediaPlayer 的 audioSessionId, 失败返回 -1
	 */
	private int getAudioSessionId()
	{
		try
		{
			// Walks three private fields in turn: controller.mediaService, then qCloudMediaPlayer,
			// then mediaPlayer. Any missing field name, or a null at any step, throws and ends in
			// the -1 below.
			Class<?> clazz = LongTextTtsController.class;
			Field field_mediaService = clazz.getDeclaredField("mediaService");
			field_mediaService.setAccessible(true);
			QCloudMediaService qCloudMediaService = (QCloudMediaService) field_mediaService.get(rtTtsController);

			clazz = QCloudMediaService.class;
			Field field_qCloudMediaPlayer = clazz.getDeclaredField("qCloudMediaPlayer");
			field_qCloudMediaPlayer.setAccessible(true);
			QCloudMediaPlayer QCloudMediaPlayer = (QCloudMediaPlayer) field_qCloudMediaPlayer
					.get(qCloudMediaService);

			clazz = QCloudMediaPlayer.class;
			Field field_mediaPlayer = clazz.getDeclaredField("mediaPlayer");
			field_mediaPlayer.setAccessible(true);
			android.media.MediaPlayer mediaPlayer = (MediaPlayer) field_mediaPlayer.get(QCloudMediaPlayer);

			return mediaPlayer.getAudioSessionId();
		} catch (Exception e)
		{
			e.printStackTrace();
			return -1;
		}
	}

	@Override
	public void stopSynthesizer()
	{
		if (rtTtsController != null)
		{
			rtTtsController.stop();

		}

		if (mVisualizer != null)
		{
			mVisualizer.release();
		}
		// Cleared last, so startSynthesizer accepts a new call once the controller is stopped and
		// the visualizer released.
		start = false;
	}

	@Override
	public void onDestroy()
	{
		stopSynthesizer();
		// Cleared after stopping, so SDK callbacks that arrive later reach no listener.
		listener = null;
	}

	@Override
	public void setListener(SpeechSynListener listener)
	{
		this.listener = listener;
	}

	private final TtsExceptionHandler	mTtsExceptionHandler	= new TtsExceptionHandler()
																{
																	@Override
																	public void onRequestException(
																			TtsException requestException)
																	{
																		Log.e(TAG,
																				"tts " + "onRequestException",
																				requestException);

																		if (listener != null)
																		{
																			// Request errors carry no code of their own here, so
																			// -1 is passed with the SDK's message.
																			listener.onSynthesisFailed(
																					requestException.getErrMsg(), -1);
																		}

																	}
																};

	private QCloudPlayerCallback		playListener			= new QCloudPlayerCallback()
																{
																	@Override
																	public void onTTSPlayWait()
																	{
																		Log.d("tts", "onPlayWait");
																	}

																	@Override
																	public void onTTSPlayStart()
																	{
																		Log.d("tts", "onPlayStart");
																		// A play start that arrives after stopSynthesizer is
																		// not reported.
																		if (!start)
																		{
																			return;
																		}
																		if (listener != null)
																		{
																			listener.onSynthesisReady(text, 0);
																		}
																	}

																	@Override
																	public void onTTSPlayStop()
																	{
																		Log.d("tts", "onPlayStop");
																	}

																	@Override
																	public void onTTSPlayResume()
																	{
																		Log.d("tts", "onPlayResume");
																	}

																	@Override
																	public void onTTSPlayProgress(String progressStr,
																			int errcode)
																	{
																	}

																	@Override
																	public void onTTSPlayNext()
																	{
																		Log.d("tts", "onPlayNext");
																	}

																	@Override
																	public void onTTSPlayEnd()
																	{
																		Log.d("tts", "onPlayEnd");

																		// Stops first, so start is already false when
																		// onPlayCompleted runs, and the listener may start a
																		// new synthesis from inside it.
																		stopSynthesizer();
																		if (listener != null)
																		{
																			listener
																					.onPlayCompleted(0);
																		}
																	}
																};

}
