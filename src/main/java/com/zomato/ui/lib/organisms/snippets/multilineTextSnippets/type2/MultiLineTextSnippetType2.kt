/*
 * Builds a vertical card from MultilineTextSnippetDataType2. setData paints the card's rounded
 * background and border, sets the title, rebuilds one inflated row per item, and then passes the
 * top and bottom sticky data to bindStickyContainer. setData assigns currentData before anything
 * else, and bindStickyContainer reads its corner radius back, so that assignment must stay ahead
 * of the sticky binding. The four child views are looked up once in init and reused on every bind.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.dining.trBookingFlowV2.view.DispatchingClickListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.ImageTextType46ClickListener

/**
 * Card with a title, one row (icon, title, subtitle) per item, and optional top and bottom sticky
 * containers. A tap on the card reports the snippet; a tap on a sticky container reports its
 * button, or the snippet when the button has no click action.
 */
class MultiLineTextSnippetType2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: MultiLineTextSnippetType2Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<MultilineTextSnippetDataType2> {

    /**
     * Holds the data of the latest setData call, null included. bindStickyContainer reads
     * cornerRadius from it.
     */
    var currentData: MultilineTextSnippetDataType2? = null

    private val title: ZTextView
    private val itemsContainer: LinearLayout
    private val topContainer: View
    private val bottomContainer: View

    /**
     * Callbacks for taps on the card and on a sticky button. The listeners set in this class
     * receive the view itself rather than interaction.
     */
    interface MultiLineTextSnippetType2Interaction {
        fun onMultilineType2SnippetClick(data: MultilineTextSnippetDataType2?)
        fun onMultilineType2BottomContainerButtonClick(button: ButtonData?)
    }

    /**
     * Inflates into this LinearLayout, so each id looked up below must exist in
     * layout_multiline_text_snippet_type_2. These are non-null fields, so a missing id fails here
     * at construction.
     */
    init {
        View.inflate(context, R.layout.layout_multiline_text_snippet_type_2, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        title = findViewById(R.id.title)
        itemsContainer = findViewById(R.id.ll_items)
        topContainer = findViewById(R.id.top_container)
        bottomContainer = findViewById(R.id.bottom_container)
        setOnClickListener(ImageTextType46ClickListener(this, 18))
    }

    /**
     * A null bind clears currentData and returns before any view is touched.
     */
    override fun setData(data: MultilineTextSnippetDataType2?) {
        currentData = data
        if (data == null) return

        // The fallbacks are a white fill and a transparent border. The border width is zero unless
        // cardBorderColor is set. A null cornerRadius gives radius 0, and cornerRadius 8 goes
        // through dpToPx(8) before it is passed as a float.
        ViewUtils2.setRoundedBackground(
            this,
            ViewUtils2.getColorFromColorData(context, data.cardBgColor) ?: ContextCompat.getColor(context, R.color.sushi_white),
            ViewUtils2.dpToPx(data.cornerRadius ?: 0).toFloat(),
            ViewUtils2.getColorFromColorData(context, data.cardBorderColor) ?: ContextCompat.getColor(context, R.color.color_transparent),
            if (data.cardBorderColor != null) resources.getDimensionPixelOffset(R.dimen.dimen_point_five) else 0
        )
        ViewUtils2.setTextData(title, ZTextData.create(defaultTextSize = 24, data = data.titleData, colorResId = R.color.sushi_grey_900))

        // Rows are rebuilt on every bind so a recycled view does not keep rows of earlier data.
        itemsContainer.removeAllViews()
        // When items is null or empty, no row is added, childCount stays 0 and the container is
        // set GONE below.
        data.items?.forEach { item ->
            val itemView = LayoutInflater.from(context).inflate(R.layout.multiline_snippet_item_layout, itemsContainer, false)
            // The icon is looked up nullably, so a row layout without it still gets its texts
            // bound.
            itemView.findViewById<ZIconFontTextView>(R.id.icon)?.let { ViewUtils2.bindIconData(it, item.leftIconData) }
            ViewUtils2.setTextData(itemView.findViewById(R.id.title), ZTextData.create(defaultTextSize = 13, data = item.titleData, colorResId = R.color.sushi_grey_800))
            StaticViewUtils.bindText(itemView.findViewById<StaticTextView>(R.id.subtitle), ZTextData.create(defaultTextSize = 12, data = item.subtitleData, colorResId = R.color.sushi_grey_600))
            itemsContainer.addView(itemView)
        }
        itemsContainer.visibility = if (itemsContainer.childCount > 0) View.VISIBLE else View.GONE

        bindStickyContainer(topContainer, data.topContainer)
        bindStickyContainer(bottomContainer, data.bottomContainer)
    }

    /**
     * Hides the container when its data is null. Otherwise it shows the container, paints it with
     * bgColor (transparent fallback), and binds its four texts, image and button.
     */
    private fun bindStickyContainer(container: View, stickyData: MultilineTextType2StickyContainer?) {
        if (stickyData == null) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        // The radius comes from currentData rather than stickyData, so this relies on setData
        // having assigned currentData first.
        ViewUtils2.setRoundedBackground(
            ViewUtils2.dpToPx(currentData?.cornerRadius ?: 0).toFloat(),
            ViewUtils2.getColorFromColorData(context, stickyData.bgColor) ?: ContextCompat.getColor(context, R.color.color_transparent),
            container
        )
        ViewUtils2.setTextData(container.findViewById(R.id.sticky_title), ZTextData.create(defaultTextSize = 23, data = stickyData.titleData, colorResId = R.color.sushi_grey_900))
        ViewUtils2.setTextData(container.findViewById(R.id.sticky_subtitle), ZTextData.create(defaultTextSize = 13, data = stickyData.subtitleData, colorResId = R.color.sushi_grey_600))
        ViewUtils2.setTextData(container.findViewById(R.id.sticky_subtitle2), ZTextData.create(defaultTextSize = 13, data = stickyData.subtitle2Data, colorResId = R.color.sushi_grey_600))
        ViewUtils2.setTextData(container.findViewById(R.id.sticky_subtitle3), ZTextData.create(defaultTextSize = 13, data = stickyData.subtitle3Data, colorResId = R.color.sushi_grey_600))
        ViewUtils2.setImageData(container.findViewById<ZRoundedImageView>(R.id.sticky_image), stickyData.imageData)
        val button = container.findViewById<ZButton>(R.id.sticky_button)
        ZButton.setData(button, stickyData.button)
        // A single DispatchingClickListener, built from stickyData and this view, serves both the
        // container and its button, so both taps take the same route. The button call is null-safe
        // in case sticky_button is absent.
        val listener = DispatchingClickListener(14, stickyData, this)
        container.setOnClickListener(listener)
        button?.setOnClickListener(listener)
    }
}
