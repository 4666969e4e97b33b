/*
 * States the view model handles: a loaded item list, or a successful activation response with an
 * optional form.
 */
package com.application.zomato.pro.membership.domain

import com.application.zomato.red.data.GoldActivationResponse
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1

sealed class ProMembershipState {
    class ItemsLoaded(val items: List<UniversalRvData>) : ProMembershipState()
    class ActivationSuccess(val response: GoldActivationResponse, val form: ZFormSnippetDataType1?) : ProMembershipState()
}
