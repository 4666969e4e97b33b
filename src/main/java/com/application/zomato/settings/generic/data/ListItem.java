package com.application.zomato.settings.generic.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Base of the settings list items: the view type the adapter draws it with and its text. It is
 * parcelled as the type followed by the text.
 */
public abstract class ListItem implements Parcelable {
    public int type;
    public CharSequence text;

    public ListItem(int type) {
        this.type = type;
    }

    public ListItem(Parcel parcel) {
        this.type = parcel.readInt();
        this.text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(type);
        TextUtils.writeToParcel(text, parcel, flags);
    }
}
