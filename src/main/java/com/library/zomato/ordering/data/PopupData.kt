/*
 * Holds three optional images read from JSON under the keys camera_permission, ar_core_install and
 * ar_ncv_image, and is Serializable so it can be passed whole.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData

import java.io.Serializable

data class PopupData(
        @SerializedName("camera_permission") @Expose
        val cameraPermissionImage: ImageData? = null,

        @SerializedName("ar_core_install") @Expose
        val arCoreInstallImage: ImageData? = null,

        @SerializedName("ar_ncv_image") @Expose
        val arNCVImage: ImageData? = null) : Serializable
