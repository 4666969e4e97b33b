package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.models.SnippetHeaderResponseData

/**
 * A way to deserialize a parametrized type (generics)
 */
class SnippetHeaderResponseDataToken: TypeToken<SnippetHeaderResponseData>() {}
