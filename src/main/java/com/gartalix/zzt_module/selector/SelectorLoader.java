/*
 * Turns quote packets into stock-picker data. parseSelectors reads a JSON list from the "data"
 * field. buildItems walks BinData as a run of separated code and name fields, pairing each entry
 * with a market number and a category label. Market numbers come from DeviceType, else
 * NewMarketNo; without either, one item is built using the packet's stocktype.
 */
package com.gartalix.zzt_module.selector;

import com.gartalix.zzt_module.BinaryPacket;
import com.gartalix.zzt_module.ProtocolUtils;
import com.gartalix.zzt_module.StockUtils;
import com.gartalix.zzt_module.bean.StockSelector;
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 根据BinaryPacket构建选股数据
 */
public class SelectorLoader {

    /**
     * The anonymous TypeToken keeps the ArrayList element type that erasure would otherwise lose,
     * so Gson builds StockSelector objects.
     */
    public List<StockSelector> parseSelectors(final BinaryPacket msg) {
        String idname = msg.callback.getString("data");
        Type listType = new TypeToken<ArrayList<StockSelector>>() {
        }.getType();
        return new Gson().fromJson(idname, listType);
    }

    /**
     * Returns null when BinData is missing; if parsing fails partway, the exception is printed and
     * the items built so far are returned.
     */
    public List<SelectorItem> buildItems(BinaryPacket msg) {
        LinkedList<SelectorItem> list = new LinkedList<>();
        String[] codes = null;
        byte[] data = null;
        try {
            String types = msg.callback.getString("DeviceType");
            if (StockUtils.isBlank(types))
                types = msg.callback.getString("NewMarketNo");
            if (!StockUtils.isBlank(types))
                codes = StockUtils.splitToArray(types, "|");
            String stockInfo = msg.callback.getString("StockProp");
            String[] propValue = null;
            if (!StockUtils.isBlank(stockInfo))
                propValue = StockUtils.splitByChar(stockInfo, '|');
            // Unlike in GridLoader, BinData is used raw here, without Base64 decoding.
            data = msg.callback.getBytes("BinData");
            int dataLen = data == null ? -1 : data.length;
            int offset = 0;
            int end = 0;
            if (dataLen < 0)
                return null;
            int ii = 0;
            // Without market numbers, exactly one item is read.
            if (codes == null)
                ii = 1;
            else
                ii = codes.length;
            for (int i = 0; i < ii; i++) {
                SelectorItem selectorItem = new SelectorItem();
                // Each item takes two consecutive fields, the code and then the trimmed name, and
                // offset moves past each separator; new String decodes with the platform default
                // charset.
                end = BinaryPacket.indexOfSeparator(data, offset);
                String code = new String(data, offset, end - offset);
                selectorItem.setCode(code);
                offset = end + 1;
                String name = null;
                end = BinaryPacket.indexOfSeparator(data, offset);
                name = new String(data, offset, end - offset).trim();
                offset = end + 1;
                selectorItem.setName(name);
                if (codes == null) {
                    selectorItem.setType(msg.callback.getInt("stocktype") + "");
                } else {
                    selectorItem.setType(codes[i]);
                }
                selectorItem.setMarketName(QuotationExchangeUtil.getExchangeName(selectorItem.getType()));
                // Property i pairs with item i; items past the end of the property list fall back
                // to marketNameOf.
                if (propValue != null && i < propValue.length) {
                    selectorItem.setCategory(
                            classifyByCode(
                                    propValue[i],
                                    StockUtils.parseIntSafe(selectorItem.getType())));
                } else {
                    selectorItem.setCategory(marketNameOf(StockUtils.parseIntSafe(selectorItem.getType())));
                }
                list.add(selectorItem);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }


    /**
     * Passes an empty property, so only the market-number tests apply.
     */
    public String marketNameOf(int marketNo) {
        return classifyByCode("", marketNo);
    }

    /**
     * A property with valid flags gives "科创" whatever the market. Otherwise the first matching
     * test in the chain wins, so reordering it can relabel numbers that pass several tests.
     */
    private String classifyByCode(String propValue, int marketNo) {
        if (!StockUtils.isBlank(propValue)
                && ProtocolUtils.hasValidFlags(propValue)) {
            return "科创";
        }
        // isSpecialType also gives "指数", and isShSz and the final fallback both give "沪深".
        return
                ProtocolUtils.isExternalMarket(marketNo) ? "外盘"
                        : ProtocolUtils.isUs(marketNo) || ProtocolUtils.isUsRelated(marketNo) ? "美股"
                        : ProtocolUtils.isHongKong(marketNo) ? "港股"
                        : ProtocolUtils.isIndex(marketNo) ? "指数"
                        : ProtocolUtils.isCheckedType(marketNo) ? "期货"
                        : ProtocolUtils.isForex(marketNo) ? "外汇"
                        : ProtocolUtils.isOption(marketNo) ? "期权"
                        : ProtocolUtils.isBond(marketNo) ? "债券"
                        : ProtocolUtils.isFund(marketNo) ? "基金"
                        : ProtocolUtils.isShareTransfer(marketNo) ? "股转"
                        : ProtocolUtils.isBShare(marketNo) ? "B股"
                        : ProtocolUtils.isSpecialType(marketNo) ? "指数"
                        : ProtocolUtils.isChiNext(marketNo) ? "创业板"
                        : ProtocolUtils.isSmeBoard(marketNo) ? "中小板"
                        : ProtocolUtils.isEtf(marketNo) ? "ETF"
                        : ProtocolUtils.isLof(marketNo) ? "LOF"
                        : ProtocolUtils.isAShare(marketNo) ? "A股"
                        : ProtocolUtils.isShSz(marketNo) ? "沪深"
                        : "沪深";
    }
}
