package com.application.zomato.settings.generic.data;

import android.os.Parcel;

/**
 * A list item that reacts to taps; it adds nothing to the parcel.
 */
public abstract class ClickableListItem extends ListItem {

    public ClickableListItem(int type) {
        super(type);
    }

    public ClickableListItem(Parcel parcel) {
        super(parcel);
    }
}
