/*
 * Lists the chart periods as an enum whose constants each return the string resource id for their
 * label. The declaration order is part of the contract. PeriodSpinnerAdapter uses ordinals and
 * treats 分钟 and every constant after it as spinner items. Adding, removing or moving constants
 * therefore changes which periods that spinner shows and which labels it resolves.
 */
package com.gartalix.cicc_chartview.chartview.component;

import com.gartalix.cicc_chartview.R;

public interface ChartPeriods {

    public enum Period {
        分时 {
            @Override
            public int getLabelRes() {
                return R.string.chartview_type_trend;
            }
        },
        五日 {
            @Override
            public int getLabelRes() {
                return R.string.chartview_type_trend_5day;
            }
        },
        日K {
            @Override
            public int getLabelRes() {
                return R.string.chartview_type_dk;
            }
        },
        周K {
            @Override
            public int getLabelRes() {
                return R.string.chartview_type_wk;
            }
        },
        月K {
            @Override
            public int getLabelRes() {
                return R.string.chartview_type_mk;
            }
        },
        /**
         * Everything from here down is shown by PeriodSpinnerAdapter. With 14 constants and 分钟 at
         * ordinal 5, that spinner has 9 entries, and this one is its position 0, which the
         * drop-down hides.
         */
        分钟 {
            @Override
            public int getLabelRes() {
                return R.string.chartview_type_minute;
            }
        },
        季K {
            @Override
            public int getLabelRes() {
                return R.string.chartview_type_sk;
            }
        },
        年K {
            @Override
            public int getLabelRes() {
                return R.string.chartview_type_yk;
            }
        },
        一分 {
            @Override
            public int getLabelRes() {
                return R.string.chartview_type_minute_1;
            }
        },
        五分 {
            @Override
            public int getLabelRes() {
                return R.string.chartview_type_minute_5;
            }
        },
        十五分 {
            @Override
            public int getLabelRes() {
                return R.string.chartview_type_minute_15;
            }
        },
        三十分 {
            @Override
            public int getLabelRes() {
                return R.string.chartview_type_minute_30;
            }
        },
        六十分 {
            @Override
            public int getLabelRes() {
                return R.string.chartview_type_minute_60;
            }
        },
        一百二十分 {
            @Override
            public int getLabelRes() {
                return R.string.chartview_type_minute_120;
            }
        };

        /**
         * Each constant must override this, so callers can resolve a label with getString or
         * setText without a switch over the periods.
         */
        public abstract int getLabelRes();
    }
}
