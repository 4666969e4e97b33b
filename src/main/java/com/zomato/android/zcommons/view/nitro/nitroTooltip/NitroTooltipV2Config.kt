/*
 * Holds the settings for showing a tooltip next to an anchor view: its title, optional primary and
 * secondary buttons, dismiss listeners, display and dismissal flags, background color, sizing,
 * gravity and animation style. The tooltip code that builds the tooltip reads these settings; they
 * are all vals, so they are fixed once the config is built.
 */
package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.view.View
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.DismissListener
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/**
 * Only anchorView and titleData are required. Every other field has a default: for example,
 * tooltipScreenWidthRatio is 1F, margin, corner radius and side padding are 0, and popupGravity
 * and animStyleRes are Integer.MIN_VALUE.
 */
data class NitroTooltipV2Config(
    val anchorView: View,
    val titleData: ZTextData,
    val primaryAction: ButtonData? = null,
    val secondaryAction: ButtonData? = null,
    val actionListener: NitroTooltipController.NitroTooltipDismisser? = null,
    val tooltipListener: DismissListener? = null,
    val showCloseIcon: Boolean = true,
    val tooltipDelay: Long = 0,
    val showArrow: Boolean = true,
    val animateTooltip: Boolean = false,
    val isFocusable: Boolean = true,
    val shouldLock: Boolean = false,
    val useTransparentOverlay: Boolean = false,
    val bgColorData: ColorData = ColorData("grey", "900"),
    val marginFromAnchorView: Float = 0f,
    val tooltipScreenWidthRatio: Float = 1F,
    val cornerRadius: Float = 0f,
    val tooltipSidePadding: Float = 0f,
    val dismissOnInsideTouch: Boolean = false,
    val dismissOnOutsideTouch: Boolean = false,
    val popupGravity: Int = Integer.MIN_VALUE,
    val animStyleRes: Int = Integer.MIN_VALUE
) : Serializable
