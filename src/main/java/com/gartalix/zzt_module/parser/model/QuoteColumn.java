/*
 * One grid's side of a QuoteRow: values, per-cell colours, filename, market number.
 */
package com.gartalix.zzt_module.parser.model;

public class QuoteColumn {
    public String[] values;
    public int[] colors;
    public String filename;
    public String marketNo;
}
