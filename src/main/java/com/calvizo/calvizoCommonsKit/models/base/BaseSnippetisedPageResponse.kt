package com.calvizo.calvizoCommonsKit.models.base

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A page response whose widgets come as snippets; its page actions run once the page is shown.
 */
open class BaseSnippetisedPageResponse(
    @SerializedName("page_actions") @Expose val pageActions: List<CalvizoGenericActionData>? = null
) : BasePageResponse()
