package com.zomato.zdatakit.interfaces;

/**
 * An activity that hears the date picked in a date picker it opened; the tag says which picker.
 */
public interface DatePickerNotifier {
    void onDatePicked(String date, String tag);
}
