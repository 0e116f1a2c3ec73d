/*
 * Plain holder for one queue's settings. The name and description are text, the thread count is 1
 * if never set, and the address list is kept as the list given, not copied.
 */
package com.android.thinkive.framework.config;

import java.util.ArrayList;

/**
 * One request queue of the configuration: its name, thread count and addresses.
 */
public class RequestQueueBean {
    private String name;
    private String description;
    /**
     * Stays 1 until setThreadCount runs; no check keeps a later value above zero.
     */
    private int threadCount = 1;
    private ArrayList<String> value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public ArrayList<String> getValue() {
        return value;
    }

    public void setValue(ArrayList<String> value) {
        this.value = value;
    }
}
