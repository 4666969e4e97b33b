/*
 * Holds the server's description of an alert as mutable properties that Gson maps from JSON: ids
 * and type, images, up to four subtitles, three optional action buttons, dismissal settings,
 * backgrounds and separator styling. Each property is read from the key in its @SerializedName,
 * and @Expose keeps it when Gson is set to use only exposed fields. Every property is nullable, so
 * code that reads them must handle a missing value.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * The class is open, so subclasses can add fields on top of these.
 */
open class AlertData : BaseTrackingData() {
    @SerializedName("id")
    @Expose
    var alertId: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("icon")
    @Expose
    var icon: IconData? = null

    @SerializedName("image")
    @Expose
    var image: ImageData? = null

    @SerializedName("header")
    @Expose
    var header: TextData? = null

    @SerializedName("title")
    @Expose
    var title: TextData? = null

    @SerializedName("subtitle1")
    @Expose
    var subtitle1: TextData? = null

    @SerializedName("subtitle2")
    @Expose
    var subtitle2: TextData? = null

    @SerializedName("subtitle3")
    @Expose
    var subtitle3: TextData? = null

    @SerializedName("subtitle4")
    @Expose
    var subtitle4: TextData? = null

    @SerializedName("tag")
    @Expose
    var tagData: TagData? = null

    @SerializedName("container_data")
    @Expose
    var containerData: AlertDataContainerData? = null

    @SerializedName("message")
    @Expose
    var message: TextData? = null

    @SerializedName("left_message_image")
    @Expose
    var messageLeftImage: ImageData? = null

    @SerializedName("positive_action")
    @Expose
    var positiveAction: ButtonData? = null

    @SerializedName("neutral_action")
    @Expose
    var neutralAction: ButtonData? = null

    @SerializedName("negative_action")
    @Expose
    var negativeAction: ButtonData? = null

    /**
     * It is nullable with no default, so an absent key leaves it null rather than zero.
     */
    @SerializedName("taps_to_dismiss")
    @Expose
    var tapsToDismiss: Int? = null

    /**
     * The property name differs from its key should_dismiss_on_tap, so the JSON must use the key
     * while code uses the property name.
     */
    @SerializedName("should_dismiss_on_tap")
    @Expose
    var cancellableOnOutsideTouch: Boolean? = null

    /**
     * The name differs from its key should_show_overlay_dismiss_button, so the JSON must use that
     * key.
     */
    @SerializedName("should_show_overlay_dismiss_button")
    @Expose
    var shouldShowCrossButton: Boolean? = null

    @SerializedName("is_blocking")
    @Expose
    var isBlocking: Boolean? = null

    @SerializedName("overlay_animation")
    @Expose
    var overlayAnimation: AnimationData? = null

    @SerializedName("auto_dismiss_data")
    @Expose
    var autoDismissData: AutoDismissData? = null

    @SerializedName("full_image")
    @Expose
    var fullImage: ImageData? = null

    @SerializedName("bg_image")
    @Expose
    var bgImage: ImageData? = null

    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null

    @SerializedName("alignment")
    @Expose
    var alignment: String? = null

    @SerializedName("full_bg_image")
    @Expose
    var fullBgImage: ImageData? = null

    @SerializedName("bottom_container")
    @Expose
    var bottomContainer: AlertBottomContainer? = null

    /**
     * Unlike the other properties, these three default to true. The class has a no-argument
     * constructor, so Gson runs the initializer and an absent key leaves the separator visible.
     */
    @SerializedName("separator1_visibility")
    @Expose
    var separator1Visibility: Boolean? = true

    @SerializedName("separator2_visibility")
    @Expose
    var separator2Visibility: Boolean? = true

    @SerializedName("separator3_visibility")
    @Expose
    var separator3Visibility: Boolean? = true


    /**
     * Only the first separator has color and gradient settings; the other two have only a
     * visibility flag.
     */
    @SerializedName("separator1_color")
    @Expose
    var separator1ColorData: ColorData? = null

    @SerializedName("separator1_gradient_color")
    @Expose
    var separator1GradientColorData: GradientColorData? = null



}
