/*
 * Value object for one search: the raw user input, the resolved keyword, its search type, a parent
 * type and how it was entered. toString, equals and hashCode are written by hand so that two
 * queries with the same five fields compare equal and hash alike, which lets them serve as map or
 * set keys.
 */
package com.daldelia.quickdelivery.ui.screens.searchListing.models

class SearchQuery(
    val userInput: String?,
    val actualKeyword: String?,
    val type: SearchType?,
    val parent: SearchType?,
    val inputMethod: InputMethod?
) {
    override fun toString(): String {
        return "SearchQuery(" +
                "userInput=$userInput, " +
                "actualKeyword=$actualKeyword, " +
                "type=$type, " +
                "parent=$parent, " +
                "inputMethod=$inputMethod" +
                ")"
    }

    /**
     * Strings are compared by content, and null matches only null. The three enum fields are
     * compared by reference, which suffices because each enum constant is a single instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchQuery) return false
        // The cast and the !! calls below cannot fail, since the is-check above already guarantees
        // that other is a non-null SearchQuery.
        val that = other as SearchQuery?
        if (if (userInput != null) userInput != that!!.userInput else that!!.userInput != null) return false
        if (if (actualKeyword != null) actualKeyword != that.actualKeyword else that.actualKeyword != null) return false
        if (type !== that.type) return false
        return if (parent !== that.parent) false else inputMethod === that.inputMethod
    }

    /**
     * Folds each field's hash in with multiplier 31, using 0 for null; for example, a query with
     * only userInput "a" set gives 97 * 31^4 = 89581537.
     */
    override fun hashCode(): Int {
        var result = if (userInput != null) userInput.hashCode() else 0
        result = 31 * result + if (actualKeyword != null) actualKeyword.hashCode() else 0
        result = 31 * result + if (type != null) type.hashCode() else 0
        result = 31 * result + if (parent != null) parent.hashCode() else 0
        result = 31 * result + if (inputMethod != null) inputMethod.hashCode() else 0
        return result
    }
}
