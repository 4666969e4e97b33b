/*
 * Shows a refund feedback screen built from a GoldCancellationFeedbackPageData passed in the
 * launching intent under "init_model". onCreate binds the toolbar title and close action, then
 * fills the header view and submit button from the first page item only. Without a model, the
 * activity finishes at once. Back presses go through executeActionAndFinish, which can dispatch an
 * action and then finishes. That method does nothing once the activity is already finishing or
 * destroyed.
 */
package com.application.zomato.red.screens.cancelmembership

import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.faq.views.SwitchClickListener
import com.application.zomato.notification.ViewClickDispatcher
import com.application.zomato.red.screens.cancelmembership.data.GoldCancellationFeedbackPageData
import com.application.zomato.red.screens.cancelmembership.snippets.MemberRefundHeaderData
import com.application.zomato.red.screens.cancelmembership.snippets.MembershipRefundHeaderView
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData

class RefundGoldFeedbackActivity : ZToolBarActivity() {

    companion object {}

    private var submitButton: ZButton? = null
    private var headerView: MembershipRefundHeaderView? = null

    /**
     * Back passes no action, so it only finishes, and only while the activity is still alive.
     */
    override fun onBackPressed() {
        executeActionAndFinish(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refund_feedback)
        submitButton = findViewById(R.id.button)
        headerView = findViewById(R.id.header)

        showToolbar(ResourceUtils.getString(R.string.refund_feedback_page_title), true, 1, null)

        // The safe cast turns a missing extra, or an extra of another type, into null, which takes
        // the finish branch below.
        val initModel: GoldCancellationFeedbackPageData? =
            intent?.getSerializableExtra("init_model") as? GoldCancellationFeedbackPageData

        if (initModel != null) {
            initModel.let {
                it.pageTitle?.let { title -> currentToolbar?.setTitleString(title) }
                // The close icon gets a listener only when the model supplies a cross action.
                it.crossButtonClickAction?.let { ctaClickAction ->
                    currentToolbar?.setOnLeftIconClickListener(
                        ViewClickDispatcher(
                            2,
                            this,
                            ctaClickAction
                        )
                    )
                }

                // Only the first page item is read; any further items are ignored.
                it.sectionItems?.let { items ->
                    ListUtils.getOrNull(0, items)?.let { pageData ->
                        headerView?.setData(
                            MemberRefundHeaderData(
                                title = ZTextData.create(
                                    25, pageData.title
                                ),
                                subTitle = ZTextData.create(
                                    22, pageData.subtitle
                                ),
                                imageData = pageData.image,
                                type = 2
                            )
                        )

                        // Button data is set even when it is null, but a click listener is
                        // attached only when the button has a click action.
                        submitButton?.setButtonData(pageData.button)

                        pageData.button?.let { btnData ->
                            btnData.clickAction?.let { action ->
                                submitButton?.setOnClickListener(SwitchClickListener(1, action, this))
                            }
                        }
                    }
                }
            }
        } else {
            finish()
        }
    }

    /**
     * Dispatches the given action with this activity as its context, then finishes. Both steps are
     * skipped when the activity is finishing or destroyed. A null action just finishes.
     */
    fun executeActionAndFinish(actionItemData: ActionItemData?) {
        (if (isFinishing || isDestroyed) null else this)?.let { context ->
            actionItemData?.let {
                ZomatoClickActionHandler.dispatchClickAction(
                    it, context, flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                )
            }
            context.finish()
        }
    }

}
