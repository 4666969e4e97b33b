/*
 * Defines one row of SSIDLocationTable: an SSID key and an optional location, which the type
 * converter stores as JSON text. Latitude, longitude and last-used time may each be null.
 */
package com.zomato.android.locationkit.fetcher.ssid

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Entity(tableName = "SSIDLocationTable")
data class SSIDLocationEntity(
    @ColumnInfo(name = "ssid") @PrimaryKey val ssid: String,
    @ColumnInfo(name = "ZomatoLocation") val location: LocationData?,
) {
    data class LocationData(
        @Expose
        @SerializedName("latitude") val latitude: Double?,
        @Expose
        @SerializedName("longitude") val longitude: Double?,
        @Expose
        @SerializedName("last_used_at") val lastUsedAt: Long? = null
    ) : Serializable
}
