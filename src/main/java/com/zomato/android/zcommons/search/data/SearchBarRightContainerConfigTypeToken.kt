/*
 * Type token that gives Gson the runtime Type of SearchBarRightContainerConfig.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.reflect.TypeToken

class SearchBarRightContainerConfigTypeToken : TypeToken<SearchBarRightContainerConfig>()
