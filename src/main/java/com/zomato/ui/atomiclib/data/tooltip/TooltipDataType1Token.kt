/*
 * Subclassing TypeToken keeps the full TooltipDataType1 type available to Gson calls that take a
 * Type.
 */
package com.zomato.ui.atomiclib.data.tooltip

import com.google.gson.reflect.TypeToken

class TooltipDataType1Token : TypeToken<TooltipDataType1>()
