/*
 * Unpacks a CrystalActionObject and hands its action data, origin data and API-call listener to
 * the fragment's handleAction, in that order.
 */
package com.zomato.crystal.view

import com.zomato.crystal.data.CrystalActionObject

class CrystalActionObserver(private val fragment: CrystalFragmentV2) :
    Function1<CrystalActionObject, Unit> {
    override fun invoke(actionObject: CrystalActionObject) {
        fragment.handleAction(
            actionObject.actionItemData,
            actionObject.originData,
            actionObject.apiCallActionListener
        )
    }
}
