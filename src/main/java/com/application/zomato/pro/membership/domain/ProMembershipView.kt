/*
 * Contract between the membership screen and its presentation layer. The page model is LiveData,
 * so new observers receive its latest value. Messages, dismissal and activation arrive as
 * SingleLiveEvent streams. Loading, form messages and sharing are plain calls.
 */
package com.application.zomato.pro.membership.domain

import androidx.lifecycle.LiveData
import com.application.zomato.pro.membership.data.ProMembershipPageModel
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1

interface ProMembershipView {
    val pageModel: LiveData<ProMembershipPageModel>

    fun setLoading(isLoading: Boolean)

    fun showFormMessage(form: ZFormSnippetDataType1?, message: CharSequence)

    val messageEvents: SingleLiveEvent<ProMembershipPricing>

    fun showShareSheet(data: ZShareSnippetDataType1?)

    fun launchShare(data: ZShareSnippetDataType1?)

    val dismissEvents: SingleLiveEvent<Unit>

    val activationEvents: SingleLiveEvent<ProMembershipThankYouData>
}
