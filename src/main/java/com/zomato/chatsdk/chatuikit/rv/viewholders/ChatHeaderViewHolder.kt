/*
 * Renders a chat screen header from ChatHeaderType1Data onto an already inflated view: title,
 * subtitle, right-side icon buttons, a circular user image, a text or image tag beside the title,
 * a back button and a rounded white background. The constructor looks up each child view once and
 * sets elevation and a white background, and bind can then be called repeatedly with new data.
 * Each bind rebuilds the icon row from scratch, and updateRightIcons sends an analytics event only
 * when the row's visibility flips. The previous bind's data is kept in lastHeaderData, so the
 * rounded background is redrawn only when the top or bottom radius changes.
 */
package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.android.zcommons.search.viewholders.ClickRouter
import com.zomato.chatsdk.chatuikit.data.ChatHeaderType1Data
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindIconData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.floatDpToPx
import com.zomato.ui.atomiclib.utils.loadImageData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.atomiclib.utils.setCornerRadiiBackground
import com.zomato.ui.atomiclib.utils.setImageDimensions
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.utils.setGradientBackground
import java.lang.ref.WeakReference

class ChatHeaderViewHolder(
    val itemView: View,
    val interaction: HeaderInteraction? = null
) {
    companion object {
        const val ZERO_VALUE = 0
    }

    private val title: ZTextView = itemView.findViewById(R.id.title)
    private val titleTag: ZTag = itemView.findViewById(R.id.title_tag)
    private val titleImageTag: ZRoundedImageView = itemView.findViewById(R.id.title_image_tag)
    private val subtitle: ZTextView = itemView.findViewById(R.id.subtitle)
    private val rightIcons: LinearLayout = itemView.findViewById(R.id.right_icons)
    private val backButton: ZIconFontTextView = itemView.findViewById(R.id.back)
    private val userImage: ZCircularImageView = itemView.findViewById(R.id.user_image)
    /**
     * Data from the previous bind, null until the first bind; compared against new data so the
     * corner background is rebuilt only when the radii differ.
     */
    private var lastHeaderData: RadiusProvider? = null

    private val iconPadding = ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)


    /**
     * Runs once, before any bind, so a header whose data never sets radii keeps this plain white
     * background.
     */
    init {
        ChatUiKitInitHelper.apply {
            itemView.elevation = getDimensionPixelOffset(
                R.dimen.elevation_regular
            ).toFloat()
            itemView.setBackgroundColor(getColor(R.color.sushi_white))
        }
    }

    fun bind(headerData: ChatHeaderType1Data) {
        title.setTextData(ZTextData.create(24, headerData.title, colorRes = R.color.sushi_black))

        subtitle.setTextData(ZTextData.create(13, headerData.subtitle, colorRes = R.color.sushi_grey_600))

        val iconArray = headerData.rightIcons
        // Comma-separated icon codes sent as the analytics payload; when rightIcons is null the
        // chain yields null and toString turns it into the string "null".
        val iconArrayCode =  iconArray?.map { it.iconData?._code }?.joinToString().toString()

        // Cleared first so that rebinding does not stack buttons from the previous bind; one
        // ZIconFontTextView is then created per icon entry.
        rightIcons.removeAllViews()
        iconArray?.forEach {
            val imageButton = ZIconFontTextView(itemView.context)
            imageButton.bindIconData(it.iconData)
            imageButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
            imageButton.setOnClickListener(ClickRouter(2, this, it))
            rightIcons.addView(imageButton)
        }

        // A null or empty list hides the row: 2 icons shows it, 0 or null hides it.
        if ((iconArray?.size ?: ZERO_VALUE) > ZERO_VALUE) {
            updateRightIcons(iconArrayCode, true)
        } else {
            updateRightIcons(iconArrayCode, false)
        }

        val imageData = headerData.userImage
        userImage.setImageDimensions(imageData, 1f, R.dimen.size_36)
        userImage.loadImageData(imageData, null)

        val tagData = headerData.tagData
        // An image on the tag takes priority: the image tag is loaded and the text tag hidden;
        // otherwise the text tag is bound and the image tag hidden.
        if (tagData?.image != null) {
            titleImageTag.setImageDimensions(tagData.image, 6f, R.dimen.sushi_spacing_extra)
            titleImageTag.loadImageData(tagData.image, null)
            titleTag.visibility = View.GONE
        } else {
            titleTag.bindTagData(tagData, R.color.color_transparent, R.color.sushi_red_500, R.color.sushi_red_500)
            titleImageTag.visibility = View.GONE

            // Radius in dp converted to px; 0f when there is no tag or no radius, which gives
            // square corners.
            val cornerRadius = tagData?.cornerRadius?.let { it.toFloat().floatDpToPx() } ?: 0f

            val gradientColorData = tagData?.gradientColorData

            // Gradient path: the same radius on all four corners, a stroke in borderColor
            // (transparent if it doesn't resolve), pico width when borderColor is set and femto
            // otherwise.
            if (tagData != null && gradientColorData != null) {
                titleTag.setGradientBackground(
                    gradientColorData,
                    floatArrayOf(
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius
                    ),
                    strokeColor = ChatUiKitInitHelper.resolveColor(tagData.borderColor)
                        ?: ChatUiKitInitHelper.getColor(R.color.color_transparent),
                    strokeWidth = ChatUiKitInitHelper.getDimensionPixelOffset(
                        if (tagData.borderColor != null)
                            R.dimen.sushi_spacing_pico
                        else
                            R.dimen.sushi_spacing_femto
                    )
                )
            } else {
                // No gradient data, including no tag at all, falls back to the tag's own
                // background handling.
                titleTag.setBackgroundColorOrGradient(tagData)
            }
        }

        backButton.setOnClickListener(ClickDispatcher(this, 0))

        // Updating the top and bottom radius of chat header if required
        if(headerData.topRadius != lastHeaderData?.topRadius || headerData.bottomRadius != lastHeaderData?.bottomRadius) {
            // Radii in dp become px, or 0 when absent. For example, a first bind with topRadius 12
            // and bottomRadius null compares 12 against null, so the block runs and draws 12 dp
            // top corners with square bottom ones; a later bind with the same values skips it.
            val topRadius = headerData.topRadius?.floatDpToPx() ?: ZERO_VALUE.toFloat()
            val bottomRadius = headerData.bottomRadius?.floatDpToPx() ?: ZERO_VALUE.toFloat()
            // Eight values, one x/y pair per corner starting at the top: the first four set the
            // two top corners and the last four the two bottom corners.
            val topRadii = floatArrayOf(
                topRadius,
                topRadius,
                topRadius,
                topRadius,
                bottomRadius,
                bottomRadius,
                bottomRadius,
                bottomRadius,
            )
            val bgColor = ChatUiKitInitHelper.getColor(R.color.sushi_white)
            setCornerRadiiBackground(bgColor, itemView, topRadii)
        }
        // Stored after the comparison so the next bind compares against this one.
        lastHeaderData = headerData
    }

    /**
     * The event is sent only when the requested state differs from the current visibility, so
     * repeated binds with the same icon presence send nothing; visibility is then set in every
     * case.
     */
    private fun updateRightIcons(iconArray: String, updatedStatus: Boolean) {
        if (updatedStatus != (rightIcons.visibility == View.VISIBLE)) {
            val eventType = if (updatedStatus) {
                "HEADER_RIGHT_ICON_VISIBLE"
            } else {
                "HEADER_RIGHT_ICON_GONE"
            }
            ChatUiKitInitHelper.getProvider().trackEvent(
                eventType, hashMapOf(
                    "icons" to iconArray
                )
            )
        }
        rightIcons.visibility = if (updatedStatus) View.VISIBLE else View.GONE
    }

    /**
     * Host callbacks for the back press and for action clicks; the clicked view is passed wrapped
     * in a WeakReference.
     */
    interface HeaderInteraction {
        fun onBackClicked()
        fun onActionClicked(actionData: Any?, view: WeakReference<View>)
    }
}
