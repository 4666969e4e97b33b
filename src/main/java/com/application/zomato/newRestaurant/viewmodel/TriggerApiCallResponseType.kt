/*
 * Gson TypeToken subclass whose getType returns APICallMultiActionResponse at runtime.
 */
package com.application.zomato.newRestaurant.viewmodel

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse

class TriggerApiCallResponseType : TypeToken<APICallMultiActionResponse>()
