/*
 * Binds a user action button view model to one button of a restaurant info bar: a root
 * ConstraintLayout holding an icon glyph, an action label, a title and a subtitle. Changes
 * reported by the view model set bits in dirtyFlags. executeBindings later reads and clears those
 * bits, recomputes only the affected values and writes them to the views. Taps on the root reach
 * _internalCallbackOnClick through mCallback23, which plays bookmark feedback and then either
 * hands a server click action to the listener or runs a per-type action. For bookmarks it edits
 * the button data and calls notifyChange, so the next binding pass shows the new state.
 */
package com.application.zomato.databinding

import android.animation.AnimatorInflater
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.application.zomato.generated.callback.ClickCallback
import com.application.zomato.newRestaurant.viewmodel.OverlayAnimationListener
import com.application.zomato.newRestaurant.viewmodel.UserActionButtonViewModel
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsHelper
import com.zomato.android.zcommons.utils.NitroClickFeedback
import com.zomato.commons.helpers.NumberUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BookmarkUserActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ReviewUserActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton
import com.zomato.restaurantkit.newRestaurant.v14respage.models.VoteActionButtonData
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.RoundedBackgroundData
import com.zomato.ui.lib.utils.ViewModelBindings
import com.zomato.zdatakit.restaurantModals.BottomSheetType

/**
 * Built only through the secondary constructor, which fills bindings from the inflated layout. The
 * mapped views are cast in the order the base constructor takes them: slot 1 as the icon text
 * view, slot 5 as a LinearLayout, then slots 3, 4 and 2 as text views. Slot 0 is the root.
 */
class ResInfoBarButtonLayoutBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : NewRestaurantBinding(
    bindingComponent,
    view,
    bindings[1] as ZIconFontTextView,
    bindings[5] as LinearLayout,
    bindings[3] as ZTextView,
    bindings[4] as ZTextView,
    bindings[2] as ZTextView
), ClickCallback.ClickCallbackListener {
    /**
     * Bit set of pending changes. 0x1 is a new view model or a change reported with fieldId 0, 0x2
     * through 0x1000 are single view model properties (see onChangeViewModel), and 0x2000 is a
     * full invalidation. It starts at -1, but the init block replaces it with 0x2000 through
     * invalidateAll. Every later write happens inside synchronized(this).
     */
    var dirtyFlags: Long = -1

    /**
     * Root of the layout, from slot 0. It receives the visibility, state list animator, rounded
     * background and click listener.
     */
    val mboundView0: ConstraintLayout

    /**
     * Single click callback with source id 1 that routes root taps to _internalCallbackOnClick. It
     * is attached to the root only in a pass where bit 0x2000 is set.
     */
    val mCallback23: ClickCallback

    /** The views bound by index, held by the base class. */
    private val mboundView1 get() = iconView
    private val mboundView2 get() = actionView
    private val mboundView3 get() = titleView
    private val mboundView4 get() = subtitleView

    /**
     * Entry point for creating the binding. mapBindings walks the inflated view tree into a
     * 12-slot array, using sViewsWithIds for views that carry ids but no bound values.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 12, null, sViewsWithIds)
    )

    /**
     * Order matters here. The bound views are located and their tags cleared before setRootTag
     * links this binding to the root. invalidateAll comes last, so the first pass sees the
     * finished callback and writes every value, including the click listener.
     */
    init {
        mboundView1.setTag(null)
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)
        mboundView3.setTag(null)
        mboundView4.setTag(null)
        mboundView2.setTag(null)
        setRootTag(view)
        mCallback23 = ClickCallback(this, 1)
        invalidateAll()
    }

    /**
     * Registers for change notifications from the new view model under local id 0, so its later
     * property changes arrive in onFieldChange. Marking bit 0x1 refreshes every computed value on
     * the next pass; then observers of variable 702 are told and executeBindings is scheduled.
     */
    override fun setViewModel(viewModel: UserActionButtonViewModel?) {
        updateRegistration(0, viewModel)
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1
        }
        notifyPropertyChanged(702)
        super.requestRebind()
    }

    /**
     * Handles a tap on the root. sourceId is not checked because mCallback23 is the only callback.
     * Nothing happens without a view model or button, or when isEnabled is exactly 0; a null
     * isEnabled still counts as clickable here.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        val viewModel: UserActionButtonViewModel? = this.mViewModel
        if (viewModel != null) {
            val userActionButton = viewModel.userActionButton
            // A button whose isEnabled is 0 ignores clicks
            if (userActionButton != null && userActionButton.data?.isEnabled != 0) {
                // callbackArg_0 is the tapped root view, so both lookups search only inside this
                // button's own layout, and either may come back null.
                val iconView: ZIconFontTextView? = callbackArg_0.findViewById(R.id.icon)
                val lottieAnimationView: ZLottieAnimationView? = callbackArg_0.findViewById(R.id.lottieAnimationView)

                if (iconView != null) {
                    val buttonType = viewModel.userActionButton?.type
                    if (buttonType != null) {
                        val currentButton = viewModel.userActionButton!!
                        // Bookmark feedback runs before any action is dispatched, so it plays even
                        // when a server click action later takes over the tap.
                        if (buttonType == UserActionButton.TYPE_BOOKMARK) {
                            iconView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                            val config = PreferencesManager.getBookmarkAnimConfig()
                            val animData = config?.animationData
                            // Read before the toggle further down, so bookmarked still holds the
                            // state from before this tap. A button not yet bookmarked, or with no
                            // bookmark data, gets the animation; one already bookmarked gets the
                            // bounce.
                            val userActionButtonBookmarked = currentButton.data as? BookmarkUserActionButtonData
                            // Play the lottie overlay only when bookmarking and an animation url is given
                            if (userActionButtonBookmarked?.bookmarked != true
                                && lottieAnimationView != null && !(animData?.url.isNullOrEmpty())) {
                                lottieAnimationView.setVisibility(View.VISIBLE)
                                val url = animData?.url
                                // When the configured url equals this one fixed address, the
                                // animation comes from the bundled raw resource instead of being
                                // loaded. Any other non-null url is loaded directly.
                                if ("https://assets.example/data/file_assets/cc81da446f50d34dfae5ad8deb0dfd051636711883.json" == url) {
                                    lottieAnimationView.setAnimation(R.raw.bookmark)
                                }
                                else if (url != null) {
                                    lottieAnimationView.setAnimationFromUrl(url)
                                }
                                // OverlayAnimationListener is handed both the icon and the
                                // overlay, so playback can be coordinated with the icon; its
                                // effect is defined in that class.
                                lottieAnimationView.addAnimationListener(OverlayAnimationListener(iconView, lottieAnimationView))
                                lottieAnimationView.playAnimation()
                            }
                            else {
                                // Fallback feedback when removing a bookmark or when no animation
                                // url is configured: a scale bounce on the icon. The overlay is
                                // made INVISIBLE, so it keeps its space in the layout.
                                NitroClickFeedback.getInstance().animateScaleBounce(iconView, 100L, 0.7f, 0.2f, 0.1f)
                                if (lottieAnimationView != null) {
                                    lottieAnimationView.setVisibility(View.INVISIBLE)
                                }
                            }
                        }
                    }
                }

                // A non-null click action with a listener present ends the handler after tracking,
                // so the per-type branches below, including the local bookmark toggle, are
                // skipped. Without a listener, tracking still runs and control falls through to
                // the per-type branches.
                val clickAction = viewModel.userActionButton?.data?.clickAction
                if (clickAction != null) {
                    val uiKitProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                    if (uiKitProvider != null) {
                        val trackingProvider = uiKitProvider.trackingProvider
                        if (trackingProvider != null) {
                            trackingProvider.trackClick(viewModel.userActionButton?.data)
                        }
                    }
                    val actionListener = viewModel.actionListener
                    if (actionListener != null) {
                        actionListener.onSecondaryAction(clickAction, viewModel.userActionButton?.type)
                        return
                    }
                }

                // Per-type behaviour, chosen by the button type. A type that matches no branch
                // ends in a branch that only looks up a string resource.
                val viewModelUserActionButtonType = viewModel.userActionButton?.type
                if (viewModelUserActionButtonType == UserActionButton.TYPE_BOOKMARK) {
                    val bookmarkData = viewModel.userActionButton?.data as? BookmarkUserActionButtonData
                    if (bookmarkData != null) {
                        var bookmarkClickAction: ActionItemData? = null
                        // Only a logged-in user gets the local toggle of badge, title and
                        // bookmarked flag. For anyone else the data is left untouched, and the
                        // listener below still receives the current bookmarked value.
                        if (CommonLib.isLoggedIn()) {
                            if (viewModel.isNotBookmarked()) {
                                // it is bookmark call
                                val count = bookmarkData.count
                                if (count != null) {
                                    // Worked case: a count of 12 when bookmarking gives a badge
                                    // from NumberUtils.formatCount(13), while the removal branch
                                    // gives formatCount(11). A null count skips the whole update
                                    // and leaves bookmarked unchanged.
                                    val countInt = count.toInt()
                                    // Only the bookmarking direction forwards the server click
                                    // action; removing a bookmark passes null to the listener.
                                    bookmarkClickAction = bookmarkData.clickAction
                                    bookmarkData.badge = NumberUtils.formatCount(countInt + 1)
                                    val title = bookmarkData.title?.text
                                        ?: ResourceUtils.getString(R.string.bookmarked_restaurant_page)
                                    // The existing title text is kept when present, and the
                                    // resource string is used only when it is missing. Colour and
                                    // font carry over into the new TextData.
                                    bookmarkData.title = TextData(title, bookmarkData.title?.color, bookmarkData.title?.font)
                                    bookmarkData.bookmarked = true
                                }
                            } else {
                                // it is undo of bookmark call / remove bookmark call
                                val count = bookmarkData.count
                                if (count != null) {
                                    val countInt = count.toInt()
                                    val title = bookmarkData.title?.text
                                        ?: ResourceUtils.getString(R.string.bookmark_restaurant_page)
                                    bookmarkData.badge = NumberUtils.formatCount(countInt - 1)
                                    bookmarkData.title = TextData(title, bookmarkData.title?.color, bookmarkData.title?.font)
                                    bookmarkData.bookmarked = false
                                }
                            }
                        }

                        // Reports the post-toggle bookmarked value with source_user_action_bar
                        // and, only when bookmarking, the click action.
                        val actionListener = viewModel.actionListener
                        if (actionListener != null) {
                            actionListener.onActionItemClicked(
                                1,
                                bookmarkData.bookmarked!!,
                                "source_user_action_bar",
                                bookmarkClickAction
                            )
                        }

                        // A notifyChange arrives in onChangeViewModel with fieldId 0, which sets
                        // bit 0x1. Because every value mask includes 0x1, the next pass recomputes
                        // the icon glyph, icon colour and title from the edited data.
                        viewModel.notifyChange()
                    }
                } else if (viewModelUserActionButtonType == UserActionButton.TYPE_REVIEW) {
                    viewModel.actionListener
                        ?.onRatingActionClicked(
                            "res_page_star",
                            Int.MIN_VALUE.toDouble(),
                            null
                        )
                } else if (viewModelUserActionButtonType == UserActionButton.TYPE_PHOTO) {
                    viewModel.actionListener?.onReviewLiked(2, "source_user_action_bar", true)
                } else if (viewModelUserActionButtonType == UserActionButton.TYPE_SHARE) {
                    viewModel.actionListener?.hideBottomSheet()
                } else if (viewModelUserActionButtonType == UserActionButton.TYPE_DIRECTION) {
                    viewModel.actionListener?.showBottomSheet(BottomSheetType.MAP, ResourceUtils.getString(R.string.map))
                } else if (viewModelUserActionButtonType == UserActionButton.TYPE_REPORT) {
                    viewModel.actionListener?.copyText("source_user_action_bar")
                } else if (viewModelUserActionButtonType == UserActionButton.TYPE_VOTE) {
                    // Vote taps report id 10 with true and the vote click action, then send tap
                    // tracking. Vote data of any other class makes the tap do nothing here.
                    val voteData = viewModel.userActionButton?.data as? VoteActionButtonData
                    if (voteData != null) {
                        val actionListener = viewModel.actionListener
                        if (actionListener != null) {
                            actionListener.onActionItemClicked(10, true, "source_user_action_bar", voteData.clickAction)
                        }
                        ZomatoAwardsHelper.trackTap(voteData, null)
                    }
                } else if (viewModelUserActionButtonType == UserActionButton.TYPE_SEARCH) {
                    // Search hands the whole button data to the listener. With no listener this
                    // branch does nothing.
                    val actionData = viewModel.userActionButton?.data
                    val actionListener = viewModel.actionListener
                    actionListener?.onUserActionButtonClicked(actionData)
                } else if (viewModelUserActionButtonType == UserActionButton.TYPE_MORE) {
                    val actionListener = viewModel.actionListener
                    actionListener?.onActionItemSelected(
                        viewModel.userActionButton?.data?.clickAction
                    )
                } else {
                    ResourceUtils.getString(R.string.iconfont_navbar_bookmark_thick)
                }
            }
        }
    }

    /**
     * Runs the pending work in two phases. First it computes each value whose mask shares a bit
     * with the snapshot, then it writes only those values to the views. A value that is not
     * recomputed keeps its default but is never written, because each write uses the same mask as
     * its computation.
     */
    override fun executeBindings() {
        // The snapshot is taken and the field cleared under the lock, so changes arriving during
        // this pass set fresh bits and schedule another pass instead of being lost.
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        // Defaults used when no view model is bound: zero sizes and margins, null texts, and
        // visibility 0, which equals View.VISIBLE.
        var subTitleTextData: ZTextData? = null
        var titleTextData: ZTextData? = null
        // Int.MIN_VALUE means no state list animator is set
        var stateListAnimatorRes = Int.MIN_VALUE
        var actionText: String? = null
        var roundedBackgroundData: RoundedBackgroundData? = null
        var titlePadding = 0
        var iconText: String? = null
        var iconTextColor = 0
        var iconTextSize = 0
        var iconPadding = 0
        var actionVisibility = 0
        var textStartMargin = 0
        var titleVisibility = 0
        var actionTextColor = 0
        var iconTopMargin = 0
        var rootVisibility = 0
        var subTitleVisibility = 0

        val viewModel: UserActionButtonViewModel? = this.mViewModel

        // 0x3fff covers all fourteen bits, so this test is false only for an empty snapshot.
        if (dirtyFlags and 0x3fffL != 0L) {
            // Each mask is 0x2000 | 0x1 | one property bit; here the 0x40 bit comes from fieldId
            // 660. So a full invalidation, a new view model or that one property recomputes this
            // value.
            if (dirtyFlags and 0x2041L != 0L && viewModel != null) {
                viewModel.userActionButton?.data?.showTitleVertically
                // The action label stays hidden whenever a view model is bound
                actionVisibility = View.GONE
            }
            // The title keeps every style field of the server title but takes its text from
            // getButtonTitle. Without a server title the data is null.
            if (dirtyFlags and 0x2201L != 0L && viewModel != null) {
                val title = viewModel.userActionButton?.data?.title
                val titleData = if (title != null) {
                    TextData(
                        viewModel.getButtonTitle(),
                        title.color,
                        title.font,
                        title.prefixIcon,
                        title.suffixIcon,
                        title.bgColorHex,
                        title.prefixText,
                        title.suffixText,
                        title.suffixButton,
                        title.maxLines,
                        title.prefixImage
                    )
                } else {
                    null
                }
                titleTextData = ZTextData.create(24, titleData)
            }
            // Worked case: an empty or null getButtonTitle hides the title view with GONE, so it
            // takes no space.
            if (dirtyFlags and 0x2401L != 0L && viewModel != null) {
                titleVisibility = if (viewModel.getButtonTitle().isNullOrEmpty())
                    View.GONE else View.VISIBLE
            }
            // This block reacts only to the 0x1 and 0x2000 bits, yet it fills the background,
            // state animator, action text, root visibility and icon text. A single property bit
            // alone refreshes none of them.
            if (dirtyFlags and 0x2001L != 0L && viewModel != null) {
                val showRoundBorder = viewModel.userActionButton?.data?.shouldShowRoundBorder ?: false
                // There are three outcomes. With no round border the result is
                // RoundedBackgroundData(false). Search adds a grey 200 ColorData and false as the
                // last argument. Other types get a null colour and a last argument that is true
                // unless shouldShowText is true.
                roundedBackgroundData = if (!showRoundBorder) {
                    RoundedBackgroundData(false)
                } else if (viewModel.userActionButton?.type == UserActionButton.TYPE_SEARCH) {
                    RoundedBackgroundData(
                        true,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_point_five),
                        ColorData("grey", "200"),
                        viewModel.userActionButton?.data?.bgColor,
                        ResourceUtils.getDimensionPixelSize(R.dimen.size_52),
                        false
                    )
                } else {
                    RoundedBackgroundData(
                        true,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_point_five),
                        null,
                        viewModel.userActionButton?.data?.bgColor,
                        ResourceUtils.getDimensionPixelSize(R.dimen.size_52),
                        viewModel.userActionButton?.data?.shouldShowText != true
                    )
                }

                // Enabled buttons other than bookmark and search get the press scale animator, and
                // a null isEnabled counts as enabled here. Int.MIN_VALUE tells the apply phase to
                // leave the root's animator as it is.
                stateListAnimatorRes =
                    if (viewModel.userActionButton?.type != null && viewModel.userActionButton?.data?.isEnabled != 0) {
                        val type = viewModel.userActionButton?.type
                        if (type != UserActionButton.TYPE_BOOKMARK && type != UserActionButton.TYPE_SEARCH) {
                            R.animator.scale_animator
                        } else {
                            Int.MIN_VALUE
                        }
                    } else {
                        Int.MIN_VALUE
                    }

                // Vertical-title buttons leave the action label text null; all others mirror the
                // server title text there.
                actionText = if (viewModel.userActionButton != null
                    && viewModel.userActionButton?.data?.showTitleVertically != true
                ) {
                    viewModel.userActionButton?.data?.title?.text
                } else {
                    null
                }

                // A view model with no button hides the whole root.
                rootVisibility = if (viewModel.userActionButton != null) View.VISIBLE else View.GONE

                // Glyph selection by type. Bookmark, review and vote switch between two glyphs by
                // state. Share, report, collection, more, search, custom and generic prefer a
                // server code parsed with parseHexCharEntity. Any other non-null type shows the
                // bookmark glyph, and a null type leaves the icon text null.
                if (viewModel.userActionButton?.type != null) {
                    iconText = when (viewModel.userActionButton?.type) {
                        UserActionButton.TYPE_BOOKMARK -> {
                            if ((viewModel.userActionButton?.data as? BookmarkUserActionButtonData)?.bookmarked == true) {
                                ResourceUtils.getString(R.string.icon_font_heart)
                            } else {
                                ResourceUtils.getString(R.string.icon_font_heart_empty)
                            }
                        }
                        UserActionButton.TYPE_REVIEW -> {
                            if ((viewModel.userActionButton?.data as? ReviewUserActionButtonData)?.reviewed == true) {
                                ResourceUtils.getString(R.string.icon_font_star_fill)
                            } else {
                                ResourceUtils.getString(R.string.icon_font_star_add)
                            }
                        }
                        UserActionButton.TYPE_PHOTO -> ResourceUtils.getString(R.string.icon_font_camera_add)
                        UserActionButton.TYPE_SHARE -> {
                            val code = viewModel.userActionButton?.data?.code
                            if (code != null) {
                                ViewUtils2.parseHexCharEntity(code)
                            } else {
                                ResourceUtils.getString(R.string.icon_font_share_thick)
                            }
                        }
                        UserActionButton.TYPE_DIRECTION -> ResourceUtils.getString(R.string.icon_font_direction_line)
                        UserActionButton.TYPE_CALL -> ResourceUtils.getString(R.string.icon_font_call_line)
                        UserActionButton.TYPE_REPORT -> {
                            val code = viewModel.userActionButton?.data?.code
                            if (code != null) {
                                ViewUtils2.parseHexCharEntity(code)
                            } else {
                                ResourceUtils.getString(R.string.icon_font_report_flag)
                            }
                        }
                        UserActionButton.TYPE_VOTE -> {
                            // Worked case: isSelected 0 shows the empty trophy, while 1, null, or
                            // data of another class all show the filled trophy.
                            if ((viewModel.userActionButton?.data as? VoteActionButtonData)?.isSelected == 0) {
                                ResourceUtils.getString(R.string.icon_font_trophy)
                            } else {
                                ResourceUtils.getString(R.string.icon_font_trophy_fill)
                            }
                        }
                        UserActionButton.TYPE_COLLECTION -> {
                            val code = viewModel.userActionButton?.data?.code
                            if (code != null) {
                                ViewUtils2.parseHexCharEntity(code)
                            } else {
                                ResourceUtils.getString(R.string.iconfont_navbar_bookmark_thick)
                            }
                        }
                        UserActionButton.TYPE_MORE -> {
                            val code = viewModel.userActionButton?.data?.code
                            if (code != null) {
                                ViewUtils2.parseHexCharEntity(code)
                            } else {
                                ResourceUtils.getString(R.string.icon_font_3_dot_horizontal)
                            }
                        }
                        UserActionButton.TYPE_SEARCH -> {
                            val code = viewModel.userActionButton?.data?.code
                            if (code != null) {
                                ViewUtils2.parseHexCharEntity(code)
                            } else {
                                ResourceUtils.getString(R.string.icon_font_search_thick)
                            }
                        }
                        // Custom and generic types have no fallback glyph, so without a code the
                        // icon text is cleared.
                        UserActionButton.TYPE_CUSTOM, UserActionButton.TYPE_GENERIC -> {
                            val code = viewModel.userActionButton?.data?.code
                            if (code != null) {
                                ViewUtils2.parseHexCharEntity(code)
                            } else {
                                null
                            }
                        }
                        else -> ResourceUtils.getString(R.string.iconfont_navbar_bookmark_thick)
                    }
                }
            }
            // Search titles get dimen_14 left padding; all others get the base spacing.
            if (dirtyFlags and 0x2101L != 0L && viewModel != null) {
                titlePadding = if (viewModel.userActionButton?.type == UserActionButton.TYPE_SEARCH) {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_14)
                } else {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                }
            }
            // Unlike most blocks, this one also runs without a view model. In that case iconColor
            // stays null and the icon colour becomes 0.
            if (dirtyFlags and 0x2009L != 0L) {
                var iconColor: Int? = null
                if (viewModel != null) {
                    if (viewModel.userActionButton != null) {
                        val enabled = viewModel.userActionButton?.data?.isEnabled
                        // Only an isEnabled of exactly 1 counts as enabled for colour, so a null
                        // value turns the icon grey even though such a button accepts taps.
                        // Enabled search-with-text buttons and bookmarked buttons are red; the
                        // rest use the server colour or black.
                        iconColor = if (enabled != 1) {
                            ResourceUtils.getColor(R.color.sushi_grey_400)
                        } else {
                            val typeEqualsSearchWithText =
                                viewModel.userActionButton?.type == UserActionButton.TYPE_SEARCH &&
                                    viewModel.userActionButton?.data?.shouldShowText == true
                            if (typeEqualsSearchWithText) {
                                ResourceUtils.getColor(R.color.sushi_red_500)
                            } else if (viewModel.userActionButton?.type == UserActionButton.TYPE_BOOKMARK &&
                                (viewModel.userActionButton?.data as? BookmarkUserActionButtonData)?.bookmarked == true
                            ) {
                                ResourceUtils.getColor(R.color.sushi_red_500)
                            } else {
                                viewModel.userActionButton?.data?.color
                                    ?: ResourceUtils.getColor(R.color.sushi_black)
                            }
                        }
                    }
                }
                // safeUnbox maps a null Integer to 0, which is a fully transparent colour int.
                iconTextColor = ViewDataBinding.safeUnbox(iconColor)
            }
            // Worked case: if sushi_spacing_micro is 4 px, the title and subtitle get a start
            // margin of 4, or -4 when shouldShowText is true.
            if (dirtyFlags and 0x2081L != 0L && viewModel != null) {
                textStartMargin = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                if (viewModel.userActionButton?.data?.shouldShowText == true) {
                    textStartMargin = -textStartMargin
                }
            }
            // The value is in pixels and is applied later with COMPLEX_UNIT_PX, so it is not
            // scaled a second time.
            if (dirtyFlags and 0x2011L != 0L && viewModel != null) {
                iconTextSize = if (viewModel.userActionButton?.data?.shouldShowRoundBorder == true)
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_textsize_500)
                    else
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_textsize_600)
            }
            // Only a search button without a round border gets the nano right padding; every other
            // case gets dimen_0.
            if (dirtyFlags and 0x2005L != 0L && viewModel != null) {
                iconPadding =
                    if (viewModel.userActionButton?.type == UserActionButton.TYPE_SEARCH) {
                        if (viewModel.userActionButton?.data?.shouldShowRoundBorder != true) {
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                        } else {
                            ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
                        }
                    } else {
                        ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
                    }
            }
            // Like the icon colour, this runs without a view model and then yields 0. Only an
            // isEnabled of 1 selects grey 900.
            if (dirtyFlags and 0x2021L != 0L) {
                var textColor: Int? = null
                if (viewModel != null) {
                    if (viewModel.userActionButton != null) {
                        textColor =
                            if (viewModel.userActionButton?.data?.isEnabled == 1) {
                                ResourceUtils.getColor(R.color.sushi_grey_900)
                            } else {
                                ResourceUtils.getColor(R.color.sushi_grey_400)
                            }
                    }
                }
                actionTextColor = ViewDataBinding.safeUnbox(textColor)
            }
            if (dirtyFlags and 0x2801L != 0L && viewModel != null) {
                subTitleTextData = ZTextData.create(11, viewModel.userActionButton?.data?.subTitle)
            }
            // Hidden when the subtitle or its text is null or empty, so a subtitle object with
            // empty text takes no space.
            if (dirtyFlags and 0x3001L != 0L && viewModel != null) {
                val subTitleText = viewModel.userActionButton?.data?.subTitle?.text
                subTitleVisibility = if (subTitleText.isNullOrEmpty())
                        View.GONE
                    else
                        View.VISIBLE
            }
            // Vertical titles use the femto top margin for the icon; others use micro.
            if (dirtyFlags and 0x2003L != 0L && viewModel != null) {
                iconTopMargin = if (viewModel.userActionButton?.data?.showTitleVertically == true)
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                else
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            }
        }

        // Apply phase. Each write repeats its computation's mask, so a view changes only when its
        // value was just computed.
        if (dirtyFlags and 0x2003L != 0L) {
            ViewModelBindings.setTopMargin(mboundView1, iconTopMargin.toFloat())
        }
        if (dirtyFlags and 0x2005L != 0L) {
            ViewBindingAdapter.setPaddingRight(mboundView1, iconPadding.toFloat())
        }
        // Bit 0x1 or 0x2000 updates the icon text, root visibility, animator, background and
        // action text together.
        if (dirtyFlags and 0x2001L != 0L) {
            TextViewBindingAdapter.setText(mboundView1, iconText)
            mboundView0.visibility = rootVisibility
            // The animator is replaced only when a resource was chosen; otherwise the root keeps
            // whatever animator it already has.
            if (stateListAnimatorRes != Int.MIN_VALUE) {
                mboundView0.stateListAnimator =
                        AnimatorInflater.loadStateListAnimator(mboundView0.context, stateListAnimatorRes)
            }
            com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings.applyRoundedBackground(mboundView0, roundedBackgroundData)
            TextViewBindingAdapter.setText(mboundView2, actionText)
        }
        if (dirtyFlags and 0x2009L != 0L) {
            mboundView1.setTextColor(iconTextColor)
        }
        if (dirtyFlags and 0x2011L != 0L) {
            mboundView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconTextSize.toFloat())
        }
        // Only bit 0x2000, set by invalidateAll, attaches the click listener. It is installed on
        // the first pass and not on later property updates.
        if (dirtyFlags and 0x2000L != 0L) {
            mboundView0.setOnClickListener(mCallback23)
        }
        // The title and subtitle share the same start margin.
        if (dirtyFlags and 0x2081L != 0L) {
            ViewModelBindings.setMarginStart(textStartMargin, mboundView3)
            ViewModelBindings.setMarginStart(textStartMargin, mboundView4)
        }
        if (dirtyFlags and 0x2101L != 0L) {
            ViewBindingAdapter.setPaddingLeft(mboundView3, titlePadding.toFloat())
        }
        if (dirtyFlags and 0x2201L != 0L) {
            com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings.setTextData(mboundView3, titleTextData)
        }
        if (dirtyFlags and 0x2401L != 0L) {
            mboundView3.visibility = titleVisibility
        }
        if (dirtyFlags and 0x2801L != 0L) {
            com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings.setTextData(mboundView4, subTitleTextData)
        }
        if (dirtyFlags and 0x3001L != 0L) {
            mboundView4.visibility = subTitleVisibility
        }
        if (dirtyFlags and 0x2021L != 0L) {
            mboundView2.setTextColor(actionTextColor)
        }
        if (dirtyFlags and 0x2041L != 0L) {
            mboundView2.visibility = actionVisibility
        }
    }

    /**
     * Returns true while any bit is set, which includes the time between a change and the pass
     * that clears it.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces the pending bits rather than adding to them; 0x2000 alone is enough because every
     * mask includes it.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2000
        }
        super.requestRebind()
    }

    /**
     * Only local id 0, the view model registered in setViewModel, is observed. Changes from any
     * other id return false and schedule nothing.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModel(`object`, fieldId)
            }
        }
        return false
    }

    /**
     * Maps a property id from the view model to its dirty bit and returns true so a rebind
     * follows; unknown ids return false. Worked case: fieldId 617 sets 0x80, and only the margin
     * block with mask 0x2081 reruns.
     */
    private fun onChangeViewModel(viewModel: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            // fieldId 0 means the whole object changed, as after notifyChange, and it marks the
            // same bit as a new view model.
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1
                }
                return true
            }
            243 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2
                }
                return true
            }
            241 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4
                }
                return true
            }
            242 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8
                }
                return true
            }
            240 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10
                }
                return true
            }
            635 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20
                }
                return true
            }
            660 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x40
                }
                return true
            }
            617 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x80
                }
                return true
            }
            616 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x100
                }
                return true
            }
            620 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x200
                }
                return true
            }
            622 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x400
                }
                return true
            }
            611 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x800
                }
                return true
            }
            612 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1000
                }
                return true
            }
        }
        return false
    }

    /**
     * Only variable id 702 is accepted, and a variable of another type under that id fails the
     * cast. Any other id leaves the binding unchanged and returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean = false
        if (702 == variableId) {
            setViewModel(variable as UserActionButtonViewModel?)
            variableSet = true
        }
        return variableSet
    }

    companion object {
        /**
         * Views with ids but no bindings, placed in slots 5 to 11 of the 12-slot array that
         * mapBindings fills; slots 0 to 4 hold the bound views.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.icon_container, 5)
            sViewsWithIds.put(R.id.top_barrier, 6)
            sViewsWithIds.put(R.id.bottom_barrier, 7)
            sViewsWithIds.put(R.id.start_barrier, 8)
            sViewsWithIds.put(R.id.end_barrier, 9)
            sViewsWithIds.put(R.id.lottieAnimationView, 10)
            sViewsWithIds.put(R.id.tip1, 11)
        }
    }
}
