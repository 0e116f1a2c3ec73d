/*
 * Declares an activity on BaseActivity2 that adds no members of its own.
 */
package com.gartalix.gwms_client.activity;

public class LiveStreamingActivity extends BaseActivity2 {
}
