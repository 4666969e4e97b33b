/*
 * Gson-mapped content for one state of a type 8 info rail: title and subtitle text, an optional
 * countdown timer, image states, left and right image containers, text shown over the images, a
 * bottom container holding the button, background and border colors, and an animation.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type8

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.TimerData
import java.io.Serializable
import java.util.ArrayList

/**
 * The last two fields carry no Gson annotations and are filled at runtime: isLottiePlayed starts
 * false, and the click listener sets currentSelectedItemPostBack just before it reports a click.
 * timerData supplies the endTime the countdown timer checks on each tick.
 * infoRailType8BottomContainer supplies the button whose isActionDisabled value of 1 turns a tap
 * into an icon shake while the snippet's buttonState is set.
 */
class InfoRailType8SnippetStateData(@Expose
                                    @SerializedName("title")
                                    val titleData: TextData? = null,
                                    @Expose
                                    @SerializedName("subtitle")
                                    val subTitleData: TextData? = null,
                                    @Expose
                                    @SerializedName("timer")
                                    val timerData: TimerData? = null,
                                    @Expose
                                    @SerializedName("image_states")
                                    val imageStates: ArrayList<ImageState>? = null,
                                    @Expose
                                    @SerializedName("left_image_container")
                                    val leftInforRailTyppe8ImageContainer: InforRailTyppe8ImageContainer? = null,
                                    @Expose
                                    @SerializedName("right_image_container")
                                    val rightInforRailTyppe8ImageContainer: InforRailTyppe8ImageContainer? = null,
                                    @Expose
                                    @SerializedName("image_centric_text")
                                    val imageCentricText: TextData? = null,
                                    @Expose
                                    @SerializedName("bottom_container")
                                    val infoRailType8BottomContainer: InfoRailType8BottomContainer? = null,
                                    @Expose
                                    @SerializedName("bg_color")
                                    val bgColorData: ColorData? = null,
                                    @Expose
                                    @SerializedName("border_color")
                                    val borderColor: ColorData? = null,
                                    @Expose
                                    @SerializedName("animation")
                                    val animationData: AnimationData? = null,
                                    var isLottiePlayed: Boolean? = false,
                                    var currentSelectedItemPostBack: String? = null) : Serializable
