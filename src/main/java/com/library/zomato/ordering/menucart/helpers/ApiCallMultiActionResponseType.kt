/*
 * Gson type token that lets JSON be parsed into an APICallMultiActionResponse.
 */
package com.library.zomato.ordering.menucart.helpers

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse

class ApiCallMultiActionResponseType : TypeToken<APICallMultiActionResponse>()
