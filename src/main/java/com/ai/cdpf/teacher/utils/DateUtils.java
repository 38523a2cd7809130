/*
 * Converts between date strings and Date values using fixed patterns, in the default time zone
 * except where daysBetween switches to UTC. Each method builds its own SimpleDateFormat, so the
 * methods share no state and need no call order. A parse failure prints a stack trace and yields a
 * fallback value (empty string, 0, false or the current time) instead of propagating.
 */
package com.ai.cdpf.teacher.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 有关日期方面的一些常见操作
 */

public class DateUtils {
    /**
     * 获得当前日期，格式：年-月-日 时:分:秒
     */
    public static String getCurrentYMDHMS() {
        // HH is the 24-hour clock, so afternoon hours come out as 12 to 23 with no AM/PM marker.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }

    /**
     * 获得当前日期，格式：年-月-日
     */
    public static String getCurrentYMD() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }

    /**
     * 获得当前日期：格式年-月
     */
    public static String getCurrentYM() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 将日期date格式化成年-月-日
     */
    public static String getYMD(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }


    /**
     * 将年-月-日格式的日期转换为当月的日期数字，解析失败时返回空串
     */
    public static String getDayByYMD(String ymd) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String day = "";
        try {
            // getDate gives the day of the month without zero padding, so a date ending in -07
            // yields "7".
            day = simpleDateFormat.parse(ymd).getDate() + "";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }


    /**
     * 将年-月-日 时:分:秒 格式的日期转换为年-月-日
     */
    public static String ymdhms2ymd(String date) {
        // Blank input skips parsing and returns the empty string, the same value a parse failure
        // gives.
        if (StringUtil.isNotBlank(date)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:s");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String result = "";
            try {
                // Parsing and then reformatting with the shorter pattern drops the time part;
                // parse reads from the start of the string and ignores any text after the seconds
                // field.
                result = simpleDateFormat.format(format.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return result;
        }
        return "";
    }

    /**
     * 将年-月-日 时:分:秒 格式的日期转换为年月
     */
    public static String ymdhms2text(String date) {
        if (StringUtil.isNotBlank(date)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:s");
            String result = "";
            try {
                Date date1 = format.parse(date);
                // Date.getYear counts from 1900 and getMonth counts from 0, so both are shifted; a
                // March value gives month 2 + 1 = 3.
                int year = 1900 + date1.getYear();
                int month = date1.getMonth() + 1;
                result = year + "年" + month + "月";
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return result;
        }
        return "";
    }

    /**
     * 计算两个时间差，返回的是的日期差（包含首尾两天），解析失败时返回0
     */

    public static int daysBetween(String sDate1, String sDate2) throws ParseException {
        int result = 0;
        int  days = 0;
        try {
            SimpleDateFormat myformat = new SimpleDateFormat("yyyy-MM-dd");
            // read in UTC, which has no daylight saving, so the gap is whole days
            myformat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Calendar d1 = Calendar.getInstance();
            d1.setTime(myformat.parse(sDate1));
            long time1 = d1.getTimeInMillis();

            Calendar d2 = Calendar.getInstance();
            d2.setTime(myformat.parse(sDate2));
            long time2 = d2.getTimeInMillis();

            // Dividing the UTC millisecond gap by 86,400,000 gives whole days, and adding 1 counts
            // both ends. The same date twice gives 0 + 1 = 1, and a date two days later gives 3. A
            // second date one day earlier gives 0, and a second date two days earlier gives -1.
            days = Integer.parseInt(String.valueOf((time2 - time1) / (1000 * 3600 * 24)));
             result = days+1;}
      catch(Exception e) {
// Any failure, including an unparsable string, leaves result at 0.
e.printStackTrace();
}

        return result;

    }

    /**
     * 比较两个日期的大小，日期格式为yyyy-MM-dd
     *
     * @param str1 第一个日期
     * @param str2 第二个日期
     * @return true:第二个日期在第一个日期之后|否则为false
     */
    public static boolean isAfter(String str1, String str2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date1;
        Date date2;
        boolean flag = false;
        try {
            date1 = df.parse(str1);
            date2 = df.parse(str2);
            // Equal dates give false, and so does any parse failure.
            flag = date2.after(date1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public static Date strToDate(String format, String strDate) {
        SimpleDateFormat sf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparsable string is replaced by the current time, so a parse error never returns
            // null.
            date = new Date();
        }
        return date;
    }


    public static String dateToStr(String format, Date date) {
        SimpleDateFormat myformat = new SimpleDateFormat(format);
        // The caller's pattern is applied as given, in the default time zone.
        return myformat.format(date);
    }
}
