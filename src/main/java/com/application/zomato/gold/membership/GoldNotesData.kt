/*
 * Carries the notes page content between screens as a Parcelable: a list of strings, a title and a
 * page type.
 */
package com.application.zomato.gold.membership

import android.os.Parcel
import android.os.Parcelable

data class GoldNotesData(
        val stringList: ArrayList<String>,
        val pageTitle: String,
        val pageType: Int): Parcelable {

    /**
     * Reads the fields in the same order that writeToParcel writes them. The non-null assertions
     * throw if the list or the title comes back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList()!!,
            parcel.readString()!!,
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(stringList)
        parcel.writeString(pageTitle)
        parcel.writeInt(pageType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds instances when Android unparcels intent extras.
     */
    companion object CREATOR : Parcelable.Creator<GoldNotesData> {
        override fun createFromParcel(parcel: Parcel): GoldNotesData {
            return GoldNotesData(parcel)
        }

        override fun newArray(size: Int): Array<GoldNotesData?> {
            return arrayOfNulls(size)
        }
    }
}
