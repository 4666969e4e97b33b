package com.zomato.crystal.util

import com.zomato.crystal.data.InstructionBottomSheetType
import com.zomato.crystal.data.InstructionsDataSource
import com.zomato.crystal.data.InstructionsDataWrapper
import com.zomato.ui.atomiclib.data.interfaces.HasBorder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.organisms.snippets.crystal.data.AddCookingInstructionAction
import com.zomato.ui.lib.organisms.snippets.crystal.data.AddDeliveryInstructionAction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Builds the crystal lists' rv items from the page's snippets through the curator. Items already
 * listed are skipped, and in the bottom sheet a scratch card snippet is bound to its blocker
 * unless that blocker is on screen now.
 */
class CrystalSnippetBuilderImpl(private val curator: CrystalCuratorV2Impl) : CrystalSnippetBuilder {

    override fun createSnippetItems(
        data: SnippetResponseData,
        existingItems: ArrayList<UniversalRvData>?
    ): ArrayList<UniversalRvData> {
        val items = ArrayList<UniversalRvData>()
        curator.addSnippetItems(data, items)
        existingItems?.let { items.removeAll(it) }
        return items
    }

    override fun createDeliveryInstruction(action: AddDeliveryInstructionAction?): InstructionsDataWrapper? =
        action?.let {
            InstructionsDataWrapper(null, InstructionBottomSheetType.DELIVERY_INSTRUCTION_BOTTOM_SHEET, null, source = InstructionsDataSource.CRYSTAL)
        }

    override fun createCookingInstruction(action: AddCookingInstructionAction?): InstructionsDataWrapper? =
        action?.let {
            InstructionsDataWrapper(null, InstructionBottomSheetType.COOKING_INSTRUCTION_BOTTOM_SHEET, null, source = InstructionsDataSource.CRYSTAL)
        }

    override fun createSnippetItemsWithOptions(
        snippetList: List<SnippetResponseData>,
        existingItems: HashSet<UniversalRvData>,
        blockerVisibilityChecker: BlockerVisibilityChecker?,
        blockerItemMap: java.util.LinkedHashMap<String, BlockerItemData>?,
        isCrystalPollingApi: Boolean?,
        orderId: String?,
        borderVisible: Boolean?,
        rvType: RVType,
        showAmountBar: Boolean,
        identificationMap: Map<String, String>,
        imtViewRendererItems: List<V2ImageTextSnippetDataType44>?,
        imageTextPillSnippetTitle: String?,
        orderMetaData: Map<String, Any>?
    ): ArrayList<UniversalRvData> {
        val items = ArrayList<UniversalRvData>()
        snippetList.forEach { snippet ->
            createSnippetItems(snippet, null).forEach { item ->
                // Items already listed are not added again.
                if (item in existingItems) return@forEach
                // Blockers live in the bottom sheet only; a blocker on screen keeps its snippet.
                if (rvType == RVType.CRYSTAL_BOTTOMSHEET_RV && item is V2ImageTextSnippetDataType44) {
                    val id = item.id
                    val blocker = id?.let { blockerItemMap?.get(it) }
                    if (id != null && blocker != null && blockerVisibilityChecker?.isBlockerShown(id) != true) {
                        ScratchCardBlockerItemHelperImpl.bindScratchCardBlocker(item, blocker, snippet)
                    }
                }
                // A list drawn without borders drops the ones its items carry.
                if (borderVisible == false) (item as? HasBorder)?.border = null
                items.add(item)
            }
        }
        return items
    }
}
