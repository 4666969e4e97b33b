/*
 * Lists the backends that events can be sent to. Each SerializedName equals the constant's own
 * name, so Gson reads and writes the upper-case name.
 */
package com.daldelia.blinkitanalytics.base

import com.google.gson.annotations.SerializedName

enum class Destination {
    @SerializedName("RUDDER")
    RUDDER,

    @SerializedName("BRANCH")
    BRANCH,

    @SerializedName("JUMBO")
    JUMBO,

    @SerializedName("FIREBASE")
    FIREBASE,

    @SerializedName("APPSFLYER")
    APPSFLYER,

    @SerializedName("CLEVERTAP")
    CLEVERTAP,

    @SerializedName("HOSTAPP")
    HOSTAPP
}
