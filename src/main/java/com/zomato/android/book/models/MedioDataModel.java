package com.zomato.android.book.models;

import java.io.Serializable;
import java.util.Date;

/**
 * The date picked in the medio flow and the party sizes, from startSlot to endSlot, offered for it.
 */
public class MedioDataModel implements Serializable {
    public Date date;
    public Date selectedDate;
    public String time;
    public String label;
    public int startSlot;
    public int endSlot;
}
