/*
 * Builds the view models for the optional parts of a menu item's customisation list, reading
 * fields of the ZMenuItem it is given: special instructions, disclaimer tags, food legends, info
 * tags, secondary slugs and a separator. Each override replaces a CustomizationDataCurator hook
 * whose default returns null, and returns null itself when its source field is missing or empty,
 * so the caller can leave that section out. No method keeps state; each reads only its item and
 * pixel sizes looked up through ResourceUtils.h. Some methods come in pairs with the same null
 * condition: the disclaimer spacer with the disclaimer rows, and the food-legend title with the
 * food-legend tags.
 */
package com.library.zomato.ordering.menucart.rv.data.curator

import com.application.zomato.R
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.repo.MenuCartCustomisationContract
import com.library.zomato.ordering.menucart.repo.MenuCustomisationRepository
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type4.TagLayoutDataType4

/**
 * Everything not overridden here, including getTags, comes from MenuCustomizationDataCuratorImpl,
 * which receives the same contract.
 */
class CDNGCustomizationDataCuratorImpl(mContract: MenuCartCustomisationContract?) :
    MenuCustomizationDataCuratorImpl(mContract) {

    override fun curateSpecialInstructions(item: ZMenuItem): TextFieldData? {
        // Passes the item's own TextFieldData through unchanged, so the result is null whenever
        // the item has no instructions.
        return item.instructions
    }

    override fun curateDisclaimerTagsEmptySnippetData(item: ZMenuItem): EmptySnippetData? {
        val tags = item.disclaimerTags
        // Returns a spacer under the same condition that makes
        // curateDisclaimerTagsZTextViewItemRendererData build its rows.
        return if(!tags.isNullOrEmpty()) {
            EmptySnippetData(height = ResourceUtils.h(R.dimen.sushi_spacing_base))
        } else null
    }

    override fun curateDisclaimerTagsZTextViewItemRendererData(item: ZMenuItem): List<ZTextViewItemRendererData>? {
        val tags = item.disclaimerTags
        if (!tags.isNullOrEmpty()) {
            // Only the left and right sides get a resource size; top and bottom return
            // Int.MIN_VALUE instead.
            val sideMargins = object : SpacingConfiguration {
                override val leftSpacing get() =  (ResourceUtils.h(R.dimen.sushi_spacing_base))

                override val rightSpacing get() =  (ResourceUtils.h(R.dimen.sushi_spacing_base))

                override val bottomSpacing get() = Int.MIN_VALUE

                override val topSpacing get() = Int.MIN_VALUE
            }
            val data: MutableList<ZTextViewItemRendererData> = ArrayList()
            // Tags whose disclaimer is null are dropped, so ["a","b"] with one disclaimer gives a
            // single row. If no tag has a disclaimer, the result is an empty list rather than
            // null, while the spacer above is still returned.
            getTags(tags).mapNotNull { it.disclaimer }.forEach {
                data.add(ZTextViewItemRendererData(
                        ZTextViewItemData(
                                ZTextData.create(13, it, color = R.color.sushi_grey_700),
                                layoutConfigData = LayoutConfigData(0, 0, 0, 0, R.dimen.sushi_spacing_macro)
                        ),
                        spacingConfiguration = sideMargins)
                )
            }
            return data
        }
        return null
    }

    override fun curateFoodLegendsTagLayoutDataType4(item: ZMenuItem): TagLayoutDataType4? {
        val legends = item.foodLegends ?: return null
        // A foodLegends object with a null or empty foodTags list counts as absent.
        val tags = legends.foodTags?.takeIf {it.isNotEmpty()} ?: return null
        return TagLayoutDataType4(
                horizontalSpacing = R.dimen.size20,
                verticalSpacing = R.dimen.sushi_spacing_alone,
                data = tags.map { TagLayoutItemDataType1(titleData = it.title, imageData = it.image, rightMargin = R.dimen.sushi_spacing_macro) },
                spacingConfiguration = object : SpacingConfiguration {
                    override val topSpacing get() = ResourceUtils.h(R.dimen.sushi_spacing_extra)

                    override val bottomSpacing get() = Int.MIN_VALUE

                    override val leftSpacing get() = Int.MIN_VALUE

                    override val rightSpacing get() = Int.MIN_VALUE
                })
    }

    override fun curateFoodLegendsZTextViewItemRendererData(item: ZMenuItem): ZTextViewItemRendererData? {
        val legends = item.foodLegends ?: return null
        // This repeats the check in curateFoodLegendsTagLayoutDataType4, so the legend title is
        // produced only when its tag layout is produced too.
        legends.foodTags?.takeIf {it.isNotEmpty()} ?: return null
        return ZTextViewItemRendererData(
                ZTextViewItemData(textData = ZTextData.create(23, legends.title, color = R.color.sushi_grey_700),
                        layoutConfigData = LayoutConfigData(marginStart = R.dimen.sushi_spacing_page_side,
                                marginEnd = R.dimen.sushi_spacing_page_side)),
                spacingConfiguration = object : SpacingConfiguration {
                    override val topSpacing get() = ResourceUtils.h(R.dimen.sushi_spacing_extra)

                    override val bottomSpacing get() = Int.MIN_VALUE

                    override val leftSpacing get() = Int.MIN_VALUE

                    override val rightSpacing get() = Int.MIN_VALUE
                })
    }

    /**
     * The title argument is not passed on; the header is built only from repo and
     * customizationType.
     */
    override fun getCustomizationHeaderData(
        repo: MenuCustomisationRepository,
        customizationType: CustomizationType,
        title: String?
    ) = MenuCustomisationHeaderData(
        repo,
        customizationType
    )

    override fun curateInfoTagsTagLayoutDataType4(item: ZMenuItem): TagLayoutDataType4? {
        val infoTagsList = item.infoTags?.takeIf { it.isNotEmpty() } ?: return null

        // Each info tag is used directly as an item's titleData, so one tag gives one item, with
        // no image.
        return infoTagsList.toMutableList().map {
            TagLayoutItemDataType1(
                titleData = it
            )
        }.let {
            TagLayoutDataType4(
                horizontalSpacing = R.dimen.sushi_spacing_micro,
                verticalSpacing = R.dimen.sushi_spacing_loose,
                data = it,
                spacingConfiguration = object : SpacingConfiguration {
                    override val topSpacing get() = ResourceUtils.h(R.dimen.sushi_spacing_loose)

                    override val bottomSpacing get() = Int.MIN_VALUE

                    override val leftSpacing get() = Int.MIN_VALUE

                    override val rightSpacing get() = Int.MIN_VALUE
                }
            )
        }
    }

    override fun curateSecondarySlugs(item: ZMenuItem): TagLayoutDataType4? {
        // Example: three slugs that resolve to tags, one of them with no image, give two
        // image-only items. If every tag lacks an image, the second takeIf returns null and no
        // layout is built.
        return item.secondarySlugs.takeIf { !it.isNullOrEmpty() }
            ?.let { getTags(it) }
            ?.filter { it.image != null }
            ?.map { TagLayoutItemDataType1(it.image) }
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                TagLayoutDataType4(
                    horizontalSpacing = R.dimen.sushi_spacing_micro,
                    verticalSpacing = R.dimen.sushi_spacing_micro,
                    data = it,
                    spacingConfiguration = object : SpacingConfiguration {
                        override val topSpacing get() = ResourceUtils.h(R.dimen.sushi_spacing_base)

                        override val bottomSpacing get() = Int.MIN_VALUE

                        override val leftSpacing get() = Int.MIN_VALUE

                        override val rightSpacing get() = Int.MIN_VALUE
                    }
                )
            }
    }

    override fun curateSeparator(): SeparatorItemData? {
        val separatorData = SeparatorItemData(backgroundColor = R.color.sushi_grey_200)
        // sidePadding is set after construction to the zerodp dimension, converted to pixels.
        separatorData.sidePadding = ResourceUtils.h(R.dimen.zerodp)
        return separatorData
    }
}
