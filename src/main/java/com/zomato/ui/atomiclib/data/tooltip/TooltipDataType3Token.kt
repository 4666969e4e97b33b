/*
 * Subclassing TypeToken keeps the full TooltipDataType3 type available to Gson calls that take a
 * Type.
 */
package com.zomato.ui.atomiclib.data.tooltip

import com.google.gson.reflect.TypeToken

class TooltipDataType3Token : TypeToken<TooltipDataType3>()
