package com.application.zomato.tabbed.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Where a sub tab page was opened from: its own track id, the parent tab's track id and its
 * position among the sub tabs. Passed in fragment arguments and used for the page-load events.
 */
class TrackingData(
    @JvmField val name: String,
    @JvmField val source: String,
    @JvmField val position: Int?
) : Parcelable {

    /**
     * The same values under the names the collections page reports them with.
     */
    @JvmField
    val entityType: String = name

    @JvmField
    val entityId: Int? = position

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(source)
        parcel.writeValue(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrackingData> {
        override fun createFromParcel(parcel: Parcel): TrackingData {
            return TrackingData(parcel)
        }

        override fun newArray(size: Int): Array<TrackingData?> {
            return Array(size) { null }
        }
    }
}
