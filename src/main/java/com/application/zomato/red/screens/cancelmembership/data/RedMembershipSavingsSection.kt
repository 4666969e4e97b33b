package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.savings.type1.SavingSnippetDataType1

/**
 * The member's savings so far, parsed straight into the savings snippet's data so it can be shown
 * as that snippet.
 */
class RedMembershipSavingsSection(
    @Expose @SerializedName("type") override val type: String? = null
) : SavingSnippetDataType1(), CancelMembershipSection
