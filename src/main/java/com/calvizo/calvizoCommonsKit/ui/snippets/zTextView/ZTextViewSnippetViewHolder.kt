/*
 * A RecyclerView view holder that binds a ZTextViewItemRendererData to the title and subtitle
 * ZTextViews in its item layout. setData either hides both texts or styles the title, then the
 * subtitle, then applies the line limit and the row background, in that order. When the title data
 * carries icons, the title text is rebuilt as a spannable with "$" markers for the icons;
 * otherwise it is bound as plain text. The init block looks up both views once and gives them
 * click listeners that do nothing.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.zTextView

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.atomiclib.utils.TextIconSupportUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData

class ZTextViewSnippetViewHolder(itemView: View, actionlistener: ActionListener? = null) :
    RecyclerView.ViewHolder(itemView), DataHolder<Any> {
    val itemView: View
    val titleView: ZTextView
    val subtitleView: ZTextView
    /**
     * Holds the last non-null data passed to setData; a null call leaves the earlier value in
     * place.
     */
    var rendererData: ZTextViewItemRendererData? = null

    interface ActionListener {
        fun onAction()
    }

    override fun setData(data: Any?) {
        // A value of any other type throws ClassCastException here; null passes the cast and
        // returns below with the views untouched.
        data as ZTextViewItemRendererData?
        if (data == null) return
        rendererData = data

        // Both texts are hidden when the data is marked GONE or neither title source has non-blank
        // text. A null textViewItemData counts as blank, so the subtitle is hidden too even if it
        // has data. This path returns before the line limit and background are applied.
        if (data.visiblity == View.GONE || (data.textViewItemData?.text?.text.isNullOrBlank() && data.textViewItemData?.textData?.text.isNullOrBlank())) {
            titleView.visibility = View.GONE
            subtitleView.visibility = View.GONE
            return
        }

        val titleConfigData = data.textViewItemData
        titleView.apply {
            visibility = View.VISIBLE
            // Prefers the ready-made textData; otherwise it builds a type 13 ZTextData from the
            // item's plain text, colour and drawable codes.
            titleConfigData?.let { item ->
                val titleData = titleConfigData.textData ?: ZTextData.create(
                    type = 13,
                    text = item.text,
                    textColorAttr = item.textColorAttr,
                    textColorInt = item.staticColor,
                    iconEnd = ListUtils2.getIconOrDrawable(item.drawableLeft?.code),
                    iconStart = ListUtils2.getIconOrDrawable(item.drawableRight?.code)
                )
                titleData?.let {
                    // Any start or end icon sends the title through the spannable builder;
                    // otherwise it takes the plain binding branch.
                    if (it.iconStart.isNotEmpty() || it.iconEnd.isNotEmpty()) {
                        val text = it.text.toString()
                        // One colour is used for all icons: the start icon's colour when there is
                        // a start icon, else the end icon's.
                        val iconColor =
                            if (it.iconStart.isNotEmpty()) it.getIconStartColor(context)
                            else it.getIconEndColor(context)
                        val iconEnd = it.iconEndIcon
                        val iconStart = it.iconStartIcon
                        // The number of spaces between the text and the end icon; with zero or a
                        // negative value the loop below adds none.
                        val iconSpacing = titleConfigData.spacingEnd
                        val iconStartSize =
                            titleConfigData.startIconSize
                                ?:  context.resources.getDimensionPixelOffset(R.dimen.font_size_small)
                        val iconEndSize =
                            titleConfigData.endIconSize
                                ?: context.resources.getDimensionPixelOffset(R.dimen.font_size_small)

                        // Each "$" marks where the next icon from the list is drawn
                        val spannableText =
                            StringBuilder().run {
                                // Icons are added in the order their markers appear. Example:
                                // start icon, text "Hi", end icon and spacing 2 give "$  Hi  $"
                                // with the list [start, end].
                                val iconList = mutableListOf<String>()
                                if (iconStart?.isNotEmpty() == true) {
                                    append("$").append(" ").append(" ")
                                    iconList.add(iconStart)
                                }
                                append(text)
                                if (iconEnd?.isNotEmpty() == true) {
                                    for (i in 1..iconSpacing) {
                                        append(" ")
                                    }
                                    append("$")
                                    iconList.add(iconEnd)
                                }

                                // The size array is passed end size first, then start size; both
                                // default to the font_size_small dimension when unset.
                                TextIconSupportUtils.buildIconText(
                                    context,
                                    this,
                                    iconList.toTypedArray(),
                                    null,
                                    floatArrayOf(
                                        iconEndSize.toFloat(),
                                        iconStartSize.toFloat()
                                    ),
                                    false,
                                    ViewUtils2.dimenToPixels(R.dimen.font_size_small, context)
                                        .toFloat(),
                                    iconColor
                                )
                            }
                        setText(spannableText)
                        // Type 13 is the fallback when the text data has no type of its own.
                        setTextViewType(it.type ?: 13)
                        setTextColor(it.getTextColor(context))
                        setLetterSpacing(it.letterSpacing ?: 0f)
                    } else {
                        // Int.MIN_VALUE is the "no colour" marker: the item's resolvedColor is
                        // applied only when the text data gives no colour and resolvedColor is
                        // itself set.
                        ViewUtils2.bindTextOrHide(this, it)
                        if (it.getTextColor(context, Int.MIN_VALUE) == Int.MIN_VALUE &&
                            titleConfigData.resolvedColor != Int.MIN_VALUE
                        )
                            setTextColor(titleConfigData.resolvedColor)
                    }
                }
                compoundDrawablePadding = ViewUtils2.dimenToPixels(R.dimen.qd_margin_4, context)
                // Padding and margins come from layoutConfigData as dimension resources, converted
                // to pixels for this view's context.
                setPaddingRelative(
                    (ViewUtils2.dimenToPixels(item.layoutConfigData.paddingStart, context)),
                    (ViewUtils2.dimenToPixels(item.layoutConfigData.paddingTop, context)),
                    (ViewUtils2.dimenToPixels(item.layoutConfigData.paddingEnd, context)),
                    (ViewUtils2.dimenToPixels(item.layoutConfigData.paddingBottom, context))
                )
                // New LinearLayout params replace the old ones on every bind; a null width or
                // height falls back to WRAP_CONTENT.
                layoutParams = LinearLayout.LayoutParams(
                    item.widthType ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                    item.heightType ?: ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = ViewUtils2.dimenToPixels(item.layoutConfigData.marginBottom, context)
                    topMargin = ViewUtils2.dimenToPixels(item.layoutConfigData.marginTop, context)
                    marginStart = ViewUtils2.dimenToPixels(item.layoutConfigData.marginStart, context)
                    marginEnd = ViewUtils2.dimenToPixels(item.layoutConfigData.marginEnd, context)
                    // layoutGravity places the view inside its parent, while gravity on the next
                    // statement places the text inside the view.
                    gravity = item.layoutConfigData.layoutGravity
                }
                gravity = item.layoutConfigData.gravity
            }
        }

        // Holds the subtitle view when subtitle data exists and null otherwise; the null check
        // below depends on that.
        val subtitleTextData = data.subtitleTextViewItemData?.let { subtitleData ->
            subtitleView.apply {
                visibility = View.VISIBLE
                val textData = subtitleData.textData ?: ZTextData.create(
                    type = 13,
                    text = subtitleData.text,
                    textColorAttr = subtitleData.textColorAttr,
                    textColorInt = subtitleData.staticColor,
                    iconEnd = ListUtils2.getIconOrDrawable(subtitleData.drawableLeft?.code),
                    iconStart = ListUtils2.getIconOrDrawable(subtitleData.drawableRight?.code)
                )
                // The subtitle always takes the plain binding path, so icons are never built into
                // a spannable here.
                ViewUtils2.bindTextOrHide(this, textData)
                // Same colour fallback as for the title: resolvedColor applies only when the text
                // data resolves to the Int.MIN_VALUE marker.
                if (textData.getTextColor(context, Int.MIN_VALUE) == Int.MIN_VALUE &&
                    subtitleData.resolvedColor != Int.MIN_VALUE
                )
                    setTextColor(subtitleData.resolvedColor)
                compoundDrawablePadding = ViewUtils2.dimenToPixels(R.dimen.qd_margin_4, context)
                setPaddingRelative(
                    ViewUtils2.dimenToPixels(subtitleData.layoutConfigData.paddingStart, context),
                    ViewUtils2.dimenToPixels(subtitleData.layoutConfigData.paddingTop, context),
                    ViewUtils2.dimenToPixels(subtitleData.layoutConfigData.paddingEnd, context),
                    ViewUtils2.dimenToPixels(subtitleData.layoutConfigData.paddingBottom, context)
                )
                // Same layout rules as the title: new LinearLayout params, WRAP_CONTENT defaults,
                // and margins from layoutConfigData.
                layoutParams = LinearLayout.LayoutParams(
                    subtitleData.widthType ?: ViewGroup.LayoutParams.WRAP_CONTENT,
                    subtitleData.heightType ?: ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = ViewUtils2.dimenToPixels(subtitleData.layoutConfigData.marginBottom, context)
                    topMargin = ViewUtils2.dimenToPixels(subtitleData.layoutConfigData.marginTop, context)
                    marginStart =
                        ViewUtils2.dimenToPixels(subtitleData.layoutConfigData.marginStart, context)
                    marginEnd = ViewUtils2.dimenToPixels(subtitleData.layoutConfigData.marginEnd, context)
                    gravity = subtitleData.layoutConfigData.layoutGravity
                }
                gravity = subtitleData.layoutConfigData.gravity
            }
        }

        // Hides a recycled subtitle that an earlier bind made visible.
        if (subtitleTextData == null)
            subtitleView.visibility = View.GONE

        // Int.MIN_VALUE means no limit is set; otherwise the title is cut to that many lines with
        // a trailing ellipsis.
        data.maxLines.takeIf { it != Int.MIN_VALUE }?.let {
            titleView.maxLines = it
            titleView.ellipsize = TextUtils.TruncateAt.END
        }

        // Without a snippet colour the background is removed, so a colour from an earlier bind
        // does not carry over.
        data.snippetBgColour?.let {
            itemView.setBackgroundColor(it.getColor(titleView.context))
        } ?: itemView.setBackground(null)

    }

    init {
        this.itemView = itemView
        // The item layout must contain views with the ids title and subtitle; both are cast to
        // ZTextView.
        titleView = itemView.findViewById(R.id.title)
        subtitleView = itemView.findViewById(R.id.subtitle)
        val resource = itemView.context.resources
        // Clicks on the texts are consumed without any further action
        titleView.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
            }
        })
        subtitleView.setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
            }
        })
    }
}
