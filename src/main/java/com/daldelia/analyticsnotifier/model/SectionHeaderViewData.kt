/*
 * Row data that carries only the title of a section header.
 */
package com.daldelia.analyticsnotifier.model

class SectionHeaderViewData(
    val name: String
) : BaseViewData()
