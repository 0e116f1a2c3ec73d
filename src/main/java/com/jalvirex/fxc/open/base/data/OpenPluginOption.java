/*
 * A plain settings object for the shell's page: every field has a getter and a setter, and nothing
 * here checks or links the values, so a caller may set them in any order. The fixed
 * serialVersionUID lets it travel between screens as a serialized value.
 */
package com.jalvirex.fxc.open.base.data;

import java.io.Serializable;

/**
 * How the account-opening shell shows its page (module name, title bar, status bar, buttons, web view behaviour),
 * from the caller or from the tk_ parameters of the start url.
 */
public class OpenPluginOption implements Serializable {
    private static final long serialVersionUID = 1L;

    private String moduleName;
    private String title;
    /**
     * Colours and the status style are kept as text exactly as given; nothing here parses them, so
     * a malformed value fails only where it is used.
     */
    private String titleColor;
    private String btnColor;
    private String statusColor;
    private String statusStyle;
    private boolean changeTitle;
    private boolean showCloseBtn;
    /**
     * Defaults: the back button, TKH5 and the web view cache start on, every other flag starts off
     * and every string starts null. A caller that sets nothing gets a back button, a cached web
     * view and TKH5 behaviour.
     */
    private boolean showBackBtn = true;
    private boolean useFullScreenH5;
    private boolean TKH5 = true;
    private boolean webViewCache = true;
    private boolean supportReInitH5;
    private boolean supportPullrefresh;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public void setBtnColor(String btnColor) {
        this.btnColor = btnColor;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public String getStatusStyle() {
        return statusStyle;
    }

    public void setStatusStyle(String statusStyle) {
        this.statusStyle = statusStyle;
    }

    public boolean isChangeTitle() {
        return changeTitle;
    }

    public void setChangeTitle(boolean changeTitle) {
        this.changeTitle = changeTitle;
    }

    public boolean isShowCloseBtn() {
        return showCloseBtn;
    }

    public void setShowCloseBtn(boolean showCloseBtn) {
        this.showCloseBtn = showCloseBtn;
    }

    public boolean isShowBackBtn() {
        return showBackBtn;
    }

    public void setShowBackBtn(boolean showBackBtn) {
        this.showBackBtn = showBackBtn;
    }

    public boolean isUseFullScreenH5() {
        return useFullScreenH5;
    }

    public void setUseFullScreenH5(boolean useFullScreenH5) {
        this.useFullScreenH5 = useFullScreenH5;
    }

    public boolean isTKH5() {
        return TKH5;
    }

    public void setTKH5(boolean TKH5) {
        this.TKH5 = TKH5;
    }

    public boolean isWebViewCache() {
        return webViewCache;
    }

    public void setWebViewCache(boolean webViewCache) {
        this.webViewCache = webViewCache;
    }

    public boolean isSupportReInitH5() {
        return supportReInitH5;
    }

    public void setSupportReInitH5(boolean supportReInitH5) {
        this.supportReInitH5 = supportReInitH5;
    }

    public boolean isSupportPullrefresh() {
        return supportPullrefresh;
    }

    public void setSupportPullrefresh(boolean supportPullrefresh) {
        this.supportPullrefresh = supportPullrefresh;
    }
}
