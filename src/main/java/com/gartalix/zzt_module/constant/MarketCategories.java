/*
 * Market category labels and board or market codes, all held as strings. Most labels are Chinese
 * text, some joining several parts with underscores. The codes appear singly or as comma-separated
 * groups built from the same codes, so checking one code against a group needs splitting or a
 * contains test, not equals.
 */
package com.gartalix.zzt_module.constant;

/**
 * 市场类别
 */
public interface MarketCategories {
    /**
     * 创新层_转让类型_做市
     */
    String INNOVATION_MM_TRANSFER = "创新层_转让类型_做市";
    /**
     * 基础层_转让类型_做市
     */
    String BASIC_MM_TRANSFER = "基础层_转让类型_做市";
    /**
     * 优先股
     */
    String PREFERRED_STOCK = "优先股";
    /**
     * 新三板_转让状态_首日挂牌
     */
    String NEEQ_TRANSFER_FIRST_DAY = "新三板_转让状态_首日挂牌";
    /**
     * 新三板_转让状态_新增股票挂牌转让
     */
    String NEEQ_TRANSFER_NEW_LISTING = "新三板_转让状态_新增股票挂牌转让";
    /**
     * 新三板_证券级别_两网(A股)
     */
    String NEEQ_TWO_NET_A = "新三板_证券级别_两网(A股)";
    /**
     * 新三板_证券级别_两网(B股)
     */
    String NEEQ_TWO_NET_B = "新三板_证券级别_两网(B股)";
    /**
     * 创业板_注册制+核准制
     */
    String CHINEXT_REG_AND_APPROVAL = "创业板_注册制+核准制";
    /**
     * 创业板_注册制
     */
    String CHINEXT_REG = "创业板_注册制";
    /**
     * 创业板_核准制
     */
    String CHINEXT_APPROVAL = "创业板_核准制";
    /**
     * AH股
     */
    String AH_SHARES = "AH股";
    String BOARD_4661 = "4661";
    /**
     * 与BOARD_4661取值相同
     */
    String BOARD_4661_ALT = "4661";
    String BOARD_4662 = "4662";
    String BOARD_4664 = "4664";
    String BOARD_4663 = "4663";
    /**
     * CODE_GROUP_A is exactly CODE_1101, the two codes of CODE_GROUP_C and CODE_120B joined by
     * commas; keep all three in step when editing any of them.
     */
    String CODE_GROUP_A = "1101,1201,1206,120B";
    String CODE_1101 = "1101";
    String CODE_GROUP_C = "1201,1206";
    String CODE_120B = "120B";
    /**
     * 新三板做市转让
     */
    String NEEQ_MM_TRANSFER = "新三板做市转让";
    /**
     * CODE_GROUP_F shares no code with the other groups.
     */
    String CODE_GROUP_F = "1105,1205";
    /**
     * CODE_GROUP_G is CODE_GROUP_A followed by 110C and 120C, so every code in A is also in G.
     */
    String CODE_GROUP_G = "1101,1201,1206,120B,110C,120C";
    /**
     * 港股通
     */
    String HK_CONNECT = "港股通";
    /**
     * 沪港通
     */
    String SH_HK_CONNECT = "沪港通";
    /**
     * 深港通
     */
    String SZ_HK_CONNECT = "深港通";
    /**
     * 国企股
     */
    String SOE_SHARES = "国企股";
    /**
     * 红筹股
     */
    String RED_CHIP = "红筹股";
    /**
     * 蓝筹股
     */
    String BLUE_CHIP = "蓝筹股";
    /**
     * Codes such as 120B and 210A contain letters, so they must stay strings, and comparing them
     * is a case-sensitive text comparison.
     */
    String CODE_2104 = "2104";
    String CODE_210A = "210A";
    /**
     * 恒指成份
     */
    String HSI_CONSTITUENT = "恒指成份";
    /**
     * 创新层
     */
    String INNOVATION_LAYER = "创新层";
    /**
     * 基础层
     */
    String BASIC_LAYER = "基础层";
    /**
     * 新三板_转让类型_做市
     */
    String NEEQ_TRANSFER_MM = "新三板_转让类型_做市";
    /**
     * 新三板_转让类型_集合竞价
     */
    String NEEQ_TRANSFER_AUCTION = "新三板_转让类型_集合竞价";
    /**
     * 国际商品
     */
    String INTL_COMMODITY = "国际商品";
    /**
     * 全球指数
     */
    String GLOBAL_INDEX = "全球指数";
    /**
     * 科创板
     */
    String STAR_MARKET = "科创板";
    /**
     * 精选层_转让类型_集合竞价+连续竞价
     */
    String SELECT_LAYER_AUCTION_CONTINUOUS = "精选层_转让类型_集合竞价+连续竞价";
    /**
     * 创新层_转让类型_集合竞价
     */
    String INNOVATION_AUCTION = "创新层_转让类型_集合竞价";
    /**
     * 基础层_转让类型_集合竞价
     */
    String BASIC_AUCTION = "基础层_转让类型_集合竞价";
}
