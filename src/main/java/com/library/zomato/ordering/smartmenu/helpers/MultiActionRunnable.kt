/*
 * Packs several unrelated deferred UI actions into one Runnable. The type code picks the action,
 * obj is the target it is cast to, and value is that action's single number. Type 0 rechecks a
 * snap position, 1 updates a saved cart, 2 sets a top margin, 3 scrolls a chat window and 4 sizes
 * a loader's circles. Every other type preloads images for carousel neighbours. The fields are
 * read-only, and nothing happens until run is called.
 */
package com.library.zomato.ordering.smartmenu.helpers

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.library.zomato.ordering.db.SavedCartEntity
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.ui.atomiclib.atom.ZProgressLoader
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.carousel.CarouselResCardType15
import com.zomato.zimageloader.ZImageLoader
import com.library.zomato.ordering.init.OrderingActions

/**
 * obj must be the class its type expects, because each branch uses an unchecked as cast that
 * throws ClassCastException otherwise.
 */
class MultiActionRunnable(private val value: Int, private val obj: Any, private val type: Int) :
    Runnable {

    /**
     * Takes the same fields with obj given first; both argument orders build identical runnables.
     */
    constructor(obj: Any, value: Int, type: Int) : this(value, obj, type)

    override fun run() {
        when (type) {
            0 -> {
                // CustomRvSnapListener

                val customRvSnapListener = obj as CustomRvSnapListener
                val newPos = value
                // Calls the listener only if the snap position is still the one captured in value,
                // so a position that changed in the meantime is ignored.
                if (newPos == customRvSnapListener.lastSnapPosition) {
                    customRvSnapListener.listener?.onValue(customRvSnapListener.lastSnapPosition)
                }

            }
            1 -> {
                val savedCart = obj as SavedCartEntity
                // value is passed on as given, together with the cart identifier; its meaning is
                // decided by updateSavedCart.
                OrderingActions.instance?.updateSavedCart(value, savedCart.cartIdentifier)

            }
            2 -> {
                //TvShowDetailActivity

                val tvShowDetailActivity = obj as TvShowDetailActivity
                val defaultValue = value
                // If the header uses another LayoutParams type, run returns without changing
                // anything.
                val params =
                    (tvShowDetailActivity.tvShowBottomSheetHeaderParent.layoutParams as? CollapsingToolbarLayout.LayoutParams)
                        ?: return
                // Only the top margin takes value; left, right and bottom are set to 0.
                params.setMargins(0, defaultValue, 0, 0)
                tvShowDetailActivity.tvShowBottomSheetHeaderParent.layoutParams = params

            }
            3 -> {
                //ChatWindow

                val chatWindow = obj as ChatWindow
                val index = value

                if (chatWindow.isActive) {
                    // The window (a RecyclerView) jumps to the first unread bubble, else to index.
                    chatWindow.scrollToPosition(chatWindow.unreadStartPosition ?: index)
                }

            }
            4 -> {
                //ZProgressLoader

                val zProgressLoader = obj as ZProgressLoader
                val defaultValue = value

                val outerCircle = zProgressLoader.outerCircle
                // value is the outer circle's side in pixels. With 40, the outer circle is 40x40
                // and pivots at 20, and the inner one is 30x30 and pivots at 15, so both scale
                // about their centres.
                val layoutParams = FrameLayout.LayoutParams(defaultValue, defaultValue)
                layoutParams.gravity = Gravity.CENTER
                outerCircle.layoutParams = layoutParams
                outerCircle.pivotX = (defaultValue / 2).toFloat()
                outerCircle.pivotY = (defaultValue / 2).toFloat()

                val innerCircle = zProgressLoader.innerCircle

                // toInt truncates, so with value 41 the inner size is 30 while its pivot is
                // 15.375.
                val baseCircleSize = (defaultValue * .75).toInt()
                val layoutParamsBaseCircle =
                    FrameLayout.LayoutParams(baseCircleSize, baseCircleSize)
                layoutParamsBaseCircle.gravity = Gravity.CENTER
                innerCircle.layoutParams = layoutParamsBaseCircle
                innerCircle.pivotX = (defaultValue * .75 / 2).toFloat()
                innerCircle.pivotY = (defaultValue * .75 / 2).toFloat()

            }
            else -> {
                // CarouselResCardType15

                val carousel = obj as CarouselResCardType15
                val position = value

                // Checks the items on both sides of position. Each index goes through
                // normaliseIndex before lookup, and an item that is missing or whose media is not
                // ImageData is skipped.
                for (i in listOf(position - 1, position + 1)) {

                    // check if we have valid data
                    val carouselData = carousel.cardData ?: continue
                    val mediaList = carouselData.mediaCarousel ?: continue

                    // get media data model
                    val mediaData: MediaSnippetType1Data? =
                        ListUtils2.getItemOrNull(carousel.normaliseIndex(i), mediaList)

                    // pre-load next/prev images
                    val data = mediaData?.mediaContent?.mediaData
                    if (data is ImageData) {
                        ZImageLoader.loadWithScaleType(
                            data.url, 7, ImageView.ScaleType.FIT_CENTER, null
                        )
                    }
                }

            }
        }
    }
}
