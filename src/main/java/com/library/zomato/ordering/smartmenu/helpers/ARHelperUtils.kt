/*
 * An empty holder: the class and its companion declare no members.
 */
package com.library.zomato.ordering.smartmenu.helpers

class ARHelperUtils {
    companion object {
    }
}
