/*
 * Tells a list differ whether two rows are the same item and whether their content matches, using
 * the id and comparison hash from each row's identification data.
 */
package com.zomato.dining.trBookingFlowV2.view

import com.zomato.ui.atomiclib.data.IdentificationProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback

class TrBookingDiffCallbackImpl : UniversalDiffCallback<UniversalRvData>() {
    // A missing value on the new item falls back to false, so two items without identification never match.
    override fun isSameContent(
        oldItem: UniversalRvData,
        newItem: UniversalRvData,
    ): Boolean =
        (oldItem as? IdentificationProvider)?.identificationData?.comparisonHash ==
                ((newItem as? IdentificationProvider)?.identificationData?.comparisonHash ?: false)

    /**
     * Identity uses the id with the same false fallback, so an old row without an id never matches
     * any new row.
     */
    override fun isSameItem(
        oldItem: UniversalRvData,
        newItem: UniversalRvData,
    ): Boolean =
        (oldItem as? IdentificationProvider)?.identificationData?.id ==
                ((newItem as? IdentificationProvider)?.identificationData?.id ?: false)
}
