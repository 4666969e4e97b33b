/*
 * Renders the type 7 info rail. It inflates a fixed layout, then each setData call binds the
 * title, subtitle, button, two images, a background and an optional restaurant card inside a card
 * view. Taps on the button and on the card go to the optional InfoRailType7Interaction, using the
 * data bound most recently. Child views are looked up lazily, so they resolve only after init has
 * inflated the layout.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type7

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyDimenSpacing
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimension
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.utils.setImageViewSize

class InfoRailType7View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: InfoRailType7Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<InfoRailType7Data> {

    /**
     * Each view is looked up on first access. The first access happens after inflation in init, or
     * later in setData, so every lookup runs against the inflated layout.
     */
    private val button by lazy { findViewById<ZButton>(R.id.button) }
    private val cardView by lazy { findViewById<CardView>(R.id.cardView) }
    private val resCard by lazy { findViewById<ZV2RestaurantCardType4>(R.id.resCard) }
    private val rightImage by lazy { findViewById<ZRoundedImageView>(R.id.right_image) }
    private val subtitle by lazy { findViewById<ZTextView>(R.id.subtitle) }
    private val title by lazy { findViewById<ZTextView>(R.id.title) }
    private val topImage by lazy { findViewById<ZRoundedImageView>(R.id.top_image) }

    init {
        // Inflation must come first: the radius and click listener below touch the lazy views, and
        // those lookups would find nothing before the layout is attached.
        View.inflate(context, R.layout.layout_info_rail_type_7, this)
        // Width fills the parent and height wraps the content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        applyDimenSpacing(this, R.dimen.dimen_12, R.dimen.dimen_15, R.dimen.dimen_12, R.dimen.dimen_15)

        cardView.radius = getDimension(R.dimen.sushi_spacing_base, context)
        // The listener reads data when the button is tapped, not when it is set. It reports the
        // button from the latest setData call, or null if nothing has been bound yet.
        button.setOnClickListener { interaction?.onInfoType7ButtonClicked(data?.button) }
    }

    /**
     * Last bound payload. Only setData changes it, and the button listener reads it.
     */
    var data: InfoRailType7Data? = null
        private set
    override fun setData(data: InfoRailType7Data?) {
        this.data = data
        // Background priority runs bgColor first, then the gradient drawn left to right with
        // sushi_red_050 passed as its color resource, then the theme's themeColor050. For example,
        // if bgColor is null and a gradient is present, the gradient is used; if both are null,
        // the theme color is used.
        getColorFromData(context, data?.bgColor)
            ?.let { this@InfoRailType7View.setBackgroundColor(it) }
            ?: run {
                data?.gradientColorData
                    ?.let {
                        setGradientBackground(
                            this,
                            it,
                            R.color.sushi_red_050,
                            GradientDrawable.Orientation.LEFT_RIGHT
                        )
                    }
                    ?: run {
                        this.setBackgroundColor(
                            ThemeUtils.getThemeColor(
                                R.attr.themeColor050,
                                context
                            )
                        )
                    }
            }
        // Title and subtitle each get their own fixed number and color resource, and null text
        // data is passed straight through to setTextData.
        setTextData(title,
               ZTextData.Companion.create(47, data?.titleData, colorResId = R.color.z_red))
        setTextData(subtitle,
               ZTextData.Companion.create(12, data?.subtitleData, colorResId = R.color.sushi_grey_800))

        button.setButtonData(data?.button, R.dimen.dimen_0)

        // The top image is sized with the size_120 and size_20 resources before its picture is
        // bound, and both images receive null as the last setImageData argument.
        setImageViewSize(
                topImage,
                data?.topImageData,
                R.dimen.size_120,
                R.dimen.size_20
        )
        setImageData(topImage, data?.topImageData, null)
        setImageData(rightImage, data?.rightImageData, null)

        // The card view shows only when bottomContainer is non-null. The safe-call let returns
        // null in that case, or Unit after binding, and the trailing let turns that into GONE or
        // VISIBLE on the card view.
        cardView?.run {
            data?.bottomContainer
                ?.let {
                    // Each bind installs a new listener on the restaurant card. Only the snippet
                    // click is passed on, to the rail's interaction, together with the clicked
                    // card data.
                    resCard.interaction = object: ZV2RestaurantCardType4.Interaction {
                        override fun onResCardType4SnippetClicked(type: V2RestaurantCardDataType4?) {
                            interaction?.onInfoRailType7BottomViewClick(type)
                        }

                        override fun onBottomButtonClicked(data: ActionItemData) {
                        }

                        override fun onBottomContainerClicked(data: ActionItemData) {
                        }

                        override fun onRightBlockClicked(data: ActionItemData) {
                        }

                        override fun onTrailingBlockClicked(data: ActionItemData) {
                        }

                    }
                    // The card is bound only on the non-null branch, so when bottomContainer is
                    // null it keeps its earlier content while hidden.
                    resCard.setData(it)
                }
                .let { visibility = it?.let { View.VISIBLE } ?: run { View.GONE } }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
