/*
 * Shows one scratch card on its own page and reveals it once the card is scratched enough.
 * onCreate reads the init model and the kit tag, then builds the API service, repo and view model
 * from them. Each piece of the page follows a view model LiveData. Scratch callbacks and touches
 * go through the companion helpers, which share the activity's isScratched flag. That flag keeps
 * the reveal, the OK result and the refresh to a single run.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.databinding.ScratchCardBinding
import com.zomato.android.zcommons.init.CommonsKitRegistry
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardApi
import com.zomato.android.zcommons.referralScratchCard.data.DetailedScratchCardData
import com.zomato.android.zcommons.referralScratchCard.domain.DetailedScratchCardRepo
import com.zomato.android.zcommons.referralScratchCard.domain.DetailedScratchCardViewModel
import com.zomato.android.zcommons.referralScratchCard.domain.DetailedScratchCardViewModelContract
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.launch
import java.io.Serializable

/**
 * A scratch card on its own page: the card's top and bottom texts, the snippet under the scratch
 * layer and a list of snippets below. Scratching past the card's threshold reveals the snippet,
 * plays the reveal animation and asks the screens underneath to refresh.
 */
class DetailedScratchCardActivity : BaseAppCompactActivity(), CommonsKitTagHolder {

    /**
     * Travels as a Serializable intent extra. When data is set, onCreate binds it to the view
     * model directly; otherwise it invokes the init model observer with true.
     */
    class InitModel(
        val id: String? = null,
        val title: String? = null,
        val data: DetailedScratchCardData? = null,
        val src: String? = null
    ) : Serializable

    companion object {
        /**
         * Both keys are written by newIntent and read back in onCreate.
         */
        private const val KEY_INIT_MODEL = "init_model"
        private const val KEY_COMMONS_KIT_TAG = "KeyCommonsTag"

        /** The page's background behind the overlay. */
        @JvmField
        var backgroundColor: Int = Color.TRANSPARENT

        /**
         * A null commonsKitTag is allowed; onCreate turns a missing tag into an empty string.
         */
        @JvmStatic
        fun newIntent(context: Context, initModel: InitModel, commonsKitTag: String?): Intent {
            return Intent(context, DetailedScratchCardActivity::class.java)
                .putExtra(KEY_INIT_MODEL, initModel)
                .putExtra(KEY_COMMONS_KIT_TAG, commonsKitTag)
        }

        /** Runs once per card: hides the scratch layer, plays the reveal and refreshes the pages behind. */
        @JvmStatic
        fun navigateOnScratch(activity: DetailedScratchCardActivity, actionData: ActionItemData?) {
            // The reveal listener can fire more than once per card, for example
            // onRevealPercentChanged on every move past the threshold and then onRevealed. This
            // guard makes every call after the first one do nothing.
            if (activity.isScratched) return
            activity.isScratched = true
            activity.binding.scratchView.visibility = View.GONE
            activity.binding.lottieAnimationView.visibility = View.VISIBLE
            activity.binding.lottieAnimationView.playAnimation()
            // The result is set here, so the caller gets RESULT_OK whenever the page closes after
            // a scratch, including through the close button.
            activity.setResult(Activity.RESULT_OK)
            // The refresh is launched in lifecycleScope, so it is cancelled if the activity is
            // destroyed first.
            activity.lifecycleScope.launch { refreshAfterScratch(actionData?.actionData) }
        }

        /** Touches on the card go to the scratch layer while it is shown. */
        @JvmStatic
        fun handleScratchCardTouch(activity: DetailedScratchCardActivity, event: MotionEvent): Boolean {
            // Returns false after the reveal so the touch is not consumed.
            if (activity.isScratched) return false
            return activity.binding.scratchView.onTouchEvent(event)
        }

        @JvmStatic
        fun onCouponTouch(activity: DetailedScratchCardActivity, motionEvent: MotionEvent): Boolean {
            return handleScratchCardTouch(activity, motionEvent)
        }
    }

    /**
     * Set in onCreate; the companion helpers read it and must not run before it is set.
     */
    lateinit var binding: ScratchCardBinding

    /**
     * Null until onCreate. The reveal listener reads the scratch threshold through it.
     */
    var viewModel: DetailedScratchCardViewModelContract? = null

    var initModel: InitModel? = null

    var adapter: UniversalAdapter? = null

    var snippetData: Any? = null

    var currentTag: String = ""

    /**
     * Only navigateOnScratch sets this, and nothing here sets it back to false.
     */
    var isScratched = false

    /** Delay before the reveal animation's follow-up runs, in milliseconds. */
    var animationDelay: Long = 300L

    var shimmerAnimation: Animation? = null

    var translateAnimation: Animation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initModel = intent.getSerializableExtra(KEY_INIT_MODEL) as? InitModel
        currentTag = intent.getStringExtra(KEY_COMMONS_KIT_TAG).orEmpty()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scratch_card_detailed)
        // The kit tag picks the network module, which is why the tag is read from the intent
        // before the service is built.
        val service = RetrofitHelper.createService(
            ReferralScratchCardApi::class.java,
            CommonsKitRegistry.getNetworkModule(currentTag)
        )
        // Through ViewModelProvider the view model outlives configuration changes; on recreation
        // the existing instance comes back and the factory is not called again.
        val vm = ViewModelProvider(this, DetailedScratchCardViewModel.Factory(DetailedScratchCardRepo(service)))
            .get(DetailedScratchCardViewModel::class.java)
        viewModel = vm
        // Starts empty; rows arrive through getRvDataLD.
        adapter = UniversalAdapter(emptyList<Any>())
        binding.bottomCardRv.adapter = adapter
        binding.closeButtonTop.setOnClickListener { finish() }

        // The activity is the lifecycle owner, so updates are delivered only while it is started
        // and stop at destroy.
        vm.getTopContainerLD().observe(this) { SetUpTopContainerObserver(this).invoke(it) }
        vm.getBottomContainerLD().observe(this) { SetUpBottomContainerObserver(this).invoke(it) }
        vm.getNitroOverlayLD().observe(this) { SetUpOverlayObserver(this).invoke(it) }
        vm.getSuccessActionLD().observe(this) { SetUpSnippetObserver(this).invoke(it) }
        vm.getRetryLD().observe(this) { SetUpInitModelObserver(this).invoke(it) }
        vm.getRvDataLD().observe(this) { adapter?.setItems(it.orEmpty()) }
        vm.getShouldHideCrossLD().observe(this) {
            // Only true hides the close button; false or null shows it.
            binding.closeButtonTop.visibility = if (it == true) View.GONE else View.VISIBLE
        }

        val data = initModel?.data
        // Without data in the init model, it takes the same path as a retry, by invoking the init
        // model observer with true.
        if (data != null) {
            vm.bindData(data)
        } else {
            SetUpInitModelObserver(this).invoke(true)
        }
    }

    /** The overlay over the card, shown with the snippet's image, title and colour until scratched. */
    fun bindSnippet(
        imageData: ImageData?,
        titleData: ZTextData?,
        bgColor: ColorData?,
        showShimmer: Boolean?,
        actionData: ActionItemData?
    ) {
        // Fills the overlay each time this is called. The background colour is set only when
        // ViewUtils2 resolves one.
        ViewUtils2.loadImage(binding.overlayImage, imageData)
        binding.overlayTitle.bindTextData(titleData)
        ViewUtils2.getColor(this, bgColor)?.let { binding.overlayContainer.setBackgroundColor(it) }
        binding.shimmerView.visibility = if (showShimmer == true) View.VISIBLE else View.GONE
        binding.overlayContainer.visibility = View.VISIBLE
        binding.scratchView.visibility = View.VISIBLE
        // With no threshold, the first scratch reveals the card. With a threshold of 40, a percent
        // of 0.35 gives 35, which is not above 40; 0.41 gives 41 and reveals. A value exactly
        // equal to the threshold does not reveal.
        binding.scratchView.setRevealListener(object : com.zomato.ui.lib.atom.ZScratchViewV2.ScratchViewListenerV2 {
            override fun onRevealed(v: com.zomato.ui.lib.atom.ZScratchViewV2?) {
                navigateOnScratch(this@DetailedScratchCardActivity, actionData)
            }

            override fun onScratchStarted() {
                if (viewModel?.getScratchThreshold() == null) {
                    navigateOnScratch(this@DetailedScratchCardActivity, actionData)
                }
            }

            override fun onRevealPercentChanged(percent: Float) {
                val threshold = viewModel?.getScratchThreshold() ?: return
                if (percent * 100 > threshold) {
                    navigateOnScratch(this@DetailedScratchCardActivity, actionData)
                }
            }
        })
        // Runs ScratchRunnable with this activity and 0 after animationDelay milliseconds (300 by
        // default), posted on the overlay container.
        binding.overlayContainer.postDelayed(ScratchRunnable(this, 0), animationDelay)
    }

    /** Clears what has been scratched so far and hides the scratch layer. */
    fun resetScratchCard() {
        // Erases the scratched area before hiding the layer. isScratched stays as it was, so
        // touches stay ignored after a reveal.
        binding.scratchView.clear()
        binding.scratchView.visibility = View.GONE
    }

    /** Shows the card (and hides the overlay) or the other way round, optionally fading. */
    fun setOverlayVisible(showContent: Boolean, animate: Boolean, view: View) {
        // When showContent is true, nitroOverlay is hidden and the view is shown, fading in from
        // alpha 0 if animate is set. When it is false, the view is hidden and the overlay shown,
        // with no animation.
        val overlay = binding.nitroOverlay
        if (showContent) {
            overlay.visibility = View.GONE
            view.visibility = View.VISIBLE
            if (animate) {
                view.alpha = 0f
                view.animate().alpha(1f).start()
            }
        } else {
            view.visibility = View.GONE
            overlay.visibility = View.VISIBLE
        }
    }

    override fun getCommonsKitTagHolder(): BaseCommonsInterface? {
        return null
    }
}
