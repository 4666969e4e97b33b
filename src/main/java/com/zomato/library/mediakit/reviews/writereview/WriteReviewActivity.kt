/*
 * Hosts the write-review screen, where a two-button radio group switches between two
 * WriteReviewFragment tabs tagged DEFAULT and FORCED. Each tab is built from the intent extras
 * plus an experience identifier taken from sectionItems. A radio change goes through
 * confirmAndSwitch: it shows the save/discard popup handled by ReviewPopupActions when the current
 * fragment has submittable input, and otherwise calls switchFragment directly. The fragment and
 * currentTag fields track the visible tab and are read by back handling, activity results, touch
 * dispatch and the section header, so onCreate creates the first tab right away. The companion
 * builds the launch intent.
 */
package com.zomato.library.mediakit.reviews.writereview

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.library.mediakit.model.Draft
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.ToggleItemData
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZTextView

class WriteReviewActivity : BaseAppCompactActivity() {
    /**
     * Index 0 holds the dining button and index 1 the delivery button, both filled in onCreate.
     * FIRST_INDEX and FORCED_INDEX index both this array and sectionItems.
     */
    var radioButtons: Array<ZRadioButton?> = arrayOfNulls(2)
    /**
     * Holds the button the user most recently moved to, set before the popup appears.
     * ReviewPopupActions.onCancel reads it to restore the other button.
     */
    var selectedRadio: ZRadioButton? = null
    lateinit var radioGroup: RadioGroup
    lateinit var sectionHeaderView: ZTextView
    lateinit var ratingHeaderView: ZTextView
    lateinit var draftTextView: ZTextView
    /**
     * Toggle sections whose ToggleItemData identifiers become each tab's experience type. The
     * listener always reads index 0 and reads index 1 only when it exists.
     */
    var sectionItems: MutableList<ReviewSectionItem> = ArrayList()
    var fragment: WriteReviewFragment? = null
    var currentTag: String? = null
    /**
     * Set by switchFragment when the existing fragment for the target tag has a different review
     * type. It is cleared at the end of every switch and every checked change.
     */
    var pendingTagChange = false
    /**
     * One-shot flag: when true, the next checked-change callback only clears it instead of
     * switching tabs.
     */
    var ignoreRadioChange = false
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_write_review_parent)
        if (Build.VERSION.SDK_INT >= 23) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.WHITE
        }
        radioGroup = findViewById(R.id.radio_group)
        radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                // Dining maps to DEFAULT with section 0's identifier. Any other checked id maps to
                // FORCED with section 1's identifier, falling back to section 0's when only one
                // section exists.
                if (checkedId == R.id.dining) {
                    try {
                        if (!ignoreRadioChange) {
                            selectedRadio = radioButtons.get(FIRST_INDEX)
                            val toggleItemData: ToggleItemData =
                                sectionItems.get(FIRST_INDEX).data as ToggleItemData
                            confirmAndSwitch(DEFAULT_TAG, toggleItemData.identifier)
                        } else {
                            ignoreRadioChange = false
                        }
                    } catch (e: NullPointerException) {
                        ExceptionLogger.logException(e.cause)
                    }
                } else {
                    try {
                        if (!ignoreRadioChange) {
                            selectedRadio = radioButtons.get(FORCED_INDEX)
                            val experienceType =
                                (sectionItems.get(FIRST_INDEX).data as ToggleItemData).identifier
                            var deliveryExperienceType = experienceType
                            if (sectionItems.size > FORCED_INDEX) {
                                deliveryExperienceType = (sectionItems.get(FORCED_INDEX).data as ToggleItemData).identifier
                            }
                            confirmAndSwitch(FORCED_TAG, deliveryExperienceType)
                        } else {
                            ignoreRadioChange = false
                        }
                    } catch (e2: NullPointerException) {
                        ExceptionLogger.logException(e2.cause)
                    }
                }
                // Runs after every checked change, whether it was handled or skipped. It resets
                // the header title to the edit string when the draft has a non-zero revId, and to
                // the add string otherwise.
                val writeReviewViewModel = fragment!!.viewModel
                if (writeReviewViewModel != null) {
                    val draft = writeReviewViewModel.draftState?.draft
                    val editMode = draft != null && draft.revId != 0
                    val title = ResourceUtils.getString(if (editMode) R.string.edit_review else R.string.ncv_add_review)
                    writeReviewViewModel.title = title
                    writeReviewViewModel.notifyPropertyChanged(484)
                    writeReviewViewModel.listener?.setHeader(writeReviewViewModel.title)
                }
                pendingTagChange = false
            }
        })
        radioButtons[0] = findViewById(R.id.dining)
        radioButtons[1] = findViewById(R.id.delivery)
        selectedRadio = radioButtons[0]
        // The first tab is created with an empty identifier. Because fragment is still null,
        // confirmAndSwitch goes straight to switchFragment, which then leaves experience_type out
        // of the arguments.
        confirmAndSwitch(DEFAULT_TAG, "")
        sectionHeaderView = findViewById(R.id.sectionHeader)
        draftTextView = findViewById(R.id.draftText)
        ratingHeaderView = findViewById(R.id.rating_selection_header)
        findViewById<View>(R.id.toolbar_arrow_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so back behaviour is entirely whatever
        // handleBackPress does.
        fragment!!.handleBackPress()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        val writeReviewFragment = fragment!!
        // Only two results are acted on. Request 6969 with data passes a non-empty
        // selected_media_photo_list to the view model. RESULT_OK for
        // WriteReviewFragment.requestCode finishes the screen through the fragment's activity. Any
        // other result, including 6969 without data, is ignored.
        if (requestCode != 6969 || intent == null) {
            if (requestCode == WriteReviewFragment.requestCode && resultCode == Activity.RESULT_OK) {
                writeReviewFragment.activity?.finish()
            }
            return
        }
        val serializableExtra = intent.getSerializableExtra("selected_media_photo_list")
        val arrayList = if (serializableExtra is ArrayList<*>) serializableExtra else null
        if (arrayList == null || arrayList.size <= 0) {
            return
        }
        writeReviewFragment.viewModel?.onMediaSelected(arrayList)
    }

    /**
     * Linear, case-sensitive search that returns the first item whose type equals the given text,
     * or null for a null or empty list or no match. For example, "toggle" against items typed
     * "rating" and "toggle" returns the second item.
     */
    fun findSectionItem(type: String, items: List<ReviewSectionItem>?): ReviewSectionItem? {
        if (items != null && items.size > 0) {
            for (item in items) {
                if (item.type != null && type.contentEquals(item.type)) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Switches to the tab for [tag]. If the current fragment holds input that can still be
     * submitted, first asks whether to save or discard it.
     */
    fun confirmAndSwitch(tag: String, identifier: String) {
        val fragment = fragment
        if (fragment != null) {
            val commentsEdittext = fragment.binding?.writeReviewTagEditText
            // canSubmitReview sees the comment text and the collected tags. A null view model
            // counts as nothing to save, so the switch happens without a popup.
            val canSubmitReview = fragment.viewModel?.canSubmitReview(
                commentsEdittext?.text,
                fragment.collectReviewTags()
            ) ?: false
            if (!canSubmitReview) {
                val activity = fragment.activity
                if (activity is WriteReviewActivity) {
                    activity.switchFragment(tag, identifier, false)
                }
                return
            }
        } else {
            switchFragment(tag, identifier, false)
            return
        }
        // If the fragment has no activity or context, neither the popup nor the switch happens.
        val activity2 = fragment.activity ?: return
        val context = fragment.context ?: return
        val writeReviewViewModel = fragment.viewModel
        writeReviewViewModel?.trackDraftPopupLoaded()
        val inflate = LayoutInflater.from(context).inflate(R.layout.write_review_popup, null as ViewGroup?, false)
        val builder = AlertDialog.Builder(context)
        builder.setView(inflate)
        val create = builder.create()
        create.window?.let {
            PopupUtils.setWindowBackgroundColor(0, it)
        }
        ReviewPopupActions(fragment, create, activity2, tag, identifier).let {
            AlertViewHolder(inflate, it)
        }.let {
            // With setCancelable(false), neither back nor an outside tap closes the popup, so only
            // its own actions dismiss it.
            create.setCancelable(false)
            it.bind(fragment.buildSaveDraftAlert(context))
            create.show()
        }
        // The width is applied after show() as 80% of the screen width. For example, a 1080 px
        // screen gives an 864 px popup.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(create.window?.attributes)
        layoutParams.width = (ViewUtils.getScreenWidth() * 0.8).toInt()
        create.window?.attributes = layoutParams
    }

    /**
     * Shows the fragment for [tag], replacing it with a fresh one when its draft
     * belongs to a different experience.
     */
    fun switchFragment(tag: String, identifier: String, fromBack: Boolean) {
        val supportFragmentManager = supportFragmentManager
        var fragmentTransaction = supportFragmentManager.beginTransaction()
        var headFragment = supportFragmentManager.findFragmentByTag(tag) as WriteReviewFragment?
        if (headFragment != null) {
            // A change is pending when the existing fragment has a non-empty review type that
            // differs from identifier, ignoring case. For example, "dining" against "DINING" is
            // not a change, but "dining" against "delivery" is.
            val reviewType = headFragment.viewModel?.reviewType ?: ""
            if (reviewType.isNotEmpty()) {
                if (!reviewType.equals(identifier, true)) {
                    pendingTagChange = true
                }
            }
        }
        if (headFragment != null) {
            val mCurrentFragment = supportFragmentManager.findFragmentByTag(currentTag) as WriteReviewFragment?
            if (!TextUtils.isEmpty(currentTag) && mCurrentFragment != null) {
                if (fromBack) {
                    mCurrentFragment.tagsSheetOpen = true
                }
                fragmentTransaction.hide(mCurrentFragment)
            }
            // The existing fragment is reused unless it is flagged tagsSheetOpen, or both the
            // intent draft's experience and its review type differ from identifier. In those cases
            // it is removed in its own committed transaction and a fresh fragment is added under
            // the same tag.
            if (!headFragment.tagsSheetOpen &&
                (!isDraftExperienceDifferent(intent.extras, identifier) || !pendingTagChange)
            ) {
                fragmentTransaction.show(headFragment)
            } else {
                fragmentTransaction.remove(headFragment)
                fragmentTransaction.commitAllowingStateLoss()
                fragmentTransaction = supportFragmentManager.beginTransaction()
                headFragment = WriteReviewFragment()
                var args: Bundle? = intent.extras
                // When the intent's draft belongs to another experience, the new fragment receives
                // the draft's restaurant id and this identifier in place of the draft itself.
                if (args != null && args.get("draft") != null && isDraftExperienceDifferent(args, identifier)) {
                    val draft = args.get("draft") as Draft
                    args.putSerializable("res_id", draft.resid.toInt())
                    args.putSerializable("experience_type", identifier)
                    args.remove("draft")
                }
                if (!TextUtils.isEmpty(identifier)) {
                    if (args == null) {
                        args = Bundle()
                    }
                    args.putString("experience_type", identifier)
                }
                headFragment.arguments = args
                fragmentTransaction.add(R.id.container, headFragment, tag)
            }
        } else {
            // No fragment exists yet for this tag, so one is always created. With fromBack, the
            // current fragment is flagged tagsSheetOpen so it is rebuilt the next time its tab is
            // chosen.
            val oldFragment = supportFragmentManager.findFragmentByTag(currentTag) as WriteReviewFragment?
            if (!TextUtils.isEmpty(currentTag) && oldFragment != null && fromBack) {
                oldFragment.tagsSheetOpen = true
            }
            headFragment = WriteReviewFragment()
            var args: Bundle? = intent.extras
            if (!TextUtils.isEmpty(identifier)) {
                if (args == null) {
                    args = Bundle()
                }
                args.putString("experience_type", identifier)
            }
            headFragment.arguments = args
            fragmentTransaction.add(R.id.container, headFragment, tag)
        }
        pendingTagChange = false
        fragment = headFragment
        headFragment.viewModel?.let { writeReviewViewModel ->
            var fetchPreviousIdentifier = WriteReviewFragment.diningType
            if (identifier.equals(fetchPreviousIdentifier, ignoreCase = true)) {
                fetchPreviousIdentifier = WriteReviewFragment.deliveryType
            }
            writeReviewViewModel.trackToggleTap(identifier, fetchPreviousIdentifier)
        }
        currentTag = tag
        // commitAllowingStateLoss lets the switch proceed even after the activity's state has been
        // saved.
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun setSectionHeader(text: String) {
        sectionHeaderView.text = text
        // The draft text is shown only when the current fragment reports a rating.
        if (fragment != null && fragment!!.hasRating()) {
            draftTextView.visibility = View.VISIBLE
        } else {
            draftTextView.visibility = View.GONE
        }
    }

    /**
     * A touch-down outside the visible tag suggestion list closes the suggestions. The event is
     * still dispatched normally, so the touch reaches its target.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        val writeReviewFragment = fragment!!
        val commentsRecyclerView = writeReviewFragment.binding?.recyclerView
        if (commentsRecyclerView != null && commentsRecyclerView.visibility == View.VISIBLE) {
            commentsRecyclerView.getGlobalVisibleRect(writeReviewFragment.visibleRect)
            if (!writeReviewFragment.visibleRect.contains(motionEvent.x.toInt(), motionEvent.y.toInt()) && motionEvent.action == 0) {
                writeReviewFragment.dismissTagSuggestions()
            }
        }
        return super.dispatchTouchEvent(motionEvent)
    }

    companion object {
        const val FIRST_INDEX: Int = 0
        const val FORCED_INDEX: Int = 1
        const val DEFAULT_TAG: String = "DEFAULT"
        const val FORCED_TAG: String = "FORCED"

        @JvmStatic
        fun isDraftExperienceDifferent(bundle: Bundle?, experience: String?): Boolean {
            if (bundle == null) return false
            val draft = bundle.get("draft") as Draft?
            return draft?.experience != null &&
                !draft.experience!!.equals(experience, ignoreCase = true)
        }

        @JvmStatic
        fun start(activity: Activity, resId: Int, userRating: Double, userReviewId: Int, source: String?) {
            // Logged-out users are sent to another activity through CommonLib instead of the
            // review screen.
            if (CommonLib.isLoggedIn()) {
                val intent = Intent(activity, WriteReviewActivity::class.java)
                intent.putExtra("res_id", resId)
                intent.putExtra("user_rating", userRating)
                intent.putExtra("user_review_id", userReviewId)
                intent.putExtra("trigger_page", source)
                activity.startActivity(intent)
            } else {
                CommonLib.openZomatoActivity(false, activity, "ReviewPage", null)
            }
        }

        @JvmStatic
        fun startWithRating(activity: FragmentActivity, resId: Int, userRating: Double, reviewIdText: String?, triggerPage: String?) {
            // The review id text is parsed as an Int. Null, empty or non-numeric text, or the
            // literal "-2147483648", leaves the id at 0. For example, "512" gives 512, while "abc"
            // is logged and gives 0.
            var userReviewId = 0
            try {
                if (reviewIdText != null && reviewIdText.length != 0) {
                    if (reviewIdText != "-2147483648") {
                        userReviewId = reviewIdText.toInt()
                    }
                }
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
            start(activity, resId, userRating, userReviewId, triggerPage)
        }
    }
}
