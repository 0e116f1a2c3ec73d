/*
 * Gathers device and app identifiers and packs them into two delimited strings. buildLoginInfo
 * joins sixteen positional fields through JoinUtil, and buildRequestInfo appends four segments of
 * key=value pairs. Both read the FIRST_LOGIN_MOBILE preference, the app version name and an
 * identifier from getImei, reaching the Android context through the GwmsApplication singleton.
 * getImei falls back from telephony ids to a DeviceInfo value and then to a UUID kept in shared
 * preferences, and getMacAddress falls back from WifiManager to the wlan0 interface. getDefaultIp,
 * getIpPort, getIccid and getImsi return fixed values without querying the device.
 */
package com.gartalix.gwms_client.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.an.deviceinfo.device.DeviceInfo;
import com.gartalix.cicc_commonlib.util.SharedPrefsUtils;
import com.gartalix.gwms_client.GwmsApplication;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ServiceUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 手机设备信息工具类
 *
 */
public class DeviceInfoUtils {

    public static final String EMPTY = "";
    public static final String SEPARATOR = ";";
    /**
     * PLACEHOLDER fills the unused login-info slots and is the fallback result of several getters
     * below.
     */
    private static final String PLACEHOLDER = "";

    /**
     * 获取手机IMEI
     *
     * @return 设备的IMEI
     */
    public static String getImei(DeviceInfo deviceInfo) {
        // The DeviceInfo value is the starting result. On API 29 and above it is returned as is,
        // with no telephony or UUID lookup.
        String deviceId = deviceInfo.P();
        // 如果版本号是Android Q(29)
        if (Build.VERSION.SDK_INT >= 29) {
            // 不处理
        } else {
            // 非Android Q版本
            if (ActivityCompat.checkSelfPermission(GwmsApplication.getInstance(),
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Without READ_PHONE_STATE the initial value is returned even when it is empty, so
                // the UUID fallback is never reached on this path.
                return deviceId;
            }
            TelephonyManager telephonyManager =
                (TelephonyManager) GwmsApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // getImei exists from API 26 (O), and older releases use getDeviceId. Any
                // exception, such as a SecurityException, is swallowed and the empty checks below
                // take over.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                     deviceId = telephonyManager.getImei();
                } else {
                    deviceId = telephonyManager.getDeviceId();
                }
            } catch (Exception e) {
                // 设备有问题可能取不到IMEI
            }
            // 获取IMEI失败
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = deviceInfo.P();
            }
            // 仍然获取失败，使用保存的UUID
            if (TextUtils.isEmpty(deviceId)) {
                // The UUID is stored under Device_UUID, so it is generated once and later calls
                // return the same value for as long as that preference exists.
                deviceId = SharedPrefsUtils.getStringPref(GwmsApplication.getInstance(), "Device_UUID", "");
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = UUID.randomUUID().toString();
                    SharedPrefsUtils.putStringPref(GwmsApplication.getInstance(), "Device_UUID", deviceId);
                }
            }
        }
        return deviceId;
    }

    /**
     * 拼接登录信息
     *
     * @param loginName 登录账号
     * @return 登陆信息
     */
    public static String buildLoginInfo(String loginName) {
        String firstLoginMobile = SharedPrefsUtils.getStringPref(GwmsApplication.getInstance(),
                "FIRST_LOGIN_MOBILE", "");
        String appVersionName = getAppVersionName(GwmsApplication.getInstance());
        DeviceInfo deviceInfo = new DeviceInfo(GwmsApplication.getInstance());
        String imei = getImei(deviceInfo);
        // If DeviceInfo throws, both sizes stay 0 and the memory field reads 0_0.
        long mTotalSize = 0;
        long mAvailSize = 0;

        try {
            mTotalSize = deviceInfo.getTotalInternalMemorySize();
            mAvailSize = deviceInfo.getAvailableInternalMemorySize();
        } catch (Exception e) {

        }
        // Fields are matched by position, so their order must be kept. The identifier fills both
        // the seventh and the twelfth slot, and the client name switches on
        // ServiceUtils.isEnabled().
        return JoinUtil.join(new String[]{
            "4",
            PLACEHOLDER,
            deviceInfo.getManufacturer() + " " + deviceInfo.getModel(),
            loginName, // 登陆账号
            mTotalSize + "_" + mAvailSize,
            firstLoginMobile, // 首次登录手机号
            imei, // IMEI
            deviceInfo.m() + " " + deviceInfo.getOsVersion(),
            PLACEHOLDER,
            PLACEHOLDER,
            PLACEHOLDER,
            imei,
            !ServiceUtils.isEnabled() ? "GWMS_Client_Android" : "Z_GWMS_Client_Android",
            appVersionName, // 客户端版本
            GwmsApplication.getInstance().getString(R.string.app_build_time) + " " + appVersionName, // 打包时间
            deviceInfo.l()
        });
    }

    /**
     * 登录后的服务请求信息
     *
     * @return 请求信息
     */
    public static String buildRequestInfo() {
        String firstLoginMobile = SharedPrefsUtils.getStringPref(GwmsApplication.getInstance(),
                "FIRST_LOGIN_MOBILE", "");
        String appVersionName = getAppVersionName(GwmsApplication.getInstance());
        DeviceInfo deviceInfo = new DeviceInfo(GwmsApplication.getInstance());
        String imei = getImei(deviceInfo);

        // TextUtils.isEmpty also covers null, so a missing preference never appends the text null.
        if (TextUtils.isEmpty(firstLoginMobile)) {
            firstLoginMobile = "";
        }

        // bigDivider separates the fields within a segment, and lastDivider closes each of the
        // first three segments; the fourth segment ends without one.
        StringBuilder builder = new StringBuilder();
        String lastDivider = "";
        String bigDivider = ";";


        // 第一段信息
        builder.append("")
            .append(getDefaultIp())
            .append(bigDivider)
            .append("IPORT")
            .append("=")
            .append(getIpPort())
            .append(lastDivider);


        // 第二段信息
        builder.append(getDeviceDetail(GwmsApplication.getInstance()))
            .append(bigDivider)
            .append("MAC")
            .append("=")
            .append(getMacAddress(GwmsApplication.getInstance()))
            .append(bigDivider)
            .append("IMEI")
            .append("=")
            .append(imei)
            .append(lastDivider);


        // 第三段信息
        builder.append(firstLoginMobile) // 首次登陆手机号，可能是空
            .append(bigDivider)
            .append("UMPN")
            .append("=")
            .append("NA")
            .append(bigDivider)
            .append("ICCID")
            .append("=")
            .append(getIccid(GwmsApplication.getInstance()))
            .append(lastDivider);


        // 第四段信息
        builder.append(getAndroidVersion()) // 安卓版本
            .append(bigDivider)
            .append("IMSI")
            .append("=")
            .append(getImsi(GwmsApplication.getInstance()))
            .append(bigDivider)
            .append("@CICC;V")
            .append(appVersionName)
            .append(bigDivider)
            .append(deviceInfo.m())
            .append("_")
            .append(deviceInfo.getModel());

        return builder.toString();
    }

    public static String getDefaultIp() {
        return "0.0.0.0";
    }

    public static String getIpPort() {
        return PLACEHOLDER;
    }

    /**
     * 获取app版本号
     */
    public static String getAppVersionName(Context context) {
        // Stays at its initial value when the package lookup fails; the stack trace is printed and
        // no exception reaches the caller.
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 设备分辨率
     */
    public static String getScreenResolution(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float density = metrics.density;
        // Example: a 1080 by 1920 screen at density 3.0 yields 1080.0*1920.0_3.0, because both
        // sizes are cast to float before concatenation.
        return (float) metrics.widthPixels + "*" + (float) metrics.heightPixels + "_" + density;
    }

    /**
     * 获取设备信息
     */
    public static String getDeviceDetail(Context context) {
        // The result of b(context) is used unless it is empty, in which case PLACEHOLDER is
        // returned.
        String readDeviceInfo = new DeviceInfo(context).b(context);
        if (TextUtils.isEmpty(readDeviceInfo)) {
            readDeviceInfo = PLACEHOLDER;
        }

        return readDeviceInfo;
    }

    /**
     * 返回AndroidOS版本号。
     */
    public static String getAndroidVersion() {
        String version = Build.VERSION.RELEASE;

        if (TextUtils.isEmpty(version)) {
            return PLACEHOLDER;
        }

        // Example: release 10 yields Android10, with no space.
        return "Android" + version;
    }

    /**
     * 获取设备的MAC地址
     *
     * @return 设备的MAC地址
     */
    public static String getMacAddress(Context context) {
        // WifiManager is tried first. A null context, a missing service, a failed call or a null
        // address all leave the value empty, so the wlan0 lookup runs next. Colons are removed
        // from an accepted address, so aa:bb:cc:dd:ee:ff becomes aabbccddeeff. If neither source
        // passes isValidDeviceId, an empty string is returned.
        String macAddress = "";
        WifiInfo wifiInfo = null;
        if (context != null) {
            WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiMan != null) {
                try {
                    wifiInfo = wifiMan.getConnectionInfo();
                } catch (Exception e) {

                }
                if (wifiInfo != null) {
                    String macSerial = wifiInfo.getMacAddress();
                    if (macSerial == null){
                        macAddress = "";
                    } else {
                        macAddress = macSerial;
                    }
                }
            }
        }
        if (!isValidDeviceId(macAddress)) {
            macAddress = getWlanMacAddress();
        }
        if (!isValidDeviceId(macAddress)) {
            return "";
        } else {
            return macAddress.replace(":", "");
        }
    }

    public static String getWlanMacAddress() {
        try {
            // Scans every network interface for one named wlan0, ignoring case, and builds text
            // from its hardware address byte by byte, then drops the final character. With no
            // hardware address, or on any exception, PLACEHOLDER is returned; if no interface is
            // named wlan0, the result is empty.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            String stringMac = "";
            for (NetworkInterface networkInterface : interfaces) {
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] mac = networkInterface.getHardwareAddress();
                    if (mac == null || mac.length == 0) {
                        return PLACEHOLDER;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : mac) {
                        buf.append(String.format("", b));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    stringMac = buf.toString();
                    break;
                }
            }
            return stringMac;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return PLACEHOLDER;
    }

    /**
     * 判断deviceId是否有效。
     *
     * @param deviceId 设备Id
     */
    public static boolean isValidDeviceId(String deviceId) {
        // Rejects null or empty input, the text null, and a fixed list of sequences such as
        // 00000000000 and 123456789012345. Each comparison is exact and case-sensitive.
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }

        if (TextUtils.equals("", deviceId)) {
            return false;
        }
        if (TextUtils.equals("null", deviceId)) {
            return false;
        }
        if (TextUtils.equals("", deviceId)) {
            return false;
        }
        if (TextUtils.equals("", deviceId)) {
            return false;
        }
        if (TextUtils.equals("00000000000", deviceId)) {
            return false;
        }
        if (TextUtils.equals("123456789012345", deviceId)) {
            return false;
        }
        if (TextUtils.equals("012345678901234", deviceId)) {
            return false;
        }
        if (TextUtils.equals("0123456789012345", deviceId)) {
            return false;
        }
        if (TextUtils.equals("123456789abcdef", deviceId)) {
            return false;
        }
        if (TextUtils.equals("", deviceId)) {
            return false;
        }

        return true;
    }

    public static String getIccid(Context context) {
        // Returns PLACEHOLDER whatever context is passed, and getImsi below does the same.
        return PLACEHOLDER;
    }

    public static String getImsi(Context context) {
        return PLACEHOLDER;
    }
}
