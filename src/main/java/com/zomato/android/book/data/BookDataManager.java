/*
 * Holds booking defaults in a lazily created shared instance and builds the first search data for
 * a table finder. createTableFinderData reads the clock and maps the hour of day to one of five
 * periods. Each period adds a fixed hour offset, with weekday and weekend variants for the later
 * periods, and some periods move the date to tomorrow. initDateSlots builds the date list from a
 * day count. createPartySlots builds the party-size list from minPartySize and maxPartySize, which
 * must be set before the call.
 */
package com.zomato.android.book.data;

import com.zomato.android.book.models.DateSlot;
import com.zomato.android.book.models.Deal;
import com.zomato.android.book.models.PartySlot;
import com.zomato.android.book.models.TableFinderData;
import com.zomato.android.book.utils.TimeUtils;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class BookDataManager {

    public static BookDataManager instance;
    /**
     * Default party size copied into each new TableFinderData.
     */
    public String partySize = "2";
    /**
     * slotPeriod is overwritten on every createTableFinderData call and keeps the last period
     * chosen.
     */
    public int minPartySize, maxPartySize, slotPeriod;
    public ArrayList<Deal> deals;
    public DealSlot dealSlot;
    public ArrayList<DateSlot> dateSlots;

    private static final String DATE_FORMAT = "dd/MM/yyyy";
    private static final String DATE_FORMAT_ISO8601 = "yyyy-MM-dd";
    private static final String TIME_FORMAT_24_HOUR = "HH:mm:ss";
    private static final String TIME_FORMAT_A_PM = "hh:mm a";

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static BookDataManager getInstance(){
        if(null == instance)
            instance = new BookDataManager();
        return instance;
    }

    public static int currentHour(){
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        return gregorianCalendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Adds hourOffset to the date and zeroes minutes and seconds. When the current hour plus the
     * offset exceeds 24, the offset is rewritten so the target hour wraps into the same day.
     * Example: hour 20 with offset 22 gives 42, 42 % 24 = 18, and 18 - 20 = -2, so the result is
     * 18:00. A sum of exactly 24 is not wrapped and rolls to midnight of the next day.
     */
    public static String formatTimeOffset(Date date, String format, int hourOffset){
        Calendar mCalendar = new GregorianCalendar();
        mCalendar.setTime(date);
        if(currentHour() + hourOffset > 24){
            hourOffset = currentHour() + hourOffset;
            hourOffset = hourOffset % 24;
            hourOffset = hourOffset - currentHour();
        }
        mCalendar.add(Calendar.HOUR, hourOffset);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String fTime = sdf.format(mCalendar.getTime());
        return fTime;
    }

    public static boolean isWeekday() {
        Calendar now = Calendar.getInstance();
        // Calendar numbers Sunday as 1 and Saturday as 7, so this range covers Monday through
        // Friday only.
        return now.get(Calendar.DAY_OF_WEEK) >= Calendar.MONDAY &&
                now.get(Calendar.DAY_OF_WEEK) <= Calendar.FRIDAY;
    }


    /**
     * Always counts from the current day, not from any date already stored in data.
     */
    public static void setTomorrowDate(TableFinderData data) {
        GregorianCalendar mCalendar = new GregorianCalendar();
        mCalendar.add(Calendar.DAY_OF_MONTH, 1); // adds one day
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        String fDate = sdf.format(mCalendar.getTime());
        data.setSelectedDate(fDate);
    }

    public static void setTimes(TableFinderData data, String selectedTime, String displayTime){
        data.setDefaultTime(selectedTime);
        data.setSelectedDisplayTime(displayTime);
    }

    public final TableFinderData createTableFinderData() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        String fDate = sdf.format(new Date());
        TableFinderData data = new TableFinderData();
        data.setPartySize(partySize);
        data.setSelectedDate(fDate);
        // Hours 7 to 11 are period 1, 12 to 14 period 2, 15 to 18 period 3, 19 to 22 period 4, and
        // 23 plus 0 to 6 period 5.
        int hour = currentHour();
        if(hour < 12 && hour >= 7){
            slotPeriod = 1;
        }else if(hour < 15 && hour >= 12){
            slotPeriod = 2;
        }
        else if(hour < 19 && hour >= 15){
            slotPeriod = 3;
        }
        else if(hour < 23 && hour >= 19 ){
            slotPeriod = 4;
        }
        else if(hour >= 23){
            slotPeriod = 5;
        }
        else {
            slotPeriod = 5;
        }

        switch (slotPeriod){
            case 1:
                // Example: at hour 9, +10 gives 19:00 today, stored both as 24-hour text and as an
                // AM/PM display string.
                setTimes(data, formatTimeOffset(new Date(),TIME_FORMAT_24_HOUR, 10),
                        formatTimeOffset(new Date(),TIME_FORMAT_A_PM, 10));
                break;
            case 2:
                setTimes(data, formatTimeOffset(new Date(),TIME_FORMAT_24_HOUR, 5),
                        formatTimeOffset(new Date(),TIME_FORMAT_A_PM, 5));
                break;
            case 3:
                if (BookDataManager.isWeekday()) {
                    // Because of the wrap, +25 lands one hour later and +26 two hours later.
                    // Example: at hour 16 on a weekday, 16 + 25 = 41 wraps to 17, giving 17:00
                    // with tomorrow's date.
                    setTimes(data, formatTimeOffset(new Date(), TIME_FORMAT_24_HOUR, 25),
                            formatTimeOffset(new Date(), TIME_FORMAT_A_PM, 25));
                    setTomorrowDate(data);
                } else {
                    setTimes(data, formatTimeOffset(new Date(), TIME_FORMAT_24_HOUR, 26),
                            formatTimeOffset(new Date(), TIME_FORMAT_A_PM, 26));
                    setTomorrowDate(data);
                }
                break;
            case 4:
                if (BookDataManager.isWeekday()) {
                    // Example: at hour 20 on a weekday, 20 + 22 = 42 wraps to 18, giving 18:00
                    // tomorrow; on a weekend, 20 + 16 = 36 wraps to 12, giving 12:00 tomorrow.
                    setTimes(data, formatTimeOffset(new Date(), TIME_FORMAT_24_HOUR, 22),
                            formatTimeOffset(new Date(), TIME_FORMAT_A_PM, 22));
                    setTomorrowDate(data);
                } else {
                    setTimes(data, formatTimeOffset(new Date(), TIME_FORMAT_24_HOUR, 16),
                            formatTimeOffset(new Date(), TIME_FORMAT_A_PM, 16));
                    setTomorrowDate(data);
                }
                break;
            case 5:
                if (isWeekday()) {
                    setTimes(data, formatTimeOffset(new Date(),
                            TIME_FORMAT_24_HOUR, 12), formatTimeOffset(new Date(),
                            TIME_FORMAT_A_PM, 12));
                    // Early-morning hours do not wrap: at hour 2, +12 gives 14:00 today. Only hour
                    // 23 wraps, for example to 11:00, and so also moves the date to tomorrow.
                    if (currentHour() == 23) {
                        setTomorrowDate(data);
                    }
                } else {
                    setTimes(data, formatTimeOffset(new Date(),
                            TIME_FORMAT_24_HOUR, 13), formatTimeOffset(new Date(),
                            TIME_FORMAT_A_PM, 13));
                    if (currentHour() == 23) {
                        setTomorrowDate(data);
                    }
                }
                break;
            default:
                break;
        }

        return data;

    }

    /**
     * Builds ndays consecutive days starting today, each stored as a Date and as yyyy-MM-dd text,
     * marked available and unselected. Zero gives an empty list; a negative count makes the
     * ArrayList constructor throw.
     */
    public final void initDateSlots(int ndays){
        Calendar cal = Calendar.getInstance();
        ArrayList<DateSlot> dates = new ArrayList<>(ndays);
        DateSlot ds;
        for(int i = 0; i < ndays; i++){
            ds = new DateSlot();
            ds.date = cal.getTime();
            ds.setDate(TimeUtils.formatDate(DATE_FORMAT_ISO8601, cal.getTime()));
            ds.setMessage(null);
            ds.setSelected(false);
            ds.setAvailable(1);
            dates.add(ds);
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }
        // The new list replaces dateSlots only after every entry is built.
        dateSlots = dates;
    }

    public final ArrayList<PartySlot> createPartySlots(){
        // Example: min 2 and max 6 give five slots, sizes 2 through 6. Max one below min gives an
        // empty list; lower still makes the capacity negative and the ArrayList constructor
        // throws.
        int nslots = maxPartySize - minPartySize + 1;
        ArrayList<PartySlot> partySlots = new ArrayList<>(nslots);
        PartySlot ps;
        for(int i = minPartySize; i <= maxPartySize; i++) {
            ps = new PartySlot();
            ps.setPartySize(i);
            ps.setAvailable(1);
            ps.setSelected(false);
            ps.setTimeSlots(null);
            ps.setMessage(null);
            partySlots.add(ps);
        }
        return partySlots;
    }

}
