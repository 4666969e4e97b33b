/*
 * Plays a scripted hand cricket demo from the init model's demo data instead of a live match.
 * initMatch copies the player's title and image into each scripted state, loads them into stateMap
 * and starts at the first one. advanceToNextState posts each state to stateLiveData and, when the
 * state has a refreshTimeout, schedules the next state on the main looper. postUserSelection
 * rewrites the upcoming states from the picked run count before it advances. isFirstUpdate and
 * useRightSide record which turn of the demo is being played, and selections read stateMap, so
 * initMatch has to run first.
 */
package com.zomato.gamification.handcricket.gameplay

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.tooltip.TooltipDataType3
import com.zomato.ui.atomiclib.utils.replacePlaceholders
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class HCGameDemoRepo(
    private val scope: CoroutineScope,
    private val initModel: HCGamePlayInitModel,
    fetcher: HCGameEndpoints
) : HCGamePlayRepo(scope, initModel, fetcher) {

    override val stateLiveData = MutableLiveData<HCGamePlayMatchState?>()
    private val containerLiveData = MutableLiveData<LeftRightContainer?>()
    private val topStateLiveData = MutableLiveData<HCGamePlayMatchState?>()

    private val stateMap = arrayListOf<HCGamePlayMatchState>()
    /**
     * Index in stateMap of the state posted last; initMatch sets it to -1 so that the first
     * advance lands on 0.
     */
    override var currentStateIndex: Int = 0

    /**
     * Turns true at the end of the second selection, and from then on picks the right-hand center
     * image and animation type.
     */
    var useRightSide: Boolean = false

    override val stateUpdates: MutableLiveData<HCGamePlayMatchState?> get() = topStateLiveData

    private val handler = Handler(Looper.getMainLooper())

    override fun advanceToNextState() {
        // Clears any pending auto-advance, so a user-driven advance and a timer cannot both move
        // past the same state.
        handler.removeCallbacksAndMessages(null)

        // Past the end of the list the index keeps growing, but nothing more is posted.
        currentStateIndex ++
        if(currentStateIndex < stateMap.size) {
            val state = stateMap[currentStateIndex]
            stateLiveData.postValue(state)

            state.refreshTimeout?.let {
                // refreshTimeout is in seconds, so 1.5 gives a 1500 ms delay, after which the same
                // chain runs for the next state.
                handler.postDelayed(
                    {
                        advanceToNextState()
                    },
                    it.toFloat().times(1000).toLong()
                )
            }
        }
    }

    override val rightContainerLiveData: MutableLiveData<LeftRightContainer?> get() = containerLiveData

    private val tokenValues = hashMapOf<String, String>()

    override fun initMatch(forceRefresh: Boolean) {
        scope.launch(Dispatchers.IO + exceptionHandler) {

            initModel.demoData?.let { demo ->
                demo.states?.forEach { state ->
                    state.leftContainer?.topContainer?.title?.text = initModel.leftContainer?.topContainer?.title?.text
                    state.leftContainer?.image = initModel.leftContainer?.image
                    state.centerContainer?.leftContainer?.title?.text = initModel.leftContainer?.topContainer?.title?.text?.uppercase(Locale.getDefault())
                    state.centerContainer?.leftContainer?.image = initModel.leftContainer?.image
                    initModel.demoConfig?.topCenterImage?.let { state.topCenterImage = it}
                }

                stateMap.clear()
                stateMap.addAll(demo.states ?: arrayListOf())
                currentStateIndex = -1
                advanceToNextState()

                UIKitTrackingDispatcher.dispatchAllTrackingData(
                    data = demo,
                    trackingType = "page_success"
                )
            }
        }
    }

    /**
     * Also cancels pending auto-advance callbacks, so no state is posted after dismissal.
     */
    override fun dismiss() {
        UIKitTrackingDispatcher.dispatchAllTrackingData(
            data = initModel.demoData,
            trackingType = "page_dismiss"
        )
        handler.removeCallbacksAndMessages(null)
    }

    private var isFirstUpdate = true
    override fun postUserSelection(selectedId: String?, isForceUpdate: Boolean) {
        // Runs come from the position of the picked image in the first state that has
        // bottomImages: an id at index 2 gives 3 runs, and an id that is not found gives 0.
        val refState = stateMap.firstOrNull { it?.bottomImages != null }
        val runs = refState?.bottomImages?.indexOfFirst { it?.id == selectedId }?.takeIf { it>=0 }?.plus(1) ?: 0

        // On the first update the right side shows 2 when the user picked 1, otherwise 1
        val opponentRuns = if(isFirstUpdate) (if(runs == 1) 2 else 1) else runs

        // Only the runs token is set, and every placeholder replacement below reads from this map.
        tokenValues["runs"] = runs.toString()

        val startIndex = currentStateIndex + 1


        // First pass - animations, center image, tooltip and bottom image states until the next ball
        for (i in startIndex until stateMap.size) {
            val state = ListUtils.getItemOrNull(i, stateMap)

            // Stops at the next state flagged newBall, so this pass only rewrites the states up to
            // the next ball.
            if(state?.newBall == true) {
                break
            }

            // Only the first rewritten state animates. For example, runs 3 on the first update
            // gives opponentRuns 1, which picks leftAnimations[2] and rightAnimations[0].
            state?.leftAnimation = AnimationData(
                url = initModel.demoData?.leftAnimations?.let {
                    ListUtils.getItemOrNull(runs-1, it)
                }?.url,
                animate = i == startIndex
            )

            state?.rightAnimation = AnimationData(
                url = initModel.demoData?.rightAnimations?.let {
                    ListUtils.getItemOrNull(opponentRuns - 1, it)
                }?.url,
                animate = i == startIndex
            )

            if(i == startIndex) {
                state?.centerImage = initModel.demoData?.centerImages?.let {
                    // The first selection uses runs-1, the second uses index 6, and later ones use
                    // index 7, because useRightSide only turns true at the end of the second call.
                    ListUtils.getItemOrNull(if(isFirstUpdate) runs-1 else if(!useRightSide) 6 else 7, it)
                }
                state?.centerImage?.animationData = AnimationData(
                    animate = true,
                    type = if(!useRightSide) "left" else "right"
                )
            }

            (state?.tooltip?.tooltipData?.data as? TooltipDataType3)?.titleData?.text =
                replacePlaceholders(
                    (state?.tooltip?.tooltipData?.data as? TooltipDataType3)?.titleData?.text,
                    tokenValues
                )

            // Marks the picked image as selected and the others as unselected; with runs 0 every
            // image is unselected.
            state?.bottomImages?.forEachIndexed { bottomIndex, image ->
                image?.state = if(bottomIndex == runs-1) "selected" else "unselected"
            }
        }

        // Second pass - on the first update, fill the placeholders of all remaining states
        for (i in startIndex until stateMap.size) {
            val currentState = ListUtils.getItemOrNull(i, stateMap)

            // These placeholders are replaced only on the first selection, so once filled, later
            // selections cannot change these texts.
            if(isFirstUpdate) {
                currentState?.leftContainer?.bottomContainer?.title?.text =
                    replacePlaceholders(
                        currentState?.leftContainer?.bottomContainer?.title?.text,
                        tokenValues
                    )
                currentState?.leftContainer?.bottomContainer2?.items
                    ?.let { ListUtils.getItemOrNull(0, it) }?.title?.text = runs.toString()
                currentState?.bottomTextContainer?.title?.text = replacePlaceholders(
                    currentState?.bottomTextContainer?.title?.text,
                    tokenValues
                )

                // Only the last state gets its center subtitle filled.
                if(i == stateMap.size-1) {
                    currentState?.centerContainer?.leftContainer?.subtitle?.text = replacePlaceholders(
                        currentState?.centerContainer?.leftContainer?.subtitle?.text,
                        tokenValues
                    )
                }
            }
        }

        // Advances after the rewriting so that the posted state already carries the new values.
        advanceToNextState()

        // During the first call isFirstUpdate is still true, so useRightSide first turns on during
        // the second call.
        if(!isFirstUpdate) {
            useRightSide = true
        }

        isFirstUpdate = false
    }

    private val exceptionHandler = CoroutineErrorHandler()

    /**
     * Error handler for initMatch that ignores cancellations and logs any other exception.
     */
    class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception is CancellationException) return

            ExceptionLogger.logException(exception)
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
