/*
 * Events the membership page can raise: cancel, submit, or an update that carries a form snippet,
 * which may be null.
 */
package com.application.zomato.pro.membership.domain

import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1

sealed class ProMembershipEvent {
    object CancelEvent : ProMembershipEvent()
    object SubmitEvent : ProMembershipEvent()
    class FormUpdate(val formSnippet: ZFormSnippetDataType1?) : ProMembershipEvent()
}
