/*
 * Binds one row of the restaurant-picker list to a ChooseRestaurantItemViewModel: a restaurant
 * snippet, a title label and a click action on the whole row. Setting the item model, or a change
 * reported by it or by its snippet model, records dirty bits: 0x1 for the snippet model, 0x2 for
 * the item model and 0x4 for full invalidation. executeBindings updates the snippet, the label and
 * the click listener according to those bits. Clicks go through one reused OnClickListenerImpl,
 * which reaches the screen handler through the item's listener. Depending on the screen's target,
 * a click opens media selection, opens the review writer or login, or returns the restaurant as an
 * activity result.
 */
package com.zomato.reviewsFeed.databinding;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.ui.android.utils.CommonLib;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource;
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity;
import com.zomato.commons.helpers.KeyboardUtils;
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity;
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurant;
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantActivity;
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantActivity.ChooseRestaurantActivityHost;
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantAdapter;
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantItemViewModel;
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantViewModel;
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantViewModel.ChooseRestaurantAdapterListener;
import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.io.Serializable;

public final class ItemChooseRestaurantBindingImpl extends ChooseRestaurantItemBinding {

    // variables
    public OnClickListenerImpl clickListener;
    // runtime
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final NitroRestaurantSnippet snippet;
    @NonNull
    public final NitroTextView labelView;

    public ItemChooseRestaurantBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Three tagged views: the root container at slot 0, the snippet at 1 and the label at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        this.container = (LinearLayout) bindings[0];
        // The tags only served the mapping, so each is cleared.
        this.container.setTag(null);
        this.snippet = (NitroRestaurantSnippet) bindings[1];
        this.snippet.setTag(null);
        this.labelView = (NitroTextView) bindings[2];
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in both the 0x6 and 0x7 masks, so a full invalidation refreshes the
                // label, the listener and the snippet.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 702 is accepted and routed to the row's item model; other ids return false and
        // are not stored.
        if (702 == variableId) {
            setChooseRestaurantItemViewModel((com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setChooseRestaurantItemViewModel(com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantItemViewModel ChooseRestaurantItemViewModel) {
        // Slot 1 now observes this item model, so a whole-model change arrives in
        // onChangeChooseRestaurantItemViewModel.
        updateRegistration(1, ChooseRestaurantItemViewModel);
        this.chooseRestaurantItemViewModel = ChooseRestaurantItemViewModel;
        synchronized(this) {
            // Bit 0x2 is in both masks, so a new item refreshes the listener, the label and the
            // snippet.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the snippet model registered in executeBindings and slot 1 is the item model;
        // returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSnippetViewModel((com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel) object, fieldId);
            case 1 :
                return onChangeChooseRestaurantItemViewModel((com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSnippetViewModel(com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel SnippetViewModel, int fieldId) {
        // Only whole-model notifications count; a single-field change in the snippet model returns
        // false and is not rebound here.
        if (fieldId == com.application.zomato.BR._all) {
            synchronized(this) {
                    // 0x1 lies only in the 0x7 mask, so a snippet model change re-sends the
                    // snippet data but leaves the label and the listener alone.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChooseRestaurantItemViewModel(com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantItemViewModel ChooseRestaurantItemViewModel, int fieldId) {
        if (fieldId == com.application.zomato.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes made during the pass set
            // new bits for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults apply when the item model or its item is null: no title, a hidden label,
        // no listener and no snippet data.
        java.lang.String itemTitle = null;
        OnClickListenerImpl chooseRestaurantItemViewModelOnClickListener = null;
        com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel chooseRestaurantItemViewModelItemRestaurantViewModel = null;
        int viewVISIBLEViewGONE = 0;
        com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantItemViewModel chooseRestaurantItemViewModel = this.chooseRestaurantItemViewModel;
        com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurant chooseRestaurantItemViewModelItem = null;

        // Any of the three bits re-reads the item; the nested 0x6 part handles the label.
        if ((dirtyFlags & 0x7L) != 0) {


                if (chooseRestaurantItemViewModel != null) {
                    // read chooseRestaurantItemViewModel.item
                    chooseRestaurantItemViewModelItem = chooseRestaurantItemViewModel.item;
                }

            // TextUtils.isEmpty treats null and "" alike, so a missing item or an empty title
            // gives GONE, while a title such as "Cafe" gives VISIBLE with that text.
            if ((dirtyFlags & 0x6L) != 0) {

                if (chooseRestaurantItemViewModelItem != null) {
                    // read chooseRestaurantItemViewModel.item.title
                    itemTitle = chooseRestaurantItemViewModelItem.title;
                }
                // read TextUtils.isEmpty(chooseRestaurantItemViewModel.item.title)
                boolean itemTitleIsEmptyBoolean = TextUtils.isEmpty(itemTitle);
            if((dirtyFlags & 0x6L) != 0) {
                if(itemTitleIsEmptyBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read TextUtils.isEmpty(chooseRestaurantItemViewModel.item.title) ? View.GONE : View.VISIBLE
                viewVISIBLEViewGONE = ((itemTitleIsEmptyBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }


                // Read for the 0x1 case as well, since the snippet's data is taken from the item
                // on each pass.
                if (chooseRestaurantItemViewModelItem != null) {
                    // read chooseRestaurantItemViewModel.item.restaurantViewModel
                    chooseRestaurantItemViewModelItemRestaurantViewModel = chooseRestaurantItemViewModelItem.restaurantViewModel;
                }

            // Points slot 0 at the current snippet model, or at none when it is null, so that
            // whole-model changes in it set bit 0x1.
            updateRegistration(0, chooseRestaurantItemViewModelItemRestaurantViewModel);
        // One listener per row binding is created lazily and its value is swapped on each new
        // item; when the item model is null, the listener stays null.
        if ((dirtyFlags & 0x6L) != 0 && chooseRestaurantItemViewModel != null) {
            chooseRestaurantItemViewModelOnClickListener = clickListener;
            if (chooseRestaurantItemViewModelOnClickListener == null) {
                chooseRestaurantItemViewModelOnClickListener = new OnClickListenerImpl();
                clickListener = chooseRestaurantItemViewModelOnClickListener;
            }
            chooseRestaurantItemViewModelOnClickListener.value = chooseRestaurantItemViewModel;
        }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener here removes the row's click handler.
            this.container.setOnClickListener(chooseRestaurantItemViewModelOnClickListener);
            TextViewBindingAdapter.setText(this.labelView, itemTitle);
            this.labelView.setVisibility(viewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Null is passed when there is no item or no restaurant model.
            this.snippet.setSnippetData(chooseRestaurantItemViewModelItemRestaurantViewModel);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The item whose click is handled; executeBindings sets it before the listener is
         * attached.
         */
        public com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantItemViewModel value;

        @Override
        public final void onClick(android.view.View arg0) {
            ChooseRestaurantItemViewModel viewModel = this.value;
            ChooseRestaurantAdapter.ChooseRestaurantListener listener = viewModel.listener;
            // Without an item listener the click does nothing.
            if (listener != null) {
                RestaurantCompact restaurant = viewModel.item.restaurant;
                // The item's listener is cast to ChooseRestaurantAdapterListener to reach the
                // screen handler, whose argument bundle and host listener decide the action.
                ChooseRestaurantViewModel handler = ((ChooseRestaurantAdapterListener) listener).getHandler();
                BaseBundle bundle = handler.getArgs();
                // Without arguments or a host listener the click does nothing.
                if (bundle != null && handler.getListener() != null) {
                    // The "target" entry selects the action; an absent entry or any other value
                    // falls through every branch, and nothing happens.
                    ChooseRestaurantActivity.Target target = (ChooseRestaurantActivity.Target) bundle.get("target");
                    // For photos: hide the keyboard, then open media selection for this
                    // restaurant's id and name with the photo-upload source.
                    if (target == ChooseRestaurantActivity.Target.TARGET_PHOTOS) {
                        ChooseRestaurantActivityHost host = (ChooseRestaurantActivityHost) handler.getListener();
                        KeyboardUtils.hideKeyboard(host.getActivity());
                        Intent intent = new Intent(host.getActivity(), SelectMediaActivity.class);
                        intent.putExtra("res_id", restaurant.getId());
                        intent.putExtra("res_name", restaurant.getName());
                        intent.putExtra("source", SelectMediaSource.PHOTO_UPLOAD);
                        host.getActivity().startActivity(intent);
                    } else if (target == ChooseRestaurantActivity.Target.TARGET_REVIEW) {
                        // For a review: hide the keyboard, then send a logged-in user to the
                        // review writer and anyone else to login.
                        ChooseRestaurantActivityHost host = (ChooseRestaurantActivityHost) handler.getListener();
                        KeyboardUtils.hideKeyboard(host.getActivity());
                        Activity activity = host.getActivity();
                        if (CommonLib.isUserLoggedIn()) {
                            // The user rating is converted to float and then widened to double, so
                            // the extra is stored as a double and must be read that way.
                            double userRating = (float) restaurant.getRating_user();
                            Intent intent = new Intent(activity, WriteReviewActivity.class);
                            intent.putExtra("res_id", restaurant.getId());
                            // The cast selects the Serializable overload of putExtra to store an
                            // explicit null; a bare null would be ambiguous between overloads.
                            intent.putExtra("user_review", (Serializable) null);
                            intent.putExtra("user_rating", userRating);
                            intent.putExtra("user_review_id", restaurant.getMyReviewId());
                            intent.putExtra("trigger_page", "restaurant_list_page");
                            activity.startActivity(intent);
                        } else {
                            CommonLib.startLoginActivity(false, activity, "ReviewPage", null);
                        }
                    } else if (target == ChooseRestaurantActivity.Target.TARGET_PHOTOS_RESULT) {
                        // For a photo result: hide the keyboard, hand back the restaurant id and
                        // name, and close the picker.
                        ChooseRestaurantActivityHost host = (ChooseRestaurantActivityHost) handler.getListener();
                        KeyboardUtils.hideKeyboard(host.getActivity());
                        Intent intent = new Intent();
                        intent.putExtra("res_id", restaurant.getId());
                        intent.putExtra("res_name", restaurant.getName());
                        // -1 equals Activity.RESULT_OK, so the caller receives a successful
                        // result.
                        host.getActivity().setResult(-1, intent);
                        host.getActivity().finish();
                    }
                }
            }
        }
    }
}
