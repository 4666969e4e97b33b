/*
 * Captures the ButtonData type for Gson when decoding timeline button payloads.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type1

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.button.ButtonData

internal class ButtonDataTypeToken : TypeToken<ButtonData>()
