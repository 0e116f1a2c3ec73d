/*
 * Maps a function key code and a layout xml id to a list of candidate target layouts and decides
 * which layout to switch to. setSwitchAction stores the list under a string key. getSwitchToXmlId
 * looks up a list and returns the preferred id if the list contains it, otherwise the first entry,
 * and falls back to the current layout when nothing matches.
 */
package com.android.jalvirex.framework.keyboard2;

import java.util.HashMap;

/**
 * @description : 键盘布局之间的切换，怎么实现切换布局
 */
public class KeyboSwitchSet {
    private HashMap<String, int[]> funcKeySwitchSet = new HashMap<String, int[]>();

    public static KeyboSwitchSet creat() {
        return new KeyboSwitchSet();
    }

    /**
     * @param triggerCode          触发功能按钮
     * @param resourceLayoutXmlId  触发布局
     * @param ignoreAndGoLayoutXml 跳转布局列表 如果length>=1则跳转列表布局，只有一个的话固定跳转
     */
    public void setSwitchAction(int[] triggerCode, int resourceLayoutXmlId, int[] ignoreAndGoLayoutXml) {
        // Null arrays are ignored; the array itself is stored under triggerCode + "_" + layout id,
        // so trigger 5 on layout 7 gives the key "5_7".
        if (triggerCode == null || ignoreAndGoLayoutXml == null) return;
        for (int i = 0; i < triggerCode.length; i++) {
            for (int j = 0; j < ignoreAndGoLayoutXml.length; j++) {
                funcKeySwitchSet.put(triggerCode[i] + "_" + resourceLayoutXmlId, ignoreAndGoLayoutXml);
            }
        }
    }

    /**
     * @param currentLayoutXmlId 当前界面布局id
     * @param functionCodeId     功能按键id
     */
    public int getSwitchToXmlId(int justly, int currentLayoutXmlId, int functionCodeId) {
        try {
            // The lookup key is current layout id + "_" + function code.
            if (!funcKeySwitchSet.containsKey(currentLayoutXmlId + "_" + functionCodeId)) {
                return currentLayoutXmlId;
            }
            int[] toXmlId = funcKeySwitchSet.get(currentLayoutXmlId + "_" + functionCodeId);
            if (toXmlId == null || toXmlId.length <= 0) return currentLayoutXmlId;
            // Example: with targets {3, 8}, justly 8 returns 8 and justly 4 returns 3.
            for (int i = 0; i < toXmlId.length; i++) {
                if (toXmlId[i] == justly) return justly;
            }

            return toXmlId[0];
        } catch (Throwable t) {
            return currentLayoutXmlId;
        }
    }
}
