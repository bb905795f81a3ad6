/*
 * Checks DateUtils on server date-times. Parsing keeps the offset the text carries, so the
 * calendar day is the server's; each display form is pinned to exact text, one also to the
 * device's 12/24-hour setting; and null or malformed input either gives null or throws
 * DateTimeParseException, depending on the method.
 */
package com.tornevik.foodtruckapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.provider.Settings;

import com.tornevik.foodtruckapp.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeParseException;

public class DateUtilsTest extends AppTestBase {

    /** Late evening in New York is already the next day in UTC: the day stays the server's. */
    private static final String START = "2024-05-17T23:30:00-04:00";

    @Test
    public void parsesServerDateTimesAndDatesInTheServersOffset() {
        ZonedDateTime start = DateUtils.parseToDateTime(START);
        // The offset is kept, not converted: in UTC this is 03:30 on the 18th.
        assertEquals(LocalDateTime.of(2024, 5, 17, 23, 30), start.toLocalDateTime());
        assertEquals(ZoneOffset.ofHours(-4), start.getOffset());
        assertEquals(ZoneOffset.UTC, DateUtils.parseToDateTime("2024-05-17T09:00:00Z").getOffset());

        LocalDate day = LocalDate.of(2024, 5, 17);
        assertEquals(day, DateUtils.parseDateTimeToDate(START));
        assertEquals(day, DateUtils.parseToLocalDate(START));
        // Both a full date-time and a bare date such as 2024-05-17 are accepted.
        assertEquals(day, DateUtils.parseToLocalDate(day.toString()));
        // parseDateTime drops the offset, parseDate keeps only the date.
        assertEquals("2024-05-17T23:30:00", DateUtils.parseDateTime(START));
        assertEquals("2024-05-17", DateUtils.parseDate(START));
        assertEquals(LocalTime.of(9, 5), DateUtils.parseTime(LocalTime.of(9, 5).toString()));
    }

    @Test
    public void formatsEachFormTheScreensShow() {
        Context context = RuntimeEnvironment.getApplication();
        // 00:30 at +02:00 is the 16th in UTC; every form shows the 17th.
        ZonedDateTime dateTime = ZonedDateTime.parse("2024-05-17T00:30:00+02:00");
        LocalDate day = dateTime.toLocalDate();

        // 17 May 2024 was a Friday.
        assertEquals("Fri 17.05.", DateUtils.format(day));
        assertEquals("17.05.", DateUtils.formatShort(day));
        assertEquals("17.05.2024", DateUtils.format(dateTime));
        assertEquals("2024-05-17", DateUtils.formatSimpleDate(dateTime));
        assertEquals("5/17/24", DateUtils.formatDate(context, dateTime));
        // The number is in seconds: 2024-05-17 12:00 UTC, still the 17th anywhere from UTC-12 to
        // UTC+11, so the expected day holds in almost any default zone.
        assertEquals("17. May 2024", DateUtils.formatSimpleDateFullMonth(1715947200L));
        // Each time is shown in its own offset and the two are joined with " - ".
        assertEquals("00:30 - 14:05", DateUtils.parseTimes("2024-05-17T00:30:00+02:00", "2024-05-17T14:05:00+02:00"));

        ZonedDateTime afternoon = ZonedDateTime.parse("2024-05-17T14:05:00+02:00");
        // The 12/24 system setting chooses the clock: the same afternoon reads 14:05 or 2:05 PM.
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "24");
        assertEquals("14:05", DateUtils.format(context, afternoon));
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "12");
        assertEquals("2:05 PM", DateUtils.format(context, afternoon));
    }

    /** Callers test for null (filters, truck times) or catch the exception (TruckUtils.getTimes). */
    @Test
    public void nullGivesNullAndMalformedTextThrowsOrGivesNullAsEachFormPromises() {
        assertNull(DateUtils.parseToDateTime(null));
        assertNull(DateUtils.parseToLocalDate(null));
        // A missing end makes the whole range null.
        assertNull(DateUtils.parseTimes(START, null));
        assertNull(DateUtils.format(RuntimeEnvironment.getApplication(), (ZonedDateTime) null));

        // Text without an offset throws here, while parseDateTimeToDate below gives null for the
        // same text.
        assertThrows(DateTimeParseException.class, () -> DateUtils.parseToDateTime("2024-05-17T23:30:00"));
        assertThrows(DateTimeParseException.class, () -> DateUtils.parseToLocalDate("17.05.2024"));
        assertNull(DateUtils.parseDateTimeToDate("2024-05-17T23:30:00"));
        assertNull(DateUtils.parseDateTime("soon"));
        assertNull(DateUtils.parseDate("soon"));
    }
}
