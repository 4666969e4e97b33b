/*
 * Carries the settings for opening a web view screen (url, title, nav bar and colour options,
 * tracking type, screen action, tab, trigger, purchase flag and action) and lets them travel in an
 * Intent as a Parcelable. @JvmOverloads gives Java callers overloads that drop trailing defaults.
 * The parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.application.zomato.red.webview

import android.os.Parcel
import android.os.Parcelable

class WebViewIntentModel @JvmOverloads constructor(
    val url: String,
    val title: String? = null,
    val showNavBar: Boolean = false,
    val isModal: Boolean = false,
    val isExternal: Boolean = false,
    val primaryColor: String? = null,
    val primaryColorDark: String? = null,
    val textColor: String? = null,
    val type: String? = null,
    val screenAction: String? = null,
    val tabName: String? = null,
    val triggerIdentifier: String? = null,
    val purchaseSuccess: Boolean = false,
    val action: String? = null
) : Parcelable {
    /**
     * Fixes isModal and isExternal to false and leaves every later field at its default (null or
     * false).
     */
    constructor(
        url: String,
        title: String,
        showNavBar: Boolean,
        primaryColor: String,
        primaryColorDark: String,
        textColor: String
    ) : this(url, title, showNavBar, false, false, primaryColor, primaryColorDark, textColor)

    /**
     * The reads mirror writeToParcel one for one; a field added to one side must be added to the
     * other in the same position. Because url is non-null, it is always written as a string, so
     * the !! on the first read holds for parcels written by this class.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(title)
        // Booleans are stored as a single byte, 1 or 0, and read back as "not zero".
        parcel.writeByte(if (showNavBar) 1 else 0)
        parcel.writeByte(if (isModal) 1 else 0)
        parcel.writeByte(if (isExternal) 1 else 0)
        parcel.writeString(primaryColor)
        parcel.writeString(primaryColorDark)
        parcel.writeString(textColor)
        parcel.writeString(type)
        parcel.writeString(screenAction)
        parcel.writeString(tabName)
        parcel.writeString(triggerIdentifier)
        parcel.writeByte(if (purchaseSuccess) 1 else 0)
        parcel.writeString(action)
    }

    /**
     * Returns 0 because the model holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR so it compiles to the static CREATOR field that
     * Android looks for when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<WebViewIntentModel> {
        override fun createFromParcel(parcel: Parcel): WebViewIntentModel {
            return WebViewIntentModel(parcel)
        }

        override fun newArray(size: Int): Array<WebViewIntentModel?> {
            // Returns an array of the requested size filled with nulls, which the framework then
            // populates.
            return Array(size) { null }
        }
    }

}
