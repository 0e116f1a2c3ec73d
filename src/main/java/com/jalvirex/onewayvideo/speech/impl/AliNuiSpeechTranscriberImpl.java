/*
 * Recognizes a spoken answer with the native NUI engine and checks it against expected patterns.
 * The caller pushes audio through sendAudio into recordDataSource, and the engine pulls it through
 * onNuiNeedAudioData once it opens the audio source. At each sentence end, the text under
 * payload.result in the JSON is matched against the fail pattern and then the standard pattern. A
 * match is reported through the listener and stops the timer. A countdown timer limits the wait:
 * on expiry it stops the session and reports a timeout. The start flag gates both incoming audio
 * and result handling.
 */
package com.jalvirex.onewayvideo.speech.impl;

import android.content.Context;
import android.media.AudioRecord;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.alibaba.idst.nui.NativeNui;
import com.android.thinkive.framework.JalvirexInitializer;
import com.tencent.aai.audio.exception.AudioRecognizerException;
import com.jalvirex.onewayvideo.speech.ByteAudioRecordDataSource;
import com.jalvirex.onewayvideo.speech.ISpeechTranscriber;
import com.jalvirex.onewayvideo.speech.SpeechTranscriptionListener;
import com.jalvirex.onewayvideo.util.RecordTimerTask;
import com.jalvirex.onewayvideo.util.Utils;

/**
 * @Description 阿里语音识别实现类
 */
public class AliNuiSpeechTranscriberImpl implements ISpeechTranscriber
{

	private static final String TAG = "SpeechTranscription";
	private final Context appContext;
	/**
	 * Timeout in milliseconds, used when startTranscribe gets zero or a negative value.
	 */
	private static final int DEFAULT_TIMEOUT = 5000;
	private StringBuilder fullResult = new StringBuilder();
	private boolean mInit;
	private SpeechTranscriptionListener listener;
	private RecordTimerTask answerTimerTask;
	private final MyCallback callback;
	private String assets_path;
	private String debug_path;
	private String accessToken;
	private String appKey;
	private final ByteAudioRecordDataSource recordDataSource;
	private boolean start = false;
	/**
	 * Regular expressions set by setVocabulary; String.matches requires the whole recognized text
	 * to match.
	 */
	private String failans;
	private String standardans;

	private String aliYunUrl = "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1";

	public AliNuiSpeechTranscriberImpl(String token, String Key, String aliUrl)
	{
		this.accessToken = token;
		this.appKey = Key;
		if (!TextUtils.isEmpty(aliUrl))
		{
			this.aliYunUrl = aliUrl;
		}
		appContext = JalvirexInitializer.getInstance().getContext();
		// 拷贝assets中的资源文件
		if (CommonUtils.copyAssetsData(appContext))
		{
			Log.i(TAG, "copy assets data done");
		}
		else
		{
			Log.i(TAG, "copy assets failed");
		}
		// workspace作为nui运行时资源文件以及工作路径
		assets_path = CommonUtils.getModelPath(appContext);
		Log.i(TAG, "use workspace " + assets_path);
		// debug文件路径
		debug_path = appContext.getExternalCacheDir().getAbsolutePath() + "/debug_" + System.currentTimeMillis();

		Utils.createDir(assets_path);
		Utils.createDir(debug_path);

		callback = new MyCallback();

		// mInit is set only when initialize returns 0, but setParams is still applied after a
		// failure.
		if (!mInit)
		{
			synchronized (this)
			{
				if (!mInit)
				{
					int ret = NativeNui.GetInstance().initialize(callback, genInitParams(assets_path, debug_path),
						Constants.LogLevel.LOG_LEVEL_VERBOSE, true);

					Log.i(TAG, "result = " + ret);
					if (ret == 0)
					{
						mInit = true;
					}
					NativeNui.GetInstance().setParams(genParams());
				}
			}
		}

		// Buffers audio between sendAudio and the engine's pull callback.
		recordDataSource = new ByteAudioRecordDataSource();

	}

	/**
	 * nui initialize的参数
	 */
	private String genInitParams(String str_workspace, String str_debug_path)
	{
		String str = "";
		try
		{
			JSONObject jsonObject = new JSONObject();

			jsonObject.put("app_key", appKey);
			jsonObject.put("token", accessToken);
			jsonObject.put("device_id", Build.SERIAL);
			jsonObject.put("url", aliYunUrl);
			// 运行时工作路径
			jsonObject.put("workspace", str_workspace);
			// debug文件路径
			jsonObject.put("debug_path", str_debug_path);
			str = jsonObject.toString();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * setParams的参数
	 */
	private String genParams()
	{
		String params = "";
		try
		{
			JSONObject nls_config = new JSONObject();
			// 是否返回中间结果
			nls_config.put("enable_intermediate_result", true);

			JSONObject paramsObject = new JSONObject();
			paramsObject.put("nls_config", nls_config);
			paramsObject.put("service_type", 4);
			params = paramsObject.toString();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return params;
	}

	private String genDialogParams()
	{
		String dialog_params = "";
		try
		{
			// Produces "{}", so the dialog starts with no extra parameters.
			dialog_params = new JSONObject().toString();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		Log.i(TAG, "dialog params: " + dialog_params);
		return dialog_params;
	}

	@Override
	public void setVocabulary(String fail, String standard)
	{
		failans = fail;
		standardans = standard;
	}

	private class MyCallback implements INativeNuiCallback
	{
		@Override
		public void onNuiEventCallback(Constants.NuiEvent event, final int resultCode, final int arg2, KwsResult kwsResult,
									   AsrResult asrResult)
		{
			Log.i(TAG, "event=" + event);
			if (event == Constants.NuiEvent.EVENT_SENTENCE_END)
			{
				Log.d(TAG, "OnTranscriptionEnd " + asrResult.asrResult + ": " + String.valueOf(resultCode));
				handleRawResult(asrResult.asrResult);
			}
			else if (event == Constants.NuiEvent.EVENT_ASR_ERROR)
			{
				Log.d(TAG, "OnTranscriptionError ERROR with " + resultCode);
				if (listener != null)
				{
					listener.onTranscriptionError("语言识别失败", resultCode);
				}
				// After an error the start flag stays set, so stopTranscribe is needed before
				// another startTranscribe takes effect.
				stopTimer();
			}
			else if (event == Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE)
			{
				Log.d(TAG, "OnTranscriptionCompleted : " + String.valueOf(resultCode));
			}

		}

		@Override
		public int onNuiNeedAudioData(byte[] buffer, int len)
		{
			// Returns -1 without reading when the source has not been started by a STATE_OPEN
			// change.
			if (!recordDataSource.isStart())
			{
				Log.e(TAG, "recordDataSource not start");
				return -1;
			}
			int ret = recordDataSource.read(buffer, len);
			Log.e(TAG, "onNuiNeedAudioData data =" + buffer.length);
			return ret;
		}

		@Override
		public void onNuiAudioStateChanged(Constants.AudioState state)
		{
			Log.i(TAG, "onNuiAudioStateChanged");
			if (state == Constants.AudioState.STATE_OPEN)
			{
				Log.i(TAG, "audio recorder start");
				try
				{
					// A start failure is only logged.
					recordDataSource.start();
				}
				catch (AudioRecognizerException e)
				{
					e.printStackTrace();
				}
				Log.i(TAG, "audio recorder start done");
			}
			else if (state == Constants.AudioState.STATE_CLOSE)
			{
				Log.i(TAG, "audio recorder close");

				recordDataSource.stop();
			}
			else if (state == Constants.AudioState.STATE_PAUSE)
			{
				Log.i(TAG, "audio recorder pause");
				recordDataSource.stop();
			}
		}

		@Override
		public void onNuiAudioRMSChanged(float vol)
		{
			Log.i(TAG, "onNuiAudioRMSChanged vol " + vol);
		}

		@Override
		public void onNuiVprEventCallback(Constants.NuiVprEvent event)
		{
			Log.i(TAG, "onNuiVprEventCallback event " + event);
		}

	}

	@Override
	public synchronized void startTranscribe(final int timeout)
	{
		// Calls made while a session is running are ignored.
		if (!start)
		{
			start = true;
			// 在新线程中启动对话
			Thread task = new Thread()
			{
				@Override
				public void run()
				{
					// startDialog runs on a new thread; the listener is told recognition started
					// whatever ret is.
					int ret = NativeNui.GetInstance().startDialog(Constants.VadMode.TYPE_P2T, genDialogParams());
					Log.i(TAG, "start done with " + ret);
					if (listener != null)
					{
						listener.onTranscriptionStarted("开始语言识别", 0);
					}
				}
			};
			task.start();
			// The timer starts at once on the caller's thread, without waiting for the dialog
			// thread.
			startTimer(timeout);
		}
	}

	@Override
	public synchronized void stopTranscribe()
	{
		if (mInit)
		{
			// stopDialog is called only if init succeeded; the flag, timer and buffer are reset
			// either way.
			int ret = NativeNui.GetInstance().stopDialog();
			Log.i(TAG, "cancel dialog " + ret + " end");
		}
		start = false;
		stopTimer();
		fullResult.delete(0, fullResult.length());
	}

	private void handleRawResult(String rawResult)
	{
		// Sentences arriving after stopTranscribe are ignored.
		if (! start)
		{
			return;
		}
		String result = null;
		if (rawResult.equals("") == false)
		{
			// Expects text like {"payload":{"result":"yes"}}, which yields "yes"; text with no
			// payload leaves result null and is skipped.
			JSONObject jobj = JSONObject.parseObject(rawResult);
			if (jobj.containsKey("payload"))
			{
				result = jobj.getJSONObject("payload").getString("result");
			}
		}
		Log.i(TAG, "rawResult : " + result);
		if (result == null)
		{
			return;
		}
		// 错误回答匹配
		if (!TextUtils.isEmpty(failans) && result.matches(failans))
		{
			Log.d(TAG, "匹配错误回答 :" + failans);
			stopTimer();
			if (listener != null)
			{
				listener.onTranscriptionResult(result, null, false);
			}
		}
		else if (!TextUtils.isEmpty(standardans) && result.matches(standardans))
		{
			Log.d(TAG, "匹配正确回答 :" + standardans);
			stopTimer();
			if (listener != null)
			{
				listener.onTranscriptionResult(result, null, true);
			}
		}
	}

	@Override
	public void setListener(SpeechTranscriptionListener listener)
	{
		this.listener = listener;
	}

	@Override
	public synchronized void onDestroy()
	{
		// The listener is cleared first, so callbacks that arrive during shutdown are not
		// forwarded; the engine is released only if init succeeded.
		listener = null;
		stopTranscribe();
		if (mInit)
		{
			NativeNui.GetInstance().release();
		}
	}

	@Override
	public int sendAudio(byte[] audioData, int audioSize)
	{
		// Audio sent while stopped is dropped. The whole array is buffered whatever audioSize
		// says, and 0 is returned in both cases.
		if (! start)
		{
			return 0;
		}
		recordDataSource.add(audioData);
		Log.i(TAG, "send audio, data length : " + audioSize);
		return 0;
	}

	private void startTimer(int timeout)
	{
		// A positive timeout is in seconds; for example, 8 becomes 8000 ms. Zero or a negative
		// value falls back to 5000.
		final int maxTime = timeout > 0 ? timeout * 1000 : DEFAULT_TIMEOUT;
		// An existing task is reused; stopTimer nulls it, so the next start builds a new one with
		// the new maxTime.
		if (answerTimerTask == null)
		{
			RecordTimerTask.TimerListener timerListener =
					new RecordTimerTask.TimerListener()
					{
						@Override
						public void onCountStart()
						{

						}

						@Override
						public void onCounting(int currentSeconds, String msg)
						{
							if (listener != null)
							{
								listener.onWaiting(maxTime, currentSeconds);
							}
						}

						@Override
						public void onCountStop()
						{
							// On expiry the session is stopped and then reported as a timeout with
							// code -999.
							stopTranscribe();
							if (listener != null)
							{
								listener.onTranscriptionFail(-999, "识别超时");
							}
						}
					};
			answerTimerTask = new RecordTimerTask(maxTime, timerListener);
			answerTimerTask.setDelay(1);
		}
		answerTimerTask.start();
	}

	private void stopTimer()
	{
		if (answerTimerTask != null)
		{
			answerTimerTask.stop();
			// Nulled so that startTimer builds a fresh task next time.
			answerTimerTask = null;
		}
	}

	@Override
	public void attachAudioRecord(AudioRecord record)
	{
	}
}
