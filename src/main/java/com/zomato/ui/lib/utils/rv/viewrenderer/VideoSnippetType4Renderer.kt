/*
 * Wraps a VideoSnippetType4View as a typed view holder that also acts as a video player target.
 * ToroPlayerImplementation calls are delegated to playerImpl, while window attach and detach go to
 * the snippet. onPlayerEvent connects the two, so that pause and release events from the player
 * act on the snippet.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.interfaces.Marker2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.atomiclib.utils.video.toro.widget.ContainerTarget
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.video.utils.ToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetType4View

class VideoSnippetType4Renderer(
    val playerImpl: DefaultToroPlayerImplementation,
    val snippet: VideoSnippetType4View
) : BaseTypedViewRenderer<VideoSnippetDataType4>(snippet, snippet),
    Marker2, ViewRenderer, ToroPlayerImplementation by playerImpl, ContainerTarget {

  override fun onAttachToWindow() {
    snippet.onAttachToWindow()
  }

  override fun onDetachFromWindow() {
    snippet.onDetachFromWindow()
  }

  /**
   * Container changes and player recycling need no handling here.
   */
  override fun onContainerChanged(container: Container) {}

  override fun onPlayerRecycled() {}

  /**
   * Read from playerImpl on each access rather than stored, so it always matches the object that
   * the interface delegation uses.
   */
  override val currentVideoData: BaseVideoData? get() {
    return playerImpl.currentVideoData
  }

  override fun getPlayerView(): View {
    return playerImpl.getPlayerView()
  }

  /**
   * Follows the player's commands: a pause drops the snippet's queued callbacks (as the snippet's
   * own pause does), a release tells the snippet it was removed.
   */
  fun onPlayerEvent(event: Int) {
    // Any other event value is ignored.
    when (event) {
      // The view's handler is null while the view is not attached, and then nothing is removed;
      // passing null as the token removes every pending callback and message.
      DefaultToroPlayerImplementation.EVENT_PAUSE -> snippet.handler?.removeCallbacksAndMessages(null)
      DefaultToroPlayerImplementation.EVENT_RELEASE -> snippet.onRemoved()
    }
  }

}
