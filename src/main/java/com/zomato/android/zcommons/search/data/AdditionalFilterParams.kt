package com.zomato.android.zcommons.search.data

import java.io.Serializable

/**
 * Extra filters a search results request sends as "additional_filters".
 */
class AdditionalFilterParams : Serializable
