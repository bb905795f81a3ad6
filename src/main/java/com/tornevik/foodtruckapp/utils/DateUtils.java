package com.tornevik.foodtruckapp.utils;

import android.content.Context;
import android.text.format.DateFormat;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.format.DateTimeParseException;

/**
 * Parses the server's ISO-8601 date-times (with offset, e.g. "2024-05-17T11:30:00+02:00") and
 * formats dates and times for display. Parsed values keep the server's offset, so times read as
 * local to the truck. A null input gives null.
 */
public final class DateUtils {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final DateTimeFormatter SHORT_DATE = DateTimeFormatter.ofPattern("dd.MM.");
    private static final DateTimeFormatter TAB_DATE = DateTimeFormatter.ofPattern("EEE dd.MM.");
    private static final DateTimeFormatter FULL_MONTH_DATE = DateTimeFormatter.ofPattern("d. MMMM yyyy");
    private static final DateTimeFormatter TIME_24 = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter TIME_12 = DateTimeFormatter.ofPattern("h:mm a");

    /**
     * A plain date ("2024-05-17", as LocalDate.toString writes it) or a server date-time.
     */
    private static final DateTimeFormatter DATE_OR_DATE_TIME = new DateTimeFormatterBuilder()
            .append(DateTimeFormatter.ISO_LOCAL_DATE)
            .optionalStart()
            .appendLiteral('T')
            .append(DateTimeFormatter.ISO_TIME)
            .toFormatter();

    private DateUtils() {
        throw new RuntimeException("This class is not instantiable.");
    }

    /**
     * Throws DateTimeParseException on malformed text.
     */
    public static ZonedDateTime parseToDateTime(String serverDateTime) {
        if (serverDateTime == null) {
            return null;
        }

        return ZonedDateTime.parse(serverDateTime);
    }

    /**
     * Null also for text that does not parse.
     */
    public static LocalDate parseDateTimeToDate(String serverDateTime) {
        try {
            ZonedDateTime dateTime = parseToDateTime(serverDateTime);
            return dateTime != null ? dateTime.toLocalDate() : null;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /**
     * Accepts a date or a date-time. Throws DateTimeParseException on malformed text.
     */
    public static LocalDate parseToLocalDate(String date) {
        if (date == null) {
            return null;
        }

        return LocalDate.parse(date, DATE_OR_DATE_TIME);
    }

    /**
     * The local date-time as "yyyy-MM-ddTHH:mm:ss", or null for text that does not parse.
     */
    public static String parseDateTime(String serverDateTime) {
        try {
            ZonedDateTime dateTime = parseToDateTime(serverDateTime);
            return dateTime != null ? dateTime.toLocalDateTime().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME) : null;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /**
     * The date as "yyyy-MM-dd", or null for text that does not parse.
     */
    public static String parseDate(String serverDate) {
        try {
            LocalDate date = parseToLocalDate(serverDate);
            return date != null ? date.format(DateTimeFormatter.ISO_LOCAL_DATE) : null;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /**
     * Parses "HH:mm" as written by LocalTime.toString.
     */
    public static LocalTime parseTime(String time) {
        if (time == null) {
            return null;
        }

        return LocalTime.parse(time);
    }

    /**
     * "HH:mm - HH:mm" of a start and an end date-time.
     */
    public static String parseTimes(String serverStart, String serverEnd) {
        ZonedDateTime start = parseToDateTime(serverStart);
        ZonedDateTime end = parseToDateTime(serverEnd);
        if (start == null || end == null) {
            return null;
        }

        return start.format(TIME_24) + " - " + end.format(TIME_24);
    }

    /**
     * "yyyy-MM-dd", the form the stored start dates contain.
     */
    public static String formatSimpleDate(ZonedDateTime dateTime) {
        if (dateTime == null) {
            return null;
        }

        return dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    /**
     * Unix seconds as a date with the month written out, e.g. "17. Mai 2024".
     */
    public static String formatSimpleDateFullMonth(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).format(FULL_MONTH_DATE);
    }

    /**
     * Date tab label, e.g. "Fr. 17.05.".
     */
    public static String format(LocalDate date) {
        if (date == null) {
            return null;
        }

        return date.format(TAB_DATE);
    }

    /**
     * "dd.MM.yyyy".
     */
    public static String format(ZonedDateTime dateTime) {
        if (dateTime == null) {
            return null;
        }

        return dateTime.format(DATE);
    }

    /**
     * "dd.MM.".
     */
    public static String formatShort(LocalDate date) {
        if (date == null) {
            return null;
        }

        return date.format(SHORT_DATE);
    }

    /**
     * Time of day in the device's 12/24-hour setting.
     */
    public static String format(Context context, ZonedDateTime dateTime) {
        return format(context, dateTime != null ? dateTime.toLocalTime() : null);
    }

    public static String format(Context context, LocalTime time) {
        if (time == null) {
            return null;
        }

        return time.format(DateFormat.is24HourFormat(context) ? TIME_24 : TIME_12);
    }

    /**
     * Date in the device's date format, in the date-time's own offset.
     */
    public static String formatDate(Context context, ZonedDateTime dateTime) {
        if (dateTime == null) {
            return null;
        }

        java.text.DateFormat dateFormat = DateFormat.getDateFormat(context);
        dateFormat.setTimeZone(DateTimeUtils.toTimeZone(dateTime.getZone()));
        return dateFormat.format(DateTimeUtils.toDate(dateTime.toInstant()));
    }
}
