/*
 * A list item with a checked flag that can travel through a Parcel. The creator rebuilds it with
 * the parcel constructor, which reads the superclass fields first and then one byte for the flag,
 * the same order writeToParcel writes them.
 */
package com.application.zomato.settings.generic.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ToggleTextItem extends ClickableListItem {
    public static final Parcelable.Creator<ToggleTextItem> CREATOR;
    public boolean checked;

    static {
        CREATOR = new Parcelable.Creator<ToggleTextItem>() {
            @Override
            public ToggleTextItem createFromParcel(Parcel parcel) {
                return new ToggleTextItem(parcel);
            }

            @Override
            public ToggleTextItem[] newArray(int n) {
                return new ToggleTextItem[n];
            }
        };
    }

    public ToggleTextItem() {
        super(7);
    }

    public ToggleTextItem(Parcel parcel) {
        super(parcel);
        // Any nonzero byte reads as checked, which matches the 1 or 0 that writeToParcel writes.
        boolean isChecked = parcel.readByte() != 0;
        this.checked = isChecked;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        parcel.writeByte((byte)(this.checked ? 1 : 0));
    }

}
