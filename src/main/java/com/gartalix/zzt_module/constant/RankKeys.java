/*
 * String keys for rank parameters, each equal to its own name, plus a version int and RankType,
 * whose constants name rank fields in Chinese.
 */
package com.gartalix.zzt_module.constant;

public interface RankKeys {
    String RANK_TYPE = "RANK_TYPE";
    String RANK_STOCK_CODE = "RANK_STOCK_CODE";
    String RANK_NAME = "RANK_NAME";
    String RANK_ACTION_CODE = "RANK_ACTION_CODE";
    String ACCOUNT_INDEX = "ACCOUNT_INDEX";
    String DIRECTION = "DIRECTION";

    String IS_STOCK_CLASS = "IS_STOCK_CLASS";

    String JUMP_TO = "JUMP_TO";

    String LEAD = "LEAD";

    String OTHER_PARAM = "OTHER_PARAM";

    int RANK_VERSION = 2;
    
    /**
     * Constants keep their declared order, so inserting one shifts the ordinal() of every later
     * constant.
     */
    enum RankType {
        最新价,//最新价
        涨幅,//涨幅
        涨跌,//涨跌
        成交额,//成交额
        换手率,//换手率
        量比,//量比
        资金流入,//资金流入
        振幅,//振幅
        成交量,// 成交量
        领涨股名称,//领涨股名称
        领涨股代码,//领涨股代码
        领涨最新价,//领涨最新价
        领涨幅度,//领涨幅度
        股票代码,// 股票代码
        五分钟涨速
    }
}
