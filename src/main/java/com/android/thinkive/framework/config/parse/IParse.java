/*
 * A parser reads one named XML file in parseXml and frees what it holds in release.
 */
package com.android.thinkive.framework.config.parse;

/**
 * A parser of one framework configuration XML.
 */
public interface IParse {
    void parseXml(String xmlFileName);

    void release();
}
