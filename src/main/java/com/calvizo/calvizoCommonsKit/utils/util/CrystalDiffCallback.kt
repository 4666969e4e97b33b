/*
 * Decides for a list diff whether two items are the same and whether their content is unchanged.
 * Identity is the runtime class alone. Content is checked by a `when` whose first matching pair of
 * types wins and compares only a few chosen fields.
 */
package com.calvizo.calvizoCommonsKit.utils.util

import com.calvizo.calvizoCommonsKit.models.CartDeliveryInstructionData
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.CrystalSnippetDataType6
import com.calvizo.calvizoCommonsKit.ui.snippets.watermark.WatermarkSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetDataType37

class CrystalDiffCallback : UniversalDiffCallback<UniversalRvData>() {
    /**
     * Any two items of the same class count as the same item. For example, two
     * CrystalSnippetDataType2 with different titles are matched, and isSameContent then reports
     * them as changed.
     */
    override fun isSameItem(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        return oldItem::class.java.name == newItem::class.java.name
    }

    override fun isSameContent(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
        val isSameSnippet = when {
                // HorizontalRvData pairs always count as unchanged, so edits inside them are not
                // detected by this check.
                oldItem is HorizontalRvData && newItem is HorizontalRvData -> {
                    true
                }

                // Only the separator type is compared, so any other difference between two
                // separators is ignored.
                oldItem is SnippetConfigSeparatorType && newItem is SnippetConfigSeparatorType -> {
                    oldItem.type == newItem.type
                }

                oldItem is CrystalSnippetDataType6 && newItem is CrystalSnippetDataType6 -> {
                    // Only these five texts and urls are compared, and null on both sides counts
                    // as equal. A change in any other field leaves the item reported as unchanged.
                    oldItem.title?.text == newItem.title?.text &&
                            oldItem.subtitle?.text == newItem.subtitle?.text &&
                            oldItem.leftImage?.url == newItem.leftImage?.url &&
                            oldItem.leftFooterImage?.url == newItem.leftFooterImage?.url&&
                            oldItem.bottomMessageContainer?.title?.text == newItem.bottomMessageContainer?.title?.text
                }

                oldItem is V2ImageTextSnippetDataType37 && newItem is V2ImageTextSnippetDataType37 -> {
                    // A change in titleData text, image url or right button text marks the item as
                    // changed. Everything else is ignored.
                    newItem.titleData?.text == oldItem.titleData?.text &&
                            oldItem.imageData?.url == newItem.imageData?.url &&
                            oldItem.rightButton?.text == newItem.rightButton?.text
                }

                (oldItem is CartDeliveryInstructionData && newItem is CartDeliveryInstructionData) -> {
                    // Delivery instruction pairs are always treated as unchanged.
                    true
                }

                (oldItem is WatermarkSnippetData && newItem is WatermarkSnippetData) -> {
                    true
                }

                (oldItem is CrystalSnippetDataType2 && newItem is CrystalSnippetDataType2) -> {
                    // The right button's isActionDisabled flag is compared too, so enabling or
                    // disabling the button alone counts as a content change.
                    oldItem.title?.text == newItem.title?.text &&
                            oldItem.subtitle?.text == newItem.subtitle?.text &&
                            oldItem.middleButton?.text == newItem.middleButton?.text &&
                            oldItem.rightButton?.text == newItem.rightButton?.text &&
                            oldItem.rightButton?.isActionDisabled == newItem.rightButton?.isActionDisabled
                }

                (oldItem is CrystalSnippetDataType6 && newItem is CrystalSnippetDataType6) -> {
                    true
                }

                oldItem is ImageTextSnippetDataType13 && newItem is ImageTextSnippetDataType13 -> {
                    // Only the image url is compared, so a change in title or other text is not
                    // detected.
                    oldItem.imageData?.url == newItem.imageData?.url
                }

                else -> {
                    // Pairs of unlisted types, and pairs of two different types, are always
                    // reported as changed.
                    false
                }
            }
        return isSameSnippet
    }
}
