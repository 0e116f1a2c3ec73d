/*
 * Block codes kept as decimal strings, with ALL_BLOCK_CODES joining nine of them into one
 * comma-separated list that has no trailing comma.
 */
package com.gartalix.zzt_module.constant;

/**
 * 板块代码
 */
public interface BlockCodes {
    /**
     * 板块代码列表
     */
    String ALL_BLOCK_CODES = "4353,4358,4363,4364,4609,4614,4619,4620,4359";
    /**
     * Of the single-code constants, only BLOCK_4359 and BLOCK_4619 also appear in ALL_BLOCK_CODES.
     */
    String BLOCK_4359 = "4359";
    String BLOCK_4619 = "4619";
    String BLOCK_4355 = "4355";
    String BLOCK_4611 = "4611";
    String BLOCK_4356 = "4356";
    String BLOCK_4612 = "4612";
    String BLOCK_4360 = "4360";
    String BLOCK_4616 = "4616";
    String BLOCK_4361 = "4361";
    String BLOCK_4617 = "4617";

    String BLOCK_8452 = "8452";
    String BLOCK_4613 = "4613";
    String BLOCK_24832 = "24832";
    String BLOCK_25088 = "25088";
}
