/*
 * Captures the TextData type for Gson when decoding timeline title payloads.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type1

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.text.TextData

internal class TextDataTypeToken : TypeToken<TextData>()
