/*
 * Describes a link by its type, its ColorData colour and an integer width, all read from JSON.
 */
package com.zomato.ui.atomiclib.data

import java.io.Serializable

/**
 * The class is open, so it can be subclassed, and only type can be reassigned after construction.
 */
open class ConnectingLink(
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("type")
    var type: String? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("color")
    val color: ColorData? = null,
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("width")
    val width: Int? = null
) : Serializable
