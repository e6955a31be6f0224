/*
 * Converts between text in MatchmakeConstant.DATE_TIME_PATTERN and dates, in the JVM's default
 * time zone.
 */
package com.quavirel.matchmaked.util;

import com.quavirel.matchmaked.common.constant.MatchmakeConstant;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public class DateUtil {

    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern(MatchmakeConstant.DATE_TIME_PATTERN);

    public static Date stringToDate(String text) {
        // The text must carry both a date and a time, or parse throws DateTimeParseException;
        // "2020-01-02 03:04:05" is read as that wall time in the server's zone.
        return Date.from(LocalDateTime.parse(text, DATE_TIME_FORMATTER).atZone(ZoneId.systemDefault()).toInstant());
    }

    public static String localDateTimeToString(LocalDateTime dateTime) {
        return dateTime.format(DATE_TIME_FORMATTER);
    }
}
