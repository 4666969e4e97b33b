/*
 * Declares an empty class whose companion object has no members.
 */
package com.library.zomato.ordering.db

class SavedCartTableUtils {

    companion object {
    }

}
