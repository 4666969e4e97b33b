/*
 * Subclassing TypeToken keeps the full TooltipDataType2 type available to Gson calls that take a
 * Type.
 */
package com.zomato.ui.atomiclib.data.tooltip

import com.google.gson.reflect.TypeToken

class TooltipDataType2Token : TypeToken<TooltipDataType2>()
