package com.gartalix.openaccount.model;

/**
 * The data part of a version answer, holding a T; no caller reads it yet.
 */
public class ApiBaseData<T> {
}
