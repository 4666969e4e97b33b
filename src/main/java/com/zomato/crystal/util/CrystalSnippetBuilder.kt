/*
 * Declares how snippet response data is turned into RecyclerView items and how delivery and
 * cooking instruction actions are turned into instruction wrappers. The main builder method takes
 * many options: existing items, a blocker visibility checker, a blocker item map, order details,
 * display flags and metadata. The companion adds createSnippetItemsSimple, an extension on any
 * builder. It fills the less common options with fixed defaults and delegates to that method, so
 * callers with plain needs pass fewer arguments.
 */
package com.zomato.crystal.util

import com.zomato.crystal.data.InstructionsDataWrapper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.organisms.snippets.crystal.data.AddCookingInstructionAction
import com.zomato.ui.lib.organisms.snippets.crystal.data.AddDeliveryInstructionAction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.snippets.SnippetResponseData

interface CrystalSnippetBuilder {

    /**
     * existingItems may be null, while a non-null list is always returned.
     */
    fun createSnippetItems(
        data: SnippetResponseData,
        existingItems: ArrayList<UniversalRvData>?
    ): ArrayList<UniversalRvData>

    /**
     * The action may be null, and so may the result.
     */
    fun createDeliveryInstruction(
        action: AddDeliveryInstructionAction?
    ): InstructionsDataWrapper?

    fun createCookingInstruction(
        action: AddCookingInstructionAction?
    ): InstructionsDataWrapper?

    fun createSnippetItemsWithOptions(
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
    ): ArrayList<UniversalRvData>

    /**
     * The extension needs a CrystalSnippetBuilder receiver, so it is called on a builder instance,
     * with the companion's members in scope or imported.
     */
    companion object CrystalSnippetBuilderHelper {
        fun CrystalSnippetBuilder.createSnippetItemsSimple (
            snippetList: List<SnippetResponseData>,
            existingItems: HashSet<UniversalRvData>,
            blockerVisibilityChecker: BlockerVisibilityChecker,
            blockerItemMap: java.util.LinkedHashMap<String, BlockerItemData>,
            isBottomSheet: Boolean?,
            orderId: String?,
            borderVisible: Boolean?,
            rvType: RVType,
            showAmountBar: Boolean,
            imageTextPillSnippetTitle: String?
        ): List<UniversalRvData> {
            // isBottomSheet is passed as isCrystalPollingApi. Each call gets a new empty
            // identificationMap, so nothing is shared between calls. The renderer items and order
            // metadata are null. The checker and blocker map must be non-null here, and the result
            // is returned as a read-only List.
            return createSnippetItemsWithOptions (
                snippetList = snippetList,
                existingItems = existingItems,
                blockerVisibilityChecker = blockerVisibilityChecker,
                blockerItemMap = blockerItemMap,
                isCrystalPollingApi = isBottomSheet,
                orderId = orderId,
                borderVisible = borderVisible,
                rvType = rvType,
                showAmountBar = showAmountBar,
                identificationMap = LinkedHashMap(),
                imtViewRendererItems = null,
                imageTextPillSnippetTitle = imageTextPillSnippetTitle,
                orderMetaData = null
            )
        }
    }
}
