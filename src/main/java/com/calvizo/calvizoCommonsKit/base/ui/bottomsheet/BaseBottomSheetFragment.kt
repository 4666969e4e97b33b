/*
 * A base for bottom-sheet dialogs that records each sheet in analytics as a sub-page of the screen
 * that opened it. onAttach may notify the application once. onViewCreated resolves the parent page
 * attributes. Later, onResume and view-model meta updates push fresh sub-page attributes to
 * PageAttributesTracker, and trackScreenVisit sends one screen event per holder. onDismiss clears
 * the sub-page again, and subclasses supply the view model and screen details.
 */
package com.calvizo.calvizoCommonsKit.base.ui.bottomsheet

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.init.interfaces.ApplicationInitListener
import com.calvizo.calvizoCommonsKit.utils.extensions.toAnalyticsPageMeta
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daldelia.blinkitanalytics.ScreenAnalytics
import com.daldelia.blinkitanalytics.screen.PageAttributesHolder
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.blinkitanalytics.screen.TrackableScreen
import com.daldelia.blinkitanalytics.screen.pageattributes.PageAttributesModel
import com.daldelia.blinkitanalytics.screen.pageattributes.PageAttributesTracker
import com.daldelia.blinkitanalytics.utils.PageMetaUtils
import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback
import com.calvizo.calvizoCommonsKit.init.isCalvizoCommonsKitCallbackInitialized
import com.calvizo.calvizoCommonsKit.init.isCalvizoCommonsKitInitRequested

abstract class BaseBottomSheetFragment :
    BottomSheetDialogFragment(), TrackableScreen {
  /**
   * Set only in onViewCreated, so buildPageAttributes and trackScreenVisit must not run before it.
   */
  lateinit var parentPageAttributesModel: PageAttributesModel

  /**
   * Created lazily by trackScreenVisit; its visitTracked flag keeps screen events to one per
   * holder.
   */
  var screenTracker: PageAttributesHolder? = null

  /**
   * Final so subclasses cannot skip the one-time notification below. If calvizoCommonsKitCallback is non-null and its
   * isUserLoggedIn() returns true, the method returns early and the notification is skipped.
   */
  final override fun onAttach(context: Context) {
    val activity = activity

    (if (isCalvizoCommonsKitCallbackInitialized()) calvizoCommonsKitCallback else null)?.also {
      if (it.isUserLoggedIn()) {
        super.onAttach(context)
        return
      }
    }

    // Notify the application only once that the commons kit is being used
    if (!isCalvizoCommonsKitInitRequested) {
      (activity?.application as? ApplicationInitListener)?.onInitComplete()
      // The flag is set even when the application is not an ApplicationInitListener, so no later
      // sheet retries the notification.
      isCalvizoCommonsKitInitRequested = true
    }

    super.onAttach(context)
  }

  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // LiveData delivers only once this fragment is started, which follows onViewCreated, so the
    // parent model is set by then. Each non-null meta update republishes the sub-page, and in
    // MANUAL mode it also calls trackScreenVisit, which still sends at most once.
    this.getViewModel()?.pageTrackingMetaLd?.observe(
        this,
        Observer {
          it?.also {
            PageAttributesTracker.setSubPageAttributes(buildPageAttributes())
            if (getVisitTrackMode() == ScreenVisitTrackMode.MANUAL) {
              trackScreenVisit()
            }
          }
        })
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // The previous page's sub-page is cleared only when that page is this sheet's parent, matched
    // by unique id. The current page's sub-page is always cleared.
    if (PageAttributesTracker.previousPageAttributes.pageInstanceUniqueId ==
        parentPageAttributesModel.pageInstanceUniqueId) {
      PageAttributesTracker.previousPageAttributes.subPageAttributesModel = null
    }
    PageAttributesTracker.currentPageAttributes.subPageAttributesModel = null
  }

  final override fun onResume() {
    super.onResume()
    // AUTO and MANUAL modes republish the sheet's attributes on every resume, so returning to the
    // sheet restores it as the current sub-page.
    if (getVisitTrackMode() == ScreenVisitTrackMode.NONE) return
    PageAttributesTracker.setSubPageAttributes(buildPageAttributes())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A model passed under the argument key "parent_page_attrs" wins. Otherwise whichever page is
    // current when the view is created becomes the parent.
    parentPageAttributesModel =
        (arguments?.getSerializable("parent_page_attrs") as? PageAttributesModel)
            ?: PageAttributesTracker.currentPageAttributes
    if (getVisitTrackMode() == ScreenVisitTrackMode.AUTO) {
      trackScreenVisit()
    }
  }

  abstract fun getViewModel(): BaseViewModel?

  fun trackScreenVisit() {
    if (screenTracker == null) {
      screenTracker = PageAttributesHolder(parentPageAttributesModel)
    }
    val tracker = screenTracker ?: return
    val subPageAttrsModel = buildPageAttributes()
    if (!tracker.visitTracked) {
      // The sub-page is attached to the parent model before sending, so the event carries the
      // parent attributes nested with this sheet's own.
      tracker.parentPageAttributesModel.subPageAttributesModel = subPageAttrsModel
      PageAttributesTracker.setSubPageAttributes(subPageAttrsModel)
      ScreenAnalytics.trackScreen(tracker.parentPageAttributesModel)
      tracker.visitTracked = true
    }
  }

  fun buildPageAttributes(): PageAttributesModel {
    // A new model is built on each call and shares the parent's unique id, which lets onDismiss
    // match it. Page meta merges the view model's meta (null if absent), the screen type and the
    // additional attributes, and the event name is the screen instance id.
    val subPageAttrsModel =
        PageAttributesModel(
            pageInstanceUniqueId = parentPageAttributesModel.pageInstanceUniqueId,
            pageMeta =
                PageMetaUtils.mergePageMeta(
                    getViewModel()?.pageTrackingMetaLd?.value?.toAnalyticsPageMeta(),
                    getScreenType(),
                    getAdditionalAttributes() as HashMap<String, Any>?,
                ),
            eventName = getScreenInstanceId(),
        )
    return subPageAttrsModel
  }

  companion object {
    const val DEFAULT_FLAG: Int = 0
  }
}
