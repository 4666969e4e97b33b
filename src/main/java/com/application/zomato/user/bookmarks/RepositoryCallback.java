/*
 * Applies bookmark manager results to the screen. onRetryClicked stops refreshing and binds the
 * header title and right button, then the search bar hint. It then shows either the configured
 * empty state, when resultCount is 0, or the list via refreshList. onError switches to page state
 * 1 and shows the empty view or the cached list. onLoadMoreStarted clears the adapter and marks
 * the view model refreshing. Views are found on the navigator's activity, so the view model's
 * listener must be a BookmarkNavigator.
 */
package com.application.zomato.user.bookmarks;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.bookmarks.data.Searchbar;
import com.application.zomato.gold.newgold.cart.views.MultiTypeClickListener;
import com.application.zomato.views.spannables.TextColorSpan;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.repository.Repository;
import com.zomato.ui.android.utils.CustomViewBinding;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.text.TextData;

public final class RepositoryCallback implements Repository.Listener {
    public final BookmarksViewModel viewModel;

    public RepositoryCallback(BookmarksViewModel bookmarksViewModel) {
        this.viewModel = bookmarksViewModel;
    }

    @Override
    public final void onRetryClicked() {
        BookmarksViewModel bookmarksViewModel = this.viewModel;
        bookmarksViewModel.setRefreshing(false);
        bookmarksViewModel.setEmptyVisible(false);
        BookmarksViewModel headerViewModel = this.viewModel;
        BookmarkManager bookmarkManager = headerViewModel.mRepository;
        TextData title = bookmarkManager.title;
        // The header is rebound only when the manager has a title, and the title text is set only
        // if it is non-null. With a rightButton, the icon is shown with a click listener. Without
        // one, it is hidden and its listener removed, so an earlier action cannot fire.
        if (title != null) {
            BookmarksViewModel.BookmarksListener listener = headerViewModel.mListener;
            BookmarksButtonData actionButton = bookmarkManager.rightButton;
            BookmarkNavigator navigator = (BookmarkNavigator) listener;
            TextView titleView = (ZTextView) navigator.activity.findViewById(R.id.title);
            if (title.getText() != null) {
                titleView.setText(title.getText());
            }
            ZIconFontTextView rightIcon = (ZIconFontTextView) navigator.activity.findViewById(R.id.right_icon);
            if (actionButton != null) {
                rightIcon.setVisibility(View.VISIBLE);
                IconData iconData = actionButton.getIconData();
                CustomViewBinding.bindIcon(rightIcon, iconData);
                rightIcon.setOnClickListener(new MultiTypeClickListener(5, navigator, actionButton));
            } else {
                rightIcon.setOnClickListener(null);
                rightIcon.setVisibility(View.GONE);
            }
        }
        BookmarksViewModel searchViewModel = this.viewModel;
        Searchbar searchbar = searchViewModel.mRepository.searchBar;
        // hasSearchBar follows whether the manager has a search bar. The server hint replaces the
        // default string only when both the hint and its text are non-null. Notification 486 is
        // sent only when a search bar exists; 560 is sent in both cases.
        if (searchbar != null) {
            searchViewModel.hasSearchBar = true;
            if (searchbar.getHint() != null && searchbar.getHint().getText() != null) {
                searchViewModel.searchHint = searchbar.getHint().getText();
            }
            searchViewModel.notifyPropertyChanged(486);
        } else {
            searchViewModel.hasSearchBar = false;
        }
        searchViewModel.notifyPropertyChanged(560);
        BookmarksViewModel stateViewModel = this.viewModel;
        // Only a resultCount of exactly 0 shows the empty state. Any other value turns the empty
        // state off and rebuilds the list through refreshList.
        if (stateViewModel.mRepository.resultCount == 0) {
            stateViewModel.setEmptyState(true);
            BookmarksViewModel emptyViewModel = this.viewModel;
            BookmarksViewModel.BookmarksListener listener = emptyViewModel.mListener;
            BookmarkEmptyStateConfig emptyStateConfig = emptyViewModel.mRepository.emptyStateConfig;
            BookmarkNavigator navigator = (BookmarkNavigator) listener;
            if (emptyStateConfig != null) {
                // The button is bound only when the config has button data with non-null text.
                // Because null text is excluded here, the add_places fallback below takes effect
                // only for an empty string.
                if (emptyStateConfig.getButtonData() != null && emptyStateConfig.getButtonData().getText() != null) {
                    View emptyStateContainer = navigator.activity.findViewById(R.id.empty_state_container);
                    ZIconFontTextView iconView = (ZIconFontTextView) emptyStateContainer.findViewById(R.id.icon);
                    IconData iconData = emptyStateConfig.getButtonData().getIconData();
                    CustomViewBinding.bindIcon(iconView, iconData);
                    String text = emptyStateConfig.getButtonData().getText();
                    TextView buttonText = (ZTextView) navigator.activity.findViewById(R.id.button_text);
                    if (text == null || text.isEmpty()) {
                        text = ResourceUtils.getString(R.string.add_places);
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    // The span ends at length minus one, so the last character is left uncoloured.
                    builder.setSpan(new TextColorSpan(ResourceUtils.getColor(R.color.sushi_black),
                            text), 0, builder.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    buttonText.setText(builder, TextView.BufferType.SPANNABLE);
                    // The click handler is attached to the whole empty-state container, so a tap
                    // anywhere in it runs the configured button action.
                    emptyStateContainer.setOnClickListener(new EmptyButtonClickListener(navigator, emptyStateConfig));
                }
                // Both titles are bound whenever a config exists, even when the button part was
                // skipped.
                BookmarkNavigator.bindTitle((ZTextView) navigator.activity.findViewById(R.id.title1), emptyStateConfig.getTitle());
                BookmarkNavigator.bindTitle((ZTextView) navigator.activity.findViewById(R.id.title2), emptyStateConfig.getSubtitle());
            }
        } else {
            stateViewModel.setEmptyState(false);
            BookmarksViewModel.refreshList(this.viewModel);
        }
    }

    @Override
    public final void onError(String message) {
        this.viewModel.setEmptyState(false);
        this.viewModel.setPageState(1);
        if (ListUtils.isNullOrEmpty(this.viewModel.mRepository.wishlistItems)) {
            BookmarksViewModel bookmarksViewModel = this.viewModel;
            bookmarksViewModel.setRefreshing(false);
            bookmarksViewModel.setEmptyVisible(true);
        } else {
            BookmarksViewModel.refreshList(this.viewModel);
        }
    }

    @Override
    public final void onLoadMoreStarted() {
        this.viewModel.mAdapter.clearItems();
        BookmarksViewModel bookmarksViewModel = this.viewModel;
        bookmarksViewModel.setRefreshing(true);
        bookmarksViewModel.setEmptyVisible(false);
        this.viewModel.isEmptyVisible = false;
        this.viewModel.notifyPropertyChanged(528);
    }
}
