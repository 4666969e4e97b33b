/*
 * Captures the TagData type for Gson when decoding timeline tag payloads.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type1

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.TagData

internal class TagDataTypeToken : TypeToken<TagData>()
