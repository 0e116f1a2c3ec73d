/*
 * Lets the queue helper reach the hosting Activity and push the current queue size to it.
 */
package com.gartalix.openaccount.ic

import android.app.Activity

interface IcAnychatActivityCallback {
    /**
     * 获取Activity
     */
    fun getActivity(): Activity
    /**
     * 订阅人数更新的接口
     * @param newCount
     */
    fun onQueueClientCountUpdate(newCount: Int)
}
