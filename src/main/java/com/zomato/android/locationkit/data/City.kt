/*
 * Gson model for a city. Latitude, longitude and two flags stay private in their raw JSON form,
 * and accessor functions convert them: the coordinate strings become doubles and the 0/1 integers
 * become booleans.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class City : Serializable {

    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("name")
    @Expose
    var name: String = ""

    @SerializedName("country_id")
    @Expose
    var countryId: Int = 0

    @SerializedName("country_name")
    @Expose
    var countryName: String? = null

    /**
     * Stored as text and parsed on every call to getLatitude or getLongitude.
     */
    @SerializedName("latitude")
    @Expose
    private var latitudeText: String? = null

    @SerializedName("longitude")
    @Expose
    private var longitudeText: String? = null

    /**
     * Only the value 1 reads as true in useMiles() and hasTableFinder(); 0, 2 and -1 all read as
     * false.
     */
    @SerializedName("use_miles")
    @Expose
    private var useMiles: Int = 0

    @SerializedName("has_table_finder")
    @Expose
    private var hasTableFinder: Int = 0

    @SerializedName("has_videos_tab")
    @Expose
    var hasVideosTab: Int = 0

    /**
     * Returns 0.0 both for null text and for text that fails to parse, such as "abc", so a real
     * zero cannot be told apart from either case.
     */
    fun getLatitude(): Double {
        try {
            return if (latitudeText != null) {
                java.lang.Double.parseDouble(latitudeText)
            } else
                0.0
        } catch (e: NumberFormatException) {
            return 0.0
        }

    }

    fun getLongitude(): Double {
        try {
            return if (longitudeText != null) {
                java.lang.Double.parseDouble(longitudeText)
            } else
                0.0
        } catch (e: NumberFormatException) {
            return 0.0
        }

    }

    fun useMiles(): Boolean {
        return useMiles == 1
    }

    fun hasTableFinder(): Boolean {
        return hasTableFinder == 1
    }
}
