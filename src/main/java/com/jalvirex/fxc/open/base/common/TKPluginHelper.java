/*
 * Collects settings for four kinds of video-recording screens through fluent builders, then starts
 * the matching activity with those settings as Intent extras. In each builder, start checks the
 * result callback and moves to the UI thread if needed. Then startVideoActivity registers a
 * listener with TkCallbackManager under a fresh callback id, asks TKPermission for storage, camera
 * and microphone access, and on grant posts a Runnable that builds the Intent, including that id,
 * and starts the activity named by a class-name string. When a JSONObject arrives for that id, the
 * listener unregisters itself and passes the object on as a string map through
 * IRecordVideoCallback.onVideoResult; on denial the id is unregistered and a message is shown.
 * Builders share no state, and each instance keeps its own settings and the callback from its
 * latest start.
 */
package com.jalvirex.fxc.open.base.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.thinkive.framework.JalvirexInitializer;
import com.android.thinkive.framework.message.TkCallbackManager;
import com.android.thinkive.framework.util.FlowNoGenerater;
import com.android.thinkive.framework.util.Log;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvirex.framework.support.grand.IPermissionCallback;
import com.jalvirex.framework.support.grand.TKPermission;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds no state of its own; each factory call returns a new builder bound to the given activity,
 * and that activity later serves as the context for the permission request, the Intent and the
 * launch.
 */
public class TKPluginHelper {
    private static final String TAG = "TKPluginHelper";

    /**
     * Returns a builder for automatic recording whose questions are supplied as one JSON string.
     */
    public static VideoRecordAutoBuilder videoRecordAuto(@NonNull Activity activity) {
        return new VideoRecordAutoBuilder(activity);
    }

    /**
     * Returns a builder for automatic recording whose questions are supplied as a list of
     * Parcelable Question objects, with a text tip and a video for each failure case.
     */
    public static VHVideoRecordAutoBuilder vhVideoRecordAuto(@NonNull Activity activity){
        return new VHVideoRecordAutoBuilder(activity);
    }

    /**
     * Returns a builder whose settings add a video server address, port, login and room details,
     * and which launches a different recording activity.
     */
    public static TchatVideoRecordAutoBuilder tchatVideoRecordAuto(@NonNull Activity activity){
        return new TchatVideoRecordAutoBuilder(activity);
    }

    /**
     * Returns a builder for self recording, where the user reads a given text within a minimum and
     * maximum duration.
     */
    public static VideoRecordSelfBuilder videoRecordSelf(@NonNull Activity activity) {
        return new VideoRecordSelfBuilder(activity);
    }

    /**
     * Receives the outcome of a recording as a flat string map; the self-recording builder also
     * uses it to report its own validation errors under the keys error_no and error_info.
     */
    public interface IRecordVideoCallback {
        void onVideoResult(Map<String, String> result);
    }

    /**
     * 录制视频-自动
     */
    public static class VideoRecordAutoBuilder {
        /**
         * Context for the permission request, for resolving the class-name Intent and for
         * startActivity; the builder keeps this reference for its whole life.
         */
        private final Activity mActivity;

        /**
         * 阿里云鉴权信息
         */
        private String aliYunToken;
        private String aliYunKey;
        private String aliYunUrl;
        /**
         * 问题
         */
        private String questionJson;
        private String prepareWords;
        private String endWords;
        /**
         * 视频宽度
         */
        private int videoWidth;
        /**
         * 视频高度
         */
        private int videoHeight;
        /**
         * 结果类型
         */
        private String resultType = "1";
        /**
         * 提交视频地址
         */
        private String url;
        /**
         * 功能编号
         */
        private String faceDetectFuncNo;
        /**
         * Sent as its own extra beside faceDetectFuncNo; both are passed on unchanged and never
         * read here.
         */
        private String faceDetectCompositeFuncNo;
        /**
         * 视频上传提示语
         */
        private String uploadTipString;
        /**
         * 人脸检测间隔
         */
        private int faceDetectInterval;
        /**
         * 颜色
         */
        private String mainColor;
        /**
         * 回调
         */
        private IRecordVideoCallback resultCallback;
        /**
         * 人脸检测 一次最多错误次数
         */
        private int maxFailureCountPerFaceDetect = 5;
        /**
         * 人脸比对 一次最多错误次数
         */
        private int maxFailureCountPerFaceCompare = 3;
        /**
         * 人脸比对及检测 总错误次数
         */
        private int totalFaceDetectFailureCount = 3;
        /**
         * These three totals, like the two per-attempt limits above, default to the values shown
         * and reach the recording screen unchanged as int extras, with no range check in this
         * builder.
         */
        private int totalFaceCompareFailureCount = 3;
        private int totalNoVoiceFailureCount = 3;
        private int totalWrongAnswerFailureCount = 3;
        /**
         * 请求服务时头信息
         */
        private JSONObject requestHeaders;

        /**
         * Only the activity is required up front; every other setting keeps its field default
         * until a setter changes it.
         */
        public VideoRecordAutoBuilder(@NonNull Activity activity) {
            mActivity = activity;
        }

        /**
         * Like every setter here, this stores the value as given and returns this for chaining.
         * Fields are read only when the posted launch Runnable runs, so a setter called after
         * start but before the permission grant still changes what the screen receives.
         */
        public VideoRecordAutoBuilder aliYunToken(String aliYunToken) {
            this.aliYunToken = aliYunToken;
            return this;
        }

        public VideoRecordAutoBuilder aliYunKey(String aliYunKey) {
            this.aliYunKey = aliYunKey;
            return this;
        }

        public VideoRecordAutoBuilder aliYunUrl(String aliYunUrl) {
            this.aliYunUrl = aliYunUrl;
            return this;
        }

        public VideoRecordAutoBuilder prepareWords(String prepareWords){
            this.prepareWords = prepareWords;
            return this;
        }

        public VideoRecordAutoBuilder endWords(String endWords){
            this.endWords = endWords;
            return this;
        }

        /**
         * 结果类型
         */
        public VideoRecordAutoBuilder resultType(String resultType){
            // If this is never called, the extra carries the field default "1".
            this.resultType = resultType;
            return this;
        }

        public VideoRecordAutoBuilder videoWidth(int width) {
            videoWidth = width;
            return this;
        }

        public VideoRecordAutoBuilder videoHeight(int height) {
            videoHeight = height;
            return this;
        }

        public VideoRecordAutoBuilder mainColor(String mainColor) {
            this.mainColor = mainColor;
            return this;
        }

        /**
         * The string is passed through as raw text and is not parsed or checked here.
         */
        public VideoRecordAutoBuilder questionJson(String jsonString) {
            questionJson = jsonString;
            return this;
        }

        public VideoRecordAutoBuilder faceDetectInterval(int interval) {
            faceDetectInterval = interval;
            return this;
        }

        public VideoRecordAutoBuilder url(String url) {
            this.url = url;
            return this;
        }

        public VideoRecordAutoBuilder faceDetectFuncNo(String funcNo) {
            faceDetectFuncNo = funcNo;
            return this;
        }

        public VideoRecordAutoBuilder faceDetectCompositeFuncNo(String funcNo) {
            faceDetectCompositeFuncNo = funcNo;
            return this;
        }

        public VideoRecordAutoBuilder uploadTipString(String string) {
            uploadTipString = string;
            return this;
        }

        /**
         * Overrides the default of 5; any int is accepted, including zero or negative values.
         */
        public VideoRecordAutoBuilder maxFailureCountPerFaceDetect(int value){
            maxFailureCountPerFaceDetect = value;
            return this;
        }

        public VideoRecordAutoBuilder maxFailureCountPerFaceCompare(int value){
            maxFailureCountPerFaceCompare = value;
            return this;
        }

        public VideoRecordAutoBuilder totalFaceDetectFailureCount(int value){
            totalFaceDetectFailureCount = value;
            return this;
        }

        public VideoRecordAutoBuilder totalFaceCompareFailureCount(int value){
            totalFaceCompareFailureCount = value;
            return this;
        }

        public VideoRecordAutoBuilder totalNoVoiceFailureCount(int value){
            totalNoVoiceFailureCount = value;
            return this;
        }

        public VideoRecordAutoBuilder totalWrongAnswerFailureCount(int value){
            totalWrongAnswerFailureCount = value;
            return this;
        }

        /**
         * The JSONObject reference is kept and only turned into text at launch, so changes made to
         * the same object before the grant are included.
         */
        public VideoRecordAutoBuilder requestHeaders(JSONObject headers){
            requestHeaders = headers;
            return this;
        }


        /**
         * 启动录制
         */
        public void start(IRecordVideoCallback callback) {
            // The null check runs before the field is assigned, so a failed start leaves any
            // callback from an earlier start in place.
            if (callback == null) {
                throw new IllegalStateException("callback == null");
            }
            // Stored in a field rather than handed to the listener. A second start on the same
            // builder replaces it, and the listeners from both calls then report to the newest
            // callback.
            resultCallback = callback;
            // Compares the current thread with the main looper's thread. Off the UI thread, the
            // launch is queued with runOnUiThread and start returns before it runs; on the UI
            // thread it runs inline.
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startVideoActivity();
                    }
                });
            } else {
                startVideoActivity();
            }
        }

        /**
         * Registration comes before the permission request so the id already has a listener when
         * the screen is started with it. The denial branch removes it again, so only a granted
         * launch leaves a listener waiting.
         */
        private void startVideoActivity() {
            // String concatenation turns the generated flow number into the key shared by the
            // listener registration and the callbackId extra.
            final String callbackId = ""+ FlowNoGenerater.getInstance().generaterFlowNo();
            TkCallbackManager.getInstance().register(callbackId, new TkCallbackManager.OnCallbackListener() {
                @Override
                public void onCallback(Object result, Map map) {
                    // Unregistering first means the listener handles at most one delivery per id.
                    // It also unregisters when the result is not a JSONObject, in which case the
                    // result is only logged and the user callback is not called.
                    TkCallbackManager.getInstance().unRegister(callbackId);
                    Log.d("onCallback >> "+result);
                    // resultCallback is set by start before this listener is registered, so the
                    // null check only matters if the field is cleared elsewhere.
                    if(result instanceof JSONObject && resultCallback!=null) {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic type Map<String,
                        // String> at runtime; a plain Map.class would lose the key and value types
                        // to erasure.
                        Type type = new TypeToken<Map<String, String>>(){}.getType();
                        // Converts by round trip: the JSONObject is written to JSON text and Gson
                        // parses that text into a new map, which is what the user callback
                        // receives.
                        Map<String, String> resultMap = gson.fromJson(result.toString(), type);
                        resultCallback.onVideoResult(resultMap);
                    }
                }
            });
            // Asks for write-storage, camera and record-audio in one request; the outcome arrives
            // through the callback object below rather than as a return value.
            TKPermission.with(mActivity).permissions(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            }).request(new IPermissionCallback() {
                @Override
                public void onGrant() {
                    // The launch is posted through the initializer's handler instead of running
                    // inside onGrant, so it happens after the grant callback returns and reads the
                    // builder fields at that later moment.
                    JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            // The component is named by a string, so nothing here depends on that
                            // class at compile time; if no such activity is declared at runtime,
                            // startActivity throws ActivityNotFoundException.
                            intent.setClassName(mActivity, "com.jalvirex.onewayvideo.SmartVideoActivity");
                            intent.putExtra("questionJson", questionJson);
                            intent.putExtra("url", url);
                            intent.putExtra("faceDetectFuncNo", faceDetectFuncNo);
                            intent.putExtra("faceDetectCompositeFuncNo", faceDetectCompositeFuncNo);
                            // Int settings are stored as int extras, so the receiver has to read
                            // them as ints under these exact keys.
                            intent.putExtra("faceDetectInterval", faceDetectInterval);
                            intent.putExtra("uploadTipString", uploadTipString);
                            intent.putExtra("maxFailureCountPerFaceDetect", maxFailureCountPerFaceDetect);
                            intent.putExtra("maxFailureCountPerFaceCompare", maxFailureCountPerFaceCompare);
                            intent.putExtra("totalFaceDetectFailureCount", totalFaceDetectFailureCount);
                            intent.putExtra("totalFaceCompareFailureCount", totalFaceCompareFailureCount);
                            intent.putExtra("totalNoVoiceFailureCount", totalNoVoiceFailureCount);
                            intent.putExtra("totalWrongAnswerFailureCount", totalWrongAnswerFailureCount);
                            intent.putExtra("mainColor", mainColor);
                            intent.putExtra("aliYunToken", aliYunToken);
                            intent.putExtra("aliYunKey", aliYunKey);
                            intent.putExtra("aliYunUrl", aliYunUrl);
                            intent.putExtra("prepareWords", prepareWords);
                            intent.putExtra("endWords", endWords);
                            // Carries the key of the listener registered above, which links the
                            // launched screen to this builder's result callback.
                            intent.putExtra("callbackId", callbackId);
                            intent.putExtra("resultType", resultType);
                            // Headers are added only when set, so the extra is absent rather than
                            // null otherwise, and they travel as their JSON text.
                            if(requestHeaders!=null){
                                intent.putExtra("requestHeaders", requestHeaders.toString());
                            }
                            mActivity.startActivity(intent);
                        }
                    });
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    // On denial the listener is removed and onVideoResult is not called on this
                    // path; the caller's only sign of failure is the message below.
                    TkCallbackManager.getInstance().unRegister(callbackId);
                    String content = String.format(Locale.getDefault(), "%s权限已被禁用，无法打开视频功能",
                            "");
                    // Shows the message through Common.tips with the builder's activity as
                    // context.
                    Common.tips(mActivity, content);
                }

                @Override
                public void needShowRationale(List<String> permissions) {

                }

            });

        }
    }

    /**
     * 录制视频
     */
    public static class VHVideoRecordAutoBuilder {
        /**
         * Same context role as in the automatic builder: permission request, Intent resolution and
         * startActivity.
         */
        private final Activity mActivity;

        /**
         * 阿里云鉴权信息
         */
        private String aliYunToken;
        private String aliYunKey;
        private String aliYunUrl;
        /**
         * 准备语
         */
        private String prepareWords;
        /**
         * 结束语
         */
        private String endWords;

        /**
         * 结束视频及各类失败提示语、提示视频
         */
        private String endVideo;
        /**
         * Each failure case has a pair of fields, a text tip and a video, and each is passed as
         * its own string extra.
         */
        private String faceDetectFailTip;
        private String faceDetectFailVideo;
        private String faceCompareFailTip;
        private String faceCompareFailVideo;
        private String faceMoreThanOneTip;
        private String faceMoreThanOneVideo;
        private String noAnswerTip;
        private String noAnswerVideo;

        /**
         * 视频宽度
         */
        private int videoWidth;
        /**
         * 视频高度
         */
        private int videoHeight;
        /**
         * 提交视频地址
         */
        private String url;
        /**
         * 功能编号
         */
        private String faceDetectFuncNo;
        private String faceDetectCompositeFuncNo;
        /**
         * 视频上传提示语
         */
        private String uploadTipString;
        /**
         * 人脸检测间隔
         */
        private int faceDetectInterval;
        /**
         * 颜色
         */
        private String mainColor;
        /**
         * 回调
         */
        private IRecordVideoCallback resultCallback;
        /**
         * 人脸检测 一次最多错误次数
         */
        private int maxFailureCountPerFaceDetect = 5;
        /**
         * 人脸比对 一次最多错误次数
         */
        private int maxFailureCountPerFaceCompare = 3;
        /**
         * 人脸比对及检测 总错误次数
         */
        private int totalFaceDetectFailureCount = 3;
        private int totalFaceCompareFailureCount = 3;
        private int totalNoVoiceFailureCount = 3;
        private int totalWrongAnswerFailureCount = 3;

        /**
         * Kept as an ArrayList so it can go through putParcelableArrayListExtra; if never set it
         * stays null and is put as a null extra.
         */
        private ArrayList<Question> questions;

        public VHVideoRecordAutoBuilder(@NonNull Activity activity) {
            mActivity = activity;
        }

        /**
         * One question with its prompt, expected and failing answers, and a tip and a video for
         * each outcome. It implements Parcelable so a list of them can travel inside the Intent.
         */
        public static class Question implements Parcelable {
            public String tip_content;
            public String tip_video;
            public String timeout_video;
            public String timeout_tip;
            public String prompt;
            public String standardans;
            public String failans;
            public String standardans_video;
            public String standardans_tip;
            public String failans_video;
            public String failans_tip;
            /**
             * The only int field; it is written and read as an int at the fifth position in the
             * parcel order below.
             */
            public int wait_time;


            @Override
            public int describeContents() {
                // Returns 0 because the object holds only strings and an int, and no file
                // descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.tip_content);
                dest.writeString(this.tip_video);
                dest.writeString(this.failans);
                dest.writeString(this.standardans);
                dest.writeInt(this.wait_time);
                dest.writeString(this.prompt);
                dest.writeString(this.standardans_video);
                dest.writeString(this.standardans_tip);
                dest.writeString(this.failans_video);
                dest.writeString(this.failans_tip);
                dest.writeString(this.timeout_video);
                dest.writeString(this.timeout_tip);
            }

            /**
             * Fills an existing instance from a parcel in the write order above; CREATOR does not
             * use it and builds through the Parcel constructor instead.
             */
            public void readFromParcel(Parcel source) {
                this.tip_content = source.readString();
                this.tip_video = source.readString();
                this.failans = source.readString();
                this.standardans = source.readString();
                this.wait_time = source.readInt();
                this.prompt = source.readString();
                this.standardans_video = source.readString();
                this.standardans_tip = source.readString();
                this.failans_video = source.readString();
                this.failans_tip = source.readString();
                this.timeout_video = source.readString();
                this.timeout_tip = source.readString();
            }

            /**
             * Empty constructor so questions can be built by setting the public fields one by one.
             */
            public Question() {
            }

            /**
             * Rebuilds a question by reading the parcel in exactly the order writeToParcel wrote
             * it; CREATOR calls it when the receiving side unpacks the list.
             */
            protected Question(Parcel in) {
                this.tip_content = in.readString();
                this.tip_video = in.readString();
                this.failans = in.readString();
                this.standardans = in.readString();
                this.wait_time = in.readInt();
                this.prompt = in.readString();
                this.standardans_video = in.readString();
                this.standardans_tip = in.readString();
                this.failans_video = in.readString();
                this.failans_tip = in.readString();
                this.timeout_video = in.readString();
                this.timeout_tip = in.readString();
            }

            /**
             * Parcelable requires this static CREATOR to rebuild objects; newArray only allocates
             * a typed array of the given size with null entries.
             */
            public static final Creator<Question> CREATOR = new Creator<Question>() {
                @Override
                public Question createFromParcel(Parcel source) {
                    return new Question(source);
                }

                @Override
                public Question[] newArray(int size) {
                    return new Question[size];
                }
            };
        }

        /**
         * 阿里云视频上传令牌
         */
        public VHVideoRecordAutoBuilder aliYunToken(String aliYunToken) {
            this.aliYunToken = aliYunToken;
            return this;
        }

        /**
         * 阿里云视频上传密钥
         */
        public VHVideoRecordAutoBuilder aliYunKey(String aliYunKey) {
            this.aliYunKey = aliYunKey;
            return this;
        }

        /**
         * 阿里云视频上传地址
         */
        public VHVideoRecordAutoBuilder aliYunUrl(String aliYunUrl) {
            this.aliYunUrl = aliYunUrl;
            return this;
        }

        /**
         * 开场语
         */
        public VHVideoRecordAutoBuilder prepareWords(String prepareWords) {
            this.prepareWords = prepareWords;
            return this;
        }

        /**
         * 结束后展示语
         */
        public VHVideoRecordAutoBuilder endWords(String endWords) {
            this.endWords = endWords;
            return this;
        }

        /**
         * A video shown at the end, sent as its own extra beside endWords.
         */
        public VHVideoRecordAutoBuilder endVideo(String endVideo) {
            this.endVideo = endVideo;
            return this;
        }

        /**
         * 视频宽
         */
        public VHVideoRecordAutoBuilder videoWidth(int width) {
            videoWidth = width;
            return this;
        }

        /**
         * 视频高
         */
        public VHVideoRecordAutoBuilder videoHeight(int height) {
            videoHeight = height;
            return this;
        }

        /**
         * 设置主题色
         */
        public VHVideoRecordAutoBuilder mainColor(String mainColor) {
            this.mainColor = mainColor;
            return this;
        }

        /**
         * 录制问题列表
         */
        public VHVideoRecordAutoBuilder questions(ArrayList<Question> questions) {
            // Stores the list reference as given, so questions added to or removed from the same
            // list before the launch runs still reach the Intent.
            this.questions = questions;
            return this;
        }

        public VHVideoRecordAutoBuilder faceDetectFailTip(String tip) {
            this.faceDetectFailTip = tip;
            return this;
        }

        public VHVideoRecordAutoBuilder faceDetectFailVideo(String video) {
            this.faceDetectFailVideo = video;
            return this;
        }

        public VHVideoRecordAutoBuilder faceCompareFailTip(String tip) {
            this.faceCompareFailTip = tip;
            return this;
        }

        public VHVideoRecordAutoBuilder faceCompareFailVideo(String video) {
            this.faceCompareFailVideo = video;
            return this;
        }

        public VHVideoRecordAutoBuilder faceMoreThanOneTip(String tip) {
            this.faceMoreThanOneTip = tip;
            return this;
        }

        public VHVideoRecordAutoBuilder faceMoreThanOneVideo(String video) {
            this.faceMoreThanOneVideo = video;
            return this;
        }

        public VHVideoRecordAutoBuilder noAnswerTip(String tip) {
            this.noAnswerTip = tip;
            return this;
        }

        public VHVideoRecordAutoBuilder noAnswerVideo(String video) {
            this.noAnswerVideo = video;
            return this;
        }

        /**
         * 人脸检测间隔
         */
        public VHVideoRecordAutoBuilder faceDetectInterval(int interval) {
            faceDetectInterval = interval;
            return this;
        }

        /**
         * 提交视频地址
         */
        public VHVideoRecordAutoBuilder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * 人脸检测 功能编号
         */
        public VHVideoRecordAutoBuilder faceDetectFuncNo(String funcNo) {
            faceDetectFuncNo = funcNo;
            return this;
        }

        /**
         * 人脸比对 功能编号
         */
        public VHVideoRecordAutoBuilder faceDetectCompositeFuncNo(String funcNo) {
            faceDetectCompositeFuncNo = funcNo;
            return this;
        }

        /**
         * 上传时提示字符
         */
        public VHVideoRecordAutoBuilder uploadTipString(String string) {
            uploadTipString = string;
            return this;
        }

        /**
         * 人脸检测 一次最多失败次数
         */
        public VHVideoRecordAutoBuilder maxFailureCountPerFaceDetect(int value) {
            maxFailureCountPerFaceDetect = value;
            return this;
        }

        /**
         * 人脸比对 一次最多失败次数
         */
        public VHVideoRecordAutoBuilder maxFailureCountPerFaceCompare(int value) {
            maxFailureCountPerFaceCompare = value;
            return this;
        }

        public VHVideoRecordAutoBuilder totalFaceDetectFailureCount(int value) {
            totalFaceDetectFailureCount = value;
            return this;
        }

        public VHVideoRecordAutoBuilder totalFaceCompareFailureCount(int value) {
            totalFaceCompareFailureCount = value;
            return this;
        }

        public VHVideoRecordAutoBuilder totalNoVoiceFailureCount(int value) {
            totalNoVoiceFailureCount = value;
            return this;
        }

        public VHVideoRecordAutoBuilder totalWrongAnswerFailureCount(int value) {
            totalWrongAnswerFailureCount = value;
            return this;
        }

        /**
         * Declared beside its setter but used like the other fields: serialized only at launch and
         * only if not null.
         */
        private JSONObject requestHeaders;
        public VHVideoRecordAutoBuilder requestHeaders(JSONObject headers){
            requestHeaders = headers;
            return this;
        }

        /**
         * 启动录制
         */
        public void start(IRecordVideoCallback callback) {
            // Throws before any state changes, so a failed start leaves the previous callback in
            // place.
            if (callback == null) {
                throw new IllegalStateException("callback == null");
            }
            // As in the automatic builder, a second start replaces this field, and every listener
            // still registered from this builder reports to the newest callback.
            resultCallback = callback;
            // Runs startVideoActivity on the UI thread: posted when called from another thread,
            // inline otherwise.
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startVideoActivity();
                    }
                });
            } else {
                startVideoActivity();
            }
        }

        private void startVideoActivity() {
            // The generated flow number, as a string, keys both the listener and the callbackId
            // extra.
            final String callbackId = ""+ FlowNoGenerater.getInstance().generaterFlowNo();
            TkCallbackManager.getInstance().register(callbackId, new TkCallbackManager.OnCallbackListener() {
                @Override
                public void onCallback(Object result, Map map) {
                    // Removes the listener on the first delivery whatever its type, so a
                    // non-JSONObject result ends this session without calling the user callback.
                    TkCallbackManager.getInstance().unRegister(callbackId);
                    Log.d("onCallback >> "+result);
                    if(result instanceof JSONObject && resultCallback!=null) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<Map<String, String>>(){}.getType();
                        // Round trip through JSON text; Gson builds a fresh map from the result's
                        // string form.
                        Map<String, String> resultMap = gson.fromJson(result.toString(), type);
                        resultCallback.onVideoResult(resultMap);
                    }
                }
            });
            // The same three permissions as the other builders, requested together from the
            // builder's activity.
            TKPermission.with(mActivity).permissions(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            }).request(new IPermissionCallback() {
                @Override
                public void onGrant() {
                    // Launch deferred through the initializer's handler, so the field values read
                    // are those present when the Runnable runs.
                    JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            // Resolves the same class-name string as the automatic builder, but
                            // with a different set of extras.
                            intent.setClassName(mActivity, "com.jalvirex.onewayvideo.SmartVideoActivity");
                            // Each Question is written through its writeToParcel when the Intent
                            // is parceled for delivery.
                            intent.putParcelableArrayListExtra("questions", questions);
                            intent.putExtra("faceDetectFailTip", faceDetectFailTip);
                            intent.putExtra("faceDetectFailVideo", faceDetectFailVideo);
                            intent.putExtra("faceCompareFailTip", faceCompareFailTip);
                            intent.putExtra("faceCompareFailVideo", faceCompareFailVideo);
                            intent.putExtra("faceMoreThanOneTip", faceMoreThanOneTip);
                            intent.putExtra("faceMoreThanOneVideo", faceMoreThanOneVideo);
                            intent.putExtra("noAnswerTip", noAnswerTip);
                            intent.putExtra("noAnswerVideo", noAnswerVideo);
                            intent.putExtra("uploadTipString", uploadTipString);
                            intent.putExtra("aliYunToken", aliYunToken);
                            intent.putExtra("aliYunKey", aliYunKey);
                            intent.putExtra("aliYunUrl", aliYunUrl);
                            intent.putExtra("url", url);
                            intent.putExtra("prepareWords", prepareWords);
                            intent.putExtra("endWords", endWords);
                            intent.putExtra("endVideo", endVideo);
                            intent.putExtra("faceDetectFuncNo", faceDetectFuncNo);
                            intent.putExtra("faceDetectCompositeFuncNo", faceDetectCompositeFuncNo);
                            intent.putExtra("faceDetectInterval", faceDetectInterval);
                            intent.putExtra("uploadTipString", uploadTipString);
                            intent.putExtra("maxFailureCountPerFaceDetect", maxFailureCountPerFaceDetect);
                            intent.putExtra("maxFailureCountPerFaceCompare", maxFailureCountPerFaceCompare);
                            intent.putExtra("totalFaceDetectFailureCount", totalFaceDetectFailureCount);
                            intent.putExtra("totalFaceCompareFailureCount", totalFaceCompareFailureCount);
                            intent.putExtra("totalNoVoiceFailureCount", totalNoVoiceFailureCount);
                            intent.putExtra("totalWrongAnswerFailureCount", totalWrongAnswerFailureCount);
                            intent.putExtra("mainColor", mainColor);
                            intent.putExtra("callbackId", callbackId);
                            // Headers are sent as JSON text only when set; otherwise the key is
                            // left out.
                            if(requestHeaders!=null){
                                intent.putExtra("requestHeaders", requestHeaders.toString());
                            }
                            mActivity.startActivity(intent);
                        }
                    });
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    // Unregisters the id so no listener remains for a screen that is never
                    // started; onVideoResult is not called on denial.
                    TkCallbackManager.getInstance().unRegister(callbackId);
                    String content = String.format(Locale.getDefault(), "%s权限已被禁用，无法打开视频功能",
                            "");
                    Common.tips(mActivity, content);
                }

                @Override
                public void needShowRationale(List<String> permissions) {
                }

            });
        }
    }

    /**
     * Builder for recording that also carries a video server address and port, login and room
     * details and a preview URL. It also sends a useDetect flag and launches a different activity
     * than the first two builders.
     */
    public static class TchatVideoRecordAutoBuilder {
        private final Activity mActivity;
        /**
         * 服务器地址
         */
        private String videoIp;
        /**
         * Stays 0 if never set and is sent as an int extra.
         */
        private int videoPort;
        private String loginName;
        /**
         * Passwords are stored and passed on as plain string extras, exactly as given.
         */
        private String loginPwd;
        private String roomId;
        private String roomName;
        private String roomPwd;
        private String videoPreviewUrl;

        /**
         * 准备语
         */
        private String prepareWords;
        /**
         * 结束语
         */
        private String endWords;

        /**
         * 问题
         */
        private String questionJson;

        /**
         * 视频宽度
         */
        private int videoWidth;
        /**
         * 视频高度
         */
        private int videoHeight;
        /**
         * 提交视频地址
         */
        private String url;
        /**
         * 功能编号
         */
        private String faceDetectFuncNo;
        private String faceDetectCompositeFuncNo;
        /**
         * 视频上传提示语
         */
        private String uploadTipString;
        /**
         * 人脸检测间隔
         */
        private int faceDetectInterval;
        /**
         * 颜色
         */
        private String mainColor;
        /**
         * 回调
         */
        private IRecordVideoCallback resultCallback;
        /**
         * 人脸检测 一次最多错误次数
         */
        private int maxFailureCountPerFaceDetect = 5;
        /**
         * 人脸比对 一次最多错误次数
         */
        private int maxFailureCountPerFaceCompare = 3;
        /**
         * 人脸比对及检测 总错误次数
         */
        private int totalFaceDetectFailureCount = 3;
        private int totalFaceCompareFailureCount = 3;
        private int totalNoVoiceFailureCount = 3;
        private int totalWrongAnswerFailureCount = 3;

        /**
         * Defaults to true and is sent as a boolean extra; this builder only forwards the flag.
         */
        private boolean useDetect = true;

        /**
         * 请求服务时头信息
         */
        private JSONObject requestHeaders;

        public TchatVideoRecordAutoBuilder(@NonNull Activity activity) {
            mActivity = activity;
        }

        public TchatVideoRecordAutoBuilder videoIp(String videoIp) {
            this.videoIp = videoIp;
            return this;
        }

        public TchatVideoRecordAutoBuilder videoPort(int videoPort) {
            this.videoPort = videoPort;
            return this;
        }

        public TchatVideoRecordAutoBuilder loginName(String loginName) {
            this.loginName = loginName;
            return this;
        }

        public TchatVideoRecordAutoBuilder loginPwd(String loginPwd) {
            this.loginPwd = loginPwd;
            return this;
        }

        public TchatVideoRecordAutoBuilder roomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        public TchatVideoRecordAutoBuilder roomName(String roomName) {
            this.roomName = roomName;
            return this;
        }

        public TchatVideoRecordAutoBuilder roomPwd(String roomPwd) {
            this.roomPwd = roomPwd;
            return this;
        }

        public TchatVideoRecordAutoBuilder prepareWords(String prepareWords) {
            this.prepareWords = prepareWords;
            return this;
        }

        public TchatVideoRecordAutoBuilder endWords(String endWords) {
            this.endWords = endWords;
            return this;
        }

        public TchatVideoRecordAutoBuilder videoWidth(int width) {
            videoWidth = width;
            return this;
        }

        public TchatVideoRecordAutoBuilder videoHeight(int height) {
            videoHeight = height;
            return this;
        }

        public TchatVideoRecordAutoBuilder mainColor(String mainColor) {
            this.mainColor = mainColor;
            return this;
        }

        public TchatVideoRecordAutoBuilder questionJson(String jsonString) {
            questionJson = jsonString;
            return this;
        }

        public TchatVideoRecordAutoBuilder faceDetectInterval(int interval) {
            faceDetectInterval = interval;
            return this;
        }

        public TchatVideoRecordAutoBuilder url(String url) {
            this.url = url;
            return this;
        }

        public TchatVideoRecordAutoBuilder videoPreviewUrl(String url) {
            this.videoPreviewUrl = url;
            return this;
        }

        public TchatVideoRecordAutoBuilder faceDetectFuncNo(String funcNo) {
            faceDetectFuncNo = funcNo;
            return this;
        }

        public TchatVideoRecordAutoBuilder faceDetectCompositeFuncNo(String funcNo) {
            faceDetectCompositeFuncNo = funcNo;
            return this;
        }

        /**
         * Sets the useDetect flag; unlike the other setters, its name carries a set prefix.
         */
        public TchatVideoRecordAutoBuilder setUseDetect(boolean useDetect) {
            this.useDetect = useDetect;
            return this;
        }

        public TchatVideoRecordAutoBuilder uploadTipString(String string) {
            uploadTipString = string;
            return this;
        }

        public TchatVideoRecordAutoBuilder maxFailureCountPerFaceDetect(int value) {
            maxFailureCountPerFaceDetect = value;
            return this;
        }

        public TchatVideoRecordAutoBuilder maxFailureCountPerFaceCompare(int value) {
            maxFailureCountPerFaceCompare = value;
            return this;
        }

        public TchatVideoRecordAutoBuilder totalFaceDetectFailureCount(int value) {
            totalFaceDetectFailureCount = value;
            return this;
        }

        public TchatVideoRecordAutoBuilder totalFaceCompareFailureCount(int value) {
            totalFaceCompareFailureCount = value;
            return this;
        }

        public TchatVideoRecordAutoBuilder totalNoVoiceFailureCount(int value) {
            totalNoVoiceFailureCount = value;
            return this;
        }

        public TchatVideoRecordAutoBuilder totalWrongAnswerFailureCount(int value) {
            totalWrongAnswerFailureCount = value;
            return this;
        }

        public TchatVideoRecordAutoBuilder requestHeaders(JSONObject headers) {
            requestHeaders = headers;
            return this;
        }

        /**
         * 启动录制
         */
        public void start(IRecordVideoCallback callback) {
            // The null check comes first, so nothing is stored or registered for a null callback.
            if (callback == null) {
                throw new IllegalStateException("callback == null");
            }
            // Replaced on each start; listeners from earlier starts of this builder also report to
            // this callback.
            resultCallback = callback;
            // Moves to the UI thread when called elsewhere, so the registration and permission
            // request run there.
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startVideoActivity();
                    }
                });
            } else {
                startVideoActivity();
            }
        }

        private void startVideoActivity() {
            // The generated flow number, turned into a string, is the key shared by the listener
            // and the callbackId extra.
            final String callbackId = "" + FlowNoGenerater.getInstance().generaterFlowNo();
            TkCallbackManager.getInstance().register(callbackId, new TkCallbackManager.OnCallbackListener() {
                @Override
                public void onCallback(Object result, Map map) {
                    // The listener removes itself before inspecting the result, so it handles one
                    // delivery at most.
                    TkCallbackManager.getInstance().unRegister(callbackId);
                    Log.d("onCallback >> " + result);
                    if (result instanceof JSONObject && resultCallback != null) {
                        Gson gson = new Gson();
                        // The TypeToken subclass keeps the full Map<String, String> type for Gson
                        // at runtime.
                        Type type = new TypeToken<Map<String, String>>() {
                        }.getType();
                        Map<String, String> resultMap = gson.fromJson(result.toString(), type);
                        resultCallback.onVideoResult(resultMap);
                    }
                }
            });
            // Requests the same three permissions as the other builders before the screen may
            // open.
            TKPermission.with(mActivity).permissions(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            }).request(new IPermissionCallback() {
                @Override
                public void onGrant() {

                    // Deferred through the initializer's handler; all fields are read when the
                    // Runnable executes.
                    JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            // Launches a different activity than the other builders, named by its
                            // full class-name string.
                            intent.setClassName(mActivity, "com.jalvirex.fxc.tchatrecord.video.witness.TChatVideoRecordActivity");
                            intent.putExtra("url", url);
                            intent.putExtra("videoPreviewUrl", videoPreviewUrl);
                            intent.putExtra("videoIp", videoIp);
                            intent.putExtra("videoPort", videoPort);
                            intent.putExtra("loginName", loginName);
                            intent.putExtra("loginPwd", loginPwd);
                            intent.putExtra("roomId", roomId);
                            intent.putExtra("roomName", roomName);
                            intent.putExtra("roomPwd", roomPwd);
                            intent.putExtra("prepareWords", prepareWords);
                            intent.putExtra("questionJson", questionJson);
                            intent.putExtra("endWords", endWords);
                            // Sent as a boolean, so the receiver reads it with getBooleanExtra
                            // under this key.
                            intent.putExtra("useDetect", useDetect);
                            intent.putExtra("faceDetectFuncNo", faceDetectFuncNo);
                            intent.putExtra("faceDetectCompositeFuncNo", faceDetectCompositeFuncNo);
                            intent.putExtra("faceDetectInterval", faceDetectInterval);
                            intent.putExtra("uploadTipString", uploadTipString);
                            intent.putExtra("maxFailureCountPerFaceDetect", maxFailureCountPerFaceDetect);
                            intent.putExtra("maxFailureCountPerFaceCompare", maxFailureCountPerFaceCompare);
                            intent.putExtra("totalFaceDetectFailureCount", totalFaceDetectFailureCount);
                            intent.putExtra("totalFaceCompareFailureCount", totalFaceCompareFailureCount);
                            intent.putExtra("totalNoVoiceFailureCount", totalNoVoiceFailureCount);
                            intent.putExtra("totalWrongAnswerFailureCount", totalWrongAnswerFailureCount);
                            intent.putExtra("mainColor", mainColor);
                            intent.putExtra("callbackId", callbackId);
                            // Headers are added as JSON text only when set.
                            if (requestHeaders != null) {
                                intent.putExtra("requestHeaders", requestHeaders.toString());
                            }
                            mActivity.startActivity(intent);
                        }
                    });
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    // Unregisters on denial, so the caller's callback is never invoked for this
                    // attempt.
                    TkCallbackManager.getInstance().unRegister(callbackId);
                    String content = String.format(Locale.getDefault(), "%s权限已被禁用，无法打开视频功能",
                            "");
                    // This builder shows the message as a short Toast on its own activity, where
                    // the others go through Common.tips.
                    Toast.makeText(mActivity, content, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void needShowRationale(List<String> permissions) {

                }

            });

        }
    }

    /**
     * 自主录制
     */
    public static class VideoRecordSelfBuilder {
        /**
         * Context for the permission request, the Intent and the launch.
         */
        private final Activity mActivity;
        /**
         * 最大、最小录制时间
         */
        private int shortestTime = 10;
        /**
         * Defaults are 10 and 20; start rejects a shortestTime below 5, and the error text states
         * the unit as seconds.
         */
        private int longestTime = 20;

        /**
         * 朗读语
         */
        private String readString;
        /**
         * 提示语
         */
        private String tipHeadString;
        /**
         * 返回结果类型
         */
        private String resultType;
        /**
         * 视频宽度
         */
        private int videoWidth;
        /**
         * 视频高度
         */
        private int videoHeight;
        /**
         * 回调
         */
        private IRecordVideoCallback resultCallback;
        /**
         * 请求服务时头信息
         */
        private JSONObject requestHeaders;

        /**
         * Only the activity is required; the durations start at their field defaults.
         */
        public VideoRecordSelfBuilder(@NonNull Activity activity) {
            mActivity = activity;
        }

        /**
         * Stored as given; the range check happens in start, not here.
         */
        public VideoRecordSelfBuilder shortestTime(int time) {
            shortestTime = time;
            return this;
        }

        public VideoRecordSelfBuilder longestTime(int time) {
            longestTime = time;
            return this;
        }

        /**
         * Any text is stored; emptiness is checked in start.
         */
        public VideoRecordSelfBuilder readString(String text) {
            readString = text;
            return this;
        }

        public VideoRecordSelfBuilder tipHeadString(String tip) {
            tipHeadString = tip;
            return this;
        }

        /**
         * 设置返回结果类型
         */
        public VideoRecordSelfBuilder resultType(String resultType) {
            this.resultType = resultType;
            return this;
        }

        public VideoRecordSelfBuilder videoWidth(int width) {
            videoWidth = width;
            return this;
        }

        public VideoRecordSelfBuilder videoHeight(int height) {
            videoHeight = height;
            return this;
        }

        /**
         * 请求服务时头信息
         */
        public VideoRecordSelfBuilder requestHeaders(JSONObject headers) {
            // Kept by reference and serialized at launch, so later edits to the same JSONObject
            // before the grant are included.
            requestHeaders = headers;
            return this;
        }
        /**
         * 启动录制
         */
        public void start(IRecordVideoCallback callback) {
            if (callback == null) {
                throw new IllegalStateException("callback == null");
            }
            // Assigned before validation so the error results below can be delivered through it.
            resultCallback = callback;
            // Validation runs on the caller's thread, before any thread switch or permission
            // request, so these errors reach the callback synchronously from inside start. For
            // example, shortestTime(4) gives error_no -600301 and start returns, while the default
            // of 10 passes.
            if (shortestTime < 5) {
                Map<String, String> resultMap = new HashMap<>();
                resultMap.put("error_no", "-600301");
                resultMap.put("error_info", "最小录制时长不能小于5秒");
                resultCallback.onVideoResult(resultMap);
                return;
            }
            // TextUtils.isEmpty is true for both null and zero length, so an unset readString
            // fails here. Text with only spaces passes. Because the duration check comes first,
            // only -600301 is reported when both are wrong.
            if (TextUtils.isEmpty(readString)) {
                Map<String, String> resultMap = new HashMap<>();
                resultMap.put("error_no", "-600303");
                resultMap.put("error_info", "朗读语不能为空");
                resultCallback.onVideoResult(resultMap);
                return;
            }
            // Only input that passed validation reaches the thread switch and the launch.
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startVideoActivity();
                    }
                });
            } else {
                startVideoActivity();
            }
        }
        /**
         * Same flow as the other builders: register under a fresh id, request permissions, then
         * launch or unregister.
         */
        private void startVideoActivity() {

            // String concatenation turns the generated flow number into the key for both the
            // listener and the extra.
            final String callbackId = ""+FlowNoGenerater.getInstance().generaterFlowNo();
            TkCallbackManager.getInstance().register(callbackId, new TkCallbackManager.OnCallbackListener() {
                @Override
                public void onCallback(Object result, Map map) {
                    // One delivery at most: the listener is removed before the type check, and
                    // non-JSONObject results are only logged.
                    TkCallbackManager.getInstance().unRegister(callbackId);
                    Log.d("onCallback >> "+result);
                    if(result instanceof JSONObject && resultCallback!=null) {
                        Gson gson = new Gson();
                        // Anonymous TypeToken subclass so Gson knows the target is a map of
                        // strings to strings.
                        Type type = new TypeToken<Map<String, String>>(){}.getType();
                        Map<String, String> resultMap = gson.fromJson(result.toString(), type);
                        resultCallback.onVideoResult(resultMap);
                    }
                }
            });
            // Requests the same storage, camera and microphone permissions as the other builders.
            TKPermission.with(mActivity).permissions(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            }).request(new IPermissionCallback() {
                @Override
                public void onGrant() {
                    // Deferred through the initializer's handler; the fields below are read when
                    // it runs.
                    JalvirexInitializer.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            // Launches the self-recording activity named by this class-name
                            // string.
                            intent.setClassName(mActivity, "com.jalvirex.mobile.account.activitys.RecordVideoActivity");
                            // Durations go as int extras; this builder, unlike the others, also
                            // sends the video width and height.
                            intent.putExtra("longestTime", longestTime);
                            intent.putExtra("shortestTime", shortestTime);
                            intent.putExtra("readString", readString);
                            intent.putExtra("videoWidth", videoWidth);
                            intent.putExtra("videoHeight", videoHeight);
                            intent.putExtra("tipHeadString", tipHeadString);
                            intent.putExtra("callbackId", callbackId);
                            intent.putExtra("resultType", resultType);
                            // Headers are sent as JSON text only when set.
                            if(requestHeaders!=null){
                                intent.putExtra("requestHeaders", requestHeaders.toString());
                            }
                            mActivity.startActivity(intent);
                        }
                    });

                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    // Removes the listener and shows the message through Common.tips; the user
                    // callback gets nothing on denial.
                    TkCallbackManager.getInstance().unRegister(callbackId);
                    String content = String.format(Locale.getDefault(), "%s权限已被禁用，无法打开视频功能",
                            "");
                    Common.tips(mActivity, content);
                }

                @Override
                public void needShowRationale(List<String> permissions) {
                }

            });

        }
    }
}
