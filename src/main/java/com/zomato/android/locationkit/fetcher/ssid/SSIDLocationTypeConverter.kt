/*
 * Converts LocationData to and from JSON text for the database column. It uses a Gson chosen when
 * the converter is built, and text that fails to parse becomes null.
 */
package com.zomato.android.locationkit.fetcher.ssid

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.zomato.android.locationkit.utils.ErrorLogHelper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.BaseGsonParser


class SSIDLocationTypeConverter {
    /**
     * Without ErrorLogHelper.communicator, the Gson for an empty tag is used. Otherwise the tagged
     * one is used, and construction throws if the other communicator is unset.
     */
    val gson: Gson = if(ErrorLogHelper.communicator == null){
        BaseGsonParser.getGson("")
    }else {
        // the network tag can only be read once the communicator is set
        if (com.library.zomato.commonskit.communicator == null) {
            throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
        }
        BaseGsonParser.getGson("Zomato")
    }

    @TypeConverter
    fun toJson(location: SSIDLocationEntity.LocationData?): String? = gson.toJson(location)

    @TypeConverter
    fun fromJson(value: String?): SSIDLocationEntity.LocationData? {
        return try {
            gson.fromJson(value, SSIDLocationEntity.LocationData::class.java) as SSIDLocationEntity.LocationData?
        } catch (e: Exception) {
            if(ErrorLogHelper.communicator != null) {
                ExceptionLogger.log(e)
            }
            return null
        }
    }
}
