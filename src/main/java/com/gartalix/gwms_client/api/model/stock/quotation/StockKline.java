/*
 * Holds a list of quotation rows, each a flat record of one security on one trade date with
 * prices, volumes, share counts and names, all kept as strings. StockKline only wraps the list,
 * and RowsBean carries the data. Each field is read and written through a plain getter and setter
 * with no parsing, checks or defaults. Because nothing converts the text, callers must parse
 * numbers and dates themselves and handle null or malformed values.
 */
package com.gartalix.gwms_client.api.model.stock.quotation;

import java.util.List;

public class StockKline {

	/**
	 * Null until setRows is called, so callers must check for null as well as for an empty list.
	 * The setter stores the given list itself, so later changes to that list show through getRows.
	 */
	private List<RowsBean> rows;

	public List<RowsBean> getRows() {
		return rows;
	}

	public void setRows(List<RowsBean> rows) {
		this.rows = rows;
	}

	/**
	 * Static nested class, so rows can be created without a StockKline instance. Field names keep
	 * their snake_case spelling and each accessor pair repeats it after get or set, so renaming a
	 * field means renaming both accessors to keep the pattern.
	 */
	public static class RowsBean {

		/**
		 * These four average fields are strings, not numbers: a value such as "1234.5" must be
		 * parsed by the caller, and an unset field reads as null rather than 0.
		 */
		private String avg_amt_20d;
		private String avg_volume_180d;
		private String avg_volume_20d;
		private String avg_volume_30d;
		private String cicc_security_daily_sn;
		/**
		 * Price fields are strings like the rest, so comparing them as text gives the wrong order:
		 * "9.5" sorts after "10.2". Convert them before comparing or computing.
		 */
		private String close_price;
		private String currency;
		private String deal_amount;
		private String exchange;
		private String exchange_code;
		private String high_price;
		private String last_price;
		private String low_price;
		private String negotiable_shares;
		private String nias_lastyear;
		private String open_price;
		private String role_type;
		private String sec_name;
		private String sec_name_eng;
		private String sec_type;
		private String source_system;
		private String ticker;
		private String total_shares;
		private String trade_amount;
		/**
		 * trade_date is text with no format enforced here, so code that sorts rows by it must know
		 * the format the source uses.
		 */
		private String trade_date;
		private String trade_vol;
		private String trade_vol_lastday;

		/**
		 * None of the getters and setters below trims, parses or rejects a value; each only reads
		 * or writes its matching field.
		 */
		public String getAvg_amt_20d() {
			return avg_amt_20d;
		}

		public void setAvg_amt_20d(String avg_amt_20d) {
			this.avg_amt_20d = avg_amt_20d;
		}

		public String getAvg_volume_180d() {
			return avg_volume_180d;
		}

		public void setAvg_volume_180d(String avg_volume_180d) {
			this.avg_volume_180d = avg_volume_180d;
		}

		public String getAvg_volume_20d() {
			return avg_volume_20d;
		}

		public void setAvg_volume_20d(String avg_volume_20d) {
			this.avg_volume_20d = avg_volume_20d;
		}

		public String getAvg_volume_30d() {
			return avg_volume_30d;
		}

		public void setAvg_volume_30d(String avg_volume_30d) {
			this.avg_volume_30d = avg_volume_30d;
		}

		public String getCicc_security_daily_sn() {
			return cicc_security_daily_sn;
		}

		public void setCicc_security_daily_sn(String cicc_security_daily_sn) {
			this.cicc_security_daily_sn = cicc_security_daily_sn;
		}

		public String getClose_price() {
			return close_price;
		}

		public void setClose_price(String close_price) {
			this.close_price = close_price;
		}

		public String getCurrency() {
			return currency;
		}

		public void setCurrency(String currency) {
			this.currency = currency;
		}

		public String getDeal_amount() {
			return deal_amount;
		}

		public void setDeal_amount(String deal_amount) {
			this.deal_amount = deal_amount;
		}

		public String getExchange() {
			return exchange;
		}

		public void setExchange(String exchange) {
			this.exchange = exchange;
		}

		public String getExchange_code() {
			return exchange_code;
		}

		public void setExchange_code(String exchange_code) {
			this.exchange_code = exchange_code;
		}

		public String getHigh_price() {
			return high_price;
		}

		public void setHigh_price(String high_price) {
			this.high_price = high_price;
		}

		public String getLast_price() {
			return last_price;
		}

		public void setLast_price(String last_price) {
			this.last_price = last_price;
		}

		public String getLow_price() {
			return low_price;
		}

		public void setLow_price(String low_price) {
			this.low_price = low_price;
		}

		public String getNegotiable_shares() {
			return negotiable_shares;
		}

		public void setNegotiable_shares(String negotiable_shares) {
			this.negotiable_shares = negotiable_shares;
		}

		public String getNias_lastyear() {
			return nias_lastyear;
		}

		public void setNias_lastyear(String nias_lastyear) {
			this.nias_lastyear = nias_lastyear;
		}

		public String getOpen_price() {
			return open_price;
		}

		public void setOpen_price(String open_price) {
			this.open_price = open_price;
		}

		public String getRole_type() {
			return role_type;
		}

		public void setRole_type(String role_type) {
			this.role_type = role_type;
		}

		public String getSec_name() {
			return sec_name;
		}

		public void setSec_name(String sec_name) {
			this.sec_name = sec_name;
		}

		public String getSec_name_eng() {
			return sec_name_eng;
		}

		public void setSec_name_eng(String sec_name_eng) {
			this.sec_name_eng = sec_name_eng;
		}

		public String getSec_type() {
			return sec_type;
		}

		public void setSec_type(String sec_type) {
			this.sec_type = sec_type;
		}

		public String getSource_system() {
			return source_system;
		}

		public void setSource_system(String source_system) {
			this.source_system = source_system;
		}

		public String getTicker() {
			return ticker;
		}

		public void setTicker(String ticker) {
			this.ticker = ticker;
		}

		public String getTotal_shares() {
			return total_shares;
		}

		public void setTotal_shares(String total_shares) {
			this.total_shares = total_shares;
		}

		public String getTrade_amount() {
			return trade_amount;
		}

		public void setTrade_amount(String trade_amount) {
			this.trade_amount = trade_amount;
		}

		public String getTrade_date() {
			return trade_date;
		}

		public void setTrade_date(String trade_date) {
			this.trade_date = trade_date;
		}

		public String getTrade_vol() {
			return trade_vol;
		}

		public void setTrade_vol(String trade_vol) {
			this.trade_vol = trade_vol;
		}

		public String getTrade_vol_lastday() {
			return trade_vol_lastday;
		}

		public void setTrade_vol_lastday(String trade_vol_lastday) {
			this.trade_vol_lastday = trade_vol_lastday;
		}
	}

}
