package com.application.zomato.settings.generic.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A text field row. Its text follows what is typed, through EditTextWatcher. It is parcelled as
 * the parent's fields, then the hint and the line limit.
 */
public class EditTextItem extends ListItem {
    public static final Parcelable.Creator<EditTextItem> CREATOR = new Parcelable.Creator<EditTextItem>() {
        @Override
        public EditTextItem createFromParcel(Parcel parcel) {
            return new EditTextItem(parcel);
        }

        @Override
        public EditTextItem[] newArray(int n) {
            return new EditTextItem[n];
        }
    };

    public String hint;
    public int maxLines;

    public EditTextItem() {
        super(0);
    }

    public EditTextItem(Parcel parcel) {
        super(parcel);
        this.hint = parcel.readString();
        this.maxLines = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(hint);
        parcel.writeInt(maxLines);
    }
}
