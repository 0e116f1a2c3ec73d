package com.gartalix.gwms_client.auth;

/**
 * 各个页面专用的Tag标识
 *
 */

public interface PageTags {
    // Mini50 交易
    String mini50Trade = "Mini50-Trade";
    /**
     * Generic tags with no page prefix, unlike the grouped tags below. Interface fields are
     * implicitly static final constants.
     */
    String view = "View";
    String list = "List";
    String detail = "Detail";
    String exist = "Exist";


    /**
     * 研究报告 相关
     */
    // 研报首页 FI
    String rrFi =  "RR-FI";
    // 研报首页非 FI
    String rrNotFi = "RR-NOT-FI";
    // 研报首页热点
    String rrBoom = "RR-Boom";
    // 研报首页专栏
    String rrColumn = "RR-Column";
    // 研报首页策略配置
    String rrAllocation = "RR-Allocation";
    // 研报首页 月报
    String rrMonthly = "RR-Monthly";
    // 研报首页 每日策略
    String rrDailyStrategy= "RR-DailyStrategy";
    // 研报首页 每日模拟
    String rrDailySimu = "RR-DailySimu";
    // 研报首页 入选标的
    String rrStockSelected = "RR-StockSelected";

    /**
     * 资讯首页 相关
     */
    // 资讯首页 热点
    String infoHot = "Info-Hot";
    // 资讯首页 教育
    String infoEducation = "Info-Education";
    // 资讯首页 特色服务
    String infoSpecialService = "Info-SpecialService";
    /**
     * Belongs to the Info- group, like the tags above.
     */
    String infoBoss = "Info-Boss";

    /**
     * 首页 相关
     */
    // 首页 专题
    String specialSubject = "SpecialSubject";
    // 首页 轮播图
    String slideShow = "SlideShow";

    /**
     * AI- group.
     */
    String aiAllLove = "AI-AllLove";
    String aiYouLove = "AI-YouLove";

    /**
     * Other- group.
     */
    String otherHeadline = "Other-Headline";
    String otherSiteSelected = "Other-SiteSelected";

    /**
     * pe 相关
     */
    // pe 首页 轮播图
    String peSlideShow = "PE-SlideShow";
    /**
     * Belongs to the PE- group, like peSlideShow.
     */
    String peProductList = "PE-ProductList";

    /**
     * 资金账户
     */
    String baseCapitalAccount = "Base-CapitalAccount";

    /**
     * 财富规划
     */
    String wealthPlanning = "WealthPlanning";
    
    /**
     * 股权激励行权
     */
    String stockExercise = "StockExercise";
    
    /**
     * 算法交易
     */
    String algoTrade = "Algo-Trade";
    
    /**
     * 策略交易
     */
    String inStrategyTrade = "InStrategy-Trade";
}
