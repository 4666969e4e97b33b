/*
 * This view shows a type-45 snippet as a white rounded card with a grey stroke. Inside the card it
 * reuses the type-10 snippet view for the main image and text, and an optional header row sits
 * above it. The init block inflates the layout and looks up the child views once. setData then
 * rebinds the child view and shows or hides the header parts. Taps on the whole card and on the
 * header both call the same interaction method with currentData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type45

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ZImageTextSnippetType10
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * The interaction has no default, so a Kotlin caller that skips the earlier arguments must pass it
 * by name.
 */
class V2ImageTextSnippetView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultValue,
    val interaction: V2ImageTextSnippetType45Interaction?,
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<V2ImageTextSnippetDataType45> {

    /**
     * The click listeners read this field when a tap happens, not when the listener is set, so a
     * tap always reports the data from the latest setData call.
     */
    var currentData: V2ImageTextSnippetDataType45? = null

    companion object {
        const val defaultValue = 0
    }

    private val childContainer: ZImageTextSnippetType10
    private val topContainerView: LinearLayout
    private val topContainerIcon: ZIconFontTextView
    private val topContainerText: ZTextView

    init {
        // The layout is attached to this view. The findViewById calls below depend on it, so they
        // must run after this line.
        inflate(context, R.layout.layout_v2_image_text_snippet_type_45, this)
        childContainer = findViewById(R.id.childContainer)
        val containerView = findViewById<LinearLayout>(R.id.containerView)
        topContainerView = findViewById(R.id.top_container)
        topContainerIcon = findViewById(R.id.top_container_icon)
        topContainerText = findViewById(R.id.top_container_text)

        // White rounded card with a thin grey stroke
        val bgColor = ContextCompat.getColor(context, R.color.sushi_white)
        // The card's corner radius reuses the page side spacing dimension. The stroke width on the
        // next call is the half-point dimension.
        val cornerRadius = ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_page_side, context)
        val strokeColor = ContextCompat.getColor(context, R.color.sushi_grey_200)
        ViewUtils2.setRoundedStrokeBackground(
            containerView,
            bgColor,
            cornerRadius,
            strokeColor,
            ViewUtils2.dimenToPixels(R.dimen.dimen_point_five, context)
        )
        setOnClickListener {
            interaction?.onZV2ImageTextSnippetType45Clicked(currentData)
        }
    }

    override fun setData(data: V2ImageTextSnippetDataType45?) {
        currentData = data
        // Null data clears currentData, so later taps report null. The child views are left as
        // they were last bound.
        if (data == null) return
        childContainer.setData(data)
        // The child's image is set to a 52 by 52 size after the child binds its own data.
        UiViewUtils.setImageViewSize(
            childContainer.image,
            data.imageData,
            R.dimen.size_52,
            R.dimen.size_52
        )
        // This end margin runs after childContainer.setData, so it is the last margin applied in
        // this call.
        childContainer.setImageContainerEndMargin(resources.getDimension(R.dimen.size_6).toInt())

        // The header is shown only when topContainer is present. Otherwise the run branch hides
        // it, so a reused view does not keep an earlier header.
        data.topContainer?.also { topContainer ->
            topContainerView.visibility = VISIBLE

            // The icon is shown only when leftIcon has a non-null code. A missing icon or a null
            // code falls to the run branch and hides it.
            topContainer.leftIcon?.code?.also { text ->
                topContainerIcon.visibility = VISIBLE
                // If the resolved colour is null, the icon text falls back to the theme's 500
                // colour. Its background below falls back to the theme's 100 colour in the same
                // way.
                val textColor = context?.let {
                    ViewUtils2.resolveColorWithTransparency(it, topContainer.leftIcon?.color)
                } ?: ThemeUtils.getColorFromAttr(R.attr.themeColor500, context)
                topContainerIcon.text = text
                topContainerIcon.setTextColor(textColor)

                val iconBackgroundColor = context?.let {
                    ViewUtils2.resolveColorWithTransparency(it, topContainer.leftIcon?.bgColor)
                } ?: ThemeUtils.getColorFromAttr(R.attr.themeColor100, context)
                ViewUtils2.setStrokedBackground(
                    topContainerIcon,
                    iconBackgroundColor,
                    null,
                    null
                )

            } ?: run {
                topContainerIcon.visibility = GONE
            }

            // The header title uses text type 21 with a grey 700 default colour. The helper hides
            // the view when there is nothing to bind.
            ViewUtils2.bindTextOrHide(
                topContainerText,
                ZTextData.create(
                    21,
                    topContainer.title,
                    defaultColorRes = R.color.sushi_grey_700
                )
            )

            // A tap on the header sends the same callback and data as a tap on the card, so the
            // receiver cannot tell the two apart.
            topContainerView.setOnClickListener {
                interaction?.onZV2ImageTextSnippetType45Clicked(currentData)
            }

        } ?: run {
            topContainerView.visibility = GONE
        }
    }
}
