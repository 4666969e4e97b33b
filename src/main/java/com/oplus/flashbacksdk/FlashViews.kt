/*
 * Carries an app's ApplicationInfo with a view type, priority and tag across a Binder call as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order: view type,
 * ApplicationInfo, priority, tag. When reading, a priority of zero or below becomes 1, and a null
 * tag string leaves the initial "common" value.
 */
package com.oplus.flashbacksdk

import android.content.pm.ApplicationInfo
import android.os.Parcel
import android.os.Parcelable

/**
 * Data holder for flash views
 */
class FlashViews : Parcelable {
    lateinit var applicationInfo: ApplicationInfo
    var viewType: Int = 0
    var priority: Int = Int.MAX_VALUE
    var tag: String = "common"
    constructor(applicationInfo: ApplicationInfo, viewType: Int, priority: Int, tag: String) {
        this.applicationInfo = applicationInfo
        this.viewType = viewType
        this.priority = priority
        this.tag = tag
    }

    constructor(source: Parcel) {
        viewType = source.readInt()
        // ApplicationInfo is read inline from the same parcel between the two ints, so its
        // position must match the order used in writeToParcel.
        applicationInfo = ApplicationInfo.CREATOR.createFromParcel(source)
        val reqPriority = source.readInt()
        priority = if (reqPriority <= 0 || reqPriority > Int.MAX_VALUE) {
            1
        } else {
            reqPriority
        }
        tag = source.readString() ?: tag
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.let {
            it.writeInt(viewType)
            applicationInfo.writeToParcel(parcel, flags)
            it.writeInt(priority)
            it.writeString(tag)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlashViews> = object : Parcelable.Creator<FlashViews> {
            override fun createFromParcel(source: Parcel): FlashViews {
                return FlashViews(source)
            }

            override fun newArray(size: Int): Array<FlashViews?> {
                return arrayOfNulls(size)
            }
        }
    }
}
