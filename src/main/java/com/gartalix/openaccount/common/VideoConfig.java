package com.gartalix.openaccount.common;

/**
 * Mutable defaults for a video session; each field is public and callers may overwrite it.
 */
public class VideoConfig {

	public String roomId = "226872";  // 房间ID
	public String password = ""; // 房间密码
	public String serverAddress = "203.0.113.10"; // 服务器地址
	public int serverPort = 8906; // 服务器端口
	public int videoMode = 0; // 视频模式
	public int audioMode = 0; // 音频模式
	public int userLevel = 0; // 用户级别
	
	public boolean enableAudio;

	// 状态常量
	public static final int STATE_IDLE = 0;       // 空闲状态
	public static final int STATE_CONNECTING = 1; // 连接中
	public static final int STATE_CONNECTED = 2;  // 已连接
	public static final int STATE_QUEUED = 3;     // 排队中
	public static final int STATE_ENDED = 4;      // 通话已结束

	// 扩展属性（默认值）
	public int timeoutMillis = 150000;         // 请求超时时间
	public int heartbeatCount = 10;            // 心跳次数
	public int maxRetries = 3;                 // 最大重连次数

	// 视频通话配置
	public int videoQuality = 1;              // 视频质量
	public int audioQuality = 1;              // 音频质量
	public int cameraIndex = 0;               // 摄像头索引
	public int microphoneIndex = 0;           // 麦克风索引
	public int speakerIndex = 0;              // 扬声器索引
	public int videoEnabled = 1;              // 是否启用视频
	public int audioEnabled = 1;              // 是否启用音频
	public int recordEnabled = 0;             // 是否录制
	public int autoReconnect = 1;             // 自动重连
	public int debugMode = 0;
}
