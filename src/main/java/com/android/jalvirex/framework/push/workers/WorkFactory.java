/*
 * Routes one server frame, identified by endId, to the parser for that frame type. The resulting
 * JSONObject is queued on PushMangerHelper under the same number as its push type, so listeners
 * see msg.what equal to endId. Parsing runs on the calling thread, and listeners get the data
 * later on the helper's handler thread. Frame 101 is read past without being forwarded. Any endId
 * not listed is ignored, and the buffer is left where it was.
 */
package com.android.jalvirex.framework.push.workers;

import com.android.thinkive.framework.push.utils.DataParsingTools;
import com.android.jalvirex.framework.push.utils.manger.PushMangerHelper;

import java.nio.ByteBuffer;

import org.json.JSONObject;

/**
 * desc:
 * socket数据获取数据后 解析缓存
 */
public class WorkFactory {
    /**
     * 设置指定的socket-主推消息数据的处理器
     *
     * @param endId
     * @param buffer
     */
    public static void getWorkerProcess(int endId, ByteBuffer buffer) {
        // The case value also serves as the push type passed on below, so adding a frame type
        // means adding a case here that pairs its parser with that number.
        switch (endId) {
            //登录返回
            case 101:
                // Reads and discards four bytes, which moves the buffer position past them;
                // nothing is pushed for this frame.
                buffer.getInt();
                break;
            //行情
            case 1000:
                // The first getInstance call creates the helper and starts its handler thread, so
                // the first frame that parses to a non-null object, of any type, also brings up
                // delivery.
                JSONObject push1000JsonObject = DataParsingTools.parse1000(buffer);
                // A null result means the frame yields nothing to deliver. push would drop a null
                // by itself, but checking here also skips the getInstance call.
                if (null != push1000JsonObject) {

                    // The type passed is the literal from the case label; if one were changed
                    // without the other, the data would reach listeners under a different type
                    // than its frame.
                    PushMangerHelper.getInstance().push(1000,push1000JsonObject);
                }
                break;
            //逐笔
            case 1001:
                // Every case below follows the same parse-then-push shape; only the parser and the
                // type number change.
                JSONObject push1001JSONObject = DataParsingTools.parse1001(buffer);
                if (null != push1001JSONObject) {
                    PushMangerHelper.getInstance().push(1001,push1001JSONObject);
                }
                break;
            //分价
            case 1002:
                JSONObject push1002JSONObject = DataParsingTools.parse1002(buffer);
                if (null != push1002JSONObject) {
                    PushMangerHelper.getInstance().push(1002,push1002JSONObject);
                }
                break;
            //分笔
            case 1004:
                JSONObject push1004JSONObject = DataParsingTools.parse1004(buffer);
                if (null != push1004JSONObject) {
                    PushMangerHelper.getInstance().push(1004,push1004JSONObject);
                }
                break;
            //一档
            case 1008:
                // push only queues a Message, so a slow listener delays later deliveries on the
                // handler thread but never holds up the parsing here.
                JSONObject push1008JSONObject = DataParsingTools.parse1008(buffer);
                if (null != push1008JSONObject) {
                    PushMangerHelper.getInstance().push(1008,push1008JSONObject);
                }
                break;
            //分价结束
            case 1011:
                // Forwarded under its own type 1011, not 1002, so a listener can tell this frame
                // apart from the 1002 frames by msg.what.
                JSONObject push1011JSONObject = DataParsingTools.parse1011(buffer);
                if (null != push1011JSONObject) {
                    PushMangerHelper.getInstance().push(1011,push1011JSONObject);
                }
                break;
            //分笔结束
            case 1013:
                // In the same way, 1013 stays distinct from 1004 in msg.what.
                JSONObject push1013JSONObject = DataParsingTools.parse1013(buffer);
                if (null != push1013JSONObject) {
                    PushMangerHelper.getInstance().push(1013,push1013JSONObject);
                }
                break;
            //港股逐笔
            case 10000:
                // Ids from 10000 upward are not contiguous; only the listed ones are parsed.
                JSONObject push10000JSONObject = DataParsingTools.parse10000(buffer);
                if (null != push10000JSONObject) {
                    PushMangerHelper.getInstance().push(10000,push10000JSONObject);
                }
                break;
            //港股交易明细
            case 10001:
                JSONObject push10001JSONObject = DataParsingTools.parse10001(buffer);
                if (null != push10001JSONObject) {
                    PushMangerHelper.getInstance().push(10001,push10001JSONObject);
                }
                break;
            //经纪商队列
            case 10003:
                JSONObject push10003JSONObject = DataParsingTools.parse10003(buffer);
                if (null != push10003JSONObject) {
                    PushMangerHelper.getInstance().push(10003,push10003JSONObject);
                }
                break;
            //深圳指数
            case 10004:
                // Both index cases use parsers named unlike the numbered parseNNNN methods, but
                // the type pushed is still the case number.
                JSONObject push10004JSONObject = DataParsingTools.IndexSZDataParsing(buffer);
                if (null != push10004JSONObject) {
                    PushMangerHelper.getInstance().push(10004,push10004JSONObject);
                }
                break;
            //上证指数
            case 10005:
                JSONObject push10005JSONObject = DataParsingTools.IndexSHDataParsing(buffer);
                if (null != push10005JSONObject) {
                    PushMangerHelper.getInstance().push(10005,push10005JSONObject);
                }
                break;
            //港股-频道行情
            case 10008:
                JSONObject push10008JSONObject = DataParsingTools.parse10008(buffer);
                if (null != push10008JSONObject) {
                    PushMangerHelper.getInstance().push(10008,push10008JSONObject);
                }
                break;
            //港股-股票订阅
            case 10009:
                JSONObject push10009JSONObject = DataParsingTools.parse10009(buffer);
                if (null != push10009JSONObject) {
                    PushMangerHelper.getInstance().push(10009,push10009JSONObject);
                }
                break;
            //港股-指数订阅
            case 10010:
                JSONObject push10010JSONObject = DataParsingTools.parse10010(buffer);
                if (null != push10010JSONObject) {
                    PushMangerHelper.getInstance().push(10010,push10010JSONObject);
                }
                break;
            //美股-实时行情
            case 10011:
                JSONObject push10011JSONObject = DataParsingTools.parse10011(buffer);
                if (null != push10011JSONObject) {
                    PushMangerHelper.getInstance().push(10011,push10011JSONObject);
                }
                break;
            //美股指数
            case 10012:
                JSONObject push10012JSONObject = DataParsingTools.parse10012(buffer);
                if (null != push10012JSONObject) {
                    PushMangerHelper.getInstance().push(10012,push10012JSONObject);
                }
                break;
            //美股分时
            case 10014:
                // Every case declares a differently named local because all cases of a switch
                // share one scope, and a repeated name would not compile.
                JSONObject push10014JSONObject = DataParsingTools.parse10014(buffer);
                if (null != push10014JSONObject) {
                    PushMangerHelper.getInstance().push(10014,push10014JSONObject);
                }
                break;
            //美股k线
            case 10015:
                JSONObject push10015JSONObject = DataParsingTools.parse10015(buffer);
                if (null != push10015JSONObject) {
                    PushMangerHelper.getInstance().push(10015,push10015JSONObject);
                }
                break;
            //美股-动态 pk10台
            case 10025:
                JSONObject push10025JSONObject = DataParsingTools.parse10025(buffer);
                if (null != push10025JSONObject) {
                    PushMangerHelper.getInstance().push(10025,push10025JSONObject);
                }
                break;
            //美股-交易所订阅
            case 10034:
                JSONObject push10034JsonObject = DataParsingTools.parse10034(buffer);
                if (null != push10034JsonObject) {
                    PushMangerHelper.getInstance().push(10034,push10034JsonObject);
                }
                break;
            //美股-ADR订阅
            case 10035:
                JSONObject push10035JsonObject = DataParsingTools.parse10035(buffer);
                if (null != push10035JsonObject) {
                    PushMangerHelper.getInstance().push(10035,push10035JsonObject);
                }
                break;
            // From here on each case is identified only by its number; the parse-then-push shape
            // is unchanged.
            case 10037:
                JSONObject push10037JsonObject = DataParsingTools.parse10037(buffer);
                if (null != push10037JsonObject) {
                    PushMangerHelper.getInstance().push(10037,push10037JsonObject);
                }
                break;

            // The 20000 to 20006 run maps one to one onto parse20000 through parse20006.
            case 20000:
                JSONObject push20000JsonObject = DataParsingTools.parse20000(buffer);
                if (null != push20000JsonObject) {
                    PushMangerHelper.getInstance().push(20000,push20000JsonObject);
                }
                break;
            case 20001:
                JSONObject push20001JsonObject = DataParsingTools.parse20001(buffer);
                if (null != push20001JsonObject) {
                    PushMangerHelper.getInstance().push(20001,push20001JsonObject);
                }
                break;
            case 20002:
                JSONObject push20002JsonObject = DataParsingTools.parse20002(buffer);
                if (null != push20002JsonObject) {
                    PushMangerHelper.getInstance().push(20002,push20002JsonObject);
                }
                break;
            case 20003:
                JSONObject push20003JsonObject = DataParsingTools.parse20003(buffer);
                if (null != push20003JsonObject) {
                    PushMangerHelper.getInstance().push(20003,push20003JsonObject);
                }
                break;
            case 20004:
                JSONObject push20004JsonObject = DataParsingTools.parse20004(buffer);
                if (null != push20004JsonObject) {
                    PushMangerHelper.getInstance().push(20004,push20004JsonObject);
                }
                break;
            case 20005:
                JSONObject push20005JsonObject = DataParsingTools.parse20005(buffer);
                if (null != push20005JsonObject) {
                    PushMangerHelper.getInstance().push(20005,push20005JsonObject);
                }
                break;
            case 20006:
                JSONObject push20006JsonObject = DataParsingTools.parse20006(buffer);
                if (null != push20006JsonObject) {
                    PushMangerHelper.getInstance().push(20006,push20006JsonObject);
                }
                break;

            // 50002 has no case, so a frame with that id is ignored like any other unlisted id.
            case 50000:
                JSONObject push50000JsonObject = DataParsingTools.parse50000(buffer);
                if (null != push50000JsonObject) {
                    // push stores this same object in the Message, and listeners read it later on
                    // the handler thread. Any change made to it after the call would overlap with
                    // their reads.
                    PushMangerHelper.getInstance().push(50000,push50000JsonObject);
                }
                break;
            case 50001:
                JSONObject push50001JsonObject = DataParsingTools.parse50001(buffer);
                if (null != push50001JsonObject) {
                    PushMangerHelper.getInstance().push(50001,push50001JsonObject);
                }
                break;
            case 50003:
                JSONObject push50003JsonObject = DataParsingTools.parse50003(buffer);
                if (null != push50003JsonObject) {
                    PushMangerHelper.getInstance().push(50003,push50003JsonObject);
                }
                // Every listed case ends with break, so no frame runs into the next case's parser.
                break;

        }
    }
}
