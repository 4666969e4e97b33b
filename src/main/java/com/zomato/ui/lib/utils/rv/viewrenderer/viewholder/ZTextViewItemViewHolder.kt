/*
 * Binds one ZTextViewItemRendererData to a RecyclerView row made of a title, a subtitle and a
 * small triangle arrow. setData works in three passes, in order: title, then subtitle, then arrow.
 * The title and subtitle passes each choose between a suffix-button path, a hidden path and a full
 * render that rebuilds padding, margins and gravity. Clicks on the root, the title, the subtitle
 * and either suffix span go to TextClickListener with the data stored by the most recent setData.
 * The arrow's margins and anchor fields are worked out again on each bind that carries triangle
 * data.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.content.Context
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.SnippetInteraction
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.TextIconSupportUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.snippets.ZTriangle
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.rv.data.ZTriangleAlignment

/**
 * Holds view references and the last bound data. It draws nothing itself until setData is called,
 * and clicks report null data until then.
 */
class ZTextViewItemViewHolder(
    itemView: View,
    var clickListener: TextClickListener? = null
) : RecyclerView.ViewHolder(itemView), DataHolder<ZTextViewItemRendererData> {

    /**
     * Written by setData before any view is touched. The click listeners and suffix spans read it
     * at click time, so a recycled row always reports the item it currently shows.
     */
    var rendererData: ZTextViewItemRendererData? = null

    private val rootLayout: LinearLayout = itemView.findViewById(R.id.root)
    private val titleTextView: ZTextView = itemView.findViewById(R.id.title)
    private val subtitleTextView: ZTextView = itemView.findViewById(R.id.subtitle)
    private val arrowTriangle: ZTriangle = itemView.findViewById(R.id.arrow_triangle)

    /**
     * Fallback side margin for the LEFT, RIGHT and CENTRE arrow alignments, equal to half the
     * stepper_width dimension in pixels.
     */
    private val defaultArrowMargin = AtomicLibGlobals.getDimensionSize(R.dimen.stepper_width) / 2
    /**
     * Fallback arrow width and height, used when the triangle data has no dimensionInterface. The
     * width also feeds the arrow offset.
     */
    private val defaultViewportWidth = AtomicLibGlobals.getDimensionSize(R.dimen.dimen_18)
    private val defaultViewportHeight = AtomicLibGlobals.getDimensionSize(R.dimen.dimen_14)

    /**
     * The anchor ids start at -1 and are fields, not locals. Each bind that shows the arrow resets
     * them before its alignment sets them.
     */
    private var arrowEndAnchorId = -1
    private var arrowStartAnchorId = -1

    /**
     * The listeners are attached once, for the life of the holder. Each one reads clickListener
     * and rendererData only when a click happens, so replacing either later takes effect without
     * re-attaching. A null clickListener makes every click a no-op.
     */
    init {
        rootLayout.setOnClickListener { v: View ->
            clickListener?.onTextParentClicked(
                v,
                rendererData
            )
        }
        titleTextView.setOnClickListener { v: View ->
            clickListener?.onTextClicked(
                v,
                rendererData
            )
        }
        subtitleTextView.setOnClickListener { v: View ->
            clickListener?.onTextClicked(
                v,
                rendererData
            )
        }
    }

    /**
     * onTextClicked serves both the title and the subtitle; onTextParentClicked serves the root
     * layout. onSuffixButtonClicked receives the TextData of whichever text owns the tapped suffix
     * span.
     */
    interface TextClickListener : SnippetInteraction {
        fun onTextClicked(v: View, data: ZTextViewItemRendererData?)
        fun onTextParentClicked(v: View, data: ZTextViewItemRendererData?)
        fun onSuffixButtonClicked(data: TextData?)
    }

    /**
     * Title, subtitle and arrow are each fully set or hidden on every non-null bind. This matters
     * because the holder is recycled and every view keeps its last state unless this method
     * overwrites it.
     */
    override fun setData(rendererData: ZTextViewItemRendererData?) {

        // A null bind returns at once. It leaves rendererData and all views as the previous bind
        // left them.
        if (rendererData == null) return
        this.rendererData = rendererData

        // The safe-call chain yields null when any link is missing, and null == false is false. So
        // this path runs only when the suffix button text exists and is not blank.
        if (rendererData.textViewItemData?.text?.suffixButton?.text?.isNullOrBlank() == false) {
            ViewUtils2.setTextWithSuffixButton(
                titleTextView,
                this.rendererData?.textViewItemData?.text,
                titleSuffixSpan
            )
        } else if (rendererData.visiblity != null && rendererData.visiblity == View.GONE) {
            titleTextView.visibility = View.GONE
        } else {
            // When the title data is absent, the title is hidden below.
            val titleTextViewData = rendererData.textViewItemData
            val data = titleTextViewData?.text

            // The title is shown if either the plain text or the textData text is non-blank.
            // Otherwise it falls to the GONE branch further down.
            if (titleTextViewData != null && (!data?.text.isNullOrBlank() || !titleTextViewData.textData?.text.isNullOrBlank())) {
                titleTextView.visibility = View.VISIBLE

                // A ready textData wins. Otherwise one is built with type 13 from the plain text,
                // colour attribute, static colour and the codes of the left and right drawables,
                // which become start and end icons. Int.MIN_VALUE marks the unset numeric slots.
                val textData = titleTextViewData.textData ?: ZTextData.create(
                    13,
                    data,
                    null,
                    null,
                    null,
                    null,
                    null,
                    titleTextViewData.textColorAttr,
                    titleTextViewData.staticColor,
                    ListUtils2.nonNullString(titleTextViewData.drawableLeft?.code),
                    Int.MIN_VALUE,
                    Int.MIN_VALUE,
                    null,
                    ListUtils2.nonNullString(
                        titleTextViewData.drawableRight?.code
                    ),
                    Int.MIN_VALUE,
                    Int.MIN_VALUE,
                    View.VISIBLE,
                    1,
                    Int.MIN_VALUE,
                    null,
                    null,
                    titleTextViewData.textData?.isClickable,
                    titleTextViewData.textData?.markdownVersion
                )

                // With no icons the text goes through setTextData. With at least one icon the
                // string is assembled by hand so that icon glyphs can sit inline.
                if (textData.iconStartIcon.isNullOrEmpty() && textData.iconEndIcon.isNullOrEmpty()) {
                    ViewUtils2.setTextData(
                        view = titleTextView,
                        data = textData,
                        isClickable = textData.isClickable == true,
                        markdownVersion = textData.markdownVersion
                    )
                    // Passing Int.MIN_VALUE as the default lets the code detect that textData
                    // resolves no colour. Only then is resolvedColor applied, and only if it too
                    // is set.
                    if (textData.getTextColor(titleTextView.context, Int.MIN_VALUE) == Int.MIN_VALUE && titleTextViewData.resolvedColor != Int.MIN_VALUE ) {
                        titleTextView.setTextColor(titleTextViewData.resolvedColor)
                    }
                }
                else {
                    val subtitle = textData.text.toString()
                    val context = titleTextView.context
                    // One colour is used for all icons. It is the start icon's colour when a start
                    // icon exists; otherwise it is the end icon's colour.
                    val drawableColor =
                        if (textData.iconStartIcon.isNotEmpty()) textData.getIconStartColor(context)
                        else textData.getIconEndColor(context)
                    val iconEnd = textData.iconEndIcon
                    val iconStart = textData.iconStartIcon
                    val builder = StringBuilder()
                    val icons = mutableListOf<String>()
                    if (iconStart.isNotEmpty()) {
                        // Each "$" is a placeholder replaced in order by the entries of icons, so
                        // the order the icons are added must match the order the "$" characters
                        // appear in builder. Two spaces separate each icon from the text.
                        builder.append("\$").append(" ").append(" ")
                        icons.add(iconStart)
                    }
                    // Example: start icon "a", text "Hi", end icon "b" give builder "$  Hi  $" and
                    // icons ["a", "b"]. With only an end icon the result is "Hi  $" with icons
                    // ["b"].
                    builder.append(subtitle)
                    if (iconEnd.isNotEmpty()) {
                        builder.append(" ").append(" ").append("\$")
                        icons.add(iconEnd)
                    }
                    val iconArray = icons.toTypedArray()
                    // Icons are sized to the sushi_textsize_300 dimension, in pixels.
                    val iconHeight = ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_textsize_300, context).toFloat()
                    titleTextView.text = TextIconSupportUtils.buildIconText(
                        context,
                        builder,
                        iconArray,
                        null,
                        null,
                        false,
                        iconHeight,
                        drawableColor
                    )
                    // This path sets type and colour itself because it bypasses setTextData. A
                    // null type falls back to 13.
                    titleTextView.setTextViewType(textData.type ?: 13)
                    titleTextView.setTextColor(textData.getTextColor(context))

                }

                val context: Context = titleTextView.context
                titleTextView.compoundDrawablePadding =
                    ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_micro, context)

                // The padding and margin fields of layoutConfig are passed to
                // getDimensionPixelOffset as dimension resource ids, not as pixel values.
                val layoutConfig: LayoutConfigData = titleTextViewData.layoutConfigData

                titleTextView.setPaddingRelative(
                    ViewUtils2.getDimensionPixelOffset(layoutConfig.paddingStart, context),
                    ViewUtils2.getDimensionPixelOffset(layoutConfig.paddingTop, context),
                    ViewUtils2.getDimensionPixelOffset(layoutConfig.paddingEnd, context),
                    ViewUtils2.getDimensionPixelOffset(layoutConfig.paddingBottom, context)
                )

                // Fresh LayoutParams are built on every bind, so margins or sizes from an earlier
                // item cannot leak through. Width and height default to WRAP_CONTENT.
                val layoutParams = LinearLayout.LayoutParams(
                    titleTextViewData.widthType ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                    titleTextViewData.heightType ?: ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.apply {
                    bottomMargin = ViewUtils2.getDimensionPixelOffset(layoutConfig.marginBottom, context)
                    topMargin = ViewUtils2.getDimensionPixelOffset(layoutConfig.marginTop, context)
                    marginStart = ViewUtils2.getDimensionPixelOffset(layoutConfig.marginStart, context)
                    marginEnd = ViewUtils2.getDimensionPixelOffset(layoutConfig.marginEnd, context)
                    gravity = layoutConfig.layoutGravity
                }

                titleTextView.layoutParams = layoutParams
                titleTextView.gravity = layoutConfig.gravity
                // Letter spacing comes from titleTextViewData.textData, not from the locally built
                // textData, so a built fallback always gets 0. A stored value of 2 becomes 0.2.
                titleTextView.letterSpacing = (titleTextViewData.textData?.letterSpacing?.div(10)  ?: 0f)
            } else {
                titleTextView.visibility = View.GONE
            }

            // The limit is applied only when maxLines is non-null and not Int.MIN_VALUE. In other
            // cases the view keeps the maxLines and ellipsize it already had.
            rendererData.maxLines?.let {
                if (it != Int.MIN_VALUE) {
                    titleTextView.maxLines = it
                    titleTextView.ellipsize = TextUtils.TruncateAt.END
                }
            }

            // cornerRadiusData is taken as dp and converted to pixels. Without it the radius comes
            // from dimen_0.
            val cornerRadius: Int = if (rendererData.cornerRadiusData != null) {
                ViewUtils2.dpToPx(rendererData.cornerRadiusData)
            } else {
                titleTextView.context.resources.getDimensionPixelOffset(R.dimen.dimen_0)
            }

            // A background colour takes priority over card styling. The stroke uses borderColor
            // when it resolves; otherwise it falls back to the fill colour, so the stroke blends
            // into the background.
            if (rendererData.snippetBgColour != null) {
                ViewUtils2.setRoundedBackgroundWithStroke(
                    baseView = rootLayout,
                    backgroundColor = rendererData.snippetBgColour.getColor(titleTextView.context),
                    cornerRadius = cornerRadius.toFloat(),
                    strokeColor = ViewUtils2.resolveColor(titleTextView.context, rendererData.borderColor) ?: rendererData.snippetBgColour.getColor(
                        titleTextView.context
                    ),
                    strokeWidth = ViewUtils2.getDimensionPixelOffset(R.dimen.dimen_point_five, titleTextView.context),
                )
            } else {
                // With no background colour, the root is styled from containerViewData through
                // applyCardStyle, including its null case.
                if (rendererData.containerViewData != null) {
                    UiViewUtils.applyCardStyle(rootLayout, rendererData.containerViewData)
                } else {
                    UiViewUtils.applyCardStyle(rootLayout, null)
                }
            }

        }

        val subtitleViewData = rendererData.subtitleTextViewItemData

        // The order of checks sets priority: a non-blank suffix button shows the subtitle before
        // the blank-text check and before the GONE visibility check are reached.
        if (subtitleViewData?.text?.suffixButton?.text?.isNullOrBlank() == false) {
            subtitleTextView.visibility = View.VISIBLE
            ViewUtils2.setTextWithSuffixButton(
                subtitleTextView,
                this.rendererData?.subtitleTextViewItemData?.text,
                subtitleSuffixSpan
            )
        } else if (rendererData.subtitleTextViewItemData?.text?.text.isNullOrBlank() && rendererData.subtitleTextViewItemData?.textData?.text.isNullOrBlank()) {
            subtitleTextView.visibility = View.GONE
        } else if (rendererData.visiblity != null && rendererData.visiblity == View.GONE) {
            subtitleTextView.visibility = View.GONE
        } else {
            if (subtitleViewData != null) {
                subtitleTextView.visibility = View.VISIBLE

                // This fallback is like the title's, but with fewer arguments; its remaining
                // parameters are left to ZTextData.create.
                val textData = subtitleViewData.textData ?: ZTextData.create(
                    13,
                    subtitleViewData.text,
                    null,
                    null,
                    null,
                    null,
                    null,
                    subtitleViewData.textColorAttr,
                    subtitleViewData.staticColor,
                    ListUtils2.nonNullString(subtitleViewData.drawableLeft?.code),
                    Int.MIN_VALUE,
                    Int.MIN_VALUE,
                    null,
                    ListUtils2.nonNullString(
                        subtitleViewData.drawableRight?.code
                    )
                )

                ViewUtils2.setTextData(
                    view = subtitleTextView,
                    data = textData
                )

                // Same colour fallback as the title: resolvedColor is applied only when textData
                // yields no colour and resolvedColor is itself set.
                if (textData.getTextColor(subtitleTextView.context, Int.MIN_VALUE) == Int.MIN_VALUE && subtitleViewData.resolvedColor != Int.MIN_VALUE) {
                    subtitleTextView.setTextColor(subtitleViewData.resolvedColor)
                }

                val context: Context = subtitleTextView.context
                subtitleTextView.compoundDrawablePadding =
                    ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_micro, context)

                // The else branch is reached only when a suffix button exists but its text is null
                // or blank, because a non-blank one was handled above. In that case padding and
                // margins come from dimen_0, while layout gravity still comes from
                // layoutConfigData.
                if (subtitleViewData.text?.suffixButton == null) {
                    val layoutConfig: LayoutConfigData = subtitleViewData.layoutConfigData

                    subtitleTextView.setPaddingRelative(
                        ViewUtils2.getDimensionPixelOffset(layoutConfig.paddingStart, context),
                        ViewUtils2.getDimensionPixelOffset(layoutConfig.paddingTop, context),
                        ViewUtils2.getDimensionPixelOffset(layoutConfig.paddingEnd, context),
                        ViewUtils2.getDimensionPixelOffset(layoutConfig.paddingBottom, context)
                    )

                    val layoutParams = LinearLayout.LayoutParams(
                        subtitleViewData.widthType ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                        subtitleViewData.heightType ?: ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.apply {
                        bottomMargin = ViewUtils2.getDimensionPixelOffset(layoutConfig.marginBottom, context)
                        topMargin = ViewUtils2.getDimensionPixelOffset(layoutConfig.marginTop, context)
                        marginStart = ViewUtils2.getDimensionPixelOffset(layoutConfig.marginStart, context)
                        marginEnd = ViewUtils2.getDimensionPixelOffset(layoutConfig.marginEnd, context)
                        gravity = layoutConfig.layoutGravity
                    }

                    subtitleTextView.layoutParams = layoutParams
                } else {

                    subtitleTextView.setPaddingRelative(
                        ViewUtils2.getDimensionPixelOffset(R.dimen.dimen_0, context),
                        ViewUtils2.getDimensionPixelOffset(R.dimen.dimen_0, context),
                        ViewUtils2.getDimensionPixelOffset(R.dimen.dimen_0, context),
                        ViewUtils2.getDimensionPixelOffset(R.dimen.dimen_0, context)
                    )

                    val layoutParams = LinearLayout.LayoutParams(
                        subtitleViewData.widthType ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                        subtitleViewData.heightType ?: ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.apply {
                        bottomMargin = ViewUtils2.getDimensionPixelOffset(R.dimen.dimen_0, context)
                        topMargin = ViewUtils2.getDimensionPixelOffset(R.dimen.dimen_0, context)
                        marginStart = ViewUtils2.getDimensionPixelOffset(R.dimen.dimen_0, context)
                        marginEnd = ViewUtils2.getDimensionPixelOffset(R.dimen.dimen_0, context)
                        gravity = subtitleViewData.layoutConfigData.layoutGravity
                    }

                    subtitleTextView.layoutParams = layoutParams
                }
                // Text gravity and letter spacing are applied on both branches. Letter spacing
                // follows the same divide-by-ten rule as the title.
                subtitleTextView.gravity = subtitleViewData.layoutConfigData.gravity
                subtitleTextView.letterSpacing = (subtitleViewData.textData?.letterSpacing?.div(10)  ?: 0f)
            } else {
                subtitleTextView.visibility = View.GONE
            }
        }

        if (rendererData.zTriangleData != null) {

            arrowTriangle.run {
                val context = itemView.context
                // The arrow offset depends on the title's start padding; without title data it
                // is 0.
                val textViewItemData: ZTextViewItemData? =
                    rendererData.textViewItemData
                // The title's start padding is resolved through the same dimension lookup as in
                // the title pass, so the arrow lines up with the padded text start.
                val parentPaddingStart: Int = textViewItemData?.let {
                    ViewUtils2.getDimensionPixelOffset(it.layoutConfigData.paddingStart, context)
                } ?: 0
                // Horizontal offset that centres the arrow under the text start
                val arrowOffset: Int = (rendererData.zTriangleData?.dimensionInterface?.getViewportWidth() ?: defaultViewportWidth) / 2 + parentPaddingStart
                var startMargin = 0
                var endMargin: Int = arrowOffset

                visibility = View.VISIBLE

                // An unresolvable or missing triangle colour falls back to sushi_red_100.
                setColor(
                    ViewUtils2.resolveColor(context, rendererData.zTriangleData?.color)
                        ?: AtomicLibGlobals.getColor(R.color.sushi_red_100)
                )

                arrowStartAnchorId = -1
                arrowEndAnchorId = -1
                when (rendererData.zTriangleData?.alignment) {
                    // LEFT pins the arrow's start to the root and clears the end margin. Example:
                    // marginStart 10 plus offset 34 gives a start margin of 44. The marginStart
                    // value is added directly, without a resource lookup.
                    ZTriangleAlignment.LEFT -> {
                        arrowStartAnchorId = R.id.root
                        startMargin = (rendererData.zTriangleData?.layoutConfigData?.marginStart ?: defaultArrowMargin) + arrowOffset
                        endMargin = 0
                    }
                    // RIGHT pins only the end. The end margin becomes the offset plus marginEnd,
                    // or the default margin, and the start margin stays 0.
                    ZTriangleAlignment.RIGHT -> {
                        arrowEndAnchorId = R.id.root
                        endMargin += rendererData.zTriangleData?.layoutConfigData?.marginEnd ?: defaultArrowMargin
                    }
                    // CENTRE pins both sides to the root, so ConstraintLayout centres the arrow
                    // between them and the start margin pushes it off centre.
                    ZTriangleAlignment.CENTRE -> {
                        arrowStartAnchorId = R.id.root
                        arrowEndAnchorId = R.id.root
                        startMargin = (rendererData.zTriangleData?.layoutConfigData?.marginStart ?: defaultArrowMargin) + arrowOffset
                        endMargin = 0
                    }
                    else -> {
                        startMargin = arrowOffset
                    }
                }

                // Margins are applied before the anchors so that the LayoutParams instance cast
                // below already carries them.
                ViewUtils2.setMargins(
                    view = this,
                    startMargin = startMargin,
                    endMargin = endMargin
                )

                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = rendererData.zTriangleData?.dimensionInterface?.getViewportWidth() ?: defaultViewportWidth
                    height = rendererData.zTriangleData?.dimensionInterface?.getViewportHeight() ?: defaultViewportHeight

                    // Applies whatever anchor ids are currently stored. A value of -1 means the
                    // anchor was not set by this bind.
                    endToEnd = arrowEndAnchorId
                    startToStart = arrowStartAnchorId

                    // Assigning the params back makes the view request a new layout, so the new
                    // size and anchors take effect.
                    layoutParams = this
                }

            }
        } else {
            // The arrow is hidden whenever triangle data is absent, so a recycled row does not
            // show the previous item's arrow.
            arrowTriangle.visibility = View.GONE
        }

    }

    /**
     * Passed to setTextWithSuffixButton for the subtitle. Clicking it forwards the subtitle's
     * current TextData, and underlining is turned off in drawing.
     */
    private val subtitleSuffixSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            clickListener?.onSuffixButtonClicked(rendererData?.subtitleTextViewItemData?.text)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    /**
     * The title counterpart of subtitleSuffixSpan. It reads rendererData at click time, so it
     * works even though it is declared after the init block.
     */
    private val titleSuffixSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            clickListener?.onSuffixButtonClicked(rendererData?.textViewItemData?.text)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    companion object {
        const val NO_FLAGS: Int = 0
    }

}
