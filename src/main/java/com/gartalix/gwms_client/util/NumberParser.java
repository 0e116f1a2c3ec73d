/*
 * Static helpers that turn strings into primitive numbers, returning 0 instead of throwing on bad
 * input. They also format ratios as percents and scale stored amounts down by 10,000.
 */
package com.gartalix.gwms_client.util;

import java.text.DecimalFormat;

public class NumberParser {
    
    /**
     * Multiplies by 100, rounds to four decimals through the pattern, then parses the text back to
     * float; for example, 0.123456 gives 12.3456.
     */
    public static float formatPercent(double number)
    {
        DecimalFormat df = new DecimalFormat("####0.0000");
        return new Float(df.format(number * 100));
    }
    
    public static float parseFloat(String number)
    {
        // Catching Throwable makes null, empty or non-numeric input return 0, so a result of 0 can
        // also mean the parse failed; the methods below use the same pattern.
        try
        {
            return Float.parseFloat(number);
        }
        catch(Throwable e)
        {
            return 0;
        }
    }
    
    public static double parseDouble(String number)
    {
        try
        {
            return Double.parseDouble(number);
        }
        catch(Throwable e)
        {
            return 0;
        }
    }
    
    public static long parseLong(String number)
    {
        try
        {
            return Long.parseLong(number);
        }
        catch(Throwable e)
        {
            return 0;
        }
    }
    
    public static int parseInt(String number)
    {
        try
        {
            return Integer.parseInt(number);
        }
        catch(Throwable e)
        {
            return 0;
        }
    }

    
    public static long parseLongFromDouble(String number)
    {
        try
        {
            // The cast truncates toward zero: "12.9" gives 12 and "-12.9" gives -12.
            return (long)Double.parseDouble(number);
        }
        catch(Throwable e)
        {
            return 0;
        }
    }
    public static double scaleIntegerToAmount(Integer amount){
        return scaleDoubleToAmount(amount.doubleValue());
    }

    public static double scaleDoubleToAmount(Double amount){
        // A null amount counts as 0. Otherwise the amount is divided by 10,000; for example, 12345
        // becomes 1.2345.
        if(null==amount){
            amount = 0d;
        }
        return amount/1e4;
    }
}
