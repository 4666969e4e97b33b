/*
 * Shows a vertical, centred tile with an optional round icon above a title, bound from
 * AttachmentIconData, and reports taps to an AttachmentIconInteraction. The constructors set
 * orientation, padding, layout params and the click listener once. setData then builds the child
 * views and adds them. The click listener reads the data field that setData stores, so a tap
 * before any non-null setData does nothing.
 */
package com.zomato.chatsdk.chatuikit.molecules

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIconData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class AttachmentIconView : LinearLayout, DataHolder<AttachmentIconData> {
    private var iconView: ZIconFontTextView? = null
    private var titleView: ZTextView? = null
    /**
     * The setter gets a different JVM name so it does not clash with the override
     * setData(AttachmentIconData?), which has the same JVM signature.
     */
    @set:JvmName("setDataValue")
    var data: AttachmentIconData? = null
    /**
     * Only the five-argument constructor sets this. The shorter constructors pass null, so a view
     * inflated from XML ignores taps.
     */
    val interaction: AttachmentIconInteraction?

    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, DEFAULT_VALUE)
    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        ctx,
        attrs,
        defStyleAttr,
        DEFAULT_VALUE,
        null
    )

    @JvmOverloads
    constructor(
        ctx: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
        attachmentIconInteraction: AttachmentIconInteraction? = null
    ) : super(ctx, attrs, defStyleAttr, defStyleRes) {
        interaction = attachmentIconInteraction
        orientation = VERTICAL
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        ViewUtils2.applyLayoutConfig(
            this,
            LayoutConfigData(paddingStart = R.dimen.sushi_spacing_macro, paddingEnd = R.dimen.sushi_spacing_macro, paddingTop = R.dimen.sushi_spacing_macro, paddingBottom = R.dimen.sushi_spacing_macro)
        )
        layoutParams.gravity = Gravity.CENTER
        setLayoutParams(layoutParams)
        gravity = Gravity.CENTER
        setOnClickListener {
            data?.let { interaction?.onIconClicked(it.iconType) }
        }
    }

    /**
     * A null argument returns early and leaves the earlier data and child views as they were.
     */
    override fun setData(data: AttachmentIconData?) {
        if (data == null) return
        this.data = data

        // With no icon in the data, no icon view is created and the title is the only child added.
        data.icon?.let { attachmentIcon ->
            iconView = ZIconFontTextView(context).apply {
                layoutParams = LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.size_48),
                    resources.getDimensionPixelSize(R.dimen.size_48)
                )
                gravity = Gravity.CENTER
                // The glyph text shrinks to fit the square, from 1 px up to the size_8 offset in 1
                // px steps.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    this,
                    1,
                    AtomicLibGlobals.getDimensionOffset(R.dimen.size_8),
                    1,
                    TypedValue.COMPLEX_UNIT_PX
                )
            }.also {
                // The radius is half the width, so a 144 px square gets radius 72 and the
                // background is a full circle.
                ViewUtils2.setIconData(it, ZIconData.fromIconData(attachmentIcon, colorRes = R.color.sushi_white))
                // White glyph on a round background in the chat theme colour.
                ViewUtils2.setRoundedBackground(it.layoutParams.width / 2f, ChatUiKitInitHelper.getThemeId(), it)
                addView(it)
            }
        }


        titleView = ZTextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            ViewUtils2.applyLayoutConfig(this, LayoutConfigData(paddingStart = R.dimen.sushi_spacing_extra))
            gravity = Gravity.CENTER
        }.also {
            // Inside also, this is the AttachmentIconView, because the title is passed as it, so
            // this line centres the container again.
            this.gravity = Gravity.CENTER
            ViewUtils2.setTextData(
                it,
                ZTextData.create(
                    type = 13,
                    textData = data.title,
                    color = R.color.sushi_black
                )
            )
            addView(it)
        }

    }

    private companion object {
        /**
         * Passed as defStyleAttr and defStyleRes, where 0 means no default style attribute or
         * resource.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Called on a tap anywhere on the tile, with the iconType of the data bound at the time of the
     * tap.
     */
    interface AttachmentIconInteraction {
        fun onIconClicked(attachmentIcon: AttachmentIcon)
    }
}
