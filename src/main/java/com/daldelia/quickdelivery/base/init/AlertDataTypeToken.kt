/*
 * Subclassing TypeToken captures AlertData's type for Gson's model lookup.
 */
package com.daldelia.quickdelivery.base.init

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.AlertData

class AlertDataTypeToken : TypeToken<AlertData>()
