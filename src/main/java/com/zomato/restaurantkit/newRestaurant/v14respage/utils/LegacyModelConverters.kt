/*
 * Converts the page's text menu categories into the legacy TextMenuCategory and Dish types,
 * building ArrayLists at both levels.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import com.zomato.restaurantkit.newRestaurant.data.Dish
import com.zomato.restaurantkit.newRestaurant.data.TextMenuCategory
import com.zomato.restaurantkit.newRestaurant.v14respage.models.TextMenuCategories

class LegacyModelConverters {
    /**
     * A null category or dish name, price or description becomes an empty string, and a null dish
     * list gives a category with no dishes.
     */
    companion object {

        /** The page's text menu categories as the legacy TextMenu categories; null gives an empty list. */
        fun convertCategories(categories: List<TextMenuCategories>?): ArrayList<TextMenuCategory> =
            ArrayList(categories.orEmpty().map { category ->
                TextMenuCategory(
                    category.name.orEmpty(),
                    ArrayList(category.dishes.orEmpty().map { Dish(it.name.orEmpty(), it.price.orEmpty(), it.description.orEmpty()) })
                )
            })
    }
}
