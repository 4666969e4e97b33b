/*
 * Lets card content keep its last animation container for later binds.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

interface HasBaseAnimData {
    var baseAnimData: BaseAnimData?
}
