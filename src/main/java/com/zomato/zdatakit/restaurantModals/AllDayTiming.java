/*
 * Gson and Serializable model of one day's timing: a numeric weekday, a day name and a time
 * string. Container wraps it under the JSON key timing, and both classes can be cloned.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllDayTiming implements Serializable, Cloneable {

    /**
     * An int, so it is 0 when day_of_the_week is absent. day and time have no default and stay
     * null in that case.
     */
    @Expose
    @SerializedName("day_of_the_week")
    public int dayOfTheWeek;
    
    @Expose
    @SerializedName("day")
    public String day;
    
    @Expose
    @SerializedName("time")
    public String time;
    
    public AllDayTiming() {
        // do nothing.
    }
    
    /**
     * Field-by-field copy from Object.clone. Setters on the copy replace its own references and
     * leave the original unchanged.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        
        return new Object();
    }
    
    public String getDay() {
        return day;
    }
    
    public void setDay(String day) {
        this.day = day;
    }
    
    public int getDayOfTheWeek() {
        return dayOfTheWeek;
    }
    
    public void setDayOfTheWeek(int dayOfTheWeek) {
        this.dayOfTheWeek = dayOfTheWeek;
    }
    
    public String getTime() {
        return time;
    }
    
    public void setTime(String time) {
        this.time = time;
    }
    
    public static class Container implements Serializable, Cloneable {
        
        @Expose
        @SerializedName("timing")
        public AllDayTiming allDayTiming;
        
        public Container() {
            // do nothing.
        }
        
        /**
         * Shallow copy: both containers share one AllDayTiming, so setTime through either changes
         * both. setAllDayTiming on one container does not affect the other.
         */
        @Override
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            
            return new Object();
        }
        
        public AllDayTiming getAllDayTiming() {
            return allDayTiming;
        }
        
        public void setAllDayTiming(AllDayTiming allDayTiming) {
            this.allDayTiming = allDayTiming;
        }
    }
}
