/*
 * TypeToken subclass that captures V2ImageTextSnippetDataType40 so Gson can parse type-40
 * payloads.
 */
package com.zomato.ui.lib.organisms.snippets.scratchcard

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40

class V2ImageTextSnippetDataType40TypeToken : TypeToken<V2ImageTextSnippetDataType40>()
