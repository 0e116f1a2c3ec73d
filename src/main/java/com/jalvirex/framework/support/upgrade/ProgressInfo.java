/*
 * Public fields with no logic; the sizes, percent and error are text, while progressValue is a
 * number.
 */
package com.jalvirex.framework.support.upgrade;

/**
 * Progress of an upgrade download, as shown to the user.
 */
public class ProgressInfo {
    public int progressValue;
    public String percent;
    public String totalSize;
    public String finishedSize;
    public String failedErrorInfo;
}
