/*
 * Maps an integer type id to a fixed file under the TztData tree and gives byte-level read and
 * write access to it, putting a fixed header in front of each payload. The constructor gets the
 * folder from getDirectoryPath, which also creates it, and the name from getFileName. openFile
 * then opens one input stream and one appending output stream, which the instance keeps until
 * close. writeData writes the header and then the payload after it has passed through
 * tztEncrypt.c. readData reads the whole file and, when the header comes first, strips it and runs
 * the remainder through the same tztEncrypt.c call. Callers should close each instance so that
 * both streams are released.
 */
package com.gartalix.zzt_module.quotation;

import com.tztEncrypt;

import com.gartalix.zzt_module.AppLog;
import com.gartalix.zzt_module.StockUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CacheFile {
    /**
     * Type ids given to the constructor. getFileName and getDirectoryPath each switch on them
     * separately, so a new id needs a case in both, or it falls to tempdata.dat in the bare
     * TztData root.
     */
    private static final int USER_STOCK_ID = 25;
    private static final int INFO_CENTER_SETTING_ID = 26;
    private static final int INFO_CENTER_NO_READ_ID = 27;
    private static final int INFO_CENTER_MY_NEWS_ID = 28;
    private static final int INFO_CENTER_HAVE_READ_ID = 29;
    private static final int SHISHI_JIEPAN_ID = 30;
    private static final int ERROR_REPORT_ID = 32;
    private static final int GTJASC_SETTING_ID = 35;
    private static final int INTERNATIONAL_CRITICAL_INDEX_ID = 37;
    private static final int XCSC_INDEX_BMP_ID = 1000;
    private static final int XCSC_ALT_ID = 1001;
    private static final int TEMP_DATA_1516_ID = 1516;
    private static final int TEMP_DATA_15161_ID = 15161;
    private static final int DATA_FOLDER_1009_ID = 1009;
    private static final int TEMP_DATA_10091_ID = 10091;
    private static final int TEMP_DATA_1287_ID = 1287;
    private static final int TEMP_DATA_12871_ID = 12871;
    private static final int TEMP_DATA_1206_ID = 1206;
    private static final int TEMP_DATA_12061_ID = 12061;
    private static final int DATA_FOLDER_1008_ID = 1008;
    private static final int TEMP_DATA_10081_ID = 10081;
    private static final int TEMP_DATA_1207_ID = 1207;
    private static final int TEMP_DATA_12071_ID = 12071;
    private static final int TEMP_DATA_25000_ID = 25000;
    private static final int TEMP_DATA_250001_ID = 250001;
    private static final int TEMP_DATA_1205_ID = 1205;
    private static final int ESERVICE_ALL_ITEMS_ID = 53;
    private static final int ZSFU_ESERVICE_ALL_ITEMS_ID = 57;
    private static final int ESERVICE_MY_COLLECTION_ID = 54;
    private static final int RECENT_QUERY_JY_STOCK_ID = 55;
    private static final int TEMP_DATA_12051_ID = 12051;
    private static final int TEMP_DATA_1012_ID = 1012;
    private static final int TEMP_DATA_10121_ID = 10121;
    private static final int TEMP_DATA_1196_ID = 1196;
    private static final int TEMP_DATA_11961_ID = 11961;
    private static final int TEMP_DATA_1197_ID = 1197;
    private static final int TEMP_DATA_11971_ID = 11971;
    private static final int TEMP_DATA_1192_ID = 1192;
    private static final int TEMP_DATA_11921_ID = 11921;
    private static final int TEMP_DATA_1530_ID = 1530;
    private static final int TEMP_DATA_15301_ID = 15301;

    private static final int HTSC_TRADE_ACCOUNT_POWER_ID = 39;
    private static final int USER_STOCK_LOCAL_ID = 40;
    private static final int LOCAL_WEAK_RIGHT_ACCOUNT_ID = 41;
    private static final int INTRODUCE_PAGE_VER_ID = 42;
    private static final int SEARCH_STOCK_INFO_HIS_ID = 43;
    private static final int ROOT_DEFAULT_SHOW_TYPE_ID = 44;
    private static final int PUSH_MSG_UNIQUE_ID = 45;
    private static final int SOFT_UPDATE_TIP_VERSION_ID = 46;
    private static final int SOFT_UPDATE_TIP_PAGE_TYPE_ID = 47;
    private static final int NEW_ADDRESS_ID = 49;
    private static final int TRADE_ACCOUNT_TYPE_ID = 50;
    private static final int GGQQ_USER_STOCK_ID = 51;
    private static final int GGQQ_RECENT_STOCK_ID = 52;
    private static final int DEVICE_UUID_ID = 56;
    public static final String FUND_CONFIG_FILE_NAME = "Fund_Com_Class.ini";

    /**
     * The only public id, so outside code can name the market info file without a literal. It
     * resolves to MarketInfo.dat in the Data folder.
     */
    public static final int  MARKET_INFO_ID = 11;
    //文件夹ID
    private static final int CONFIG_DIR_ID = 1;
    /**
     * These folder ids, like CONFIG_DIR_ID above, have no case in getFileName. So ids 1 to 5 each
     * open tempdata.dat inside their own subfolder: Config, Setting, Block, Log or Data.
     */
    private static final int SETTING_DIR_ID = 2;
    private static final int BLOCK_DIR_ID = 3;
    private static final int LOG_DIR_ID = 4;
    private static final int DATA_DIR_ID = 5;

    private static final int USER_STOCK_BLOCK_ID = 6;
    private static final int RECENT_FILE_ID = 7;
    private static final int SYSTEM_CFG_ID = 8;
    private static final int SYS_PARAM_ID = 9;
    private static final int KEYBOARD_FILE_ID = 10;
    private static final int INIT_INFO_ID = 12;
    private static final int NET_INIT_INFO_ID = 13;
    private static final int TZT_LOG_ID = 14;
    private static final int SYSTEM_SETTING_ID = 15;
    private static final int NINE_CELL_ID = 16;
    private static final int MOBILE_CODE_ID = 18;
    private static final int USER_ACCOUNT_ID = 19;
    private static final int USER_L2_INFO_ID = 21;
    private static final int L2_RIGHT_ID = 22;
    private static final int L2_WELCOME_ID = 23;
    private static final int RECENT_STOCK_S_ID = 24;

    /**
     * Assigned first in openFile, so getLength still works when opening the streams fails.
     */
    public File cacheFile;
    /**
     * Stays null if openFile threw.
     */
    private FileInputStream inputStream;
    /**
     * Opened in append mode, so without isNewCache each writeData adds to whatever the file
     * already holds. Stays null if openFile threw, in which case writeData does nothing and close
     * skips it.
     */
    private FileOutputStream outputStream;

    /**
     * Written before every payload by writeData and compared by readRange. Its 32 characters set
     * the prefix length that readRange strips.
     */
    private final String header = "2F9FEDC8056F9FE6A657043D71009BE5";

    /**
     * isNewCache true empties an existing file before the streams open, while false keeps its
     * contents and appends to them. openFile logs its errors instead of throwing them, so a
     * constructed instance may have no streams.
     */
    public CacheFile(int type, boolean isNewCache) {
        openFile(getDirectoryPath(type), getFileName(type), isNewCache);
    }

    private void openFile(String dirPath, String fileName,
                          boolean createNewFile) {
        try {
            cacheFile = new File(dirPath, fileName);
            if (createNewFile) {
                // Delete-then-create leaves an empty file, so the exists check below passes and
                // skips a second create.
                if (cacheFile.exists()) recreateFile();
            }
            if (!cacheFile.exists()) {
                cacheFile.createNewFile();
            }

            // The file must exist before FileInputStream opens it, otherwise that constructor
            // throws and both streams stay null.
            inputStream = new FileInputStream(cacheFile);
            outputStream = new FileOutputStream(cacheFile, true);
        } catch (Exception e) {
            AppLog.log("error", AppLog.getStackTrace(e));
        }
    }

    private void recreateFile() {
        try {
            // A failed delete or create is only printed, and openFile carries on with whatever
            // file is left.
            cacheFile.delete();
            cacheFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call writes the header followed by the tztEncrypt.c result of data, so two calls leave
     * two header-prefixed blocks in the file. A null argument or a missing stream turns the call
     * into a no-op, and write failures propagate to the caller.
     */
    public void writeData(byte[] data) throws Exception {
        if (data != null && outputStream != null) {
            outputStream.write(header.getBytes());
            data = tztEncrypt.c(data);
            outputStream.write(data);
        }
    }

    /**
     * Returns null for an empty file. Otherwise it asks readRange for the file's full byte length,
     * and readRange also strips the header.
     */
    public byte[] readData() throws Exception {
        byte[] byData = null;
        if (getLength() > 0)
            byData = readRange(0, getLength());
        return byData;
    }

    /**
     * offset is a start index in the destination buffer, not a file position. Bytes come from
     * wherever the input stream currently stands, since it is never rewound. On an IOException the
     * method logs the error and returns null.
     */
    private byte[] readRange(int offset, int len) {
        byte[] byData = new byte[len];
        try {
            inputStream.read(byData, offset, len);
        } catch (IOException e) {
            AppLog.log("error", AppLog.getStackTrace(e));
            return null;
        }
        // A file that holds nothing but the header reads back as null.
        String szHeader = new String(byData).toString();
        if (szHeader.equals(header)) {
            return null;
        }
        //去外壳
        if (byData.length > header.getBytes().length) {
            // Example: a 42-byte file whose first 32 bytes equal the header gives a szhead of 32
            // bytes and a szbuf of 10, and only those 10 pass through tztEncrypt.c. If the first
            // 32 bytes differ, or the file is shorter than the header, the raw bytes are returned
            // unchanged.
            byte[] szhead = new byte[header.getBytes().length];
            System.arraycopy(byData, 0, szhead, 0, szhead.length);
            byte[] szbuf = new byte[byData.length - header.getBytes().length];
            System.arraycopy(byData, szhead.length, szbuf, 0, szbuf.length);
            String str = new String(szhead);
            if (!StockUtils.isBlank(str) && str.equals(header))
                byData = tztEncrypt.c(szbuf);
        }
        return byData;
    }

    /**
     * Size in bytes of the file on disk, narrowed to int. readData uses it both as its emptiness
     * test and as its read length.
     */
    public int getLength() {
        return (int) cacheFile.length();
    }

    /**
     * The input stream is closed first. If that close throws, the output stream is left open.
     */
    public void close() throws Exception {
        if (inputStream != null)
            inputStream.close();
        if (outputStream != null)
            outputStream.close();
    }

    /**
     * Chooses only the file name; the folder comes from getDirectoryPath. Any id without a case
     * here falls to tempdata.dat.
     */
    private static String getFileName(int type) {
        String fileName = "";
        switch (type) {
            case MARKET_INFO_ID:
                fileName = "MarketInfo.dat";
                break;
            // UserStock.dat is also the name for USER_STOCK_ID. The two files differ only by
            // folder: Block for this id, the TztData root for USER_STOCK_ID.
            case USER_STOCK_BLOCK_ID:
                fileName = "UserStock.dat";
                break;
            case RECENT_FILE_ID:
                fileName = "Recent.dat";
                break;
            // The literal cases 8, 9, 10, 12, 13 and 14 equal SYSTEM_CFG_ID, SYS_PARAM_ID,
            // KEYBOARD_FILE_ID, INIT_INFO_ID, NET_INIT_INFO_ID and TZT_LOG_ID, which
            // getDirectoryPath matches by name.
            case 8:
                fileName = "Systerm.cfg";
                break;
            case 9:
                fileName = "SysParam.cfg";
                break;
            case 10:
                fileName = "Keyboard.dat";
                break;
            case 12:
                fileName = "INITInfo.dat";
                break;
            case 13:
                fileName = "NetINITInfo.dat";
                break;
            case 14:
                fileName = "TztLog.dat";
                break;
            case SYSTEM_SETTING_ID:
                fileName = "tzt_SystermSetting.ini";
                break;
            case NINE_CELL_ID:
                fileName = "TZTNineCell.ini";
                break;
            case MOBILE_CODE_ID:
                fileName = "MobileCode.dat";
                break;
            case USER_ACCOUNT_ID:
                fileName = "UserAccount.dat";
                break;
            case USER_L2_INFO_ID:
                fileName = "UserL2Info.dat";
                break;
            case L2_RIGHT_ID:
                fileName = "l2Right.dat";
                break;
            case L2_WELCOME_ID:
                fileName = "l2Welcome.dat";
                break;
            case RECENT_STOCK_S_ID:
                fileName = "sRecentStock.dat";
                break;
            case USER_STOCK_ID:
                fileName = "UserStock.dat";
                break;
            case INFO_CENTER_SETTING_ID:
                fileName = "InfoCenterSetting.cfg";
                break;
            case INFO_CENTER_NO_READ_ID:
                fileName = "InfoCenterNoRead.dat";
                break;
            case INFO_CENTER_MY_NEWS_ID:
                fileName = "InfoCenterMyNews.dat";
                break;
            case INFO_CENTER_HAVE_READ_ID:
                fileName = "InfoCenterHaveRead.dat";
                break;
            case SHISHI_JIEPAN_ID:
                fileName = "ShiShiJiePan.dat";
                break;
            case ERROR_REPORT_ID:
                fileName = "errorreportmsg.dat";
                break;
            case GTJASC_SETTING_ID:
                fileName = "GtjascSetting.cfg";
                break;
            case INTERNATIONAL_CRITICAL_INDEX_ID:
                fileName = "InternationalCriticalIndex.dat";
                break;
            case HTSC_TRADE_ACCOUNT_POWER_ID:
                fileName = "HtscTradeAccountPower.dat";
                break;
            case USER_STOCK_LOCAL_ID:
                fileName = "UserStockLocal.data";
                break;
            case LOCAL_WEAK_RIGHT_ACCOUNT_ID:
                fileName = "LocalWeakRightAccountList.dat";
                break;
            case INTRODUCE_PAGE_VER_ID:
                fileName = "IntroducePageVer.dat";
                break;
            case SOFT_UPDATE_TIP_VERSION_ID:
                fileName = "SoftUpdateTipVersion.dat";
                break;
            case ROOT_DEFAULT_SHOW_TYPE_ID:
                fileName = "RootDefaultShowType.dat";
                break;
            case PUSH_MSG_UNIQUE_ID:
                fileName = "PushMsgUnique.dat";
                break;
            case SEARCH_STOCK_INFO_HIS_ID:
                fileName = "SearchStockInfoHis.dat";
                break;
            case SOFT_UPDATE_TIP_PAGE_TYPE_ID:
                fileName = "SoftUpdateTipPageType.dat";
                break;
            case TRADE_ACCOUNT_TYPE_ID:
                fileName = "tradeaccounttype";
                break;
            case NEW_ADDRESS_ID:
                fileName = "newaddress";
                break;
            case GGQQ_USER_STOCK_ID:
                fileName = "GGQQUserStock.dat";
                break;
            case GGQQ_RECENT_STOCK_ID:
                fileName = "sGGQQRecentStock.dat";
                break;
            // The id becomes part of the name. For example, TEMP_DATA_1516_ID gives
            // tempdata1516.dat and TEMP_DATA_250001_ID gives tempdata250001.dat, and
            // getDirectoryPath puts all of these in the Data folder.
            case TEMP_DATA_1287_ID:
            case TEMP_DATA_12871_ID:
            case TEMP_DATA_1205_ID:
            case TEMP_DATA_1206_ID:
            case TEMP_DATA_12061_ID:
            case TEMP_DATA_1012_ID:
            case TEMP_DATA_10121_ID:
            case TEMP_DATA_1516_ID:
            case TEMP_DATA_15161_ID:
            case TEMP_DATA_1207_ID:
            case TEMP_DATA_12071_ID:
            case TEMP_DATA_25000_ID:
            case TEMP_DATA_250001_ID:
            case TEMP_DATA_12051_ID:
            case DATA_FOLDER_1009_ID:
            case TEMP_DATA_10091_ID:
            case DATA_FOLDER_1008_ID:
            case TEMP_DATA_10081_ID:
            case TEMP_DATA_1196_ID:
            case TEMP_DATA_11961_ID:
            case TEMP_DATA_1197_ID:
            case TEMP_DATA_11971_ID:
            case TEMP_DATA_1192_ID:
            case TEMP_DATA_11921_ID:
            case TEMP_DATA_1530_ID:
            case TEMP_DATA_15301_ID:
            case XCSC_ALT_ID:
                fileName = "tempdata" + type + ".dat";
                break;
            case ESERVICE_ALL_ITEMS_ID:
                fileName = "EserviceAllItems.dat";
                break;
            case ZSFU_ESERVICE_ALL_ITEMS_ID:
                fileName = "ZSFUEserviceAllItems.dat";
                break;
            case ESERVICE_MY_COLLECTION_ID:
                fileName = "EserviceMyCollection.dat";
                break;
            case RECENT_QUERY_JY_STOCK_ID:
                fileName = "RecentQueryJYStock.dat";
                break;
            case DEVICE_UUID_ID:
                fileName = "tztDeviceUUID.dat";
                break;
            // Unlike XCSC_ALT_ID, which shares the tempdata naming, this id gets a fixed name.
            case XCSC_INDEX_BMP_ID:
                fileName = "XcscIndexBmp.dat";
                break;
            default:
                fileName = "tempdata.dat";
                break;
        }
        return fileName;
    }

    /**
     * Creates TztData on every call, then appends one subfolder for a known id and creates that as
     * well. Example: type 15 yields TztData/Setting. The path has no leading slash, so it resolves
     * against the process working directory.
     */
    private static String getDirectoryPath(int type) {
        File file = new File("data/data/"
                + "com.gartalix.gwms_client"
                + "/TztData");
        if (!file.exists())
            file.mkdirs();
        String dirPath = "data/data/"
                + "com.gartalix.gwms_client"
                + "/TztData";
        switch (type) {
            case MARKET_INFO_ID:
            case INIT_INFO_ID:
            case NET_INIT_INFO_ID:
            case DATA_DIR_ID:
            case TEMP_DATA_1205_ID:
            case TEMP_DATA_1287_ID:
            case TEMP_DATA_12871_ID:
            case TEMP_DATA_1206_ID:
            case TEMP_DATA_12061_ID:
            case TEMP_DATA_1012_ID:
            case TEMP_DATA_10121_ID:
            case TEMP_DATA_1516_ID:
            case TEMP_DATA_15161_ID:
            case TEMP_DATA_1207_ID:
            case TEMP_DATA_12071_ID:
            case TEMP_DATA_25000_ID:
            case TEMP_DATA_250001_ID:
            case TEMP_DATA_12051_ID:
            case ERROR_REPORT_ID:
            case DATA_FOLDER_1009_ID:
            case TEMP_DATA_10091_ID:
            case DATA_FOLDER_1008_ID:
            case TEMP_DATA_10081_ID:
            case XCSC_INDEX_BMP_ID:
            case XCSC_ALT_ID:
            case TEMP_DATA_1196_ID:
            case TEMP_DATA_11961_ID:
            case TEMP_DATA_1197_ID:
            case TEMP_DATA_11971_ID:
            case TEMP_DATA_1192_ID:
            case TEMP_DATA_11921_ID:
            case TEMP_DATA_1530_ID:
            case TEMP_DATA_15301_ID:
            case INTERNATIONAL_CRITICAL_INDEX_ID:
            case LOCAL_WEAK_RIGHT_ACCOUNT_ID:
            case USER_STOCK_LOCAL_ID:
            case ESERVICE_ALL_ITEMS_ID:
            case ZSFU_ESERVICE_ALL_ITEMS_ID:
            case RECENT_QUERY_JY_STOCK_ID:
            case DEVICE_UUID_ID:
            case USER_L2_INFO_ID:
            case L2_RIGHT_ID:
            case L2_WELCOME_ID:
            case MOBILE_CODE_ID:
            case USER_ACCOUNT_ID:
            case INFO_CENTER_NO_READ_ID:
            case INFO_CENTER_MY_NEWS_ID:
            case INFO_CENTER_HAVE_READ_ID:
            case SHISHI_JIEPAN_ID:
            case HTSC_TRADE_ACCOUNT_POWER_ID:
            case INTRODUCE_PAGE_VER_ID:
            case SEARCH_STOCK_INFO_HIS_ID:
            case ROOT_DEFAULT_SHOW_TYPE_ID:
            case PUSH_MSG_UNIQUE_ID:
            case SOFT_UPDATE_TIP_VERSION_ID:
            case SOFT_UPDATE_TIP_PAGE_TYPE_ID:
                dirPath += "/Data";
                break;
            case CONFIG_DIR_ID:
            case SYS_PARAM_ID:
            case SYSTEM_CFG_ID:
            case KEYBOARD_FILE_ID:
            case INFO_CENTER_SETTING_ID:
            case GTJASC_SETTING_ID:
            case NEW_ADDRESS_ID:
            case TRADE_ACCOUNT_TYPE_ID:
                dirPath += "/Config";
                break;
            case SETTING_DIR_ID:
            case SYSTEM_SETTING_ID:
            case NINE_CELL_ID:
                dirPath += "/Setting";
                break;
            case BLOCK_DIR_ID:
            case USER_STOCK_BLOCK_ID:
            case RECENT_FILE_ID:
                dirPath += "/Block";
                break;
            case LOG_DIR_ID:
            case TZT_LOG_ID:
                dirPath += "/Log";
                break;
            case ESERVICE_MY_COLLECTION_ID:
                dirPath += "/Collection";
                break;
            // USER_STOCK_ID, GGQQ_USER_STOCK_ID, GGQQ_RECENT_STOCK_ID and any unknown id land here
            // and use the bare root. That root already exists, so the second mkdirs is skipped.
            default:
                return dirPath;
        }
        File f = new File(dirPath);
        if (!f.exists())
            f.mkdirs();
        return dirPath;
    }
}
