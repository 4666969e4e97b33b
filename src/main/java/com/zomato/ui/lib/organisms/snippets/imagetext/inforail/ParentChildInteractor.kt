/*
 * Lets a rail item get the Container that its video player is initialized with.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.inforail

import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

interface ParentChildInteractor {
    fun getRvContainer(): Container
}
