/*
 * Hosts a pager of showcase snippets. onCreate reads the snippet list and an optional entity id
 * from the intent, copies cart quantities onto the snippets, and sets up the ViewPager2 with its
 * adapter, spacing, impression tracking and ShowcasePageTransformer before jumping to the
 * requested item. Aero bar updates from InstantCartManagerImpl fill a wrapper view whose clicks go
 * to AeroBarActionListener. Two entry animators are kept in animators; a back press or a container
 * tap reverses them and finishes when the last one ends.
 */
package com.application.zomato.tabbed.showcase

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.application.zomato.R
import com.application.zomato.login.IndicatorAnimatorListener
import com.application.zomato.pro.common.snippets.assistedBuying.DotsAnimationUpdateListener
import com.application.zomato.tabbed.home.InstantCartManagerImpl
import com.zomato.android.zcommons.aerobar.AeroBarDataListener
import com.zomato.android.zcommons.aerobar.AeroBarItemViewWrapper
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.aerobar.AeroBarUtility
import com.zomato.android.zcommons.aerobar.V2AeroBarItemViewWrapper
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData

class ShowcaseActivity : BaseAppCompactActivity() {
    /**
     * Entry animators in start order; filled at the end of onCreate and cleared by
     * closeWithAnimation once the exit ends.
     */
    private val animators = ArrayList<ValueAnimator>()
    var aeroBarWrapper: AeroBarDataListener? = null
    var aeroBarItemView: View? = null
    var showcaseContainer: ConstraintLayout? = null
    var showcaseViewPager: ViewPager2? = null

    val aeroBarClickListener by lazy { AeroBarActionListener(this) }

    /**
     * Plays every entry animator backwards, and only the last one gets an end listener, which
     * clears the list, finishes and turns off the exit transition with (0, 0). With an empty list
     * nothing reverses and finish is never reached.
     */
    fun closeWithAnimation() {
        for (animator in animators) {
            animator.reverse()
            if (animators.indexOf(animator) == animators.lastIndex) {
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animator: Animator) {
                        animators.clear()
                        finish()
                        overridePendingTransition(0, 0)
                    }

                    override fun onAnimationCancel(animator: Animator) = Unit
                    override fun onAnimationRepeat(animator: Animator) = Unit
                    override fun onAnimationStart(animator: Animator) = Unit
                })
            }
        }
    }

    override fun onBackPressed() {
        closeWithAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_showcase)

        aeroBarItemView = findViewById(R.id.aerobar_item_view)
        showcaseContainer = findViewById(R.id.showcase_container)
        showcaseViewPager = findViewById(R.id.showcase_viewpager)

        showcaseContainer?.setOnClickListener {
            closeWithAnimation()
        }

        ViewUtils.setup(
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
            resources.getColor(R.color.sushi_color_white),
            aeroBarItemView
        )

        // Picks the wrapper by bar type; for type 2 it stays null when aeroBarItemView or its
        // context is missing, and the observer below then skips updates.
        aeroBarWrapper =
            if (AeroBarManager.isAerobarType2())
                aeroBarItemView?.context?.let { V2AeroBarItemViewWrapper(context = it) }
            else AeroBarItemViewWrapper(aeroBarItemView, false)

        StatusBarHelper.setupStatusBar(this)
        ViewUtils.setStatusBarColor(this, R.color.color_transparent)

        val bundle = intent.extras
        // The list arrives as a serializable SnippetResponseData; a missing extra or any other
        // type leaves the list empty.
        val serializableData = bundle?.getSerializable("SNIPPET_RESPONSE_DATA")
        val snippetResponseData = serializableData as? SnippetResponseData
        val cartEntries = InstantCartManagerImpl.instantCart

        val entityId = intent.extras?.getString("ENTITY_ID", null)

        val list = (snippetResponseData?.snippetData as? SnippetItemListResponse<*>)?.itemList ?: arrayListOf()
        if (cartEntries.isNotEmpty()) {
            list.forEach { item ->
                if (item is Identifiable && cartEntries.containsKey(item.id)) {
                    val data = (item as? ZV2ImageTextSnippetType70Data) ?: return@forEach
                    // cartEntries maps an item id to its cart entries; the first entry's quantity
                    // is copied onto the snippet, or 0 when there is none. Items that aren't
                    // ZV2ImageTextSnippetType70Data are skipped.
                    data.quantity = cartEntries[item.id]?.let { ListUtils2.safeGet(0, it) }?.quantity ?: 0 //Get quantity of Item from cart
                }
            }
        }
        // The search only runs when an entity id was passed; with a blank or missing id
        // filteredList is null and entityPosition is -1.
        val filteredList: List<UniversalRvData>? = list.takeIf { !entityId.isNullOrBlank() }

        // indexOfFirst gives -1 when no id matches; an id equal to the third item's id gives 2.
        val entityPosition: Int = filteredList?.indexOfFirst {
            (it as? Identifiable)?.id == entityId
        } ?: -1

        val adapter = ShowcasePagerAdapter(supportFragmentManager, lifecycle, list)
        showcaseViewPager?.adapter = adapter
        showcaseViewPager?.offscreenPageLimit = 1

        val itemDecoration =
            ItemSpacingDecoration(this, R.dimen.viewpager_current_item_horizontal_margin)
        showcaseViewPager?.addItemDecoration(itemDecoration)
        showcaseViewPager?.registerOnPageChangeCallback(ShowcasePageChangeListener(list))
        // Jumps without smooth scrolling so the requested item is the first one shown; -1 leaves
        // page 0.
        if (entityPosition != -1) {
            showcaseViewPager?.setCurrentItem(
                entityPosition,
                false
            )
        }
        val nextItemVisibility = resources.getDimension(R.dimen.viewpager_next_item_visible)
        val currentItemHorizontalMargin =
            resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
        // Pages are shifted by the visible slice of the next page plus the item margin, so
        // neighbours peek in at the sides.
        val pageTransformer =
            ShowcasePageTransformer((nextItemVisibility + currentItemHorizontalMargin))
        showcaseViewPager?.setPageTransformer(pageTransformer)
        // Each non-null value repopulates the wrapper; observing with this activity as owner stops
        // updates once it is destroyed.
        InstantCartManagerImpl.aeroBarLiveData.observe(this, {
            it?.let {
                aeroBarWrapper?.let { aeroBar ->
                    AeroBarUtility.populateAeroBarData(
                        aeroBarWrapper = aeroBar,
                        aeroBarListener = aeroBarClickListener,
                    )
                }
            }
        })
        // Both run 300 ms: one goes 0 to 1 into IndicatorAnimatorListener, the other 0.5 to 1 into
        // DotsAnimationUpdateListener.
        val transitionScaleAnimator = ValueAnimator.ofFloat(0F, 1F)
        val scaleDotsAnimator = ValueAnimator.ofFloat(0.5F, 1F)
        transitionScaleAnimator.duration = 300L
        scaleDotsAnimator.duration = 300L
        scaleDotsAnimator.addUpdateListener(
            DotsAnimationUpdateListener(
            this, 2
        )
        )

        transitionScaleAnimator.addUpdateListener(
            IndicatorAnimatorListener(
            this, 1
        )
        )

        transitionScaleAnimator.start()
        scaleDotsAnimator.start()

        // Added after starting so closeWithAnimation can reverse them; scaleDotsAnimator is last,
        // so its end triggers finish.
        animators.addAll(listOf(transitionScaleAnimator, scaleDotsAnimator))

    }

    companion object {
        const val DEFAULT_OFFSET: Int = 0
    }

}
