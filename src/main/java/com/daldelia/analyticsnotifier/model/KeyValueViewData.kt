/*
 * Row data for one key paired with any value, null allowed.
 */
package com.daldelia.analyticsnotifier.model

class KeyValueViewData(
    val key: String,
    val value: Any?
) : BaseViewData()
