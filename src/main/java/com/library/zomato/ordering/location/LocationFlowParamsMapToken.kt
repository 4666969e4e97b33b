/*
 * Gson type token for reading the persisted flow-type-to-params map.
 */
package com.library.zomato.ordering.location

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.action.LocationFlowParams

class LocationFlowParamsMapToken : TypeToken<HashMap<String, LocationFlowParams>>()
