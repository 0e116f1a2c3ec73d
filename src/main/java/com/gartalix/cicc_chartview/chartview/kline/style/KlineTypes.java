/*
 * Groups the chart enums: draw mode, technical indicator and price-adjustment mode. The indicator
 * and adjustment enums map each constant to its label string resource through getLabelResId.
 */
package com.gartalix.cicc_chartview.chartview.kline.style;

import com.gartalix.cicc_chartview.R;

/**
 * K线图相关枚举
 */

public class KlineTypes {
    /**
     * 绘制模式（普通，区域，预测）
     */
    public enum DrawMode{
        /**
         * 普通模式，即无区域，也无预测
         */
        MODE_NORMAL,
        /**
         * 区域模式
         */
        MODE_SECTION_CROP,
        /**
         * 预测模式
         */
        MODE_PREDICT
    }

    /**
     * 技术指标类型
     */
    public enum TechIndexType {
        /**
         * KlineView turns a list or spinner position into a constant with values()[position] and
         * back with ordinal(). The declaration order here must therefore match the adapter rows,
         * and inserting a constant shifts every later mapping.
         */
        成交量 {
            @Override
            public int getLabelResId() {
                return R.string.kline_view_techindex_volume;
            }
        },
        MACD {
            @Override
            public int getLabelResId() {
                return R.string.kline_view_techindex_macd;
            }
        },
        KDJ {
            @Override
            public int getLabelResId() {
                return R.string.kline_view_techindex_kdj;
            }
        },
        BOLL {
            @Override
            public int getLabelResId() {
                return R.string.kline_view_techindex_boll;
            }
        },
        WR {
            @Override
            public int getLabelResId() {
                return R.string.kline_view_techindex_wr;
            }
        },
        DMI {
            @Override
            public int getLabelResId() {
                return R.string.kline_view_techindex_dmi;
            }
        };

        /**
         * Abstract, so the compiler requires every constant to supply its own label resource.
         */
        public abstract int getLabelResId();
    }

    /**
     * 复权方式类型
     */
    public enum RestorationType {
        /**
         * Position 0 maps to 不复权 and position 1 to 复权 in both the restoration list and spinner of
         * KlineView, so this order is part of that mapping.
         */
        不复权 {
            @Override
            public int getLabelResId() {
                return R.string.kline_view_restoration_non;
            }
        },
        复权 {
            @Override
            public int getLabelResId() {
                return R.string.kline_view_restoration;
            }
        };

        public abstract int getLabelResId();
    }
}
