/*
 * Shows a bottom-anchored cascading picker of one to three columns built from a JSON tree sent by
 * the web page, and reports the chosen values back asynchronously. handlerMessage reads the
 * message content and parses the "data" array into parallel label and value lists for each level.
 * It then posts showPickView to the shared handler and returns a success result at once, before
 * the user picks anything. The label lists feed the picker, while the value lists, indexed by the
 * same positions, build the reply that itemCallback sends through the message manager. All state
 * lives in instance fields, so a second message on the same instance overwrites the lists and
 * callback of the first.
 */
package com.android.thinkive.framework.message.handler;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.message.AppMessage;
import com.android.thinkive.framework.message.ICallBack;
import com.android.thinkive.framework.message.IMessageHandler;
import com.android.thinkive.framework.message.MessageManager;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.viewlibrary.wheelview.OptionsPickerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Message50252 implements IMessageHandler {

	OptionsPickerView pwOptions;
	/**
	 * Labels and values are kept in parallel: options1Items[i] and options1Values[i] come from the
	 * same JSON object, and the deeper lists are nested by parent index, so
	 * options2Values.get(i).get(j) belongs to child j of root i.
	 */
	private ArrayList<String> options1Items = new ArrayList<String>();
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
	private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
	private ArrayList<String> options1Values = new ArrayList<String>();
	private ArrayList<ArrayList<String>> options2Values = new ArrayList<ArrayList<String>>();
	private ArrayList<ArrayList<ArrayList<String>>> options3Values = new ArrayList<ArrayList<ArrayList<String>>>();

	Context mContext;
	AppMessage appMessage;
	private ICallBack mICallback;
	String mSourceModule;
	String mData;
	String mSelector;
	int mColumn;
	View mView;

	/**
	 * The view is kept only as the anchor passed to showAtLocation.
	 */
	public Message50252(View target) {
		this.mView = target;
	}

	@Override
	public String handlerMessage(Context context, AppMessage appMessage) {
		mContext = context;
		this.appMessage = appMessage;
		if (!TextUtils.isEmpty(appMessage.getIsJsCallBack())
				&& "1".equals(appMessage.getIsJsCallBack())) {
			mICallback = appMessage.getCallBack();
		}
		JSONObject object = appMessage.getContent();
		mSourceModule = object.optString("moduleName");
		mData = object.optString("data");
		// optInt gives 0 when "column" is absent or not numeric, so only the first level is built;
		// any value above 1 builds level two, but only exactly 3 builds level three.
		mColumn = object.optInt("column");
		mSelector = object.optString("selector");

		try {
			// Expected shape is [{label, value, children:[{label, value, children:[...]}]}]. If
			// mData is not an array, or a needed "children" is missing or unparseable, the
			// exception is printed and the picker is still shown with the lists as they stand.
			JSONArray array = new JSONArray(mData);
			options1Items = getItemArray(array, "label");
			options1Values = getItemArray(array, "value");
			// The deeper lists are replaced on every call so a one-column request does not reuse
			// children left by an earlier request on this instance.
			options2Items = new ArrayList<ArrayList<String>>();
			options2Values = new ArrayList<ArrayList<String>>();
			options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
			options3Values = new ArrayList<ArrayList<ArrayList<String>>>();
			if (mColumn > 1) {
				for (int i = 0; i < array.length(); i++) {
					// Children are read as a string and parsed again; for example, with column 3
					// and root 0 having two children, options3Items gains one entry holding two
					// lists, one per child.
					String data = array.getJSONObject(i).optString("children");
					JSONArray array2 = new JSONArray(data);
					options2Items.add(getItemArray(array2, "label"));
					options2Values.add(getItemArray(array2, "value"));
					if (mColumn == 3) {
						ArrayList<ArrayList<String>> childItems = new ArrayList<ArrayList<String>>();
						ArrayList<ArrayList<String>> childValues = new ArrayList<ArrayList<String>>();
						for (int j = 0; j < array2.length(); j++) {
							String data1 = array2.getJSONObject(j).optString("children");
							JSONArray array3 = new JSONArray(data1);
							childItems.add(getItemArray(array3, "label"));
							childValues.add(getItemArray(array3, "value"));
						}
						options3Items.add(childItems);
						options3Values.add(childValues);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		showPickView();

		// The return only acknowledges the request; the selection arrives later through
		// itemCallback.
		return MessageManager
				.getInstance()
				.buildMessageReturn(1, null, null);
	}

	/**
	 * Collects the key field of each object in order; a missing key gives an empty string, so
	 * positions stay aligned with the labels. Throws if an element is not an object.
	 */
	private ArrayList<String> getItemArray(JSONArray array, String key) throws JSONException {

		ArrayList<String> items = new ArrayList<String>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object2 = array.getJSONObject(i);
			String text = object2.optString(key);
			items.add(text);
		}
		return items;
	}

	private void showPickView() {
		// The picker is created inside the posted runnable, so it reads the option lists after
		// handlerMessage has filled them.
		Handler handler = JalvirexInitializer.getInstance().getHandler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				pwOptions = new OptionsPickerView(mContext);
				// Empty deeper lists are passed as null so the picker shows only the columns that
				// were built.
				pwOptions.setPicker(options1Items, options2Items.size() == 0 ? null : options2Items, options3Items.size() == 0 ? null : options3Items, true);

				pwOptions.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
					// The reply joins the chosen values with "|": with column 3 and picks (1, 0,
					// 2) it is options1Values[1] + "|" + options2Values[1][0] + "|" +
					// options3Values[1][0][2].
					@Override
					public void onOptionsSelect(int options1, int option2, int options3) {
						// 返回的分别是三个级别的选中位置

						String value = options1Values.get(options1) + (mColumn > 1 ? ("|" + options2Values.get(options1).get(option2)) : "") + (mColumn == 3 ? ("|" + options3Values.get(options1).get(option2).get(options3)) : "");
						Log.d("text = " + value);
						itemCallback(value);
					}
				});

				pwOptions.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
			}
		});
	}

	/**
	 * Sends {value, selector} back asynchronously. With no stored JS callback, the saved
	 * AppMessage is relabelled 50253 before sending; otherwise its original id is kept. If the
	 * JSON cannot be built, the error is printed and nothing is sent.
	 */
	public void itemCallback(String value) {
		try {
			JSONObject object = new JSONObject();
			object.put("value", value);
			object.put("selector", mSelector);
			if (mICallback == null) {
				appMessage.setMsgId(50253);
			}
			MessageManager.getInstance().onJsAsynCallback(appMessage, object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
