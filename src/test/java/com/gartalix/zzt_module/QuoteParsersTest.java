/*
 * Feeds hand-built packets straight to the quote parsers, with no network, to pin down how they
 * treat absent fields, binary grids shorter than their records, and market numbers they do not
 * know. The packet helper wraps an error code and key/value pairs in a BinaryPacket, b64 encodes
 * byte fields in Base64 without line breaks, and le builds the little-endian integer fields the
 * binary records are made of.
 */
package com.gartalix.zzt_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.gartalix.cicc_chartview.model.KlineData;
import com.gartalix.zzt_module.cache.BinaryDataParser;
import com.gartalix.zzt_module.grid.GridLoader;
import com.gartalix.zzt_module.grid.GridPage;
import com.gartalix.zzt_module.quotation.util.QuotationExchangeUtil;
import com.gartalix.zzt_module.quote.StockQuote;
import com.gartalix.zzt_module.quote2.QuoteParser;
import com.gartalix.zzt_module.quote2.QuoteResult;
import com.gartalix.zzt_module.selector.SelectorItem;
import com.gartalix.zzt_module.selector.SelectorLoader;
import com.gartalix.zzt_module.stockdata.StockDataParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.List;

import app.link.PropertyBag;

/**
 * The rules of the quote parsers that their jobs rest on: what a missing field, a buffer shorter
 * than its records and a market the module does not know become.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteParsersTest {

    /**
     * Each parser is given a packet that lacks a field it needs and must give null or an empty
     * page instead of throwing.
     */
    @Test
    public void missingFieldsGiveNoResultOrAnEmptyPage() {
        // rank grid without Grid, and with a non-positive column count
        GridPage noGrid = new GridLoader().buildPage(packet(0, "ErrorNo", "4", "MaxCount", "2"));
        // With no Grid field, the page has neither rows nor titles.
        assertNull(noGrid.getRows());
        assertNull(noGrid.getTitles());
        // An error code of 0 here leaves the column count non-positive, so the grid text is not
        // split into rows.
        GridPage noColumns = new GridLoader().buildPage(packet(0, "ErrorNo", "0", "Grid", "a|b|\r\n"));
        assertNull(noColumns.getRows());

        // tick rows without BinData or without Grid
        assertNull(new QuoteParser().parseQuote(packet(0, "Grid", b64(new byte[11]))));
        // A BinData header with no Grid also gives no result.
        assertNull(new QuoteParser().parseQuote(packet(0, "BinData", "x|" + b64(new byte[5]) + "|")));

        // search answer without BinData
        assertNull(new SelectorLoader().buildItems(packet(0, "NewMarketNo", "4353|")));
    }

    @Test
    public void aShortBufferYieldsOnlyItsWholeRecords() throws Exception {
        // 5 bytes of ticks: less than one 11-byte record
        QuoteResult ticks = new QuoteParser().parseQuote(packet(0, "NewMarketNo", "4353",
                "BinData", "x|" + b64(le(4, 1000, 1, 2)) + "|", "Grid", b64(new byte[5])));
        // The 5 bytes make no whole 11-byte record, so the grid has zero columns of rows and no
        // price changes.
        assertEquals(0, ticks.getGrid()[0].length);
        assertEquals(0, ticks.getChanges().length);

        // K-line: ErrorNo claims 3 bars, the grid holds one and a half (36 of 24-byte records)
        ByteArrayOutputStream grid = new ByteArrayOutputStream();
        // One whole 24-byte bar: date, open, high, low, close and volume, each 4 bytes.
        grid.write(le(4, 20240102, 4, 1000, 4, 1050, 4, 990, 4, 1020, 4, 3000));
        // Twelve extra bytes make 36 in all, one and a half records; the half record must be
        // dropped.
        grid.write(new byte[12]);
        // The error code 3 claims three bars, but the parser must stop at the one whole record in
        // the grid.
        List<KlineData> bars = new BinaryDataParser().getKLineBeanList(packet(3,
                "BinData", "K|" + b64(le(1, 2, 1, 2, 4, 20240102, 4, 20240102, 8, 1000)),
                "Grid", b64(grid.toByteArray()), "Volume", "1"), 0);
        // One bar, not three: the bar count is limited by the grid's length, not by the error
        // code.
        assertEquals(1, bars.size());
        assertEquals("2024-01-02", bars.get(0).getDateString());
        assertEquals(3000, bars.get(0).getVolume());
    }

    @Test
    public void anUnknownMarketFallsBackToTheDefaults() {
        // Unknown or non-numeric market numbers give an empty exchange name; 8448 gives hk.
        assertEquals("", QuotationExchangeUtil.getExchangeName("30000"));
        assertEquals("", QuotationExchangeUtil.getExchangeName("abc"));
        assertEquals("hk", QuotationExchangeUtil.getExchangeName("8448"));

        // A search hit whose market is 30000, which the module does not know.
        List<SelectorItem> items = new SelectorLoader().buildItems(packet(0,
                "BinData", "AAPL|Apple|", "NewMarketNo", "30000|"));
        assertEquals(1, items.size());
        // The unknown market gives an empty market name, and the category falls back to 沪深.
        assertEquals("", items.get(0).getMarketName());
        assertEquals("沪深", items.get(0).getCategory());

        // Hong Kong volumes count shares in k/m; other markets count lots of 100
        QuoteParser ticks = new QuoteParser();
        // 12,345,678 Hong Kong shares shown in millions, with the fraction dropped: 12m.
        assertEquals("12m", ticks.formatVolumeCompact(12345678, 8448));
        // 12,300 shares on market 4353 make 123 lots of 100.
        assertEquals("123", ticks.formatVolumeCompact(12300, 4353));
        // The market tag is 港 for 8448 and empty for 4353.
        assertEquals("港", new GridLoader().getMarketTag("8448", ""));
        assertEquals("", new GridLoader().getMarketTag("4353", ""));
    }

    @Test
    public void aRecordTradedByTheUnitWithoutStatusIsFilledInFull() throws Exception {
        // a commodity (type 53) traded by the unit (1), its status field empty; turnover rate 1.50%
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        // Type byte 53, then the 6-byte code in ASCII.
        record.write(53);
        record.write("CU2412".getBytes("US-ASCII"));
        // Six 4-byte price and volume fields, written little-endian.
        record.write(le(4, 1000, 4, 1010, 4, 990, 4, 1000, 4, 1005, 4, 12345));
        // 95 zero bytes (21 * 4 + 4 + 4 + 1 + 2) fill the fields between the prices and the
        // turnover rate.
        record.write(new byte[21 * 4 + 4 + 4 + 1 + 2]);
        // Turnover rate 150 with two decimals, which reads as 1.50%.
        record.write(le(4, 150));
        record.write(new byte[12]);
        // Field 0 is a 4-byte value of 700, field 1 the name and field 2 the record; fields 3 to
        // 34 follow.
        StringBuilder fields = new StringBuilder(b64(le(4, 700))).append("|Copper|").append(b64(record.toByteArray())).append('|');
        for (int i = 3; i <= 34; i++) {
            // Of fields 3 to 34, only field 11 has a value (1, the trading unit); all the others
            // are empty, including the status field.
            fields.append(i == 11 ? b64(le(4, 1)) : "").append('|');
        }

        // Parses the cached record at index 0 of the pipe-separated BinData.
        StockQuote stock = StockDataParser.parseCachedRecord(packet(0, "BinData", fields.toString()), 0);

        assertEquals("Copper", stock.getName());
        // The turnover is read from the bytes after the padding and shown with two decimals and a
        // percent sign.
        assertEquals("1.50%", stock.getTurnoverRate());
    }

    /**
     * Builds a packet from an error code and alternating keys and values; an odd number of strings
     * throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static BinaryPacket packet(int errorCode, String... keyValues) {
        PropertyBag bag = new PropertyBag();
        for (int i = 0; i < keyValues.length; i += 2) {
            bag.putString(keyValues[i], keyValues[i + 1]);
        }
        BinaryPacket packet = new BinaryPacket();
        // The error code is also used as a count, as in the K-line case where 3 claims three bars.
        packet.errorCode = errorCode;
        packet.setCallback(bag);
        return packet;
    }

    private static String b64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Takes pairs of byte size and value and writes each value's lowest bytes first: le(4, 1000)
     * gives 0xE8, 0x03, 0x00, 0x00.
     */
    private static byte[] le(long... sizeValuePairs) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < sizeValuePairs.length; i += 2) {
            for (int b = 0; b < sizeValuePairs[i]; b++) {
                // Unsigned shift then truncation to a byte, so a negative value comes out in two's
                // complement, as in the offsets used elsewhere.
                out.write((int) (sizeValuePairs[i + 1] >>> (8 * b)));
            }
        }
        return out.toByteArray();
    }
}
