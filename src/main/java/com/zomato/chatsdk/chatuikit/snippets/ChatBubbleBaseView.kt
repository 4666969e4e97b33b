/*
 * Gives chat bubble layouts a common base. Subclasses expose their bubble data through getData and
 * call setBaseLayoutParams to size the row and pick its top padding. They use the static helpers
 * to bind background, avatar, timestamp and reaction icon from the same BaseBubbleData. The
 * helpers keep no state of their own. Each reads the owner type to decide tail direction, drawable
 * or icon alignment.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.views.customViews.ViewLongClickListener
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.ChatCollectionData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

abstract class ChatBubbleBaseView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    open val interaction: ChatCollectionData.ChatCollectionListener? = null,
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes) {

    abstract fun getData(): BaseBubbleData?

    fun setBaseLayoutParams(data: BaseBubbleData?) {
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // Null data counts as last in collection and not last in window. For example,
        // last-in-collection true with last-in-window null picks size14, while last-in-window true
        // or last-in-collection false picks size_6.
        val paddingDimen = if (data?.isLastMessageInCollection != false &&
            data?.isLastMessageInWindow != true) {
            R.dimen.size14
        } else {
            R.dimen.size_6
        }

        ViewUtils2.setPaddingFromConfig(
            this,
            LayoutConfigData(paddingTopDim = paddingDimen)
        )
        // The params are replaced outright, so any params set earlier are discarded and the row
        // spans the parent's width.
        layoutParams = params
    }

    fun setOnLongClickListener(view: View) {
        // Long presses on the given child view go to a ViewLongClickListener built around this
        // bubble.
        view.setOnLongClickListener(ViewLongClickListener(this, 3))
    }

    companion object {
        /**
         * Used as a list index, selecting the first entry of the reaction icon list and of the
         * border color list.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun applyBackground(
            background: ChatBubbleBackground?,
            data: BaseBubbleData?,
            isTailed: Boolean,
        ) {
            // Bubbles with no data or no owner type leave the background untouched.
            if (data == null || data.owner?.ownerType == null) return
            val ownerType = data.owner?.ownerType!!
            // The provider picks between a custom-drawn background, configured by tail direction
            // and a tail flag, and a static drawable chosen per owner type.
            if (ChatUiKitInitHelper.getProvider().shouldUseCustomBubbleBackground()) {
                background?.apply {
                    direction = ownerType.tailDirection
                    showTail = isTailed
                    // Redraws so the new direction and tail flag take effect.
                    invalidate()
                }
            } else {
                background?.background = ContextCompat.getDrawable(
                    ChatUiKitInitHelper.getContext(),
                    if (isTailed) {
                        ownerType.tailedBackground
                    } else {
                        ownerType.normalBackground
                    }
                )
            }
        }

        @JvmStatic
        fun ZRoundedImageView.bindAvatar(
            data: ImageData?,
            showAvatar: Boolean,
        ) {
            ViewUtils2.applyImageSize(
                this,
                data,
                R.dimen.size_28,
                R.dimen.size_28,
            )
            ViewUtils2.loadImage(this, data)

            // Hidden avatars become INVISIBLE rather than GONE, so they keep their space. This
            // method never makes an avatar visible, so a GONE avatar stays GONE.
            if (!showAvatar && visibility == View.VISIBLE) {
                visibility = View.INVISIBLE
            }
        }

        @JvmStatic
        fun ZTextView.bindTimestamp(data: BaseBubbleData?) {
            // Only an explicit false hides the timestamp. Null data or a null flag falls through
            // to bindTextOrHide with the time text.
            if (data?.shouldShowTimestamp == false) {
                visibility = View.GONE
            } else {
                ViewUtils2.bindTextOrHide(
                    textView = this,
                    textData = ZTextData.create(
                        type = 21,
                        text = data?.timeData,
                        colorRes = R.color.sushi_grey_600,
                    )
                )
            }
        }

        @JvmStatic
        fun bindReactionIcon(
            reactionIcon: ZIconFontTextView,
            data: BaseBubbleData?,
        ) {
            // Only the first reaction icon is used, and an empty or missing list yields null.
            val icon = data?.bubbleReactionIcon?.reactionIcons?.getOrNull(DEFAULT_VALUE)
            ViewUtils2.bindIconTextDefault(
                reactionIcon,
                ZIconData.fromIconData(icon, colorRes = R.color.sushi_grey_600)
            )
            // Alignment and styling are applied only when an icon exists.
            icon?.let {
                reactionIcon.layoutParams.apply {
                    val params = this as? FrameLayout.LayoutParams
                    val type = data?.owner?.ownerType
                    // Receiver bubbles pin the icon to END and every other owner type, including
                    // null, to START. Reassigning layoutParams makes the view pick up the new
                    // gravity. Params that are not FrameLayout params are left unchanged.
                    if (type == OwnerType.RECEIVER) {
                        params?.gravity = Gravity.END
                        if (params != null) reactionIcon.layoutParams = params
                    } else {
                        params?.gravity = Gravity.START
                        if (params != null) reactionIcon.layoutParams = params
                    }
                }

                // Colors that fail to resolve fall back to a white fill and a grey_300 stroke.
                ChatViewHelper.applyDimensions(
                    view = reactionIcon,
                    bgColor = ChatUiKitInitHelper.resolveColor(it.bgColor)
                        ?: ChatUiKitInitHelper.getColor(R.color.sushi_color_white),
                    cornerRadius = 0,
                    strokeColor = ChatUiKitInitHelper.resolveColor(
                        it.border?.colors?.getOrNull(DEFAULT_VALUE)
                    ) ?: ChatUiKitInitHelper.getColor(R.color.sushi_grey_300),
                    strokeWidth = 10,
                )
            }
        }
    }
}
