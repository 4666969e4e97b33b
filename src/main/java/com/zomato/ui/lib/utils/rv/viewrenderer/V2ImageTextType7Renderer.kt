/*
 * Renders one pre-built ImageTextType7View as its own snippet renderer and ties the view's
 * animation to window attachment. Attaching forwards to the snippet, and detaching stops the
 * snippet's animation.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSnippetRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ImageTextType7View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

class V2ImageTextType7Renderer(val snippet: ImageTextType7View) :
    BaseSnippetRenderer<ZV2ImageTextSnippetDataType7> (snippet, snippet), ViewRenderer {

  override fun onAttachToWindow() {
    snippet.onAttachToWindow()
  }

  /**
   * Listeners are removed before the cancel, so none of them is called back by it.
   */
  override fun onDetachFromWindow() {
    snippet.animationView.removeAllAnimatorListeners()
    snippet.animationView.cancelAnimation()
  }

}
