package com.library.zomato.ordering.menucart.helpers

import java.io.Serializable

/**
 * Marks a dashed separator as one between two rows of the menu stories list (it is set as the
 * separator's data), so that separator can be told apart from the other separators of the menu.
 */
class StoriesSeparatorCallback : Serializable
