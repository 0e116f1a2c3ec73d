/*
 * Holds two string keys: the csdc entry and its url field.
 */
package com.gartalix.openaccount.constant;

public interface CertServerKeys {
    String CSDC = "csdc";
    String URL_KEY = "url";
}
