/*
 * Date and time helpers that track an estimate of server time, derive day-shifted instants from
 * it, and turn epoch millis or compact digit strings into display text. A shared offset, set by
 * setServerTime or calibrateServerTime, is added to the device clock by getServerTimeMillis, and
 * the server-based day helpers build on that; until one of the setters runs, the offset is zero
 * and they return device time. getServerCalendar and calendarAt return one shared static Calendar,
 * so each call overwrites the value the other returned. The compact-string formatters return a
 * placeholder for null and return their input if parsing fails.
 */
package com.gartalix.gwms_client.util;

import android.annotation.SuppressLint;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateUtils2
{
	/**
	 * Fixed unit sizes used to turn millisecond differences into day counts and to set the
	 * relative-time thresholds.
	 */
	private static final long MILLIS_PER_MINUTE = 60 * 1000L;
	private static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
	private static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;
	private static final long MILLIS_PER_WEEK = 7 * MILLIS_PER_DAY;
	
	/**
	 * Appended after a count in formatRelativeTime, one suffix for each unit.
	 */
	private static final String secondsAgoSuffix = "秒前";
	private static final String minutesAgoSuffix = "分钟前";
	private static final String hoursAgoSuffix = "小时前";
	
	/**
	 * Public and mutable: the long-based formatters and formatRelativeDate read these fields on
	 * every call, so reassigning them changes all later output.
	 */
	public static Locale locale = Locale.CHINA;
	public static TimeZone timeZone = TimeZone.getTimeZone("GMT+08");
	/**
	 * One instance shared by getServerCalendar and calendarAt; callers that keep the returned
	 * reference see it change on the next call to either method.
	 */
	public static Calendar calendar = Calendar.getInstance();
	
	/**
	 * Milliseconds to add to the device clock to estimate server time; positive when the server is
	 * ahead.
	 */
	private static long serverTimeOffset = 0;
	
	/**
	 * Returned in place of a formatted value when the input string is null.
	 */
	private static String emptyPlaceholder = "- -";
	
	public static Calendar getServerCalendar(Context context) {
		calendar.setTimeInMillis(getServerTimeMillis(context));
		return calendar;
	}
	
	public static Calendar calendarAt(long millis) {
		calendar.setTimeInMillis(millis);
		return calendar;
	}
	
	public static Calendar parseCalendar(String dateStr)
	{
		// Parse failures, including null input, are swallowed, so the result then holds the
		// current device time instead of throwing.
		Calendar calendar = Calendar.getInstance(); 
		try { 
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
			Date date = format.parse(dateStr); 
			calendar.setTime(date); 
		} catch (Exception e) { 
			
		}
		return calendar;
	}
	
	public static Calendar getCalendarAfterDays(int days)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Starts from the device clock, not the server offset that getMillisAfterDays uses.
		calendar.add(calendar.DATE, days);
		
		return calendar;
	}
	
	public static void setServerTime(Context context, long curTime) {
		// For example, a server time 1500 ms ahead of the device gives an offset of 1500. The
		// context is not read.
		serverTimeOffset = curTime - System.currentTimeMillis();
	}
	
	public static void calibrateServerTime(Context context, long serverTime, long clientTime) {
		// The offset comes only from the two arguments, so clientTime must be the device time at
		// which serverTime was valid, or the gap between them becomes error in the offset.
		serverTimeOffset = serverTime - clientTime;
	}
	
	public static long getServerTimeMillis(Context context) {
		long currentTime = System.currentTimeMillis();
		return currentTime + serverTimeOffset;
	}
	
	public static long getTomorrowMillis(Context context)
	{
		Calendar calendar = Calendar.getInstance();
		// Adding to DATE moves the calendar date and keeps the local clock time, which can differ
		// from adding a fixed 24 hours across a daylight-saving change.
		calendar.setTimeInMillis(DateUtils2.getServerTimeMillis(context));
		calendar.add(calendar.DATE, 1);
		return calendar.getTimeInMillis();
	}
	
	public static long getYesterdayMillis(Context context)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(DateUtils2.getServerTimeMillis(context));
		calendar.add(calendar.DATE, -1);
		return calendar.getTimeInMillis();
	}
	
	public static long getMillisThirtyDaysAgo(Context context)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(DateUtils2.getServerTimeMillis(context));
		calendar.add(calendar.DATE, -30);
		return calendar.getTimeInMillis();
	}
	
	public static long getMillisSevenDaysAgo(Context context)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(DateUtils2.getServerTimeMillis(context));
		calendar.add(calendar.DATE, -7);
		return calendar.getTimeInMillis();
	}
	
	public static long getMillisAfterDays(Context context, int days)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(DateUtils2.getServerTimeMillis(context));
		calendar.add(calendar.DATE, days);
		return calendar.getTimeInMillis();
	}
	
	public static long getMillisOneYearAgo(Context context)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(DateUtils2.getServerTimeMillis(context));
		// Moves back 365 days rather than one calendar year, so the result is a day off from the
		// same date last year when a leap day lies between.
		calendar.add(calendar.DATE, -365);
		return calendar.getTimeInMillis();
	}
	
	public static long getTodayMillisAt(Context context, int hour, int minute)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(DateUtils2.getServerTimeMillis(context));
		// Fields are set in the device default zone, and the millisecond field is not cleared, so
		// the result keeps the current 0 to 999 ms.
		calendar.set(calendar.HOUR_OF_DAY, hour);
		calendar.set(calendar.MINUTE, minute);
		calendar.set(calendar.SECOND, 0);
		return calendar.getTimeInMillis();
	}
	
	public static long getMillisAfterMinutes(Context context, int minutes)
	{
		Calendar calendar = Calendar.getInstance();
		// Uses the device clock directly; the server offset and the context are not applied.
		calendar.add(calendar.MINUTE, minutes);
		return calendar.getTimeInMillis();
	}
	
	public static String formatDateTimeString(String utcTime) {
		
		if (utcTime == null) {
			return emptyPlaceholder;
		}
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
		dateFormat.setTimeZone(timeZone);
		// The string must be decimal epoch millis; a non-numeric value throws
		// NumberFormatException, which is not caught here.
		return dateFormat.format(new Date(Long.parseLong(utcTime)));
	}
	
	public static String formatCompactDateTime(String dateTime)
	{
		try {
			if (dateTime == null) {
				return emptyPlaceholder;
			}
			// Parsing and formatting both use the device default zone, so the digits are only
			// regrouped and not shifted between zones.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			Date date = sdf.parse(dateTime);
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return sdf2.format(date);
		} catch (Exception e) {
			return dateTime;
		}
	}
	
	public static String formatCompactDate(String date)
	{
		try {
			if (date == null) {
				return emptyPlaceholder;
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			Date d = sdf.parse(date);
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
			return sdf2.format(d);
		} catch (Exception e) {
			return date;
		}
	}
	
	public static String formatCompactDateChinese(String date)
	{
		try {
			if (date == null) {
				return emptyPlaceholder;
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			Date d = sdf.parse(date);
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
			return sdf2.format(d);
		} catch (Exception e) {
			return date;
		}
	}
	
	public static String formatCompactTime(String time)
	{
		try {
			if (time == null) {
				return emptyPlaceholder;
			}
			// Pads with leading zeros to at least 12 characters; on failure the padded string, not
			// the original, is returned.
			for (int i = time.length(); i < 12; i++) {
				time = "0" + time;
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
			Date d = sdf.parse(time);
			return sdf2.format(d);
		} catch (Exception e) {
			return time;
		}
	}
	
	public static String formatTimeHHmmss(String time)
	{
		try {
			if (time == null) {
				return emptyPlaceholder;
			}
			// For example "93015" becomes "093015" and is formatted as "09:30:15".
			for (int i = time.length(); i < 6; i++) {
				time = "0" + time;
			}
			SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
			SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
			Date d = sdf.parse(time);
			return sdf2.format(d);
		} catch (Exception e) {
			return time;
		}
	}
	
	// pads to 8 digits and formats the leading HHmmss part
	public static String formatTimeHHmmssPadded(String time)
	{
		String trimmed = null;
		try {
			if (time == null) {
				return emptyPlaceholder;
			}
			// For example "1234567" is padded to "01234567", its first six digits "012345" are
			// parsed, and the result is "01:23:45".
			for (int i = time.length(); i < 8; i++) {
				time = "0" + time;
			}
			trimmed = time.substring(0, 6);
			SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
			SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
			Date d = sdf.parse(trimmed);
			return sdf2.format(d);
		} catch (Exception e) {
			// Once the six-digit prefix exists, a parse failure returns that prefix rather than
			// the whole input.
			return trimmed != null ? trimmed : time;
		}
	}
	
	public static String formatMinute(long utcTime) {
		// These long-based formatters render the instant in the timeZone field, not in the device
		// zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
		format.setTimeZone(timeZone);
		return format.format(new Date(utcTime));
	}
	
	public static String formatShortDate(long utcTime) {
		SimpleDateFormat format = new SimpleDateFormat("yyMMdd", locale);
		format.setTimeZone(timeZone);
		return format.format(new Date(utcTime));
	}
	
	public static String formatChineseDate(long utcTime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", locale);
		format.setTimeZone(timeZone);
		return format.format(new Date(utcTime));
	}
	
	public static String formatChineseYearMonth(long utcTime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月", locale);
		format.setTimeZone(timeZone);
		return format.format(new Date(utcTime));
	}
	
	public static String formatChineseDay(long utcTime) {
		SimpleDateFormat format = new SimpleDateFormat("dd日", locale);
		format.setTimeZone(timeZone);
		return format.format(new Date(utcTime));
	}
	
	public static String formatDate(long utcTime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", locale);
		format.setTimeZone(timeZone);
		return format.format(new Date(utcTime));
	}
	
	public static String formatDateOf(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", locale);
		format.setTimeZone(timeZone);
		return format.format(date);
	}
	
	public static String formatCompactDateOf(Date date)	{
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", locale);
		format.setTimeZone(timeZone);
		return format.format(date);
	}
	
	public static String formatCompactDateMillis(long millis) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", locale);
		format.setTimeZone(timeZone);
		// DateFormat.format accepts a Number and treats it as epoch millis, so the long is boxed
		// and formatted like a Date.
		return format.format(millis);
	}
	
	public static String formatMonthDay(long millis) {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd", locale);
		format.setTimeZone(timeZone);
		return format.format(millis);
	}
	
	public static String formatCompactDateTimeMillis(long millis) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", locale);
		format.setTimeZone(timeZone);
		return format.format(new Date(millis));	
	}
	
	public static String formatDateTime(long utcTime)
	{
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
		fmt.setTimeZone(timeZone);
		return fmt.format(new Date(utcTime));
	}
	
	public static Calendar getEpochCalendar()
	{
		Calendar calendar = Calendar.getInstance();
		// The epoch instant viewed in the device default zone, so its local fields depend on that
		// zone.
		calendar.setTime(new Date(0));
		return calendar;
	}
	
	public static String formatHourMinute(long utcTime) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm", locale);
		format.setTimeZone(timeZone);
		return format.format(new Date(utcTime));
	}
	
	public static String formatTime(long utcTime) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", locale);
		format.setTimeZone(timeZone);
		return format.format(new Date(utcTime));
	}
	
	public static int getDaysFromServerTime(Context context, long date1)
	{
		long date2 = DateUtils2.getServerTimeMillis(context);
		return getDaysBetween(date1, date2);
	}
	
	public static int getDaysBetween(long date1, long date2)
	{
		// Absolute difference truncated toward zero, so argument order does not matter and 47
		// hours counts as 1 day.
		return (int)(Math.abs(date1 - date2) / MILLIS_PER_DAY);
	}
	
	public static int getDaysUntil(long date)
	{
		long epochNow = System.currentTimeMillis();
		// Signed and truncated toward zero: 36 hours ahead gives 1, 36 hours behind gives -1, and
		// anything within 24 hours either way gives 0.
		return (int)((date - epochNow) / MILLIS_PER_DAY);
	}
	
	// *
	// * Relative Date Time
	// * today: relative time (seconds, minutes or hours ago)
	// * yesterday: show yesterday with time
	// * day before yesterday: show day before yesterday with time
	// * others: show date with time
	// *
	public static String formatRelativeDate(long utcTime) {
		String relativeDate = "";
		Date nowTime = new Date(System.currentTimeMillis());
		Date time = new Date(utcTime);
		// Adding the zone offset before dividing numbers local days in timeZone, so the delta
		// counts midnights crossed. For example 23:30 one day and 00:10 the next are 40 minutes
		// apart but give delta 1.
		long dayNow = (nowTime.getTime() + timeZone.getOffset(nowTime.getTime())) / MILLIS_PER_DAY;
		long day = (time.getTime() + timeZone.getOffset(time.getTime())) / MILLIS_PER_DAY;
		int delta = (int) (dayNow - day);
		switch (delta) {
		case 0:
			relativeDate = formatRelativeTime(utcTime);
			break;
		case 1:
			relativeDate = "昨天 " + formatHourMinute(utcTime);
			break;
		case 2:
			relativeDate = "前天 " + formatHourMinute(utcTime);
			break;
		// Future instants give a negative delta and, like three or more days back, fall here to
		// the full date and minute.
		default:
			relativeDate = formatMinute(utcTime);
			break;
		}
		return relativeDate;
	}
	
	public static String formatRelativeTime(long utcTime)
	{
		String relativeTime = "";
		long currentTime = System.currentTimeMillis();
		long deltaTime = currentTime - utcTime;
		// A future instant gives a negative delta, lands in this branch, and the clamp shows it as
		// 1 second.
		if (deltaTime < 1 * MILLIS_PER_MINUTE)
		{
			long seconds = toSeconds(deltaTime);
			relativeTime = ((seconds <= 0) ? 1 : seconds) + secondsAgoSuffix;
		}
		else if (deltaTime < 45 * MILLIS_PER_MINUTE)
		{
			// For example 50 minutes passes the 45-minute bound, toHours gives 0, and the clamp
			// below shows 1 hour.
			long minutes = toMinutes(deltaTime);
			relativeTime = ((minutes <= 0) ? 1 : minutes) + minutesAgoSuffix;
		}
		else if (deltaTime < 24 * MILLIS_PER_HOUR)
		{
			long hours = toHours(deltaTime);
			relativeTime = ((hours <= 0) ? 1 : hours) + hoursAgoSuffix;
		}
		else 
		{
			// Reached only for deltas of 24 hours or more, which formatRelativeDate does not pass
			// here, so only direct callers see this label.
			relativeTime = "今天" + formatHourMinute(utcTime);
		}
		return relativeTime;
	}
	
	private static long toSeconds(long date) {
		// Integer division truncates, so 59999 ms is 59 seconds; toMinutes and toHours truncate
		// again at each step.
		return date / 1000L;
	}
	
	private static long toMinutes(long date) {
		return toSeconds(date) / 60;
	}

	private static long toHours(long date) {
		return toMinutes(date) / 60;
	}
	
	public static String formatWeekday(long date) {
		// The E pattern adds the weekday name in the locale field's language after the date.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd E", locale);
		format.setTimeZone(timeZone);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(date);
		return format.format(cal.getTime());
	}
	
	public static boolean isMorning(long date) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(date);
		// Uses the device default zone, not the timeZone field, so an instant before local noon on
		// the device counts as morning.
		return c.get(Calendar.AM_PM) == Calendar.AM;
	}
	
	/**
	 * <p>
	 * Resets the calendar to the current time, adds the given number of days
	 * and returns the result as a Date.
	 * </p>
	 * 
	 * @param calendar
	 *            the calendar to modify
	 * @param days
	 *            the amount of days to add to the field DATE in calendar
	 * @return Date
	 */
	public static Date addDays(Calendar calendar, int days) {
		// The given calendar is changed in place and its previous time discarded; the start is
		// device time, not server time.
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(calendar.DATE, days);
		return calendar.getTime();
	}
}
