/*
 * Failure outcomes for the membership page. Each one carries its exception, and the subtypes add
 * either a retry callback or the form snippet (possibly null) that failed to load or submit.
 */
package com.application.zomato.pro.membership.domain

import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1

sealed class ProMembershipResult(open val exception: Exception) {
    class RetryableFailure(
        override val exception: Exception,
        val retryClickHandler: () -> Unit
    ) : ProMembershipResult(exception)

    class FormLoadFailure(
        override val exception: Exception,
        val formSnippet: ZFormSnippetDataType1?
    ) : ProMembershipResult(exception)

    class FormSubmitFailure(
        override val exception: Exception,
        val formSnippet: ZFormSnippetDataType1?
    ) : ProMembershipResult(exception)
}
