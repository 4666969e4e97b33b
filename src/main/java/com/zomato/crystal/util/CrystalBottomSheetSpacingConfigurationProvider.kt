/*
 * Decides list spacing for a bottom sheet. Each position's decision looks at the model there and
 * at its neighbours in adapter.items. Several lambdas go to BaseSpacingConfigurationProvider: a
 * between-item spacing, three on/off flags (offset, top padding, bottom padding), and top, bottom
 * and edge spacing sizes. Each lambda reads the adapter's list when it runs, so its answers follow
 * the current items. The flag lambdas start from a default based on whether the item is a
 * SnippetConfigSeparatorType, then run a fixed series of if-checks where a later match overrides
 * an earlier one. The companion extensions sort models into crystal snippets, carousels keyed by
 * their first item's type, and color-switch animated snippets.
 */
package com.zomato.crystal.util

import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.RiderTipSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.crystal.type4.CrystalSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type3.CrystalSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type41.V2ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.V2TitleSubtitleSnippetDataType84
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.V3ImageTextSnippetDataType54
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.models.BottomImageSubtitleRendererData
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * The default sizes are read through AtomicLibGlobals.context when the object is built, so that
 * context must already be set. The between-spacing lambda returns 0 only when the item before a
 * position is a CrystalSnippetDataType1 with footerData and the item at the position is a
 * separator, so the footer sits flush against the separator. In every other case it returns
 * betweenSpacing. The constructor's conditionalBottomSpacing is only used for the last adapter
 * position.
 */
class CrystalBottomSheetSpacingConfigurationProvider(
    betweenSpacing: Int = AtomicLibGlobals.context.resources.getDimensionPixelOffset(
        R.dimen.sushi_spacing_base
    ),
    adapter: UniversalAdapter,
    conditionalBottomSpacing: Int = AtomicLibGlobals.context.resources.getDimensionPixelOffset(
        R.dimen.size_100
    )
) : BaseSpacingConfigurationProvider(
    betweenSpacing = {
        val nextModel: UniversalRvData? = ListUtils2.getSafely(it, adapter.items)
        val previousModel: UniversalRvData? = ListUtils2.getSafely(it - 1, adapter.items)
        if (previousModel is CrystalSnippetDataType1 && previousModel.footerData != null && nextModel is SnippetConfigSeparatorType)
            0
        else
            betweenSpacing
    },
    shouldApplyOffset = {
        val currentModel = adapter.getItemOrNull(it)
        var value = currentModel !is SnippetConfigSeparatorType
        val nextModel: UniversalRvData? = ListUtils2.getSafely(it + 1, adapter.items)
        if (currentModel is CrystalSnippetDataType1 || currentModel is CrystalSnippetDataType2) {
            // Crystal type 1 and type 2 never get an offset, because no later check in this lambda
            // can set the flag back to true for them.
            value = false
        } else if (currentModel is ZCarouselGalleryRvData) {
            // Only carousels whose first item is "type_32" keep the default offset flag.
            if (!currentModel.isType32Carousel()) {
                value = false
            }
        }
        if (currentModel is HorizontalRvData
            || (currentModel is CartDeliveryInstructionData
                    && currentModel.border == null)) {
            // A delivery-instruction card loses its offset only when it has no border. Bordered
            // cards keep the default.
            value = false
        }
        if (currentModel is TitleRvData && nextModel is HorizontalRvData)
            value = false
        if (currentModel is BottomImageSubtitleRendererData) {
            value = false
        }
        if (currentModel is ActionSnippetType4Data) {
            value = false
        }

        if (currentModel is TitleRvData) {
            // isType31Carousel accepts null, so at the last position nextModel is null and this
            // check leaves the flag alone.
            if (nextModel.isType31Carousel()) {
                value = false
            }
        }
        if (currentModel is V2ImageTextSnippetDataType44) {
            // The same color-switch check turns off offset, top padding and bottom padding for
            // this snippet type.
            if (currentModel.hasColorSwitchAnimation()) {
                value = false
            }
        }
        if (currentModel is DeliveryInstructionsV2Data) {
            value = false
        }
        if (currentModel is V3ImageTextSnippetDataType54) {
            // This is the only check that forces the offset on. No later check in this lambda
            // matches this type, so the true stands.
            value = true
        }
        if (currentModel is V2ImageTextSnippetDataType41) {
            value = false
        }

        if (currentModel is TagLayoutItemDataType3
            || currentModel is TagLayoutDataType5
        ) {
            value = false
        }

        if (currentModel is TipsSnippetDataType3)
            false
        else
            value
    },
    shouldApplyTopPadding = {
        val currentModel = adapter.getItemOrNull(it)
        val previousModel: UniversalRvData? = ListUtils2.getSafely(it - 1, adapter.items)
        var value = currentModel !is SnippetConfigSeparatorType
        if (currentModel is CartDeliveryInstructionData && currentModel.border == null) {
            // Borderless delivery instructions skip top padding here, just as they skip offset and
            // bottom padding.
            value = false
        }
        if (currentModel is EmptySnippetData) {
            value = false
        }
        if (previousModel != null && currentModel is CrystalSnippetDataType4 && previousModel is CrystalSnippetDataType3)
            value = false
        if (currentModel is BottomImageSubtitleRendererData) {
            value = false
        }
        if (previousModel != null && currentModel is CrystalSnippetDataType3 && previousModel is CrystalSnippetDataType4)
            value = false
        if (previousModel != null && currentModel is CrystalSnippetDataType3 && previousModel is CrystalSnippetDataType3)
            value = false
        if (previousModel != null && currentModel is CrystalSnippetDataType3 && previousModel is CrystalSnippetDataType2)
            value = false
        if (previousModel != null && currentModel is RiderTipSnippetData && previousModel is CartDeliveryInstructionData)
            value = false

        if (currentModel is ZCarouselGalleryRvData) {
            // This assignment overwrites earlier results for carousels. A null
            // shouldOverrideWithChildBackground counts as false, so the padding stays on unless
            // the flag is explicitly true.
            value = currentModel.shouldOverrideWithChildBackground != true
            if (previousModel is SnippetConfigSeparatorType) {
                // A carousel directly after a "triangle" separator gets no top padding, whatever
                // its background flag says.
                if (previousModel.type == "triangle") {
                    value = false
                }
            }
        }
        if (currentModel is V2ImageTextSnippetDataType37 && previousModel !is SnippetConfigSeparatorType
            && (previousModel !is CrystalSnippetDataType6 || previousModel.bottomMessageContainer == null)
        ) {
            // Type 37 keeps top padding only after a separator or after a CrystalSnippetDataType6
            // that has a bottomMessageContainer. For example, after a Type6 with no bottom message
            // the flag becomes false. The bottom-padding rule for Type6 with a bottom message
            // works as the other half of this pairing.
            value = false
        }
        if (currentModel is CrystalSnippetDataType1 && previousModel is CrystalSnippetDataType6)
            value = false


        if (currentModel is ActionSnippetType4Data) {
            value = false
        }

        if (currentModel is V2ImageTextSnippetDataType44) {
            if (currentModel.hasColorSwitchAnimation()) {
                value = false
            }
        }
        if (currentModel is TagLayoutItemDataType3) {
            value = false
        }

        if (currentModel.isType31Carousel() && previousModel is TitleRvData) {
            // This mirrors the offset rule for a title followed by a type_31 carousel, so the two
            // are laid out as one block.
            value = false
        }

        if (currentModel is DeliveryInstructionsV2Data) {
            value = false
        }
        if (currentModel is V3ImageTextSnippetDataType54) {
            value = false
        }
        if (currentModel is V2ImageTextSnippetDataType41 && previousModel is SnippetConfigSeparatorType) {
            // Type 41 loses top padding only after a separator. It never gets offset or bottom
            // padding.
            value = false
        }

        if (currentModel is TagLayoutDataType5) {
            value = false
        }
        if (currentModel is V2TitleSubtitleSnippetDataType84 && previousModel is V2TitleSubtitleSnippetDataType84)
            value = false

        if (currentModel is TipsSnippetDataType3)
            false
        else
            value
    },
    shouldApplyBottomPadding = {
        val currentModel = adapter.getItemOrNull(it)
        val nextModel: UniversalRvData? = ListUtils2.getSafely(it + 1, adapter.items)
        var value = (currentModel !is SnippetConfigSeparatorType ||
                (it == adapter.itemCount - 1))
        if (currentModel is CartDeliveryInstructionData && currentModel.border == null) {
            // The default gives bottom padding to every non-separator, and also to a separator in
            // the last position.
            value = false
        }
        if (currentModel is ZCarouselGalleryRvData) {
            if (!currentModel.isType32Carousel()) {
                // Only carousels that are not type_32 take their padding from the
                // background-override flag. Type_32 carousels keep the default.
                value = currentModel.shouldOverrideWithChildBackground != true
            }
        }
        if (currentModel is EmptySnippetData) {
            value = false
        }
        if (currentModel is V2ImageTextSnippetDataType41) {
            value = false
        }
        if (nextModel != null && currentModel is CrystalSnippetDataType1 && nextModel is CartDeliveryInstructionData)
            value = false

        if (currentModel is TitleRvData && nextModel is HorizontalRvData) {
            value = false
        }

        if (currentModel is V2ImageTextSnippetDataType37 && nextModel !is SnippetConfigSeparatorType) {
            value = false
        }
        if (currentModel is BottomImageSubtitleRendererData || nextModel is BottomImageSubtitleRendererData) {
            // Bottom padding is also dropped on the item just before a
            // BottomImageSubtitleRendererData, so nothing pads against it from either side.
            value = false
        }

        if (currentModel is CrystalSnippetDataType6 && currentModel.bottomMessageContainer != null) {
            // A Type6 with a bottom message is padded only when a separator follows. For example,
            // with Type6 then Type37, the flag is false here, and Type37 also keeps its own top
            // padding.
            value = nextModel is SnippetConfigSeparatorType
        }

        if (currentModel is ActionSnippetType4Data) {
            value = false
        }

        if (currentModel is V2ImageTextSnippetDataType44) {
            if (currentModel.hasColorSwitchAnimation()) {
                value = false
            }
        }
        if (currentModel is DeliveryInstructionsV2Data && nextModel !is EmptySnippetData) {
            // If nothing follows, nextModel is null and is not EmptySnippetData, so the last
            // DeliveryInstructionsV2Data gets no bottom padding.
            value = false
        }

        if (currentModel is V3ImageTextSnippetDataType54) {
            value = true
        }
        if (currentModel is HorizontalListContainer && ListUtils2.getSafely(0, currentModel.horizontalListItems) is V3ImageTextSnippetDataType30) {
            // A horizontal list is recognised by its first child only. Here it gets no bottom
            // padding, and the top spacing lambda gives it femto spacing.
            value = false
        }
        if (currentModel is V3ImageTextSnippetDataType54) {
            value = false
        }
        if (currentModel is TipsSnippetDataType3) {
            value = false
        }
        if (currentModel is V2TitleSubtitleSnippetDataType84 && nextModel is V2TitleSubtitleSnippetDataType84)
            value = false

        value
    },
    conditionalBottomSpacing = {
        val currentModel: UniversalRvData? = ListUtils2.getSafely(it, adapter.items)
        val nextModel: UniversalRvData? = ListUtils2.getSafely(it + 1, adapter.items)

        if (currentModel != null &&
            nextModel != null &&
            currentModel is CrystalSnippetDataType6 &&
            nextModel is CrystalSnippetDataType6 &&
            currentModel.bgColor == null
        ) {
            // The branches are checked in order and the first match wins. Two consecutive Type6
            // items, where the first has no bgColor, get macro spacing before the general
            // crystal-snippet branch below can apply.
            AtomicLibGlobals.context.resources.getDimensionPixelOffset(
                R.dimen.sushi_spacing_macro
            )
        } else if (currentModel != null &&
            currentModel is DeliveryInstructionsV2Data &&
            nextModel is SnippetConfigSeparatorType
        ) {
            // DeliveryInstructionsV2Data followed by a separator gets macro spacing. Followed by
            // anything else, or at the end, it falls through to the later branches.
            AtomicLibGlobals.context.resources.getDimensionPixelOffset(
                R.dimen.sushi_spacing_macro
            )
        }
        else if (currentModel != null &&
            currentModel is V3ImageTextSnippetDataType54
        ) {
            AtomicLibGlobals.context.resources.getDimensionPixelOffset(
                R.dimen.sushi_spacing_extra
            )
        }
        else if (currentModel.isCrystalSnippet()
        ) {
            // Any other crystal snippet, including a Type6 with a bgColor, gets extra spacing.
            AtomicLibGlobals.context.resources.getDimensionPixelOffset(
                R.dimen.sushi_spacing_extra
            )
        } else if (currentModel.isType32Carousel()) {
            // For example, with three items and a plain model at position 2, this branch is
            // skipped and the constructor's conditionalBottomSpacing is returned. At positions 0
            // and 1 the result would be sushi_spacing_base.
            AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
        } else if (it != adapter.itemCount - 1)
            AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        else
            conditionalBottomSpacing
    },
    conditionalTopSpacing = {
        val currentModel: UniversalRvData? = ListUtils2.getSafely(it, adapter.items)
        if (currentModel.isCrystalSnippet()) {
            // Crystal snippets get the same extra spacing above that they get below.
            AtomicLibGlobals.context.resources.getDimensionPixelOffset(
                R.dimen.sushi_spacing_extra
            )
        } else {
            if (currentModel is HorizontalListContainer
                && ListUtils2.getSafely(0, currentModel.horizontalListItems) is V3ImageTextSnippetDataType30
            ) {
                // Horizontal lists are sorted by their first child only: a
                // V3ImageTextSnippetDataType30 first child gives femto spacing.
                AtomicLibGlobals.context.resources.getDimensionPixelOffset(
                    R.dimen.sushi_spacing_femto
                )
            }
            else if (currentModel is HorizontalListContainer
                && ListUtils2.getSafely(0, currentModel.horizontalListItems) is V3ImageTextSnippetDataType54
            ) {
                AtomicLibGlobals.context.resources.getDimensionPixelOffset(
                    R.dimen.sushi_spacing_extra
                )
            }
            else
            {
                // This is the constructor's Int betweenSpacing, not the between-spacing lambda
                // passed to the base class.
                betweenSpacing
            }

        }
    },
    conditionalEdgeSpacing = { position, _, _, _, _ ->
        val currentModel: UniversalRvData? = ListUtils2.getSafely(position, adapter.items)
        if (currentModel.isType32Carousel()) {
            // Only type_32 carousels get an edge-spacing pair, mini on both top and bottom. Every
            // other position returns null. The other lambda parameters are ignored.
            val topSpacing =
                AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
            val bottomSpacing =
                AtomicLibGlobals.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
            Pair(topSpacing, bottomSpacing)
        } else
            null
    }
) {
    companion object {
        /**
         * Returns false for null, because an is-check on null is false. Every branch here is a
         * type check with no field checks, so for example a Type6 with or without bgColor counts.
         */
        fun UniversalRvData?.isCrystalSnippet(): Boolean {
            return this is CrystalSnippetDataType1
                    || this is CrystalSnippetDataType2
                    || this is CrystalSnippetDataType3
                    || this is CrystalSnippetDataType4
                    || this is CrystalSnippetDataType6
                    || this is CrystalSnippetDataType5
        }

        /**
         * Only the carousel's first item decides. A non-carousel, null data or an empty list all
         * give a null type, so the result is false.
         */
        fun UniversalRvData?.isType31Carousel(): Boolean {
            val model = this as? ZCarouselGalleryRvData
            val carouselItems = model?.data
            val firstItem = carouselItems?.let { ListUtils2.getSafely(0, it) }

            return firstItem?.type == "type_31"
        }

        /**
         * Works the same way as the type_31 check, but matches "type_32".
         */
        fun UniversalRvData?.isType32Carousel(): Boolean {
            val model = this as? ZCarouselGalleryRvData
            val carouselItems = model?.data
            val firstItem = carouselItems?.let { ListUtils2.getSafely(0, it) }

            return firstItem?.type == "type_32"
        }

        /**
         * The match on "color_switch" is case-sensitive because ignoreCase is false. A null model,
         * imageData or animation list makes the comparison with true fail, so the result is false.
         */
        fun UniversalRvData?.hasColorSwitchAnimation(): Boolean {
            val model = this as? V2ImageTextSnippetDataType44
            val anims = model?.imageData?.containerAnimation

            return anims?.any {
                it.containerAnimationType.equals(
                    "color_switch",
                    false
                )
            } == true
        }
    }
}
