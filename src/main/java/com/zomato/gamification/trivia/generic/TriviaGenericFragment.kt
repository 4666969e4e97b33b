/*
 * Base fragment for trivia pages that shows a list from a TriviaGenericScreen, plus an optional
 * bottom container with a title, subtitle and loader button. onViewCreated binds the views, builds
 * the adapter from GamificationVRList and attaches the layout manager, decorations, layout
 * animation and scroll listener. It then calls observeData, onViewReady and finally
 * viewModel.fetchData. The screen's LiveData drive the overlay, the list items, the host's toolbar
 * through TriviaModelMarker, and the bottom container. Button taps return through ButtonTapHandler
 * into onButtonClick.
 */
package com.zomato.gamification.trivia.generic

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.npsreview.view.NoTouchListener
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.gamification.GamificationSnippetInteractionInterface
import com.zomato.gamification.GamificationUtils
import com.zomato.gamification.GamificationVRList
import com.zomato.gamification.trivia.lobby.TriviaBottomContainer
import com.zomato.gamification.trivia.models.TriviaModelMarker
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButtonWithHLoader
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zbutton.ButtonWithHLoaderData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

abstract class TriviaGenericFragment : BaseFragment() {

    var flParent: FrameLayout? = null
    var recyclerView: ZTouchInterceptRecyclerView? = null
    var adapter: UniversalAdapter? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null
    var bottomContainer: LinearLayout? = null
    var titleView: ZTextView? = null
    var subTitleView: ZTextView? = null
    var buttonContainer: FrameLayout? = null
    var button: ZButtonWithHLoader? = null
    /**
     * Set in onAttach only when the host context implements TriviaModelMarker; otherwise it stays
     * null and header data is dropped.
     */
    var listener: TriviaModelMarker? = null

    abstract val viewModel: TriviaGenericScreen
    abstract val interaction: GamificationSnippetInteractionInterface
    abstract fun getItemDecorations(universalAdapter: UniversalAdapter?): List<RecyclerView.ItemDecoration>

    open fun onButtonClick(data: ButtonWithHLoaderData?) {
        val activity = activity
        // Ignores taps when the fragment is detached or its activity is going away, so no action
        // is started against a closing screen.
        if (!isAdded || activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        GamificationUtils.handleActionData(activity, data?.clickAction, null)
    }

    /**
     * Called once the bottom button's loader has finished; subclasses react to it.
     */
    open fun onButtonLoadingFinished(data: ButtonWithHLoaderData?) = Unit

    /**
     * Same liveness guard as onButtonClick, since this runs from a LiveData observer and needs the
     * activity to resolve colors.
     */
    open fun updateBottomContainer(data: TriviaBottomContainer?) {
        val activity = activity
        if (!isAdded || activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        // Null footer data hides the whole container; non-null data shows it again, so the
        // container follows every emission.
        if (data == null) {
            bottomContainer?.visibility = View.GONE
            return
        }
        bottomContainer?.visibility = View.VISIBLE
        // Falls back to white when bgColor cannot be resolved, and the button area, title and
        // subtitle all share this one color.
        val finalColor = ViewUtils2.resolveColorWithTransparency(activity, data.bgColor)
            ?: ContextCompat.getColor(activity, R.color.sushi_white)
        buttonContainer?.setBackgroundColor(finalColor)
        button?.setData(data.buttonLoaderData)
        titleView?.let {
            ViewUtils2.bindMarkdownTextWithDefaults(
                it,
                ZTextData.Companion.create(24, data.titleData)
            )
        }
        titleView?.setBackgroundColor(finalColor)
        subTitleView?.let {
            ViewUtils2.bindMarkdownTextWithDefaults(
                it,
                ZTextData.Companion.create(13, data.subTitleData)
            )
        }
        subTitleView?.setBackgroundColor(finalColor)
        // Sets the loader progress to 100 after binding the new button data.
        button?.setProgress(100f)
    }

    /**
     * Final, because onViewCreated looks up view ids that exist only in this layout.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_trivia_generic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        flParent = view.findViewById(R.id.fl_parent)
        recyclerView = view.findViewById(R.id.rvGamification)
        bottomContainer = view.findViewById(R.id.ll_bottom_container)
        titleView = view.findViewById(R.id.tv_title_bottom)
        subTitleView = view.findViewById(R.id.tv_sub_title_bottom)
        buttonContainer = view.findViewById(R.id.fl_button_container)
        button = view.findViewById(R.id.button_bottom)

        // A new adapter is built for each created view and bound to the current interaction, so a
        // recreated view never reuses a stale adapter.
        val vrList = GamificationVRList(interaction).getVRList()
        val adapter = UniversalAdapter(vrList)
        this.adapter = adapter
        recyclerView?.adapter = adapter
        button?.setOnTouchListener(NoTouchListener(4))
        button?.setInteraction(ButtonTapHandler(this))
        recyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(
            requireContext(),
            0,
            0,
            FragmentItemProvider(this)
        )
        // Subclass decorations receive the same adapter instance that was set on the list and are
        // added in the returned order.
        getItemDecorations(adapter).forEach {
            recyclerView?.addItemDecoration(it)
        }
        recyclerView?.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall)
        recyclerView?.addOnScrollListener(TriviaScrollListener(this))

        overlay = view.findViewById(R.id.overlay_trivia_generic)
        // onViewReady runs with all views bound and observers registered, and before the first
        // fetch is started.
        observeData()
        onViewReady()
        viewModel.fetchData()
    }

    open fun observeData() {
        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and are
        // not duplicated when it is recreated.
        viewModel.overlayLD.observe(viewLifecycleOwner) {
            overlay?.setItem(it)
        }
        viewModel.contentData.observe(viewLifecycleOwner) {
            // A null item list, which the view model emits whenever the page has no data, keeps
            // the current items rather than clearing them.
            it ?: return@observe
            adapter?.replaceItems(it)
            // Replays the fall-in layout animation for each new list.
            recyclerView?.scheduleLayoutAnimation()
        }
        viewModel.headerData.observe(viewLifecycleOwner) {
            listener?.showToolbar(it)
        }
        viewModel.footerData.observe(viewLifecycleOwner) {
            updateBottomContainer(it)
        }
    }

    open fun onViewReady() {
        // Override to use
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves listener null for a host that does not implement the marker, instead
        // of throwing.
        listener = context as? TriviaModelMarker
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
