/*
 * The JsonAdapter annotation makes Gson parse this response type with
 * LocationsSnippetJsonDeserializer.
 */
package com.application.zomato.location.address.deserializer

import com.google.gson.annotations.JsonAdapter
import com.zomato.ui.lib.snippets.SnippetResponseData

@JsonAdapter(LocationsSnippetJsonDeserializer::class)
class LocationsSnippetResponseData : SnippetResponseData()
