/*
 * Converts between Date, Calendar and pattern-formatted strings in the default time zone. It also
 * checks yyyyMMdd strings by parsing and reformatting them, and falls back to 19000101 for
 * anything invalid or earlier than that date.
 */
package jp.branovo.bk.openaccount.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils  {
    /**
     * Converts provided Date object to a Calendar object
     * @param date date to be converted
     * @return a Calendar object
     */
    public static Calendar convert (Date date){
        Calendar calendar= Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
    public static Calendar calendarFromString(String datetext,String pattern) throws ParseException
    {
        // Each call builds its own formatter, and a ParseException is thrown when the text does
        // not match the pattern.
        SimpleDateFormat format=new SimpleDateFormat(pattern);
        return convert(format.parse(datetext));
    }

    /**
     * @param year year
     * @param month month, starting from 1
     * @param day day of month
     * @return the date
     */
    public static Date getDate(int year, int month, int day){
        Calendar calendar = Calendar.getInstance();
        // Starting from the epoch zeroes the milliseconds and fixes the time of day, so equal
        // arguments give equal Dates in the same zone. set then replaces only year, month and day,
        // and month is shifted to Calendar's zero-based value, so 1 becomes January.
        calendar.setTimeInMillis(0L);
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    public  static String getNormalizedDate(String inputDate)
    {
        try{
            // Non-numeric, null or out-of-int-range input throws NumberFormatException here and
            // falls through to the catch.
            int dateInInt=Integer.parseInt(inputDate);
            if (dateInInt < 19000101){
                return  "19000101";
            } else{
                Boolean valid=false;
                Calendar calendarValue=calendarFromString(inputDate,"yyyyMMdd");
                String resultOutput=stringFromCalendar(calendarValue,"yyyyMMdd");
                // The parser is lenient by default, so an impossible date like 20230230 rolls over
                // to 20230302. Comparing the reformatted text with the input rejects such dates.
                valid=inputDate.equals(resultOutput);
                if (valid){
                    return inputDate;
                }else{
                    return  "19000101";
                }
            }

        }catch (Exception exp){
            return  "19000101";
        }

    }

    public static String stringFromCalendar(Calendar calendarDate,String formatPattern)
    {
        DateFormat dateFormat=new SimpleDateFormat(formatPattern);
        return dateFormat.format(calendarDate.getTime());
    }


}
