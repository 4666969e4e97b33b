/*
 * Wraps an optional API call action so it can be passed wherever a SubTabConfig is expected.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents.data

import com.zomato.android.zcommons.genericHeaderFragmentComponents.interfaces.SubTabConfig
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

data class GenericFragmentConfig(
    val apiCallActionData: ApiCallActionData?
) : SubTabConfig {}
