/*
 * Callback contract for clicks on an image collection snippet's container, receiving optional
 * action data.
 */
package com.zomato.ui.lib.organisms.snippets.imagecollection.type1

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ImageCollectionType1Listener {
    fun onZImageCollectionSnippetType1ContainerClicked(actionItemData: ActionItemData?)
}
