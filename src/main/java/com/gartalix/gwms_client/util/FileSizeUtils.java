/*
 * Measures a file, or the total of a directory walked recursively, then either converts the byte
 * count to a chosen unit constant as a double rounded to two decimals or formats it as display
 * text with a size-dependent divisor. The three public entry points share one branch: directories
 * go through getDirectorySize and everything else through getFileLength, while exceptions are
 * logged and leave the size at 0. getFileLength creates a file that does not exist, so measuring a
 * missing path leaves an empty file behind.
 */
package com.gartalix.gwms_client.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 获取文件大小
 *
 *
 */
public class FileSizeUtils {
	
	/**
	 * 字节单位
	 **/
	public static final int UNIT_BYTE = 1;
	
	/**
	 * 千字节单位
	 **/
	public static final int UNIT_KB = 2;
	
	/**
	 * 兆字节单位
	 **/
	public static final int UNIT_MB = 3;
	
	/**
	 * 吉字节单位
	 **/
	public static final int UNIT_GB = 4;

	/**
	 * 获取当前文件 或者 目录的大小
	 * @param filePath 文件地址
	 * @param unit 获取的大小单位
	 */
	public static double getFileSize(String filePath, int unit) {
		// Any exception, including one from a directory that cannot be listed, is logged and
		// leaves result at 0, so callers get 0 rather than an error.
		long result = 0;
		final File file = new File(filePath);
		try {
			if (file.isDirectory()) {
				result = getDirectorySize(file);
			} else {
				result = getFileLength(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("获取文件大小", "");
		}
		return convertSize(result, unit);

	}
	
	/**
	 * 获取当前文件 或者 目录的大小
	 * @param file 目标文件
	 * @param unit 获取的大小单位
	 */
	public static double getFileSize(File file,int unit) {
		// Same flow as the path overload, for a File already in hand. A null file fails inside the
		// try, so it also yields 0.
		long result = 0;
		try {
			if (file.isDirectory()) {
				result = getDirectorySize(file);
			} else {
				result = getFileLength(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("获取文件大小", "");
		}
		return convertSize(result, unit);
	}
	
	
	/**
	 * 获取当前文件 或者 目录的格式化大小
	 * @param filePath 文件地址
	 */
	public static String getFormattedSize(String filePath) {
		// Same measurement as getFileSize, but the byte count goes to formatSize for display text
		// instead of a number.
		long result = 0;
		final File file = new File(filePath);
		try {
			if (file.isDirectory()) {
				result = getDirectorySize(file);
			} else {
				result = getFileLength(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("获取文件大小", "");
		}
		return formatSize(result);
	}
	
	/**
	 * 取得文件内容大小，文件不存在时创建该文件
	 */
    private static long getFileLength(File file) throws Exception {
        long size = 0;
        // A missing file is created empty and counted as 0 bytes. createNewFile throws if the
        // parent directory is missing, and the callers catch that.
        if (!file.exists()) {
            file.createNewFile();
            Log.e("获取文件大小", "");
        } else {
            InputStream input = new FileInputStream(file);
            try {
                // The size is the int that available() reports on a freshly opened stream.
                size = input.available();
            } finally {
                input.close();
            }
        }
        return size;
    }
    
    /**
	 * 取得目录文件大小
	 */
    private static long getDirectorySize(File dir) throws Exception {
        long size = 0;
        // listFiles returns null for a path that cannot be read, and the loop then throws; the
        // caller catches this and reports 0 for the whole tree.
        File[] fileList = dir.listFiles();
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                size = size + getDirectorySize(fileList[i]);

            } else {
                size = size + getFileLength(fileList[i]);

            }
        }
        return size;
    }
    
    /**
     * 转换文件大小
     */
    private static String formatSize(long fileSize) {
        // Divisors are powers of 1024: 1536 bytes falls in the second band and formats as 1.50
        // before the suffix. The decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
       
        if (fileSize == 0) {
            fileSizeString = "";
        } else {
            if (fileSize < 1024) {
                fileSizeString = df.format((double) fileSize) + "";
            } else if (fileSize < 1048576) {
                fileSizeString = df.format((double) fileSize / 1024) + "";
            } else if (fileSize < 1073741824) {
                fileSizeString = df.format((double) fileSize / 1048576) + "";
            } else {
                fileSizeString = df.format((double) fileSize / 1073741824) + "";
            }
        }
       
        return fileSizeString;
    }
    
    /**
     * 按目标大小单位转换
     */
    private static double convertSize(long fileSize, int unit) {
    	// Locale.US fixes the decimal separator to a dot, which Double.valueOf needs: 1536 bytes
    	// with UNIT_KB formats as 1.50 and parses to 1.5. An unknown unit returns 0.
    	DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
    	double value = 0;
    	switch (unit) {
    	case UNIT_BYTE:
    		value = Double.valueOf(df.format((double) fileSize));
    		break;
    	case UNIT_KB:
    		value = Double.valueOf(df.format((double) fileSize / 1024));
    		break;
    	case UNIT_MB:
    		value = Double.valueOf(df.format((double) fileSize / 1048576));
    		break;
    	case UNIT_GB:
    		value = Double.valueOf(df.format((double) fileSize / 1073741824));
    		break;

    	default:
    		break;
    	}
    	return value;
    }

}
