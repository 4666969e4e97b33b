/*
 * Describes a page of widget results that also carries a list of layout details.
 */
package com.calvizo.commonWidgetizedUiKit.ui.data

import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData

interface WidgetizedPageData : PaginatedData {
    val layoutDetails: ArrayList<Any?>
}
