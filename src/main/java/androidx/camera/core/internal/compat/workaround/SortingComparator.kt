/*
 * Compares items under a rule chosen by kind, with target supplying that rule's context. Kind 0
 * orders DeferrableSurface items by the class of their container. Kind 3 delegates to a
 * two-argument function. Every other kind orders Rect items by position along a
 * StaggeredRectManager's orientation. All casts are unchecked at compile time, so a wrong target
 * or argument type throws ClassCastException from compare.
 */
package androidx.camera.core.internal.compat.workaround

import android.graphics.Rect
import android.media.MediaCodec

import androidx.camera.core.Preview
import androidx.camera.video.VideoCapture
import androidx.camera.core.impl.DeferrableSurface

import com.zomato.ui.lib.organisms.snippets.staggered_horizontal.StaggeredGridRvLayoutManager
import com.zomato.ui.lib.organisms.snippets.staggered_horizontal.StaggeredRectManager

import java.util.Comparator

class SortingComparator(val target: Any?, val kind: Int) : Comparator<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(first: Any?, second: Any?): Int {
        return when (kind) {
            0 -> {
                target as SurfaceSorter
                // Preview surfaces come first, video (MediaCodec / VideoCapture) surfaces last.
                val firstClass = (first as DeferrableSurface).containerClass
                val firstPriority = if (firstClass != MediaCodec::class.java && firstClass != VideoCapture::class.java) {
                    if (firstClass == Preview::class.java) 0 else 1
                } else {
                    2
                }
                val secondClass = (second as DeferrableSurface).containerClass
                val secondPriority = if (secondClass != MediaCodec::class.java && secondClass != VideoCapture::class.java) {
                    if (secondClass == Preview::class.java) 0 else 1
                } else {
                    2
                }
                // For example, Preview against VideoCapture gives 0 - 2 = -2, so Preview sorts
                // first. Two surfaces of the same priority give 0.
                firstPriority - secondPriority
            }
            3 -> {
                // The function's result must be a Number. It is truncated by toInt, so 2.7 becomes
                // 2.
                val function = target as (Any?, Any?) -> Any?
                (function.invoke(first, second) as Number).toInt()
            }
            else -> {
                val rectManager = target as StaggeredRectManager
                val rect = first as Rect
                val otherRect = second as Rect
                when (rectManager.orientation) {
                    StaggeredGridRvLayoutManager.Orientation.VERTICAL -> {
                        // Rows come first: top decides, and left breaks ties. For example, rects
                        // at top 10 with left 5 and left 20 give -1.
                        if (if (rect.top == otherRect.top) {
                                rect.left < otherRect.left
                            } else {
                                rect.top < otherRect.top
                            }
                        ) -1 else 1
                    }
                    // The same rule with the axes swapped: left decides first, and top breaks
                    // ties.
                    StaggeredGridRvLayoutManager.Orientation.HORIZONTAL -> {
                        if (if (rect.left == otherRect.left) {
                                rect.top < otherRect.top
                            } else {
                                rect.left < otherRect.left
                            }
                        ) -1 else 1
                    }
                }
            }
        }
    }
}
