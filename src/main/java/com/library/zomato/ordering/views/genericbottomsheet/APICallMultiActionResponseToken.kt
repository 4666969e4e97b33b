/*
 * Gson type token that captures APICallMultiActionResponse as a runtime Type for deserialization.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse

internal class APICallMultiActionResponseToken : TypeToken<APICallMultiActionResponse>()
