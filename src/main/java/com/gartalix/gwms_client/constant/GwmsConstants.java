/*
 * Collects shared string and number constants. They include keys that name pages, actions and
 * parameters; header names and values that mark the request's source; URL scheme and path pieces;
 * and a few display separators and placeholders. No member has behaviour: every one is a public
 * static final value referenced by name, so changing a value changes every place that uses it.
 */
package com.gartalix.gwms_client.constant;

/**
 * @description gwms 常量class
 */
public class GwmsConstants {

    /**
     * 开户地址的key
     */
    public static final String openAccountUrlKey = "openAccountUrl";
    /**
     * 全部研究的key
     */
    public static final String infoAllResearchKey = "info_all_research";
    /**
     * 订单
     */
    public static final String infoOrderKey = "info_order";
    /**
     * 无资金账户的key
     */
    public static final String infoAllNoCapitalAccountKey = "info_all_noCapitalAccount";
    /**
     * 身份认证的key
     */
    public static final String userVerifyKey = "user_verify";
    /**
     * 产品类型的key
     */
    public static final String productTypeKey = "product_type";
    /**
     * 代码的key
     */
    public static final String codeKey = "code";
    /**
     * 产品分类key
     */
    public static final String productCatKey = "productCat";
    /**
     * 组合标识的key
     */
    public static final String packageFlagKey = "packageFlag";
    /**
     * 资产认证的key
     */
    public static final String assetCertifyKey = "asset_certify";
    /**
     * 认证类型的key
     */
    public static final String certifyTypeKey = "certify_type";
    /**
     * 股票详情key
     */
    public static final String stockDetailKey = "stock_detail";
    /**
     * 查询code的key
     */
    public static final String tickerKey = "ticker";
    /**
     * 交易所key
     */
    public static final String exchKey = "exch";
    /**
     * 跳转视频参数
     */
    public static final String videoJumpCodeParam = "JUMP_CODE_VIDEO_URL=video"; ;
    /**
     * header中的gwms-origin的key
     */
    public static final String gwmsOriginHeader = "GWMS-ORIGIN";
    /**
     * gwms来源字段的client值
     */
    public static final String clientType = "client";

    /**
     * gwms来源字段的sdk值
     */
    public static final String zztSdkSourceValue = "zzt-sdk";

    /**
     * gwms来源原始来源
     */
    public static final String gwmsOriginalSource = "GWMS_Original";

    /**
     * gwms来源 zzt sdk
     */
    public static final String gwmsZztSdkSource = "GWMS_ZZTSDK";

    /**
     * 个人资料key
     */
    public static final String userInfoKey = "user_info";
    /**
     * Keys in this block mix snake_case values such as adequacy_detail with bare words such as
     * transfer, so each must be spelled exactly as given wherever it is compared.
     */
    public static final String adequacyDetailKey = "adequacy_detail";

    public static final String transferKey = "transfer"; // 转账
    public static final String goBackKey = "go_back";   //返回
    public static final String tabProductKey = "tab_product";
    public static final String tabHomeKey = "tab_home";

    /**
     * Lowercase platform value, distinct from the client and zzt-sdk source values above.
     */
    public static final String platformAndroid = "android";

    //roboAdivser
    public static final String roboGroupOrderlistKey = "robo_group_orderlist";
    /**
     * These three keys share the robo_group_ prefix, but product_purchase_flow does not belong to
     * that prefix family.
     */
    public static final String roboGroupPositionKey = "robo_group_position";
    public static final String roboGroupProductKey = "robo_group_product";
    public static final String productPurchaseFlowKey = "product_purchase_flow";

    /**
     * Camel-case keys (type, fundCode), unlike the snake_case keys around them.
     */
    public static final String typeKey = "type";
    public static final String fundCodeKey = "fundCode";

//    alloderlist
    public static final String allOrderlistKey = "all_orderlist";
    public static final String registerKey = "register";

//    智投组合详情的key
    public static final String wscPortfolioDetailKey = "wsc_portfolio_detail";
//    智投组合详情的key id
    public static final String wscPortfolioIdKey = "wscPortfolioId";
//    分享
    public static final String shareKey = "share";
    public static final String stockOptionsMenuKey = "stock_options_menu";

    /**
     * A literal "- -": two hyphens separated by a space, not a single dash.
     */
    public static final String emptyValueText = "- -";
    /**
     * The ASCII colon, not the full-width colon.
     */
    public static final String colonSeparator = ":";

    public static final String downloadKey = "download";
    public static final String gwmsPictureKey = "gwms_picture";

    public static final String plusSign = "+";

    /**
     * Sentinels of -1 for int and -1L for long; being negative, they stay distinct from any zero
     * or positive value they are compared against.
     */
    public static final int noneIntValue = -1;
    public static final long noneLongValue = -1L;

    /**
     * http通信Json内容类型
     */
    public static final String jsonContentType = "application/json;charset=utf-8";
    /**
     * 换行
     */
    public static final String newline = "\n";

    /**
     * A single lowercase word with no separator, unlike the snake_case keys that follow.
     */
    public static final String gwmsSecurityKey = "gwmssecurity";
    /**
     * These keys mix snake_case with camel case (mobile_navClose), so case and spelling must match
     * exactly.
     */
    public static final String mobileFullscreenKey = "mobile_fullscreen";
    public static final String noToolbarKey = "no_toolbar";
    public static final String noFontsizeOptionKey = "no_fontsize_option";
    public static final String showCloseBtnKey = "show_close_btn";
    public static final String mobileNavCloseKey = "mobile_navClose";

    /**
     * 应用scheme, 跳登录页面需要
     */
    public static final String cicciScheme = "cicc://";
    public static final String loginAccountPath = "account/login";

    /**
     * 拨打电话
     */
    public static final String telScheme = "tel:";

    /**
     * The first three keys are camel case and the next two snake case, while login and openAccount
     * are plain words; each value is matched exactly as written.
     */
    public static final String resourceCodeKey = "resourceCode";
    public static final String actionCodeKey = "actionCode";
    public static final String navTitleKey = "navTitle";
    public static final String jumpCodeKey = "jumpCode";
    public static final String productDetailKey = "product_detail";
    public static final String loginKey = "login";
    public static final String openAccountKey = "openAccount";
}
