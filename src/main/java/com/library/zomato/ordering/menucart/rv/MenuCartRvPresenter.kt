/*
 * Renders one menu section header inside a list. The view inflates its layout once and keeps
 * references to its child views, and each setData call rebinds them from a MenuHeaderData. Any
 * part whose data is absent is hidden, so the same instance can be rebound for different headers.
 * Clicks on the right button and on the link subtitle go through click-listener wrappers that
 * receive this view and the bound data.
 */
package com.library.zomato.ordering.menucart.rv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.views.DispatchClickListener
import com.application.zomato.gold.newgold.cart.views.MultiTypeClickListener
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.atom.ZLinkButton

/**
 * Menu section header with title, subtitles, link subtitle and right button.
 */
class MenuCartRvPresenter @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defAttr: Int = 0,
    val listener: MenuCartRvListener? = null
) : FrameLayout(context, attr, defAttr), DataHolder<MenuHeaderData> {

    val title: ZTextView
    val subtitle: ZTextView
    val subtitle2: ZTextView
    private val linkSubtitleButton: ZLinkButton
    val rightButton: ZButton

    init {
        // Inflation must come before the findViewById calls below, because the child views exist
        // only after the layout is attached to this frame.
        View.inflate(context, R.layout.layout_menu_header, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        linkSubtitleButton = findViewById(R.id.link_subtitle)
        findViewById<LinearLayout>(R.id.header)
        rightButton = findViewById(R.id.right_button)
    }

    /**
     * A null data hides the title, both subtitles, the right button and the link subtitle
     * together, since every branch reads through a safe call.
     */
    override fun setData(data: MenuHeaderData?) {
        ViewUtils2.setTextOrHide(title, data?.title)
        // The title color changes only when the config resolves to a color; otherwise the color
        // from an earlier bind stays on the view.
        ViewUtils2.getColorFromData(context, data?.sectionHeaderColorConfig?.titleTextColor)
            ?.let { color ->
                title.setTextColor(color)
            }
        ViewUtils2.bindTextOrHide(subtitle, ZTextData.create(14, text = data?.subtitle, colorResId = R.color.sushi_grey_600))
        ViewUtils2.bindTextOrHide(subtitle2, ZTextData.create(22, text = data?.subtitle2, colorResId = R.color.sushi_grey_700))
        // The button is shown only when right-button data exists. Its click listener is replaced
        // on each bind, so it always carries the current button data.
        data?.rightButton?.let { rightButtonData ->
            rightButton.applyData(rightButtonData)
            rightButton.setOnClickListener(
                DispatchClickListener(this, rightButtonData, 11)
            )
            rightButton.visibility = View.VISIBLE
        } ?: run {
            rightButton.visibility = View.GONE
        }
        data?.linkSubtitle?.let { linkData ->
            linkSubtitleButton.visibility = View.VISIBLE
            // When the link data has no text, setLinkText is skipped and the text from an earlier
            // bind stays.
            linkData.text?.let { linkSubtitleButton.setLinkText(it) }
            // Without a font in the link data, the text view type falls back to 22.
            linkSubtitleButton.setTextViewType(linkData.font?.let { ViewUtils2.buildTextSize(it) } ?: 22)
            linkData.color?.let {
                ViewUtils2.getColorFromData(linkSubtitleButton.context, it)
                    ?.let { linkColor ->
                        linkSubtitleButton.setLinkColor(linkColor)
                        // The same resolved color is applied to both text and underline, so they
                        // always match.
                        linkSubtitleButton.setLinkUnderlineColor(linkColor)
                    }
            }
            // The listener receives the whole header data, not only the link data.
            linkSubtitleButton.setOnClickListener(MultiTypeClickListener(14, this, data))
        } ?: run {
            linkSubtitleButton.visibility = View.GONE
        }
    }

    interface MenuCartRvListener {
        fun onLinkButtonClick(link: String?)
        fun onRightButtonClicked(actionItemData: ActionItemData?)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
