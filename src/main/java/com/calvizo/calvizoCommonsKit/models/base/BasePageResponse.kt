package com.calvizo.calvizoCommonsKit.models.base

import com.calvizo.calvizoCommonsKit.models.PageMeta
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Fields every page response carries; the page meta is what the page's screen events report.
 */
open class BasePageResponse(
    @SerializedName("page_meta") @Expose val pageMeta: PageMeta? = null
) : Serializable
