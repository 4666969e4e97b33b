/*
 * Declares one mutable, nullable isExpanded flag for implementers to hold.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type5

interface Expandable {
    var isExpanded: Boolean?
}
