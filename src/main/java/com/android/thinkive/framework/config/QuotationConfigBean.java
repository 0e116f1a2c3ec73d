/*
 * Indexes the parsed quote configuration for lookup. Functions and the four kinds of single fields
 * each live in their own HashMap keyed by number. Two further maps hold fields per named group,
 * and market types are kept in the order they were added. A put overwrites an earlier entry with
 * the same key, and a get returns null for an unknown key or group. The maps are plain HashMaps
 * with no locking, so filling them on one thread and reading on another needs ordering from
 * outside.
 */
package com.android.thinkive.framework.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The quote function configuration: functions by JSON number, fields (plain, K-line, time-share,
 * Hong Kong and grouped) by number, and the market types.
 */
public class QuotationConfigBean {
    private final Map<String, FunctionBean> functions = new HashMap<>();
    private final Map<String, FieldBean> fields = new HashMap<>();
    private final Map<String, FieldBean> kFields = new HashMap<>();
    private final Map<String, FieldBean> sFields = new HashMap<>();
    private final Map<String, FieldBean> hFields = new HashMap<>();
    /**
     * Maps each group name to its own map of field number to field. An inner map is created by put
     * the first time its group is used.
     */
    private final Map<String, Map<String, FieldBean>> fieldGroups = new HashMap<>();
    private final Map<String, Map<String, FieldBean>> kFieldGroups = new HashMap<>();
    private final ArrayList<TypeBean> types = new ArrayList<>();

    public void putFunctionBean(String jsonFuncNo, FunctionBean bean) {
        functions.put(jsonFuncNo, bean);
    }

    public FunctionBean getFunctionBean(String jsonFuncNo) {
        return functions.get(jsonFuncNo);
    }

    public void putFieldBean(String serno, FieldBean bean) {
        fields.put(serno, bean);
    }

    public FieldBean getFieldBean(String serno) {
        return fields.get(serno);
    }

    public void putKFieldBean(String serno, FieldBean bean) {
        kFields.put(serno, bean);
    }

    public FieldBean getKFieldBean(String serno) {
        return kFields.get(serno);
    }

    public void putSFieldBean(String serno, FieldBean bean) {
        sFields.put(serno, bean);
    }

    public FieldBean getSFieldBean(String serno) {
        return sFields.get(serno);
    }

    public void putHFieldBean(String serno, FieldBean bean) {
        hFields.put(serno, bean);
    }

    public FieldBean getHFieldBean(String serno) {
        return hFields.get(serno);
    }

    /** Adds a field to the named fields group. */
    public void putFieldsBean(String group, String serno, FieldBean bean) {
        put(fieldGroups, group, serno, bean);
    }

    /** Adds a field to the named K-line fields group. */
    public void putKFieldsBean(String group, String serno, FieldBean bean) {
        put(kFieldGroups, group, serno, bean);
    }

    /** A field of the named fields group. */
    public FieldBean getFieldsBean(String group, String serno) {
        // An unknown group gives null rather than an exception, the same result as an unknown
        // number inside a known group.
        Map<String, FieldBean> fieldsOfGroup = fieldGroups.get(group);
        return fieldsOfGroup == null ? null : fieldsOfGroup.get(serno);
    }

    /**
     * Looks up the group's inner map, creating and registering it if it is missing, then stores
     * the field. For example, putFieldsBean("a","1",x) followed by ("a","2",y) leaves one group
     * "a" with two entries.
     */
    private static void put(Map<String, Map<String, FieldBean>> groups, String group, String serno, FieldBean bean) {
        Map<String, FieldBean> fieldsOfGroup = groups.get(group);
        if (fieldsOfGroup == null) {
            fieldsOfGroup = new HashMap<>();
            groups.put(group, fieldsOfGroup);
        }
        fieldsOfGroup.put(serno, bean);
    }

    public void addTypeBean(TypeBean bean) {
        types.add(bean);
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller change this configuration.
     */
    public ArrayList<TypeBean> getTypeBeanList() {
        return types;
    }
}
