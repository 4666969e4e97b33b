/*
 * Stateless helpers that prepare feed snippet models before display. Most of them change the given
 * object in place, setting banner fields, line colour, or LayoutConfigData built from dimension
 * resource ids; the rest convert section headers and text into renderer data. Except for the
 * welcome banner, which reads a preference, the choices depend only on fields of the passed
 * object.
 */
package com.zomato.reviewsFeed.feed.data.curator

import com.application.zomato.R
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.reviewsFeed.feed.snippets.models.HorizontalButtonsSnippetData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData
import com.zomato.ui.lib.utils.rv.data.SectionHeaderData
import com.zomato.ui.lib.utils.rv.data.TitleRvData

object FeedCurationUtil {

    /**
     * Button types that count as toggle buttons for the horizontal-buttons layout (ZButton keeps no
     * such list). A guess from the JSON names the app uses for toggle buttons ("toggle",
     * "toggle_button").
     */
    private val TOGGLE_BUTTON_TYPES = setOf("toggle", "toggle_button")
    /**
     * Returns null when "feed_welcome_banner" is in the stored dismissed set. Otherwise it changes
     * data in place and returns the same instance, copying the auto-scroll and cross flags from
     * layoutData (null when layoutData is null). It gives each item page-side spacing in the last
     * two layout slots.
     */
    fun applyWelcomeBanner(data: BaseViewPagerSnippetData<*>, layoutData: LayoutData?): BaseViewPagerSnippetData<*>? {
        val dismissedBanners = HashSet(BasePreferencesManager.getStringSet("dismissed_banners", HashSet<String>()))
        if (!dismissedBanners.contains("feed_welcome_banner")) {
            data.apply {
                bannerId = "feed_welcome_banner"
                shouldAutoScroll = layoutData?.shouldAutoScroll
                shouldShowCross = layoutData?.shouldShowCross

                items?.forEach {
                    it?.layoutConfigData = LayoutConfigData(0, 0, 0, 0, 0, 0,
                        R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side)
                }
            }
        } else {
            return null
        }

        return data
    }
    /**
     * Sets the status and then picks one of three layouts. A V2 template without bgColor falls to
     * the last case, because the V2 check only counts alongside a background.
     */
    fun applyStatusAndLayout(rvData: FeedSnippetType11Data, posStatus: Int) {
        rvData.apply {
            currentStatus = posStatus

            // Only V2 templates get a line colour. If lineColorData resolves to nothing, grey 300
            // is used.
            lineColor = if (isV2Template == true) {
                ViewUtils2.getColor(ResourceUtils.getContext(), lineColorData)
                    ?: ResourceUtils.getColor(R.color.sushi_grey_300)
            } else {
                null
            }

            // With bgColor on V2, only the last four slots get page-side spacing. Without V2, the
            // second slot also gets extra spacing. With no bgColor, slots five and six stay 0.
            layoutConfigData = when {
                bgColor != null && isV2Template == true -> {
                    LayoutConfigData(0, 0, 0, 0,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side)
                }

                bgColor != null -> {
                    LayoutConfigData(
                        0,
                        R.dimen.sushi_spacing_extra,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side
                    )
                }

                else -> {
                    LayoutConfigData(
                        0,
                        R.dimen.sushi_spacing_extra,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side,
                        0,
                        0,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side
                    )
                }
            }
        }
    }

    /**
     * Every button is cast to ToggleButtonData before its type is checked.
     */
    fun applyHorizontalButtonsLayout(rvData: HorizontalButtonsSnippetData) {
        // Holds the first toggle-type button or null, not a count; only its presence matters.
        val filterCount = rvData.horizontalButtons?.firstOrNull {
            (it as ToggleButtonData).type in TOGGLE_BUTTON_TYPES
        }

        // With a toggle button present, the result is femto in slots five and six and base in the
        // first slot. Without one, it is extra and femto.
        val marginStart = if (filterCount != null) {
            R.dimen.sushi_spacing_femto
        } else {
            R.dimen.sushi_spacing_extra
        }
        val paddingTop = if (filterCount != null) {
            R.dimen.sushi_spacing_base
        } else {
            R.dimen.sushi_spacing_femto
        }

        rvData.apply {
            layoutConfigData = LayoutConfigData(
                paddingTop,
                0,
                0,
                0,
                marginStart,
                marginStart,
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_macro
            )
        }
    }
    /**
     * The separator row of a feed section is the separator's own type data; null when it has none.
     */
    fun createSnippetConfigSeparatorData(separator: SnippetConfigSeparator): SnippetConfigSeparatorType? =
        separator.snippetConfigSeparatorType

    /**
     * Keeps only the title and subtitle. Every other field gets a fixed default: an empty
     * ColorData, null values, false flags and 0f.
     */
    fun toTitleRvData(rvData: SectionHeaderData) = TitleRvData(
        rvData.title,
        rvData.subtitle,
        ColorData(null, null),
        null,
        null,
        false,
        false,
        null,
        0.0f
    )
    /**
     * Wraps the text with a fixed ZTextData type code and the theme's primary text colour
     * attribute; null text is passed through unchanged.
     */
    fun toTextRendererData(data: TextData?) = ZTextViewItemRendererData(
        ZTextViewItemData(
            ZTextData.Companion.create(24, data),
            null,
            android.R.attr.textColorPrimary
        )
    )
}
