package com.library.zomato.ordering.location

import com.library.zomato.ordering.action.LocationFlowParams
import java.util.HashMap

/**
 * Subclassing TypeToken keeps the generic map type available to Gson at runtime.
 */
class LocationFlowParamsMapToken: com.google.gson.reflect.TypeToken<HashMap<String, LocationFlowParams>>() {}
