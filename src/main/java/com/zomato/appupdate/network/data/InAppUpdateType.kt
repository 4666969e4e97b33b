package com.zomato.appupdate.network.data

import com.google.gson.annotations.SerializedName

/**
 * A flexible update downloads in the background; an immediate one blocks the app until it is
 * installed.
 */
enum class InAppUpdateType {
    @SerializedName("flexible")
    FLEXIBLE,

    @SerializedName("immediate")
    IMMEDIATE
}
