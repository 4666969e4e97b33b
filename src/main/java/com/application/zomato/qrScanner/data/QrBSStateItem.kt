/*
 * Marker interface with no members; Gson parses it through QrBSStateItemDeserializer.
 */
package com.application.zomato.qrScanner.data

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(QrBSStateItemDeserializer::class)
interface QrBSStateItem
