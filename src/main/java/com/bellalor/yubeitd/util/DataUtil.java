/*
 * Gathers static helpers with no shared flow between them, apart from a few that call each other.
 * They convert between date-time strings, java.util.Date values and 14-digit yyyyMMddHHmmss longs.
 * They build start and end times from an {hour, minute, hour, minute} array, anchored to
 * TimeLineViewCalculator.mInternetDate, with Saturday and Sunday pulled back to Friday. They
 * format scaled integer and float values and percentages, and copy byte arrays and lists. They
 * also keep a fixed table of two "HH:mm" strings per display name and read channel records from an
 * XML stream. The only shared state is that static table (openMap) and a fixed-seed Random.
 */
package com.bellalor.yubeitd.util;

import android.util.Xml;

import com.bellalor.yubeitd.bean.TimeLineViewCalculator;
import com.bellalor.yubeitd.statistics.bean.ChannelDataBean;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Every member is static, so callers use the class name directly and never share instance state.
 */
public final class DataUtil {

    /**
     * Parses both strings with the pattern below and returns false only when max is strictly later
     * than min. Equal times, an earlier max, or a string that fails to parse all leave flag at
     * true. For example, max "... 10:00:01" against min "... 10:00:00" on the same day gives
     * false.
     */
    public static boolean subDate(String max,String min)
    {
        boolean flag=true;
        try
        {
            SimpleDateFormat simpl=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date mindate=simpl.parse(min);
            Date maxdate=simpl.parse(max);
            Calendar cmax=Calendar.getInstance();
            cmax.setTime(maxdate);
            Calendar cmin=Calendar.getInstance();
            cmin.setTime(mindate);
            // Calendar.after is strict, so two identical instants fall through to true.
            flag=cmax.after(cmin)==true?false:true;

        }catch(ParseException e)
        {
            e.printStackTrace();
        }
        return flag;
    }

    public static String getNowDate(){
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");//设置日期格式
       return  df.format(new Date());// new Date()为获取当前系统时间
    }

    public static String getNowDate2()
    {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        return  df.format(new Date());// new Date()为获取当前系统时间
    }
    public static String getNowDateToSeconds(){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        return  df.format(new Date());// new Date()为获取当前系统时间
    }
    /**
     * Takes the device clock's current day, in the default time zone, at 03:00:00. Milliseconds
     * keep whatever the current instant had, because only hours, minutes and seconds are set.
     */
    public static Date getStartDate(){
        Date begin = new Date();
        begin.setHours(3);
        begin.setMinutes(0);
        begin.setSeconds(0);
        return begin;
    }

    /**
     * Needs TimeLineViewCalculator.mInternetDate to be non-null and time to hold at least two
     * entries: hour in time[0], minute in time[1]. The time is placed on the mInternetDate day,
     * not the device day. A Saturday or Sunday is moved back to Friday, so the result always lands
     * on Monday to Friday.
     */
    public static Date getStartDate(int[] time){
        Date begin = new Date();
        begin.setTime(TimeLineViewCalculator.mInternetDate.getTime());
        begin.setHours(time[0]);
        begin.setMinutes(time[1]);
        begin.setSeconds(0);

        Calendar   calendar=Calendar.getInstance();
        calendar.setTime(begin);
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting 1 gives 0 for
        // Sunday and 6 for Saturday, which the two branches test.
        int a=calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if(a==0)//周日
        {
            // Date.setDate normalises out-of-range days. If the day is the 1st, subtracting 2
            // rolls back into the previous month instead of failing.
            begin.setDate(begin.getDate()-2);
        }
        if(a==6)
        {
           //周六
            begin.setDate(begin.getDate()-1);
        }
        return begin;
    }

    /**
     * Parses a 14-digit yyyyMMddHHmmss value and reformats it. In the output pattern, the digits
     * "000000" are not pattern letters, so they are copied literally. The first eight digits are
     * kept and the time becomes 000000. If parsing fails, sDate stays empty and Long.parseLong
     * throws NumberFormatException to the caller.
     */
    public static long getDateForLong(long date) {

        String sDate = "";
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMdd000000");
        try {
            Date d = format1.parse(Long.toString(date));
            sDate = format2.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Long.parseLong(sDate);
    }
    /**
     * Same computation as getStartDate(int[]): time[0]:time[1] on the mInternetDate day, with
     * Saturday and Sunday moved back to Friday.
     */
    public static Date getStartDate1(int[] time){
        Date begin = new Date();
        begin.setTime(TimeLineViewCalculator.mInternetDate.getTime());
        begin.setHours(time[0]);
        begin.setMinutes(time[1]);
        begin.setSeconds(0);

        Calendar   calendar=Calendar.getInstance();
        calendar.setTime(begin);
        int a=calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if(a==0)//周日
        {
            begin.setDate(begin.getDate()-2);
        }
        if(a==6)
        {
            //周六
            begin.setDate(begin.getDate()-1);
        }
        return begin;
    }
    /**
     * Uses the second pair, time[2]:time[3], on the weekend-adjusted day, then moves one day
     * forward. On a Saturday with time[2]=4 and time[3]=0, the date goes back to Friday and then
     * forward one day, so the result is Saturday at 04:00. On a weekday it is simply the following
     * day at that time.
     */
    public static Date getNextDate(int[] time){
        Date begin = new Date();
        begin.setTime(TimeLineViewCalculator.mInternetDate.getTime());
        begin.setHours(time[2]);
        begin.setMinutes(time[3]);
        begin.setSeconds(0);

        Calendar   calendar=Calendar.getInstance();
        calendar.setTime(begin);
        int a=calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if(a==0)//周日
        {
            begin.setDate(begin.getDate()-2);
        }
        if(a==6)
        {
            //周六
            begin.setDate(begin.getDate()-1);
        }
        begin.setDate(begin.getDate()+1);
        return begin;
    }

    /**
     * Returns the minutes from time[0]:time[1] on the weekend-adjusted mInternetDate day to
     * time[2]:time[3] on the day after. For {21,0,15,0}, begin is 21:00 and end is 15:00 next day,
     * so diff is 64800 seconds and the result is 1080. For {4,0,4,0}, diff is 86400 seconds and
     * the result is 1440.
     */
    public static int getTimeSpace(int[] time){
        Date begin = new Date();
        begin.setTime(TimeLineViewCalculator.mInternetDate.getTime());
        begin.setHours(time[0]);
        begin.setMinutes(time[1]);
        begin.setSeconds(0);


        Calendar   calendar=Calendar.getInstance();
        calendar.setTime(begin);
        int a=calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if(a==0)//周日
        {
            begin.setDate(begin.getDate()-2);
        }
        if(a==6)
        {
            //周六
            begin.setDate(begin.getDate()-1);
        }
        Date end = new Date(begin.getTime());
        // end starts from the weekend-adjusted begin and moves one day forward, rolling across
        // month and year as needed.
        end.setDate(begin.getDate()+1);
        end.setHours(time[2]);
        end.setMinutes(time[3]);
        end.setSeconds(0);
        long diff = (end.getTime() - begin.getTime())/1000;//这样得到的差值是秒级别
        // Splitting into days, hours and minutes and recombining them on the next line gives
        // diff/60 truncated toward zero. The leftover seconds do not affect the result.
        long   day=diff/(24*60*60);
        long   hour=(diff-day*24*60*60)/3600;
        long   minute=(diff-day*24*60*60-hour*3600)/60;
        long   seconds=diff-day*24*60*60-hour*3600-minute*60;
        int totalmin=(int)((day*24+hour)*60+minute);
        return totalmin;
    }

    /**
     * Unlike getTimeSpace(int[]), this method uses the device clock, not mInternetDate. It returns
     * the minutes from today's weekend-adjusted time[0]:time[1] until now. With a 09:00 start,
     * 10:30 on a weekday gives 90 and 08:00 gives -60. On a Saturday at 10:30, the start moves to
     * Friday 09:00, so the result is 1530.
     */
    public static int getTimeSpace1(int[] time){
        Date begin = new Date();
        begin.setHours(time[0]);
        begin.setMinutes(time[1]);
        begin.setSeconds(0);

        Calendar   calendar=Calendar.getInstance();
        calendar.setTime(begin);
        int a=calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if(a==0)//周日
        {
            begin.setDate(begin.getDate()-2);
        }
        if(a==6)
        {
            //周六
            begin.setDate(begin.getDate()-1);
        }


        Date end = new Date();


        long diff = (end.getTime() - begin.getTime())/1000;//这样得到的差值是秒级别
        long   day=diff/(24*60*60);
        long   hour=(diff-day*24*60*60)/3600;
        long   minute=(diff-day*24*60*60-hour*3600)/60;
        long   seconds=diff-day*24*60*60-hour*3600-minute*60;
        int totalmin=(int)((day*24+hour)*60+minute);
        return totalmin;
    }
    /**
     * 合并byte[]数组 （不改变原数组，返回一个新的byte[]数组）
     * @param bytesArray 要合并的数组
     * @return 合并后的数组，总长度为0时返回null
     */
    public static byte[] comboBytesArray(byte[]... bytesArray) {
        // Works in two passes. The first sums the lengths of the non-null arrays. The second
        // copies each non-null array in argument order at a running offset. For example, {1,2},
        // null and {3} give {1,2,3}.
        byte[] newBytes = null;
        int allLength = 0;
        for(byte[] bytes : bytesArray) {
            if(bytes != null)
                allLength += bytes.length;
        }
        if(allLength <= 0)
            return newBytes;
        newBytes = new byte[allLength];
        int currentPos = 0;
        for(byte[] bytes : bytesArray) {
                if(bytes != null) {
                        System.arraycopy(bytes, 0, newBytes, currentPos, bytes.length);
                        currentPos += bytes.length;
                }
        }
       return newBytes;
    }

     /**
      * Copies src[from] to src[from+length-1] into dest starting at index 0. A length of zero or
      * less copies nothing. A range outside either array throws ArrayIndexOutOfBoundsException
      * partway through, after some bytes have already been written.
      */
     public static void copyBytesUp(byte[] src,int from,byte[]dest,int length)
     {
         int end=from+length;
         for(int i=from;i<end;i++)
         {
             dest[i-from]=src[i];
         }
    }


    /**
     * Treats val as an integer with endNum implied trailing digits. Zero returns "-", and a
     * negative value is formatted on its absolute value with "-" put back at the end. For example,
     * 12345 with "." and 3 is first rounded to the text "12355", then cut to "12" + "." + "35",
     * giving "12.35".
     */
    private  static String formatFloat(long val, String center, int endNum, boolean isHaveEnd) {

        String tempFuhao = "";
        if (val < 0) {
            tempFuhao = "-";
            val = val * -1;
        }
        String strText = String.valueOf(val);
        if (val == 0) {
            strText = "-";
        } else {
            // 四舍五入
            if (".".equals(center)
                    && (endNum == 3 ||  endNum == 11 || endNum == 8 || endNum == 12)) {
                try {
                    // head drops the last endNum-2 digits and tail keeps them. If the text is
                    // shorter than that, substring throws and the catch leaves strText unrounded.
                    String head = strText.substring(0, strText.length() - (endNum - 2));
                    String tail = strText.substring(strText.length() - (endNum - 2), strText.length());
                    if (Integer.parseInt(tail) >= 5) {
                        strText = String.valueOf(Long.parseLong(head) + 1) + tail;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // When there are more digits than endNum, the integer part is everything before the
            // last endNum characters. With isHaveEnd, two more digits follow the separator once
            // endNum is 3 or more, because outend trims the rest.
            if (strText.length() > endNum) { // 数据的长度大于小数部分的长度
                int outend = 0;
                if (endNum >= 3){
                    outend = endNum - 2;
                }
                if (isHaveEnd) {
                    strText = strText.substring(0, strText.length() - endNum) + center
                         + strText.substring(strText.length() - endNum, strText.length() - outend);
                } else {
                    strText = strText.substring(0, strText.length() - endNum);
                }
            } else {
                // With isHaveEnd, zeros are appended on the right up to endNum characters, the
                // text is cut to endNum-1 characters, and "0"+center is put in front. Without
                // isHaveEnd, the result is "0".
                if (isHaveEnd) {
                    int diff = endNum - strText.length();
                    for (int i = 0; i < diff; i++) {
                        strText = strText + "0";
                    }
                    if (strText.length() >= endNum) {
                        strText = strText.substring(0, endNum - 1);
                    }
                    strText = "0" + center + strText;
                } else {
                    strText = "0";
                }
            }
            strText = tempFuhao + strText;
        }
        return strText;
    }
    
    /**
     * 数据格式化的使用，小数点的使用，负数的表达
     * @param val
     * @param center 小数点的显示，方便以后进行扩展
     * @param endNum 小数点后要显示的位数
     * @return
     */
    public  static String formatFloat(long val, String center, int endNum) {
        String s;
        if (val == 0) {
            s = (endNum == 2 ? "0.00" : (endNum == 3 ? "0.000" : "0000"));
        } else {
            String sign = "";
            if (val < 0) {
                sign = "-";
                val = -val;
            }
            
            long pre = val/1000;
            long sub = val%1000;
            if (endNum == 2) {
                //对sub做四舍五入处理，pre也得往前进位
                sub = chunkSub(sub);
                if (sub > 99) {
                    sub = 0;
                    pre++;
                }
            }
            s = sign + pre + center + generateSubString(sub, endNum);
        }
        return s;
    }
    
    /**
     * Divides a 0 to 999 remainder by 10, rounding half up on the dropped digit: 994 gives 99 and
     * 995 gives 100.
     */
    private static long chunkSub(long sub) {
        long sub_1 = sub/10;
        if ((sub%10) > 4) {
            sub_1++;
        }
        return sub_1;
    }
    
    /**
     * Left-pads with zeros up to length. Longer values are returned unchanged, for example 5 with
     * length 2 gives "05".
     */
    private static String generateSubString(long value, int length) {
        String ret = String.valueOf(value);
        while (ret.length() < length) {
            ret = "0" + ret;
        }
        return ret;
    }

    /**
     * Treats f as ten-thousandths: 123456f gives "12.3456". DecimalFormat rounds HALF_EVEN by
     * default, and a null Float throws NullPointerException on unboxing.
     */
    public static String formatFloat(Float f) {
        DecimalFormat fnum = new DecimalFormat("0.0000");
        String sf = fnum.format(f / 10000f);
        return sf;
    }
    
    /**
     * devideNumber is an int, so the division is done in float. A divisor of zero produces an
     * infinite or NaN float instead of an exception.
     */
    public static String formatFloat(Float f, String format, int devideNumber) {
        DecimalFormat fnum = new DecimalFormat(format);
        return fnum.format(f / devideNumber);
    }
    
    public static String formatFloat(Float f, String format) {
        DecimalFormat fnum = new DecimalFormat(format);
        String sf = fnum.format(f / 10000f);
        return sf;
    }
    
    public static String formatF(Float f, String format) {
        DecimalFormat fnum = new DecimalFormat(format);
        String sf = fnum.format(f);
        return sf;
    }

    /**
     * The long goes through its decimal text into a Float. Above 16777216, not every integer is
     * representable as a float, so the value may be rounded before the division.
     */
    public static String formatLong(long value, int devideNumber) {
        Float f = Float.valueOf(Long.toString(value)); // long转为float
        DecimalFormat fnum = new DecimalFormat("0.0000");// 格式化
        return fnum.format(f / devideNumber);
    }
    
    public static String formatLong(long value, String format, int devideNumber) {
        Float f = Float.valueOf(Long.toString(value)); // long转为float
        DecimalFormat fnum = new DecimalFormat(format);// 格式化
        return fnum.format(f / devideNumber);
    }

    public static String formatLong(long value, String format) {
        Float f = Float.valueOf(Long.toString(value)); // long转为float
        DecimalFormat fnum = new DecimalFormat(format);// 格式化
        String sf = fnum.format(f / 10000f);
        return sf;
    }

    /**
     * 保留小数位
     * @param digits，number：如果保留4位，digits：4
     * @param decimal
     * @return
     */
    public static float retainDecimal(int digits, float decimal) {
        return new BigDecimal(decimal).setScale(digits,
                BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static float longToFloat(long value) {
        return Float.parseFloat(String.valueOf(value));
    }

    /**
     * value is in ten-thousandths: 123456 gives 12.3456. Float.toString drops trailing zeros down
     * to one decimal, so 120000 gives "12.0", not "12.0000".
     */
    public static String formatPrice(long value) {
        float f = DataUtil.longToFloat(value) / 10000f;
        return Float.toString(DataUtil.retainDecimal(4, f));
    }

    public static String formatPrice(long value, String format, int devideNumber) {
        return DataUtil.formatLong(value, format, devideNumber);
    }
    
    public static String formatPrice(float f, int digits) {
        float ff = f / 10000f;
        return Float.toString(DataUtil.retainDecimal(digits, ff));
    }

    /**
     * Returns the second space-separated token, or "00:00:00" when date is null, empty or has no
     * space. The "".equals test runs first, so a null date reaches the null check without
     * throwing. A value ending in " 10:30:00" gives "10:30:00".
     */
    public static String getTimeOfDate(String date) {
        String time = "00:00:00";
        if(!"".equals(date) && date != null) {
            String[] d = date.split(" ");
            if(d.length >= 2) {
                time = d[1];
            }
        }
        return time;
    }
    /**
     * If formatLongDate fails to parse, it returns "". That empty string skips the split and comes
     * back as "" rather than "00:00:00".
     */
    public static String getTimeOfDate(long date) {
        String time = formatLongDate(date);
        if(!"".equals(time) && time != null) {
            String[] d = time.split(" ");
            if(d.length >= 2) {
                time = d[1];
            }
        }
        return time;
    }
    public static String getTimeOfDate(long date,String format) {
        String time = formatLongDate(date,format);
        return time;
    }
    /**
     * Returns the full yyyy/MM/dd HH:mm:ss text produced by formatLongDate2, not only the date
     * part.
     */
    public static String getDate(long date) {
        String d = formatLongDate2(date);
        return d;
    }
    /**
     * Performs the same conversion as formatLongDate(long). SimpleDateFormat is lenient by
     * default, so out-of-range fields such as minute 61 roll over instead of throwing.
     */
    public static String formatLongDate2(long date) {
        String sDate = "";
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            Date d = format1.parse(Long.toString(date));
            sDate = format2.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sDate;
    }
    public static String getCurrentData() {
        SimpleDateFormat   sDateFormat   =   new   SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String     date   =   sDateFormat.format(new     Date());
        return date;
    }

    /**
     * Long.parseLong of this string equals formatDateToLong(new Date()) taken in the same second.
     */
    public static String getCurrentData1() {
        SimpleDateFormat   sDateFormat   =   new   SimpleDateFormat("yyyyMMddHHmmss");
        String     date   =   sDateFormat.format(new     Date());
        return date;
    }

    /**
     * 时间转变成"yyyy/MM/dd HH:mm:ss"格式
     * @param date
     * @return
     */
    public static String formatLongDate(long date) {
        String sDate = "";
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            Date d = format1.parse(Long.toString(date));
            sDate = format2.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sDate;
    }
    /**
     * Keeps only the yyyy/MM/dd part of a 14-digit value. An unparseable value gives "".
     */
    public static String formatLongGetDate(long date) {
        String sDate = "";
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date d = format1.parse(Long.toString(date));
            sDate = format2.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sDate;
    }
    public static String formatLongGetPreDate(long date) {
        String sDate = "";
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy/MM/dd");
        try {
            Date d = format1.parse(Long.toString(date));
            // setDate normalises day 0 to the last day of the previous month, and a 1 January
            // input rolls back into the previous year.
            d.setDate(d.getDate()-1);  //将时间设置成前一天
            sDate = format2.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sDate;
    }
    /**
     * 根据格式化时间转变
     * @param date
     * @param format
     * @return
     */
    public static String formatLongDate(long date,String format) {
        String sDate = "";
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat format2 = new SimpleDateFormat(format);
        try {
            Date d = format1.parse(Long.toString(date));
            sDate = format2.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sDate;
    }
    
    /** 
     *  Date转长整形时间
     *  
     * @param date 
     * @return long (如:20130301195627) 
     *         
     */ 
    public static long formatDateToLong(Date date) {
        // A 14-digit number fits in a long, and formatLongDate(long) turns it back into
        // slash-separated text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        long l = Long.parseLong(sdf.format(date));
        return l;
    }
    
    /* 获取从1970年到现在时间的毫秒数*/
    public static String getSystemTime()
    {
    	long nowTime = System.currentTimeMillis();
    	
    	// Converted to its decimal string form so that callers can put it straight into text.
    	String timeStr = String.valueOf(nowTime);
    	return timeStr ;
    }
    
    /**
     * Returns the minutes between 03:00:00 today and now, using the device clock. Before 03:00 the
     * result is negative: at 01:30, diff is -5400 seconds, hour is -1 and minute is -30, giving
     * -90.
     */
    public static int getTimeSpace(){
        Date begin = new Date();
        begin.setHours(3);
        begin.setMinutes(0);
        begin.setSeconds(0);

        Date end = new Date();
        long diff = (end.getTime() - begin.getTime())/1000;//这样得到的差值是秒级别
        long   days=diff/(24*60*60);
        long   hour=(diff-days*24*60*60)/3600;
        long   minute=(diff-days*24*60*60-hour*3600)/60;
        long   seconds=diff-days*24*60*60-hour*3600-minute*60;
        int totalmin=(int)(((hour))*60+minute);
        return totalmin;
    }
    /**
     * The fixed seed 10 makes generateRandom produce the same sequence of 0 to 999 values after
     * every process start. The single instance is shared by all callers.
     */
    public static final Random random  =new Random(10);
    public static int generateRandom() {
        return random.nextInt(1000);
    }
    /**
     * Always returns a new ArrayList, empty for a null or empty input, never null. Elements are
     * the same references as in the input, in reverse order.
     */
    public static List reverseList(List list) {
        List l = new ArrayList();
        if (list != null && !list.isEmpty()) {
            int size = list.size(); // 得到数组的长度
            for (int i = size - 1; i >= 0; i--) {
                l.add(list.get(i));
            }
        }
        return l;
    }
    /**
     * Makes a new ArrayList with the same element references in the same order. A null or empty
     * input gives an empty list.
     */
    public static List replaceList(List list) {
        List l = new ArrayList();
        if (list != null && !list.isEmpty()) {
            int size = list.size(); // 得到数组的长度
            for (int i = 0; i <size; i++) {
                l.add(list.get(i));
            }
        }
        return l;
    }
    /**
     * Maps a display name to two "HH:mm" strings, or to two empty strings for some names. It is
     * filled once by the static block below and is a public, mutable HashMap.
     */
    public static Map<String,String[]> openMap=new HashMap<String, String[]>();
    static {
        openMap.put("欧元美元",new String[]{"04:00","04:00"});
        openMap.put("美元日元",new String[]{"04:00","04:00"});
        openMap.put("英镑美元",new String[]{"04:00","04:00"});
        openMap.put("美元瑞郎",new String[]{"04:00","04:00"});
        openMap.put("澳元美元",new String[]{"04:00","04:00"});
        openMap.put("美元加元",new String[]{"04:00","04:00"});
        openMap.put("纽元美元",new String[]{"04:00","04:00"});
        openMap.put("欧元日元",new String[]{"04:00","04:00"});
        openMap.put("欧元英镑",new String[]{"04:00","04:00"});
        openMap.put("欧元瑞郎",new String[]{"04:00","04:00"});
        openMap.put("英镑日元",new String[]{"04:00","04:00"});
        openMap.put("英镑瑞郎",new String[]{"04:00","04:00"});
        openMap.put("澳元日元",new String[]{"04:00","04:00"});
        openMap.put("纽元日元",new String[]{"04:00","04:00"});

        openMap.put("现货黄金",new String[]{"06:00","06:00"});
        openMap.put("现货白银",new String[]{"06:00","06:00"});

        openMap.put("99金",new String[]{"",""});
        openMap.put("99银",new String[]{"",""});

        openMap.put("T+D黄金",new String[]{"21:00","15:00"});
        openMap.put("T+D白银",new String[]{"21:00","15:00"});


        openMap.put("美元指数",new String[]{"05:00","05:00"});
        openMap.put("道琼斯指数",new String[]{"",""});
        openMap.put("英金融时报指数",new String[]{"",""});
        openMap.put("CRB指数",new String[]{"04:00","04:00"});
        openMap.put("恒生指数",new String[]{"09:30","16:00"});

        openMap.put("英镑连续",new String[]{"07:00","06:00"});
        openMap.put("日元连续",new String[]{"07:00","06:00"});
        openMap.put("瑞郎连续",new String[]{"07:00","06:00"});
        openMap.put("欧元连续",new String[]{"07:00","06:00"});
        openMap.put("澳元连续",new String[]{"07:00","06:00"});
        openMap.put("加元连续",new String[]{"07:00","06:00"});
        openMap.put("美元连续",new String[]{"07:00","06:00"});
        openMap.put("纽元连续",new String[]{"07:00","06:00"});
        openMap.put("COMEX金",new String[]{"07:00","06:00"});
        openMap.put("COMEX银",new String[]{"07:00","06:00"});

        openMap.put("沪金1406",new String[]{"21:00","15:00"});
        openMap.put("沪银1406",new String[]{"21:00","15:00"});

        openMap.put("粤贵银9995",new String[]{"06:00","04:00"});
        openMap.put("粤贵银100",new String[]{"06:00","04:00"});
        openMap.put("粤贵银9999",new String[]{"06:00","04:00"});
        openMap.put("粤贵银",new String[]{"06:00","04:00"});
        openMap.put("粤贵钯",new String[]{"06:00","04:00"});
        openMap.put("粤贵铂",new String[]{"06:00","04:00"});
        openMap.put("粤东油",new String[]{"06:00","04:00"});

        openMap.put("日经指数",new String[]{"04:00","04:00"});

        openMap.put("道琼斯",new String[]{"10:30","04:30"});
        openMap.put("纳斯达克",new String[]{"10:30","04:30"});
        openMap.put("标普指数",new String[]{"10:30","04:30"});

        openMap.put("海峡时报",new String[]{"09:00","17:00"});
        openMap.put("德国DAX",new String[]{"16:00","03:00"});
        openMap.put("法国CAC",new String[]{"16:00","00:25"});
        openMap.put("澳洲综合AOI",new String[]{"08:00","14:00"});
        openMap.put("印度指数",new String[]{"08:00","16:00"});
        openMap.put("台湾加权",new String[]{"09:00","13:30"});
        openMap.put("沪深300",new String[]{"09:15","15:15"});
        openMap.put("英国富时",new String[]{"",""});
        openMap.put("上证综合",new String[]{"09:30","15:00"});
        openMap.put("深证成分",new String[]{"09:30","15:00"});

        openMap.put("天津铂金",new String[]{"06:00","04:00"});
        openMap.put("迷你白银",new String[]{"06:00","04:00"});
        openMap.put("迷你铂金",new String[]{"06:00","04:00"});
        openMap.put("天津白银",new String[]{"06:00","04:00"});
        openMap.put("天津钯金",new String[]{"06:00","04:00"});
        openMap.put("迷你钯金",new String[]{"06:00","04:00"});

        openMap.put("原油BRT",new String[]{"06:00","05:00"});
        openMap.put("原油WTI",new String[]{"06:00","05:00"});

        openMap.put("南交指数",new String[]{"09:00","07:00"});
        openMap.put("南交银",new String[]{"09:00","07:00"});

        openMap.put("锌",new String[]{"09:00","07:00"});
        openMap.put("铜",new String[]{"09:00","07:00"});
        openMap.put("碲",new String[]{"09:00","07:00"});
        openMap.put("锡",new String[]{"09:00","07:00"});
        openMap.put("镉",new String[]{"09:00","07:00"});
        openMap.put("钨条",new String[]{"09:00","07:00"});

    }
    /**
     * Uses exact key lookup, so "粤贵银" and "粤贵银9999" are separate entries, and an unknown name
     * returns null. The array stored in the table is returned, so writing to it changes the table
     * for every later caller.
     */
    public static String[] getStartCloseTimes(String chName){
        if(openMap!=null){
            return openMap.get(chName);
        }
        return null;
    }
    /**
     * 两数相除并转变为百分比
     */
    public static String getPercentData(String s, String ss){
        double up;
        double down;
        up = Double.valueOf(s);
        down = Double.valueOf(ss);
        if(up == 0) {
            return "0.00%";
        } else {

            double p = up/down;
            NumberFormat nt = NumberFormat.getPercentInstance();     //将小数转为百分比
            nt.setMinimumFractionDigits(2);    //保留两位小数
            return nt.format(p);
        }

    }
    /**
     * The minimum and maximum fraction digits are both 0, so the result is a whole percent with
     * HALF_EVEN rounding: "1" over "8" is 12.5 and prints "12%". There is no zero shortcut, so "0"
     * over "5" gives "0%".
     */
    public static String getPercentData1(String s, String ss){
        double up;
        double down;
        up = Double.valueOf(s);
        down = Double.valueOf(ss);
        double p = up/down;
        NumberFormat nt = NumberFormat.getPercentInstance();     //将小数转为百分比
        nt.setMinimumFractionDigits(0);    //最少保留零位小数
        return nt.format(p);
    }



    public static int getToDayOfWeek(){
        Date date = new Date();//获取当前当期
        Calendar calendar = Calendar.getInstance();//获得一个日历的实例
        calendar.setTime(date);//测试此处传入当前日期
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);//获取一周的第几天，注意周日是第一天.
        // Returned without the -1 offset used by the int[] helpers, so Sunday is 1 and Saturday is
        // 7.
        return weekDay;
    }

    /**
     * Returns seven yyyy-MM-dd strings for Sunday through Saturday of the current week. On a
     * Wednesday, DAY_OF_WEEK is 4, so the calendar goes back four days to the previous Saturday
     * before the loop starts.
     */
    public static List<String> getWeekDays(){
        List<String> days = new ArrayList<String>();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();

        int dayofweek = calendar.get(Calendar.DAY_OF_WEEK);
        int firstday = calendar.getFirstDayOfWeek();
        // The only branch adds zero days, so the list starts on Sunday whatever getFirstDayOfWeek
        // returns.
        if(firstday == 1)
            calendar.add(Calendar.DATE, 0);
        //退到本周日的前一天，循环中逐天加一得到周日到周六
        calendar.add(Calendar.DATE, -dayofweek);
        for(int  i=1;i<=7;i++){
            calendar.add(Calendar.DATE, 1);
            days.add(dateFormat.format(calendar.getTime()));
        }

        return days;
    }

    /**
     * Walks the stream as UTF-8 with a pull parser. Each <channel> start tag builds a
     * ChannelDataBean from six attributes, and the matching end tag appends it, so order is
     * preserved. Missing attributes arrive as null, other elements are skipped, a document with no
     * channel gives an empty list, and parse errors propagate. The stream is not closed here.
     */
    public static List<ChannelDataBean> parseStatisticsXml(InputStream inputStream) throws XmlPullParserException, IOException
    {
        List<ChannelDataBean> results = new ArrayList<ChannelDataBean>();
        ChannelDataBean bean = null;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream,"utf-8");
        int event = parser.getEventType();//产生第一个事件
        while(event != XmlPullParser.END_DOCUMENT)
        {
            switch(event)
            {
                case XmlPullParser.START_TAG:
                    if("channel".equals(parser.getName()))
                    {
                        bean = new ChannelDataBean();
                        bean.setCode(parser.getAttributeValue(null, "code"));
                        bean.setDes(parser.getAttributeValue(null, "des"));
                        bean.setPosition(parser.getAttributeValue(null, "position"));
                        bean.setAccount(parser.getAttributeValue(null, "account"));
                        bean.setKey(parser.getAttributeValue(null, "key"));
                        bean.setMarketPackage(parser.getAttributeValue(null, "marketpackage"));
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if("channel".equals(parser.getName()))
                    {
                        // 将当前 channel 加入结果并清空
                        results.add(bean);
                        // Clearing the reference means the next channel always gets its own new
                        // bean.
                        bean = null;
                    }
                    break;

            }
            //进入下一个元素并触发相应的事件
            event = parser.next();
        }
        return results;
    }

    /**
     * 获取带逗号的数字
     * @param number 需格式化的数
     * @return 格式化后的数值
     */
    public static String getNumberWithComma(double number) {
        DecimalFormat df = new DecimalFormat("#,##0.00");
        //0 直接显示为 "0"
        if(0 == number) {
            return "0";
        }
        return df.format(number);
    }

}
