/*
 * Marker interface whose Gson parsing goes through NextPageBookmarkCollectionItemDeserializer.
 */
package com.application.zomato.bookmarks.data

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(NextPageBookmarkCollectionItemDeserializer::class)
interface NextPageBookmarkCollectionItemAdapter
