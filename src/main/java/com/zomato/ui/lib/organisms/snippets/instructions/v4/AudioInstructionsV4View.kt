/*
 * Renders delivery instruction items, one audio recording pill plus checkbox pills, as children of
 * a vertical container, reusing each child by its index. The constructor pre-builds one hidden
 * audio pill and three hidden checkbox pills. setData then binds each item to the matching child,
 * wires the recording and playback LiveData onto the audio pill once, and hides leftover children.
 * Pill callbacks merge the recorded audio_url into the JSON post params and pass them to
 * InstructionActionListener. An overlay covers the snippet while an API call is running.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInteractionCallback
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPillCallback
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerActions
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioRecordCallback
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.AudioInstructionPillView.PillListener
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.ImageTextCheckBox3View.ImageTextCheckBox3Listener
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.TrackableView
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineViewHelper
import java.lang.ref.WeakReference
import kotlin.math.ceil
import okhttp3.Request

class AudioInstructionsV4View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val audioPlayerViewModel: AudioPlayerActions,
    val audioRecordingViewModel: AudioRecordCallback,
    val audioInteraction: AudioInteractionCallback? = null,
    val interaction: InstructionActionListener? = null,
    val owner: LifecycleOwner? = null,
    private val pillListener: AudioPillCallback? = null,
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<InstructionsV4Data>, PillListener, ImageTextCheckBox3Listener {

    /**
     * Last bound data. It is also changed in place here, through curatedValue,
     * deliveryInstructionPostParams and the radii and uploadUrl of its items.
     */
    private var instructionsData: InstructionsV4Data? = null

    private var instructionsContainer : LinearLayout? = null
    private var overlayView : View? = null

    /**
     * Counts every child added to the container. The trailing-hide loop in setData relies on it,
     * so each addView must be paired with an increment.
     */
    var viewCount : Int = 0

    init {
        inflate(context, R.layout.layout_instruction_type_4, this)
        instructionsContainer = findViewById(R.id.instructions_container)
        overlayView = findViewById(R.id.snippet_overlay_view)
        clipToPadding = false
        clipChildren = false
        viewCount++
        instructionsContainer?.addView(V2AudioInstructionPillView(
            context=context,
            audioActionsListener=audioPlayerViewModel,
            recordingDataProvider=audioRecordingViewModel,
            interaction=audioInteraction,
            trackingHandler=this,
            lifecycleOwner=owner,
            stateCallback = pillListener
        ).apply {
            ViewUtils.setMarginsRes(
                view = this,
                top = R.dimen.sushi_spacing_extra
            )
            visibility=GONE
        })
        // Three checkbox pills follow the audio pill at indices 1 to 3, so a layout of audio plus
        // three checkboxes reuses views instead of inserting them.
        for(i in 0..2) {
            viewCount++
            instructionsContainer?.addView(CheckBoxPillView(context, listener = this).apply {
                visibility= GONE
            })
        }
        // Setting a listener, even null, makes the overlay clickable, so while visible it absorbs
        // taps meant for the pills beneath.
        overlayView?.setOnClickListener(null)
    }

    // "no_url" marks that no audio url has been recorded in this view yet
    private var uploadUrl : String? = "no_url"
    /**
     * Corner radius applied only to the outer corners of a run of checkbox pills.
     */
    private var bottomRadius  = 16f
    /**
     * The pill that already has observers attached. It stops setData from registering duplicate
     * observers on every rebind.
     */
    private var observedPill: V2AudioInstructionPillView? = null

    override fun onStateChanged(state: Int?) {
        if (state != null) {
            // The state is treated as milliseconds and rounded up, e.g. 4200 becomes ceil(4.2) =
            // 5.0 seconds.
            val seconds = ceil(state / 1000.0)
            interaction?.trackAudioSaved(getAudioTrackingData(), seconds)
        }
    }

    override fun onLocationAudioChanged(locationAudioData: LocationAudioData?) {
        interaction?.onAudioPillClick(locationAudioData)
    }

    override fun onRecordingStarted() {
        interaction?.blockRefresh(true)
    }

    /**
     * Always reports false to the pill.
     */
    override fun isPillEnabled(): Boolean {
        return false
    }

    override fun onAudioPillCancelled(item: ActionItemData?) {
        interaction?.onAudioPillCancelled(item)
    }

    override fun onPillDismissed() {
        interaction?.trackAudioDeleted(getAudioTrackingData())
    }

    override fun onPlaybackChanged() {
        // Do nothing
    }

    /**
     * Each call builds a new callback that shows the overlay when the request starts and hides it
     * on success or failure.
     */
    private fun getApiCallActionListener(): ActionCallback {
        return object : ActionCallback {
            override fun onSuccess(response: ApiCallActionResponse?) {
                overlayView?.visibility = View.GONE
            }

            override fun onStarted() {
                overlayView?.visibility = View.VISIBLE
            }

            override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
                overlayView?.visibility = View.GONE
            }
        }
    }

    /**
     * Receives the upload url through observeUploadUrlLD. A null url is stored as an empty string,
     * which means the audio was removed. Only a non-empty url lifts the refresh block set in
     * onRecordingStarted.
     */
    override fun onActionSelected(apiRequestUrl: String?) {
        // Audio upload finished / removed
        val newUploadUrl = apiRequestUrl ?: ""
        uploadUrl=newUploadUrl
        if (newUploadUrl.isNotEmpty()) interaction?.blockRefresh(false)
        val audioUpdates: MutableMap<String, String> = HashMap()
        audioUpdates["audio_url"] = newUploadUrl
        // Merges audio_url over the existing params, e.g. {"a":"1"} becomes
        // {"a":"1","audio_url":"<url>"}. A removal writes an empty value rather than dropping the
        // key.
        val postParamsData = TimelineViewHelper
            .parseJsonToMap(instructionsData?.deliveryInstructionPostParams)
        postParamsData.putAll(audioUpdates)
        // If there is no provider or gson, the safe calls leave the stored params null.
        instructionsData?.deliveryInstructionPostParams=
            AtomicLibGlobals.provider?.gson?.toJson(postParamsData);
        interaction?.onInstructionParamsUpdated(instructionsData?.deliveryInstructionPostParams)
        // The first flag is true for a removal. newUploadUrl is never null, so it only checks for
        // emptiness.
        interaction?.onAudioInstructionUpdated(
            newUploadUrl.isNullOrEmpty(),
            instructionsData,
            apiRequestUrl,
            instructionsData?.deliveryInstructionPostParams,
            getApiCallActionListener()
        )
    }

    /**
     * Returns the first tracking entry of the first audio item, or null when there is no audio
     * item or no tracking list.
     */
    private fun getAudioTrackingData() = instructionsData
        ?.items?.find {
            it.data is LocationAudioData
        }?.let {
            it.data as? LocationAudioData
        }?.let {
            it.trackingDataList?.firstOrNull()
        }

    override fun onItemChecked(data: ImageTextCheckBox3Data) {
        interaction?.onCheckboxInstructionPillClicked(instructionsData, data, instructionsData?.deliveryInstructionPostParams, getApiCallActionListener())
    }

    /**
     * Null data is stored and the method returns early, leaving the views and overlay as they
     * were.
     */
    override fun setData(data: InstructionsV4Data?) {
        instructionsData=data
        if (data == null) return
        setBackgroundColor(ViewUtils.getColorFromData(context, data.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_white))
        data.items?.let { itemData ->
            instructionsContainer?.visibility = VISIBLE
            itemData.forEachIndexed { index, item ->
                 var viewToInsert : View? = null
                 var recycledView = false
                when (item.data) {
                    is LocationAudioData -> {
                        // The view counts as recycled only if the child already at this index has
                        // the pill type; otherwise a new pill is inserted at this index.
                        recycledView = (instructionsContainer?.getChildAt(index) is V2AudioInstructionPillView)
                        // Once this view has seen an upload (uploadUrl is no longer "no_url"), the
                        // local url wins over the server item unless the data is curated.
                        // Otherwise the item's url is adopted and the curated flag is cleared, so
                        // later binds keep the local url.
                        if(uploadUrl!="no_url" && instructionsData?.curatedValue!=true){
                            item.data.uploadUrl= uploadUrl
                        }else{
                            instructionsData?.curatedValue=false
                            uploadUrl=item.data.uploadUrl;
                            instructionsData?.deliveryInstructionPostParams
                        }
                        audioRecordingViewModel.setLocationAudioData(item.data)
                        viewToInsert = (instructionsContainer?.getChildAt(index) as? V2AudioInstructionPillView) ?: V2AudioInstructionPillView(
                            context=context,
                            audioActionsListener=audioPlayerViewModel,
                            recordingDataProvider=audioRecordingViewModel,
                            interaction=audioInteraction,
                            trackingHandler=this,
                            lifecycleOwner=owner,
                            stateCallback = pillListener
                        )
                        ViewUtils.setMarginsRes(
                            view = viewToInsert,
                            top = R.dimen.sushi_spacing_extra
                        )
                        (viewToInsert as V2AudioInstructionPillView).apply {
                            locationData = item.data
                            audioHeader = item.data.headerData
                            // Observers are attached only once per pill instance and only when an
                            // owner exists. Without an owner the pill never receives recording or
                            // playback updates.
                            owner?.takeIf { observedPill !== this }?.let { pillOwner ->
                                observedPill = this
                                audioRecordingViewModel.getRecordedFileLD().observe(pillOwner) { audioPath: String? ->
                                    setAudioUploadPath(audioPath = audioPath)
                                }
                                audioPlayerViewModel.getPlaybackState().observe(pillOwner) { state: Any? ->
                                    setPlaybackState(state = state as? Int)
                                }
                                // The max-audio-time stream feeds onStateChanged, and the upload
                                // url stream below feeds onActionSelected.
                                pillListener?.observeMaxAudioTimeLD(WeakReference(pillOwner),::onStateChanged)
                                audioRecordingViewModel?.getMaxAmplitudeLD()?.observe(pillOwner) {
                                    setMaxAmplitude(maxAmplitude = it)
                                }
                                pillListener?.observeUploadUrlLD(WeakReference(pillOwner),::onActionSelected)
                                audioRecordingViewModel.getRecordingTime().observe(pillOwner) {
                                    setRecordingTime(it)
                                }
                                audioPlayerViewModel?.getTrackingDataLD()?.observe(pillOwner) {
                                    trackingDataList= it
                                }
                                audioPlayerViewModel.getTimeLiveData().observe(pillOwner) {
                                    setPlaybackProgressTime(it)
                                }
                            }
                        }
                    }
                    is ImageTextCheckBox3Data -> {
                        recycledView = (instructionsContainer?.getChildAt(index) is CheckBoxPillView)
                        viewToInsert = (instructionsContainer?.getChildAt(index) as? CheckBoxPillView) ?: CheckBoxPillView(context, listener = this)
                        // Consecutive checkbox pills form one card: round only its outer corners
                        if(index==itemData.lastIndex){
                            item.data.bottomRadius= bottomRadius.toFloat()
                            item.data.topRadius=0f
                        }else{
                            val previousItem = instructionsData?.items?.getOrNull(index-1)
                            if(previousItem?.data !is ImageTextCheckBox3Data){
                                item.data.bottomRadius= 0f
                                item.data.topRadius=bottomRadius.toFloat()
                            }else{
                                item.data.bottomRadius= 0f
                                item.data.topRadius=0f
                            }
                        }
                        (viewToInsert as CheckBoxPillView).setData(item.data)
                    }
                    else -> {}
                }
                // Recycled children are only made visible. New ones are inserted at the item's
                // index and counted, which shifts any later children down.
                viewToInsert?.apply {
                    visibility = VISIBLE
                    if(!recycledView){
                        viewCount++
                        instructionsContainer?.addView(this,index)
                    }
                }
            }

            // Hides children past the item count, e.g. viewCount 4 with 2 items hides children 2
            // and 3.
            if(itemData.size<viewCount){
                for(i in 0.until(viewCount-itemData.size)){
                    instructionsContainer?.getChildAt(itemData.size+i)?.visibility = GONE
                }
            }
            // Tracking runs only on the first three children that implement TrackableView, whether
            // or not they are visible.
            for(i in 0..2) {
                (instructionsContainer?.getChildAt(i) as? TrackableView)?.track()
            }
        } ?: kotlin.run {
            // A null item list hides the whole container, but the params callback and overlay
            // reset below still run.
            instructionsContainer?.visibility = GONE
        }
        // Params are reported after every non-null bind, and the overlay is cleared in case a
        // request was still shown as running.
        interaction?.onInstructionParamsUpdated(instructionsData?.deliveryInstructionPostParams)
        overlayView?.visibility = View.GONE
    }

}
