package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * A way to deserialize a parametrized type (generics)
 */
class SnippetResponseDataSecondToken: TypeToken<SnippetResponseData>() {}
