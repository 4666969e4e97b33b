/*
 * Hosts the bookmarks screen: it builds a BookmarksViewModel from the launching intent, binds it
 * to activity_nitro_bookmarks and forwards onResume to it. Actions picked in the UI reach
 * onActionItemClick. Each known action type goes to the repository of a new BookmarksActionHandler
 * with a matching listener. The showLoader, hideLoader and onActionError callbacks drive the view
 * model's footer loader flag. Bookmark state changes refresh the repository, and the event bus and
 * bookmark helper registrations made in onCreate are undone in onDestroy.
 */
package com.application.zomato.user.bookmarks

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.NonNull
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.application.zomato.R
import com.application.zomato.bookmarks.BookmarksActionHandler
import com.application.zomato.bookmarks.data.RemoveAllInCollectionActionData
import com.application.zomato.bookmarks.data.RemoveBookmarkActionData
import com.application.zomato.bookmarks.data.RemoveCollectionActionData
import com.application.zomato.bookmarks.data.RemoveFromCollectionActionData
import com.application.zomato.bookmarks.data.SaveToCollectionActionData
import com.application.zomato.bookmarks.DeleteAllInsideCollectionListener
import com.application.zomato.bookmarks.DeleteBookmarkListener
import com.application.zomato.bookmarks.DeleteCollectionListener
import com.application.zomato.bookmarks.ManageRestaurantCollectionsListener
import com.application.zomato.bookmarks.RemoveRestaurantListener
import com.application.zomato.bookmarks.repo.BookmarksActionDataSource
import com.application.zomato.brandreferral.view.ObserverDispatcher
import com.application.zomato.databinding.ActivityNitroBookmarksBinding
import com.application.zomato.feedingindia.cartPage.view.ClickHandler
import com.library.zomato.ordering.utils.CartRefreshEvent
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.bookmark.WeakBookmarkCallbackAdapter
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity
import com.zomato.ui.atomiclib.data.ToastType2ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.ui.lib.data.bottomsheet.ActionItemClickListener
import okhttp3.FormBody

open class NitroBookmarksActivity : ViewModelActivity(), ActionItemClickListener, BookmarksActionHandler.ActionCallback,
    BookmarkInteraction {
    /**
     * Wraps this activity as its BookmarkInteraction target; registered in onCreate and
     * unregistered in onDestroy.
     */
    @JvmField
    val bookmarkHelper: WeakBookmarkCallbackAdapter = WeakBookmarkCallbackAdapter(this)
    /**
     * Subscribed to CartRefreshEvent from onCreate until onDestroy.
     */
    @JvmField
    val eventSubscriber: ObserverDispatcher = ObserverDispatcher(this, 13)

    /** The screen's view model, for callers outside ViewModelActivity's package. */
    val bookmarksViewModel: BookmarksViewModel?
        get() = viewModel as BookmarksViewModel?

    override fun createViewModel(extras: Bundle?): ViewModel {
        // The "mycollection" extra is passed through as-is and is null when the intent lacks it.
        return BookmarksViewModel(
            BookmarkNavigator(this),
            getIntent().getStringExtra("mycollection")
        )
    }

    @NonNull
    override fun createBinding(): ViewDataBinding {
        // Sets the content view as a side effect, so views such as back_icon can be found only
        // after this has run.
        return DataBindingUtil.setContentView<ActivityNitroBookmarksBinding>(
            this,
            R.layout.activity_nitro_bookmarks
        )
    }

    @NonNull
    override fun bindViewModel() {
        (binding as ActivityNitroBookmarksBinding).setBookmarkViewModel(viewModel as BookmarksViewModel?)
    }

    /**
     * Calls super first, then lets the view model react; the non-null cast throws if viewModel is
     * unset.
     */
    public override fun onResume() {
        super.onResume()
        (viewModel as BookmarksViewModel).onResume()
    }

    override fun onBackPressed() {
        // Hides the soft keyboard before the back navigation runs.
        KeyboardUtils.hideKeyboard(this)
        super.onBackPressed()
    }

    public override fun onDestroy() {
        // Clears any floating toast and releases both registrations before super.onDestroy, so the
        // bus and the helper stop holding this activity's subscriber.
        FloatingToastDialog.Companion.dismissCurrent()
        bookmarkHelper.unregister()
        EventBus.unregister(CartRefreshEvent, eventSubscriber)
        super.onDestroy()
    }

    /**
     * All arguments are ignored; any bookmark change just reloads the repository.
     */
    override fun updateRestaurantBookmarkState(
        bookmarked: Boolean,
        restaurant_id: String,
        bookMarkCount: Any?,
        restaurant_type: String,
        viewModel: Any?
    ) {
        (this.viewModel as BookmarksViewModel).mRepository.refresh()
    }

    override fun removeCallback(@NonNull listener: UploadResultListener) {
        // Upload listeners are kept on the UploadManager singleton, so one added here stays there
        // until removeCallback is called with the same listener.
        UploadManager.getInstance().removeListener(listener)
    }

    override fun addCallback(@NonNull listener: UploadResultListener) {
        UploadManager.getInstance().addListener(listener)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.register(CartRefreshEvent, eventSubscriber)
        bookmarkHelper.register()
        // findViewById needs the content view to be set by now; if back_icon is missing it returns
        // null and setOnClickListener throws.
        findViewById<View>(R.id.back_icon).setOnClickListener(
            ClickHandler(
                this,
                16
            )
        )
    }

    /**
     * showLoader and onActionError change the same flag and notify the same property id, so the
     * footer follows whichever of the three ran last.
     */
    override fun hideLoader() {
        val viewModelBookmarks = viewModel as BookmarksViewModel?
        viewModelBookmarks!!.showFooterLoader = false
        // 529 is the data-binding property id of the footer loader flag
        viewModelBookmarks.notifyPropertyChanged(529)
    }

    override fun showLoader() {
        val viewModelBookmarks = viewModel as BookmarksViewModel?
        viewModelBookmarks!!.showFooterLoader = true
        viewModelBookmarks.notifyPropertyChanged(529)
    }

    override fun onActionError() {
        val viewModelBookmarks = viewModel as BookmarksViewModel?
        viewModelBookmarks!!.showFooterLoader = false
        viewModelBookmarks.notifyPropertyChanged(529)
        // Clears the loader first so a failed action does not leave the footer spinning, then
        // shows a short generic toast.
        Toast.makeText(this, R.string.something_went_wrong_generic, Toast.LENGTH_SHORT).show()
    }

    override fun onActionItemClick(data: ActionItemData, clickSource: Any?) {
        // A new handler is made per click; its repository is created lazily on the first .value
        // access.
        val bookmarksActionHandler: BookmarksActionHandler = BookmarksActionHandler(this)
        val activity: Activity? = bookmarksActionHandler.activityRef.get()
        // Nothing is dispatched when the handler's activity reference is empty.
        if (activity == null) return
        val actionData: Any? = data.actionData
        // The four delete and remove actions share one shape. Each shows the loader, then calls
        // the repository with the action's ids, a null id becoming an empty string, and a listener
        // tied to this handler.
        if (actionData is RemoveCollectionActionData) {
            (activity as? BookmarksActionHandler.ActionCallback)?.showLoader()
            (bookmarksActionHandler.repositoryLazy
                .value as BookmarksActionDataSource).deleteCollection(
                (actionData as RemoveCollectionActionData?)!!.getCollectionId() ?: "",
                DeleteCollectionListener(bookmarksActionHandler)
            )
        } else if (actionData is RemoveAllInCollectionActionData) {
            (activity as? BookmarksActionHandler.ActionCallback)?.showLoader()
            (bookmarksActionHandler.repositoryLazy
                .value as BookmarksActionDataSource).deleteAllInsideCollection(
                (actionData as RemoveAllInCollectionActionData?)!!.getCollectionId() ?: "",
                DeleteAllInsideCollectionListener(bookmarksActionHandler)
            )
        } else if (actionData is RemoveBookmarkActionData) {
            (activity as? BookmarksActionHandler.ActionCallback)?.showLoader()
            (bookmarksActionHandler.repositoryLazy
                .value as BookmarksActionDataSource).deleteBookmark(
                (actionData as RemoveBookmarkActionData?)!!.getResId() ?: "",
                DeleteBookmarkListener(bookmarksActionHandler)
            )
        } else if (actionData is RemoveFromCollectionActionData) {
            (activity as? BookmarksActionHandler.ActionCallback)?.showLoader()
            (bookmarksActionHandler.repositoryLazy
                .value as BookmarksActionDataSource).removeRestaurantFromCollections(
                (actionData as RemoveFromCollectionActionData?)!!.getResId() ?: "",
                (actionData as RemoveFromCollectionActionData?)!!.getRemovedCollections() ?: "",
                RemoveRestaurantListener(bookmarksActionHandler)
            )
        } else if (actionData is SaveToCollectionActionData) {
            // Save builds a form whose only field is postback_params, left out when the action has
            // none.
            val formBody: FormBody.Builder = FormBody.Builder()
            val postBackParams: String? =
                (actionData as SaveToCollectionActionData?)!!.getPostBackParams()
            if (postBackParams != null) {
                formBody.add("postback_params", postBackParams)
            }
            (activity as? BookmarksActionHandler.ActionCallback)?.showLoader()
            // The toast shows only on a live activity, but the save request below is sent either
            // way.
            if (!activity.isFinishing && !activity.isDestroyed) {
                val toastData: ToastType2ActionData? =
                    (actionData as SaveToCollectionActionData?)!!.getToastSnippet()
                if (toastData != null) {
                    FloatingToastDialog.Companion.display(activity, toastData, null)
                }
            }
            (bookmarksActionHandler.repositoryLazy
                .value as BookmarksActionDataSource).manageRestaurantCollections(
                formBody.build(),
                ManageRestaurantCollectionsListener(bookmarksActionHandler)
            )
        } else {
            // Any other action clears the loader and goes to the generic click dispatcher; the
            // activity reference is read again just before dispatch.
            val currentActivity: Activity? = bookmarksActionHandler.activityRef.get()
            val baseVMActivity: BookmarksActionHandler.ActionCallback? =
                if (currentActivity is BookmarksActionHandler.ActionCallback) currentActivity else null
            baseVMActivity?.hideLoader()
            val activity1: Activity? = bookmarksActionHandler.activityRef.get()
            if (activity1 != null) {
                ZomatoClickActionHandler.dispatchClickAction(
                    data, activity1, flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                )
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
