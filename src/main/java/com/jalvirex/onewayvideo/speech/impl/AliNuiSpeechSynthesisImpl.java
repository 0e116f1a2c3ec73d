/*
 * Wraps the native NUI text-to-speech engine and plays what it produces. The constructor copies
 * the SDK assets, starts a background handler thread and initializes the engine with mTtsCallback.
 * startSynthesizer posts the engine task to that thread. The engine's callbacks then drive the
 * AudioPlayer: a start event begins playback, data chunks are fed to the player, and an end event
 * marks the last chunk. When the player finishes, playListener calls stopSynthesizer and forwards
 * the result. The start flag is shared between caller and callback threads and gates which events
 * and data are acted on.
 */
package com.jalvirex.onewayvideo.speech.impl;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeTtsCallback;
import com.alibaba.idst.nui.NativeNui;
import com.android.thinkive.framework.JalvirexInitializer;
import com.jalvirex.onewayvideo.speech.AudioPlayer;
import com.jalvirex.onewayvideo.speech.ISpeechSynthesis;
import com.jalvirex.onewayvideo.speech.SpeechSynException;
import com.jalvirex.onewayvideo.speech.SpeechSynListener;

/**
 * @Description 阿里语音合成实现类
 */
public class AliNuiSpeechSynthesisImpl implements ISpeechSynthesis
{

	private static final String TAG = "SpeechSynthesisHelper";
	private final Context appContext;
	private SpeechSynListener listener;
	private AudioPlayer audioPlayer;
	private Handler handler;
	private HandlerThread myHandlerThread;
	private boolean initialized;
	/**
	 * Set by startSynthesizer and cleared by stopSynthesizer; while false, start events and audio
	 * chunks from the engine are ignored.
	 */
	private boolean start = false;
	private String accessToken;
	private String appKey;
	/**
	 * Default gateway, kept when the constructor's aliUrl is null or empty.
	 */
	private String aliYunUrl = "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1";

	public AliNuiSpeechSynthesisImpl(String token, String Key, String aliUrl)
	{
		this.accessToken = token;
		this.appKey = Key;
		if (!TextUtils.isEmpty(aliUrl))
		{
			this.aliYunUrl = aliUrl;
		}
		appContext = JalvirexInitializer.getInstance().getContext();
		// Every start, cancel and release call to the engine is posted to this single looper, so
		// they run one at a time in posting order and off the caller's thread.
		myHandlerThread = new HandlerThread("handler-thread");
		myHandlerThread.start();
		handler = new Handler(myHandlerThread.getLooper());
		audioPlayer = new AudioPlayer();
		// playListener is a field initializer, so it is already assigned before the constructor
		// body runs.
		audioPlayer.setListener(playListener);
		// 拷贝assets中的资源文件
		if (CommonUtils.copyAssetsData(appContext))
		{
			Log.i(TAG, "copy assets data done");
		}
		else
		{
			Log.i(TAG, "copy assets failed");
		}
		String logDir = CommonUtils.getModelPath(appContext);
		Log.i(TAG, "workpath = " + logDir);
		// initialized is set only when engine init returns 0; onDestroy checks it before releasing
		// the engine.
		if (Initialize(logDir) == 0)
		{
			initialized = true;
		}
		else
		{
			Log.e(TAG, "init failed");
		}
	}

	private int Initialize(String logDir)
	{
		String initParams = genInitParams(logDir);
		int ret = NativeNui.GetInstance().tts_initialize(mTtsCallback, initParams,
			Constants.LogLevel.LOG_LEVEL_VERBOSE, true);

		if (ret != 0)
		{
			Log.i(TAG, "create failed");
		}
		// The sample rate and speed are set even when tts_initialize returned a non-zero code.
		NativeNui.GetInstance().setparamTts("sample_rate", "16000");
		NativeNui.GetInstance().setparamTts("speed_level", "1.1");
		return ret;

	}

	private String genInitParams(String logDir)
	{
		// An empty string is returned if building the JSON throws.
		String str = "";
		try
		{
			JSONObject jsonObject = new JSONObject();

			jsonObject.put("app_key", appKey);
			jsonObject.put("token", accessToken);
			jsonObject.put("device_id", Build.SERIAL);
			jsonObject.put("url", aliYunUrl);
			// 运行时工作路径
			jsonObject.put("workspace", logDir);
			str = jsonObject.toString();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return str;
	}

	private INativeTtsCallback mTtsCallback = new INativeTtsCallback()
	{
		@Override
		public void onTtsEventCallback(TtsEvent event, String task_id, int ret_code)
		{
			Log.i(TAG, "tts event:" + event + " task id " + task_id + " ret " + ret_code);
			if (event == TtsEvent.TTS_EVENT_START)
			{
				// Drops start events for a task that stopSynthesizer already cancelled.
				if (! start)
				{
					return;
				}
				// The listener hears onSynthesisReady only when the player is not already playing,
				// right before play() is called.
				if (! (listener == null || audioPlayer.isPlaying()))
				{
					listener.onSynthesisReady("", ret_code);
				}
				if (! audioPlayer.isPlaying())
				{
					audioPlayer.play();
				}
				Log.i(TAG, "start play");
			}
			else if (event == TtsEvent.TTS_EVENT_END)
			{
				Log.i(TAG, "play end");
				// Tells the player no more chunks will come, so it can drain its buffer and then
				// report onPlayCompleted.
				audioPlayer.setAudioDataEnd();
				Log.d(TAG, "OnSynthesisCompleted " + task_id + ": " + String.valueOf(ret_code));
				if (listener != null)
				{
					listener.onSynthesisCompleted("", ret_code);
				}
			}
			else if (event == TtsEvent.TTS_EVENT_ERROR)
			{
				Log.i(TAG, "play error");
				stopSynthesizer();
				if (listener != null)
				{
					listener.onSynthesisFailed("", ret_code);
				}
			}
		}

		@Override
		public void onTtsDataCallback(byte[] info, int info_len, byte[] data)
		{
			int len = info.length;
			if (data.length > 0)
			{
				// Chunks are written only after the start event has begun playback and while the
				// flag is set; any others are discarded.
				if (start && audioPlayer.isPlaying())
				{
					audioPlayer.setAudioData(data);
				}
				Log.i(TAG, "write:" + data.length);
			}
		}

		@Override
		public void onTtsVolCallback(int vol)
		{
			Log.i(TAG, "tts vol " + vol);
		}
	};

	@Override
	public synchronized void startSynthesizer(final String text) throws SpeechSynException
	{
		Log.i(TAG, "startSynthesizer");
		if (listener != null)
		{
			// onSynthesisStarted fires on every call, even when a task is already running and this
			// text is ignored.
			listener.onSynthesisStarted();
		}
		// A second call while a task is running does nothing, so the caller must stop the current
		// task first.
		if (! start)
		{
			start = true;

			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					NativeNui.GetInstance().startTts("1", "", text);
				}
			});
		}
	}

	@Override
	public synchronized void stopSynthesizer()
	{
		Log.i(TAG, "stopSynthesizer");
		if (start)
		{
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					NativeNui.GetInstance().cancelTts("");
				}
			});
			// The cancel runs later on the handler thread, but the player stops at once and the
			// flag is cleared, so late data callbacks are dropped.
			audioPlayer.stop();
			start = false;
		}
	}

	@Override
	public synchronized void onDestroy()
	{
		Log.i(TAG, "onDestroy");
		// Order matters here. The task is stopped first. The player listener is then detached so
		// the player cannot call back into this object. The engine release is queued behind the
		// pending cancel on the same thread.
		stopSynthesizer();
		audioPlayer.setListener(null);
		audioPlayer.release();
		if (initialized)
		{
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					NativeNui.GetInstance().tts_release();
				}
			});
		}

		listener = null;
	}

	@Override
	public void setListener(SpeechSynListener listener)
	{
		this.listener = listener;
	}

	private AudioPlayer.AudioPlayListener playListener = new AudioPlayer.AudioPlayListener()
	{
		@Override
		public void onPlayCompleted(int result)
		{
			// Clears the start flag so a later startSynthesizer can run, then reports completion.
			stopSynthesizer();
			if (listener != null)
			{
				listener.onPlayCompleted(result);
			}
		}

		@Override
		public void onFftDataCapture(byte[] fft, int samplingRate)
		{
			Log.e("tts", "onFftDataCapture ");
			if (listener != null)
			{
				listener.onFftDataCapture(fft, samplingRate);
			}
		}
	};
}
