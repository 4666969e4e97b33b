package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.text.TextData;

import java.io.Serializable;

/**
 * One timing row: the hours and the days they apply to, as plain text and optionally as styled
 * text (which is shown in preference).
 */
public class TimingObject implements Serializable {

    @SerializedName("timing")
    @Expose
    private String timing;

    @SerializedName("days")
    @Expose
    private String days;

    @SerializedName("timing_data")
    @Expose
    private TextData timingData;

    @SerializedName("days_data")
    @Expose
    private TextData daysData;

    public TimingObject() {
    }

    public TimingObject(String timing, String days, TextData timingData, TextData daysData) {
        this.timing = timing;
        this.days = days;
        this.timingData = timingData;
        this.daysData = daysData;
    }

    public String getTiming() {
        return timing;
    }

    public String getDays() {
        return days;
    }

    public TextData getTimingData() {
        return timingData;
    }

    public TextData getDaysData() {
        return daysData;
    }
}
