/*
 * Builds and shows a rating-detail dialog from a RatingPopupData in one call. It inflates the
 * popup layout and wraps it in an AlertDialog. It then binds the titles, rating snippet,
 * subtitles, bottom button and one inflated row per breakdown item through the views a
 * RatingActionHandler exposes. Item actions come back through a local ItemActionListener. After
 * show(), the window is widened to 90% of the app screen width.
 */
package com.zomato.android.zcommons.rating

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.views.DispatchClickListener
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.DeeplinkActionData
import android.view.View

object RatingPopupHelper {

    /**
     * Does nothing for null data. Otherwise each call inflates and shows a new dialog, so calling
     * it twice shows a second popup.
     */
    @JvmStatic
    fun showRatingPopup(commonsKitTag: String, data: RatingPopupData?, context: Context){

        if(data == null){
            return
        }
        val view = LayoutInflater.from(context).inflate(R.layout.layout_rating_detail_popup,null,false)

        val builder = AlertDialog.Builder(context)
            .setView(view)
        val dialog = builder.create()

        dialog.window?.let { PopupUtils.setWindowBackgroundColor(0, it) }
        // Only ApiCallActionData and DeeplinkActionData are handled; null items and other action
        // types are ignored. Only the deeplink branch dismisses the dialog, and only when its url
        // is non-empty.
        val itemActionListener = object : ItemActionListener{
            override fun onItemAction(item: ActionItemData?) {
                item?: return
                val actionData= item.actionData
                if(actionData is ApiCallActionData){
                    ClickActionApiOnTapExecutionHelper.triggerNetworkCall(commonsKitTag, actionData, null, true)
                }
                else if(actionData is DeeplinkActionData){
                        actionData.takeIf { it.url.isNullOrEmpty() != true }?.let { action ->
                            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.handleDeepLink(context, action.url!!)
                            dialog.dismiss()
                        }
                }
            }

        }
        val ratingActionHandler = RatingActionHandler(view,itemActionListener)

        val isBlocking = data.isBlocking
        // isBlocking is nullable, so only an explicit true makes the dialog non-cancelable; false
        // or null lets a back press close it.
        dialog.setCancelable(isBlocking != true)

        ViewUtils2.bindTextOrHide(
            ratingActionHandler.title, ZTextData.create(
                13,
                data.title,
                colorAttr = android.R.attr.textColorPrimary
            )
        )

        ViewUtils2.bindTextOrHide(
            ratingActionHandler.subtitle1, ZTextData.create(
                13,
                data.subtitle1,
                colorAttr = android.R.attr.textColorPrimary
            )
        )

        if (data.ratingSnippet != null) {
            ratingActionHandler.ratingSnippet.visibility = View.VISIBLE
            ratingActionHandler.ratingSnippet.setRatingSnippetData(
                RATING_DIMEN_TYPES.SIZE_500,
                data.ratingSnippet
            )

            // Reaches three levels into the snippet through first children and zeroes that view's
            // padding. Each step is a safe cast, so if the hierarchy is shallower or not made of
            // ViewGroups, nothing changes.
            val child = ratingActionHandler.ratingSnippet.getChildAt(0)
            val childView = (child as? ViewGroup)?.getChildAt(0)
            val containerView = (childView as? ViewGroup)?.getChildAt(0)
            containerView?.setPadding(0, 0, 0, 0)
        } else {
            ratingActionHandler.ratingSnippet.visibility = View.GONE
        }

        // Unlike the other subtitles, subtitle2 also receives markdown parsed from its text, with
        // View.GONE passed for the empty case. When the text is null or blank, the parsed argument
        // is null.
        ViewUtils2.bindTextData(
            ratingActionHandler.subtitle2, ZTextData.create(
                13,
                data.subtitle2,
                colorAttr = android.R.attr.textColorPrimary
            ),
            View.GONE,
            data.subtitle2?.text?.takeIf { !it.isNullOrBlank() }?.let {
                MarkdownParser.parseMarkdownWithContext(it, true, ratingActionHandler.subtitle2.context)
            }
        )

        // subtitle3 and subtitle4 may be absent from the handler; in that case they are skipped.
        ratingActionHandler.subtitle3?.let {
            ViewUtils2.bindTextOrHide(
                it, ZTextData.create(
                    12,
                    data.subtitle3,
                    colorAttr = android.R.attr.textColorPrimary
                )
            )
        }
        ratingActionHandler.subtitle4?.let {
            ViewUtils2.bindTextOrHide(
                it, ZTextData.create(
                    12,
                    data.subtitle4,
                    colorAttr = android.R.attr.textColorPrimary
                )
            )
        }

        // The button is bound only when its text is non-empty. Otherwise the elvis at the end of
        // this block hides it.
        data.bottomButton?.text?.takeIf { it.isNotEmpty() }?.let { bottomButton ->
            ratingActionHandler.bottomButton?.let {
                ZButton.applyData(it, data.bottomButton)
            }

            ratingActionHandler.bottomButton?.context?.let { buttonContext ->
                ViewUtils2.resolveColorWithTransparency(
                    buttonContext,
                    data.bottomButton?.color
                )?.let { color ->
                    ratingActionHandler.bottomButton?.setTextColor(color)
                }
            }

            // A null result hides the button below
            val clickAction = data.bottomButton?.clickAction
            // This if is the last expression of the let, so its value feeds the elvis below. It
            // yields Unit once a listener is set and null when there is no click action, so a
            // button with text but no action still ends up GONE after applyData ran.
            if (clickAction != null && ratingActionHandler.bottomButton != null) {
                ratingActionHandler.bottomButton?.setOnClickListener(
                    DispatchClickListener(
                        27, ratingActionHandler, clickAction
                    )
                )
            } else {
                null
            }
        } ?: run { ratingActionHandler.bottomButton?.visibility = View.GONE }


        ratingActionHandler.bindAlert(data)

        val container = ratingActionHandler.itemsContainer
        container?.removeAllViews()

        // A null or empty list adds no rows. Each row is inflated with the container as parent for
        // its layout params, but it is attached only by the addView call below, in list order.
        data.ratingDetailItems?.forEach { item ->
            val mContainer = ratingActionHandler.itemsContainer
            val itemView =
                LayoutInflater.from(mContainer.context)
                    .inflate(R.layout.layout_rating_detail_item, mContainer, false)

            val leadingTextView: ZTextView = itemView.findViewById(R.id.leading_title)
            val trailingTextView: ZTextView = itemView.findViewById(R.id.trailing_title)
            val progressBar: ZProgressBar = itemView.findViewById(R.id.progressBar)

            ViewUtils2.bindTextOrHide(
                leadingTextView, ZTextData.create(
                    12,
                    item?.leadingTitle,
                    colorAttr = android.R.attr.textColorPrimary
                )
            )
            ViewUtils2.bindTextOrHide(
                trailingTextView, ZTextData.create(
                    12,
                    item?.trailingTitle,
                    colorAttr = android.R.attr.textColorPrimary
                )
            )

            // Here data is the row's ProgressBarData, shadowing the popup data. Progress falls
            // back to 0 when totalProgress is null. The background is set only when given, and the
            // gradient only for a non-empty colour list. With no progress data, the bar is GONE.
            item.progressBarData?.let { data ->
                progressBar.visibility = View.VISIBLE

                progressBar.setProgress(data.totalProgress ?: 0)

                data.bgColorData?.let {
                    progressBar.setBackGroundColor(it)
                }

                data.progressColors?.takeIf { it.isNotEmpty() }?.let {
                    progressBar.setGradientColor(it)
                }
            } ?: run {
                progressBar.visibility = View.GONE
            }

            mContainer.addView(itemView)

            ViewUtils2.setOptionalMarginsFromResources(
                itemView,
                null,
                R.dimen.sushi_spacing_page_side
            )
        }
        // show() comes first, and the width is written into the window's attributes afterwards.
        // The current attributes are copied first so that only the width changes.
        dialog.show()

        // Resize the dialog to 90% screen width
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        // For example, a 1080 px wide app screen gives 972 px; toInt drops any fraction.
        layoutParams.width = (ViewUtils2.getAppScreenWidth() * 0.9).toInt()
        dialog.window?.attributes = layoutParams

    }




}
