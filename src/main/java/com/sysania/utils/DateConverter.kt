/*
 * Converts between date strings, calendar fields and epoch-millisecond timestamps. Pattern choice
 * is month-first for country "US" and day-first for every other country. The two timestamp
 * formatters use the JVM default time zone unless a zone ID is passed.
 */
package com.sysania.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateConverter {

    /**
     * The match is exact and case-sensitive, so "us" or any other value gets the day-first
     * pattern.
     */
    private fun patternByCountry(country: String) = if (country == "US") "MM/dd/yyyy" else "dd/MM/yyyy"

    /**
     * SimpleDateFormat is lenient by default, so an out-of-range day or month rolls over instead
     * of failing. Text it cannot start to match throws ParseException. The result is midnight in
     * the default time zone.
     */
    fun getTimestampByDateAndCountry(date: String, country: String): Long =
        SimpleDateFormat(patternByCountry(country), Locale.US).parse(date)!!.time

    fun getDateByCountryFromDayMonthYear(day: Int, month: Int, year: Int, country: String): String {
        // clear() drops the current time of day, so the result is midnight. The month is
        // zero-based as in Calendar, so 0 is January.
        val calendar = Calendar.getInstance().apply { clear(); set(year, month, day) }
        return SimpleDateFormat(patternByCountry(country), Locale.US).format(calendar.time)
    }

    /** The date of [timestamp] in a [DateFormat] style (0 = FULL), in [timezone] when given. */
    fun getDateByTimestampAndDateFormatAndLocaleAndTimezone(
        timestamp: Long, dateFormat: Int, locale: Locale = Locale.getDefault(), timezone: String?
    ): String {
        val format = DateFormat.getDateInstance(dateFormat, locale)
        // An unknown zone ID makes TimeZone.getTimeZone fall back to GMT rather than throw.
        timezone?.let { format.timeZone = TimeZone.getTimeZone(it) }
        return format.format(Date(timestamp))
    }

    /** [timestamp] with a SimpleDateFormat pattern such as "HH:mm", in [timezone] when given. */
    fun getDateByTimestampAndFormatAndTimezone(timestamp: Long, format: String, timezone: String?, locale: Locale): String {
        val dateFormat = SimpleDateFormat(format, locale)
        timezone?.let { dateFormat.timeZone = TimeZone.getTimeZone(it) }
        return dateFormat.format(Date(timestamp))
    }
}
