package com.application.zomato.faq.views

/**
 * Closing from the toolbar finishes the page; the right buttons ask nothing of it.
 */
class ToolbarInteractionHandler(private val activity: GenericFaqActivity) : GenericFaqToolbar.Interaction {

    override fun onCloseRequested() {
        activity.finish()
    }

    override fun onIconClicked() {}
}
