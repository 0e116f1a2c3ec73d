/*
 * Maps single-character codes from order, status and options records to display labels, using
 * chains of case-insensitive string comparisons. Every mapper returns "--" for null or unknown
 * codes, except getExerciseTypeName, which returns an empty string. Because case is ignored, "c"
 * and "C" give the same label. A code matches only as the whole string, so " 1" or "01" counts as
 * unknown.
 */
package com.gartalix.gwms_client.helper;

public class StatusTextMapper {

    /**
     * 将订单类型翻译成文字
     *
     * */
    public static String getOrderTypeName(String orderType) {
        // "--" stays in place when no branch matches, including for null, because equalsIgnoreCase
        // returns false for a null argument.
        String orderTypeName = "--";
        if ("0".equalsIgnoreCase(orderType)) {
            orderTypeName = "委托";
        } else if ("1".equalsIgnoreCase(orderType)) {
            orderTypeName = "查询";
        } else if ("2".equalsIgnoreCase(orderType)) {
            orderTypeName = "撤单";
        } else if ("3".equalsIgnoreCase(orderType)) {
            orderTypeName = "补单";
        } else if ("4".equalsIgnoreCase(orderType)) {
            orderTypeName = "确认";
        } else if ("5".equalsIgnoreCase(orderType)) {
            orderTypeName = "大宗";
        } else if ("6".equalsIgnoreCase(orderType)) {
            orderTypeName = "信用融资";
        } else if ("7".equalsIgnoreCase(orderType)) {
            orderTypeName = "信用融券";
        } else if ("8".equalsIgnoreCase(orderType)) {
            orderTypeName = "信用平仓";
        } else if ("9".equalsIgnoreCase(orderType)) {
            orderTypeName = "信用交易";
        } else if ("A".equalsIgnoreCase(orderType)) {
            // Codes continue past "9" with letters, and lowercase "a" through "g" map the same as
            // their capitals.
            orderTypeName = "撤单补单";
        } else if ("B".equalsIgnoreCase(orderType)) {
            orderTypeName = "改单";
        } else if ("C".equalsIgnoreCase(orderType)) {
            orderTypeName = "组合买卖";
        } else if ("D".equalsIgnoreCase(orderType)) {
            orderTypeName = "组合转换";
        } else if ("E".equalsIgnoreCase(orderType)) {
            orderTypeName = "组合撤销";
        } else if ("F".equalsIgnoreCase(orderType)) {
            orderTypeName = "Manual Match";
        } else if ("G".equalsIgnoreCase(orderType)) {
            orderTypeName = "期权强制平仓";
        }
        return orderTypeName;
    }

    /**
     * 将订单状态翻译成文字
     */
    public static String getOrderStatusName(String orderStatus) {
        //orderStatus 委托状态（0-未报；1-待报；2-已报；3-已报待撤；4-部成待撤；5-部撤；<br/> 6-已撤；7-部成；8-已成；9-废单；c-正报；d-撤废）
        String orderStatusName = "--";
        // Because comparison ignores case, the lowercase c and d from the comment above match the
        // "C" and "D" branches. Codes G and U to Z are handled here as well.
        if ("0".equalsIgnoreCase(orderStatus)) {
            orderStatusName = "未报";
        } else if ("1".equalsIgnoreCase(orderStatus)) {
            orderStatusName = "待报";
        } else if ("2".equalsIgnoreCase(orderStatus)) {
            orderStatusName = "已报";
        } else if ("3".equalsIgnoreCase(orderStatus)) {
            orderStatusName = "已报待撤";
        } else if ("4".equalsIgnoreCase(orderStatus)) {
            orderStatusName = "部成待撤";
        } else if ("5".equalsIgnoreCase(orderStatus)) {
            orderStatusName = "部撤";
        } else if ("6".equalsIgnoreCase(orderStatus)) {
            orderStatusName = "已撤";
        } else if ("7".equalsIgnoreCase(orderStatus)) {
            orderStatusName = "部成";
        } else if ("8".equalsIgnoreCase(orderStatus)) {
            orderStatusName = "已成";
        } else if ("9".equalsIgnoreCase(orderStatus)) {
            orderStatusName = "废单";
        } else if ("C".equalsIgnoreCase(orderStatus)) {
            orderStatusName = "正报";
        } else if ("D".equalsIgnoreCase(orderStatus)) {
            orderStatusName = "撤废";
        } else if ("G".equalsIgnoreCase(orderStatus)) {
            orderStatusName = "单腿成交";
        } else if ("U".equalsIgnoreCase(orderStatus)){
            orderStatusName = "已确认待撤";
        } else if ("V".equalsIgnoreCase(orderStatus)){
            orderStatusName = "已确认";
        } else if ("W".equalsIgnoreCase(orderStatus)){
            orderStatusName = "待确认";
        } else if ("X".equalsIgnoreCase(orderStatus)){
            orderStatusName = "预成交";
        } else if ("Y".equalsIgnoreCase(orderStatus)){
            orderStatusName = "购回待确认";
        } else if ("Z".equalsIgnoreCase(orderStatus)){
            orderStatusName = "已购回";
        }
        return orderStatusName;
    }

    /**
     * 将是非类型的字符翻译成文案
     */
    public static String getYesNoName(String type) {
        //0:否;1:是
        if ("0".equalsIgnoreCase(type)) {
            // Only "0" and "1" are recognized; values such as "Y", "N" or "true" fall through to
            // "--".
            return "否";
        } else if ("1".equalsIgnoreCase(type)) {
            return "是";
        }
        return "--";
    }

    /**
     * 处理状态（0-委托；1-确认；2-已生效；3-已处理；4-作废；5-违约处理）
     */
    public static String getProcessStatusName(String processStatus) {
        // Codes outside 0 to 5, and null, return "--".
        if ("0".equalsIgnoreCase(processStatus)) {
            return "委托";
        } else if ("1".equalsIgnoreCase(processStatus)) {
            return "确认";
        } else if ("2".equalsIgnoreCase(processStatus)) {
            return "已生效";
        } else if ("3".equalsIgnoreCase(processStatus)) {
            return "已处理";
        } else if ("4".equalsIgnoreCase(processStatus)) {
            return "作废";
        } else if ("5".equalsIgnoreCase(processStatus)) {
            return "违约处理";
        }
        return "--";
    }

    /**
     * 业务类型(+-行权融资,0-买卖,p-行政行权)
     */
    public static String getBusinessTypeName(String businessType) {
        // "+" and "p" are compared as strings, and case is ignored, so "P" also yields 行政行权.
        if("+".equalsIgnoreCase(businessType)) {
            return "行权融资";
        }else if ("0".equalsIgnoreCase(businessType)) {
            return "买卖";
        }else if ("p".equalsIgnoreCase(businessType)) {
            return "行政行权";
        }
        return "--";
    }

    /**
     * 行权类型只显示行权
     */
    public static String getExerciseTypeName(String exerciseType) {
        // Only "2" produces a label. Every other value, null included, yields an empty string
        // rather than "--", so nothing is displayed.
        if ("2".equalsIgnoreCase(exerciseType))
            return "行权";
        else
            return "";
    }
}
