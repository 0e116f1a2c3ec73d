/*
 * Wraps android.util.Log with a shared on/off flag, a timestamp prefix and masking. Each level
 * method checks the flag, then passes its text through formatMessage, which prefixes a 12-hour
 * [hh:mm:ss] time and swaps the text for asterisks when the source contains mpassword or checkkey,
 * ignoring case.
 */
package app.io;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppLogger
{
	/**
	 * Every method reads this flag, and nothing in this class sets it back to true after disable.
	 */
	private static boolean enabled = true;
	
	public static void disable()
	{
		enabled = false;
	}

	public static void error(String source, String data)
	{
		if( enabled )
		{
			Log.e(source, formatMessage(source, data));
		}
	}
	public static void errorWithBytes(String source, String data, byte[] bytes)
	{
		if (enabled && source != null)
		{
			String bytesString = "";

			for( byte nn : bytes )
			{
				// Each byte is written as a signed decimal followed by a comma, so {1, -2} gives
				// "1,-2,".
				bytesString += nn + ",";
			}

			Log.e(source, formatMessage(source, data + bytesString));
		}
	}

	public static void info(String source, String data)
	{
		if( enabled )
		{
			Log.i(source, formatMessage(source, data));
		}
	}

	public static void warn(String source, String data)
	{
		if( enabled )
		{
			Log.w(source, formatMessage(source, data));
		}
	}

	public static void debug(String source, String data)
	{
		if( enabled )
		{
			Log.d(source, formatMessage(source, data));
		}
	}

	public static void verbose(String source, String data)
	{
		if( enabled )
		{
			Log.v(source, formatMessage(source, data));
		}
	}
	
	public static void infoHex(String source, byte[] bytes)
	{
		if( enabled )
		{
			String bytesString = "";

			for( byte nn : bytes )
			{
				// Negative bytes sign-extend, so -1 prints as ffffffff; this text skips
				// formatMessage, so it gets no timestamp or masking.
				bytesString += Integer.toHexString(nn) + " ";
			}

			Log.i(source, bytesString);
		}
	}
	
	private static String formatMessage(String source, String data)
	{
		if( source==null || !enabled )
			return "";

		SimpleDateFormat sdf = new SimpleDateFormat("[hh:mm:ss]");
		Date head = new Date();
		
		if( source.toLowerCase().indexOf("mpassword") < 0 && source.toLowerCase().indexOf("checkkey") < 0 )
			return sdf.format(head) + data;
		else
			return sdf.format(head) + "******";
	}
	
	public static String stackTraceOf(Throwable x)
	{
		if( x==null || !enabled)
			return "";

		StringWriter	sw = new StringWriter();
		PrintWriter	pw = new PrintWriter(sw);
		
		x.printStackTrace(pw);
		return sw.toString();
	}
}
