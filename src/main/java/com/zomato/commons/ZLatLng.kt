package com.zomato.commons

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

/**
 * A latitude/longitude pair in degrees, kept apart from the maps library's own type so that
 * non-map code can pass locations around; [toLatLng] converts for the map.
 */
data class ZLatLng(val latitude: Double, val longitude: Double) : Parcelable, Serializable {

    constructor(latLng: LatLng) : this(latLng.latitude, latLng.longitude)

    fun toLatLng(): LatLng = LatLng(latitude, longitude)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZLatLng> = object : Parcelable.Creator<ZLatLng> {
            override fun createFromParcel(source: Parcel): ZLatLng = ZLatLng(source.readDouble(), source.readDouble())

            override fun newArray(size: Int): Array<ZLatLng?> = arrayOfNulls(size)
        }
    }
}
