/*
 * Formats, parses and moves dates held either as epoch milliseconds or as packed decimal ints:
 * yyyyMMdd for days, yyyyMM for months and yyyy for years. Most methods use the default locale and
 * time zone, so results follow the device settings. getDateType tells the packed forms apart by
 * digit count. getStartAndEndDate, addDays and addMonths convert between the packed forms and
 * Calendar through parseDate, dateToCalendar and toDateInt.
 */
package unnamed;

import android.util.Pair;

import com.ixbetia.baseapp.util.DateType;

import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Class that contains helper methods for formatting date / time
 *
 */
public class DateUtil {
    public static final String CLASS_NAME = DateUtil.class.getCanonicalName();
    public static String FORMAT_DATE_TIME = "yyyyMMdd-HH_mm_ss";
    public static String FORMAT_MONTH_DAY_YEAR = "MMM d, yyyy";
    /**
     * The CN patterns are never passed in by callers; formatDate swaps them in for the matching
     * English patterns when the locale language is Chinese.
     */
    public static String FORMAT_CN_MONTH_DAY_YEAR = "M月d日, yyyy";
    public static String FORMAT_MONTH_DAY = "MMM d";
    public static String FORMAT_CN_MONTH_DAY = "M月d日";
    public static String FORMAT_YEAR_MONTH = "yyyyMM";
    public static String FORMAT_YEAR = "yyyy";
    public static String FORMAT_TIME_SECONDS = "HH:mm:ss";
    public static String FORMAT_TIME = "HH:mm";
    public static String FORMAT_MONTH_YEAR = "MMM, yyyy";

    /**
     * When the locale language is "zh", the two month-day patterns are replaced with their Chinese
     * forms, and any other pattern is used as given. Returns null if formatting throws, for
     * example on an invalid pattern.
     */
    public static String formatDate(String pattern, long timestamp) {
        String retDateTime = null;
        try {
            Locale locale = Locale.getDefault();
            if (locale.getLanguage().toUpperCase().equals("ZH")) {
                if (FORMAT_MONTH_DAY_YEAR.equals(pattern)) {
                    pattern = FORMAT_CN_MONTH_DAY_YEAR; //月日年
                } else if (FORMAT_MONTH_DAY.equals(pattern))
                    pattern = FORMAT_CN_MONTH_DAY; //月日
            }
            SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
            Date date = new Date(timestamp);
            retDateTime = formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retDateTime;
    }

    /**
     * Parse date in the string and return a Date object
     *
     * @param date    String representation of a date
     * @param pattern Pattern of the string date (use the FORMAT_* constants)
     * @return Date that was parsed, or null
     */
    public static Date parseDate(String date, String pattern) {
        // Returns null when the text does not match the pattern, since the ParseException is
        // caught.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        Date dt = null;
        try {
            dt = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dt;
    }

    /**
     * monthInt is zero-based like Calendar.MONTH, so 0 gives the locale's short name for January.
     */
    public static String getShortMonthName(int monthInt) {
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getShortMonths();
        return months[monthInt];
    }

    /**
     * Truncates toward zero. 150000 ms gives 2. With rounding enabled, anything under a minute
     * (for example 30000 ms, or 0) gives 1, while longer spans are still truncated.
     */
    public static int getMinutes(long milliseconds, boolean roundUpIfLessThanOneMinute) {
        if (roundUpIfLessThanOneMinute) {
            int minutes = (int) (milliseconds / 1000f / 60f);
            if (minutes == 0) {
                return 1;
            }
            return minutes;
        } else {
            return (int) (milliseconds / 1000f / 60f);
        }
    }

    public static int getTodayAsInt() {
        return Integer.parseInt(getTodayDateString());
    }

    public static String getTodayDateString() {
        // This formatter uses the default locale and time zone, so "today" follows the device
        // clock and zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date());
    }

    /**
     * Returns 0 if the formatted string cannot be parsed.
     */
    public static int toDateInt(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String dateStr = sdf.format(timestamp);
        int y = 00000000;
        try {
            y = Integer.parseInt(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return y;
    }

    /**
     * Despite the parameter name, the value is read as epoch milliseconds; null gives an empty
     * string.
     */
    public static String formatMonthDay(Long dateInt) {
        if (dateInt == null) return "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateInt);
        int monthInt = calendar.get(Calendar.MONTH);

        int dayInt = calendar.get(Calendar.DAY_OF_MONTH);

        return getShortMonthName(monthInt) + " " + dayInt;
    }

    public static String formatMonthYear(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // Calendar is lenient by default, so values out of range roll over: year 2017 with month
        // 12 reads back as January 2018.
        cal.set(year, month, day);
        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH);
        // Get the name of the month
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        return months[m] + " " + y;
    }

    public static String formatMonthDayOfCurrentYear(int month, int day) {
        Calendar cal = Calendar.getInstance();
        // The year comes from today's packed date, so 20170315 gives 2017, and month is
        // zero-based.
        cal.set(getTodayAsInt() / 10000, month, day);
        int m = cal.get(Calendar.MONTH);
        int d = cal.get(Calendar.DAY_OF_MONTH);
        return getShortMonthName(m) + " " + d;
    }

    /**
     * Hours and minutes are zero-padded. The date part collapses when start and end share a month
     * or a day. Only the start year is printed, so a range crossing New Year shows the start year
     * for both ends.
     */
    public static String formatTimeRange(Long start, Long end) {
        if (start == null || end == null) {
            return "";
        } else {
            DecimalFormat df = new DecimalFormat("00");

            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTimeInMillis(start);
            int year = calendarStart.get(Calendar.YEAR);
            int startMonth = calendarStart.get(Calendar.MONTH);
            int startDay = calendarStart.get(Calendar.DAY_OF_MONTH);
            String startHour = df.format(calendarStart.get(Calendar.HOUR_OF_DAY));
            String startMinute = df.format(calendarStart.get(Calendar.MINUTE));

            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTimeInMillis(end);
            int endMonth = calendarEnd.get(Calendar.MONTH);
            int endDay = calendarEnd.get(Calendar.DAY_OF_MONTH);
            String endHour = df.format(calendarEnd.get(Calendar.HOUR_OF_DAY));
            String endMinute = df.format(calendarEnd.get(Calendar.MINUTE));

            // Example: 09:05 to 10:30 on the same March 3 gives "09:05 - 10:30 | Mar 3, 2017";
            // ending on March 5 instead gives "Mar 3 - 5, 2017".
            if (startMonth == endMonth) {
                if (startDay == endDay) {
                    return startHour + ":" + startMinute + " - " + endHour + ":" + endMinute + " | " + getShortMonthName(startMonth) + " " + startDay + ", " + year;
                } else {
                    return startHour + ":" + startMinute + " - " + endHour + ":" + endMinute + " | " + getShortMonthName(startMonth) + " " + startDay + " - " + endDay + ", " + year;
                }
            } else {
                return startHour + ":" + startMinute + " - " + endHour + ":" + endMinute + " | " + getShortMonthName(startMonth) + " " + startDay + " - " + getShortMonthName(endMonth) + " " + endDay + ", " + year;
            }
        }
    }

    /**
     * Decides by digit count alone: 20170131 gives DAY, 201701 gives MONTH, and any other length,
     * such as 2017, gives YEAR.
     */
    public static DateType getDateType(long value) {
        String valueStr = String.valueOf(value);
        if (valueStr.length() == 8) {
            return DateType.DAY;
        } else if (valueStr.length() == 6) {
            return DateType.MONTH;
        } else {
            return DateType.YEAR;
        }
    }

    /**
     * @param value date as yyyyMMdd, yyyyMM or yyyy, matching dateType
     * @return first and last day of the period, both as yyyyMMdd
     */
    public static Pair<Integer, Integer> getStartAndEndDate(long value, DateType dateType) {
        Pair<Integer, Integer> startAndEndDate;
        if (dateType == DateType.DAY) {
            // A day is its own first and last day.
            startAndEndDate = Pair.create((int) value, (int) value);
        } else {
            String patternStr;
            int dateTypeField;
            if (dateType == DateType.MONTH) {
                patternStr = FORMAT_YEAR_MONTH;
                dateTypeField = Calendar.DAY_OF_MONTH;
            } else {
                patternStr = FORMAT_YEAR;
                dateTypeField = Calendar.DAY_OF_YEAR;
            }

            SimpleDateFormat formatExcludeHour = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            Date date = DateUtil.parseDate(String.valueOf(value), patternStr);
            calendar.setTime(date);
            // The field is set to its actual minimum and then maximum for the parsed month or
            // year. 201702 gives (20170201, 20170228), and 2016 gives (20160101, 20161231).
            calendar.set(dateTypeField, calendar.getActualMinimum(dateTypeField));
            DateUtil.setStartOfDay(calendar);
            String startDateStr = formatExcludeHour.format(calendar.getTime());

            calendar.set(dateTypeField, calendar.getActualMaximum(dateTypeField));
            DateUtil.setEndOfDay(calendar);
            String endDateStr = formatExcludeHour.format(calendar.getTime());

            startAndEndDate = Pair.create(Integer.valueOf(startDateStr), Integer.valueOf(endDateStr));
            Logger.log(CLASS_NAME, "getStartAndEndDate start=" + startAndEndDate.first + ", end=" + startAndEndDate.second);
        }

        return startAndEndDate;
    }

    /**
     * Clears the time of day on the given calendar in place.
     */
    public static void setStartOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 00);
        c.set(Calendar.MINUTE, 00);
        c.set(Calendar.SECOND, 00);
        c.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Moves the calendar to the last millisecond of its current day, in place.
     */
    public static void setEndOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
    }

    public static boolean isCurrentYearMonth(int year, int month) {
        int todayInt = getTodayAsInt();
        // month is 1-based here, unlike Calendar.MONTH: 20170315 matches year 2017 and month 3.
        return todayInt / 10000 == year && todayInt / 100 % 100 == month;
    }

    public static boolean isCurrentYear(int year) {
        int todayInt = getTodayAsInt();
        return todayInt / 10000 == year;
    }

    /**
     * Current calendar year minus age, so age 30 in 2017 gives 1987. The result ignores whether
     * the birthday has passed yet this year.
     */
    public static long getBirthYear(int age) {
        return toDateInt(System.currentTimeMillis()) / 10000 - age;
    }

    public static String formatTimeAndDate(long targetDateTime, String todayText) {
        String todayDateString = getTodayDateString();
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String dateStr = dateFormatter.format(targetDateTime);
        SimpleDateFormat timeFormatter = new SimpleDateFormat(DateUtil.FORMAT_TIME_SECONDS, Locale.getDefault());
        String timeStr = timeFormatter.format(targetDateTime);
        // "Today" means the target's yyyyMMdd string equals the current one; otherwise the
        // month-day-year form is used.
        boolean today = dateStr.equalsIgnoreCase(todayDateString);
        return timeStr + " | " + (today ? todayText : formatDate(FORMAT_MONTH_DAY_YEAR, targetDateTime));
    }

    public static String formatTimeSpan(long startDateTime, long endDateTime, String monthDayYearString, String todayText) {
        int startDate = toDateInt(startDateTime);
        // Whether the span counts as today depends only on its start date.
        boolean today = getTodayAsInt() == startDate;

        SimpleDateFormat timeFormatter = new SimpleDateFormat(DateUtil.FORMAT_TIME, Locale.getDefault());
        String startTimeStr = timeFormatter.format(startDateTime);
        String endTimeStr = timeFormatter.format(endDateTime);

        return startTimeStr + " - " + endTimeStr + "     |     " + (today ? todayText : formatDate(monthDayYearString, startDateTime));
    }

    /** date as yyyyMMdd, moved by days. 20170131 plus 1 gives 20170201. */
    public static long addDays(Long date, int days) {
        Calendar c = dateToCalendar(date.intValue());
        c.add(Calendar.DAY_OF_MONTH, days);
        return toDateInt(c.getTimeInMillis());
    }

    /** date as yyyyMM, moved by months. 201712 plus 1 gives 201801. */
    public static long addMonths(Long date, int months) {
        // Day 1 is added so the packed month becomes a full date. Starting from the 1st means
        // adding months never overflows into the next month.
        Calendar c = dateToCalendar(date.intValue() * 100 + 1);
        c.add(Calendar.MONTH, months);
        return toDateInt(c.getTimeInMillis()) / 100;
    }

    /** date as yyyy, moved by years. */
    public static long addYears(Long date, int years) {
        return date + years;
    }

    /** The start of the day yyyyMMdd in the default time zone. */
    public static Calendar dateToCalendar(int date) {
        Calendar c = Calendar.getInstance();
        // clear() resets every field, so the result is midnight; the month is turned from 1-based
        // to Calendar's 0-based form.
        c.clear();
        c.set(date / 10000, date / 100 % 100 - 1, date % 100);
        return c;
    }

    /**
     * Milliseconds as minutes and seconds, with hours in front when there are any; the parts are
     * joined by separator. 65000 with ":" gives "01:05", 3725000 gives "1:02:05".
     */
    public static String formatDuration(long millis, String separator) {
        long seconds = millis / 1000;
        DecimalFormat df = new DecimalFormat("00");
        String minSec = df.format(seconds / 60 % 60) + separator + df.format(seconds % 60);
        long hours = seconds / 3600;
        // Hours are not padded or wrapped at 24, so 90000000 ms gives "25:00:00".
        return hours > 0 ? hours + separator + minSec : minSec;
    }

    /** The default time zone's current offset from UTC in whole hours. */
    public static int getTimezone() {
        // Integer division truncates toward zero, so an offset of +5:30 gives 5 and -3:30 gives
        // -3.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
    }

    public static boolean isSameDay(long time1, long time2) {
        return toDateInt(time1) == toDateInt(time2);
    }

    /** Whole days from time until now. */
    public static int getDifferenceDays(long time) {
        // Truncates partial days. A time in the future gives zero or a negative count.
        return (int) ((System.currentTimeMillis() - time) / (24L * 60 * 60 * 1000));
    }
}
