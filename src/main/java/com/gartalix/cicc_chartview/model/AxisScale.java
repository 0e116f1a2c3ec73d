/*
 * Turns a raw min, max and tick count into rounded axis bounds and a step of 1, 2 or 5 times a
 * power of ten. The constructor and both setters recompute everything through calculate, so the
 * getters reflect the latest inputs.
 */
package com.gartalix.cicc_chartview.model;

public class AxisScale {

    private double min;

    private double max;

    /**
     * A count of 1 divides by zero in calculate; the step becomes infinite, the bounds become NaN
     * and the fallback is taken.
     */
    private double count;

    /**
     * Nice-rounded span from niceNumber, not niceMax - niceMin; for 12.3 to 18.7 it is 10 while
     * the bounds span 8.
     */
    private double range;

    private double niceMin;

    private double niceMax;

    private double step;

    public AxisScale(double min, double max, int count) {
        this.min = min;
        this.max = max;
        this.count = count;
        calculate();
    }

    /**
     * With min 12.3, max 18.7 and count 5, span 6.4 rounds up to range 10, 10 / 4 = 2.5 rounds to
     * step 2, and the bounds snap outward to 12 and 20.
     */
    private void calculate() {
        this.range = niceNumber(this.max - this.min, false);
        this.step = niceNumber(this.range / (this.count - 1), true);
        this.niceMin = Math.floor(this.min / this.step) * this.step;
        this.niceMax = Math.ceil(this.max / this.step) * this.step;
        // Fall back to a 2% margin when the nice bounds are undefined or too narrow
        if (Double.isNaN(niceMax) || Double.isNaN(niceMin) || (niceMax - niceMin) < niceMin * 0.02) {
            niceMin = this.min * 0.98;
            niceMax = this.max * 1.02;
            step = this.min * 0.02;
        }

    }

    /**
     * Splits range into a fraction in [1, 10) times a power of ten and snaps the fraction to 1, 2,
     * 5 or 10.
     */
    private double niceNumber(double range, boolean round) {
        double exponent, fraction, niceFraction;
        exponent = Math.floor(Math.log10(range));
        fraction = range / Math.pow(10, exponent);
        // Rounding picks the nearest candidate, so 2.5 becomes 2.
        if (round) {
            if (fraction < 1.5)
                niceFraction = 1;
            else if (fraction < 3)
                niceFraction = 2;
            else if (fraction < 7)
                niceFraction = 5;
            else
                niceFraction = 10;
        } else {
            // Otherwise it picks the smallest candidate not below the fraction, so 6.4 becomes 10
            // and the result is never below the input.
            if (fraction <= 1)
                niceFraction = 1;
            else if (fraction <= 2)
                niceFraction = 2;
            else if (fraction <= 5)
                niceFraction = 5;
            else
                niceFraction = 10;
        }
        return niceFraction * Math.pow(10, exponent);
    }

    public void setRange(double min, double max) {
        this.min = min;
        this.max = max;
        calculate();
    }

    public void setCount(double count) {
        this.count = count;
        calculate();
    }

    public double getNiceMin() {
        return this.niceMin;
    }

    public double getNiceMax() {
        return this.niceMax;
    }

    public double getStep() {
        return this.step;
    }

    public double getRange() {
        return this.range;
    }
}
