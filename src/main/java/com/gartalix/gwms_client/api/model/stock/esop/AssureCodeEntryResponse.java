/*
 * Carries six ratio values as primitive doubles, each with a plain getter and setter. Because the
 * fields are primitives, a ratio that was never set reads as 0.0, so a zero cannot be told apart
 * from an unset value.
 */
package com.gartalix.gwms_client.api.model.stock.esop;

public class AssureCodeEntryResponse {

	/**
	 * No relation between the before and after values or the four threshold ratios below is
	 * enforced; each setter stores its argument exactly as given.
	 */
	private double afterMarginRatio;
	
	private double beforeMarginRatio;
	
	private double marginAlertRatio;
	
	private double marginDrawRatio;
	
	private double marginFocusRatio;
	
	private double marginTreatRatio;

	public double getAfterMarginRatio() {
		return afterMarginRatio;
	}

	public void setAfterMarginRatio(double afterMarginRatio) {
		this.afterMarginRatio = afterMarginRatio;
	}

	public double getBeforeMarginRatio() {
		return beforeMarginRatio;
	}

	public void setBeforeMarginRatio(double beforeMarginRatio) {
		this.beforeMarginRatio = beforeMarginRatio;
	}

	public double getMarginAlertRatio() {
		return marginAlertRatio;
	}

	public void setMarginAlertRatio(double marginAlertRatio) {
		this.marginAlertRatio = marginAlertRatio;
	}

	public double getMarginDrawRatio() {
		return marginDrawRatio;
	}

	public void setMarginDrawRatio(double marginDrawRatio) {
		this.marginDrawRatio = marginDrawRatio;
	}

	public double getMarginFocusRatio() {
		return marginFocusRatio;
	}

	public void setMarginFocusRatio(double marginFocusRatio) {
		this.marginFocusRatio = marginFocusRatio;
	}

	public double getMarginTreatRatio() {
		return marginTreatRatio;
	}

	public void setMarginTreatRatio(double marginTreatRatio) {
		this.marginTreatRatio = marginTreatRatio;
	}
	
}
