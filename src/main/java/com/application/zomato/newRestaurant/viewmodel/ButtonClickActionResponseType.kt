/*
 * Captures the generic type APICallMultiActionResponse so Gson can deserialize into it.
 */
package com.application.zomato.newRestaurant.viewmodel

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse

class ButtonClickActionResponseType : TypeToken<APICallMultiActionResponse>()
