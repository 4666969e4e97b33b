/*
 * View model for the profile header. setItem copies a User from UserHeaderData into plain display
 * fields and rebuilds two child view model lists: transactions that are marked to show, and up to
 * three expertise subzones plus a summary entry. Every click path leads to
 * UserProfileHeaderListener: the follow toggle, and the review, photo and edit-profile section
 * actions. Each handler reads the listener field when it fires, so the listener can be set or
 * replaced after construction. Both constructors build the same handlers, so a change to one has
 * to be made to the other as well.
 */
package com.application.zomato.user.profile.viewModel;

import android.view.View;

import com.application.zomato.R;
import com.application.zomato.app.CommonLib;
import com.application.zomato.helpers.PreferencesManager;
import com.application.zomato.user.profile.model.UserHeaderData;
import com.application.zomato.user.profile.repository.UserJourneyRepository;
import com.zomato.android.zcommons.legacyViews.ZUKToggleButton;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.data.user.User;
import com.zomato.restaurantkit.newRestaurant.data.user.UserTransaction;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.RestaurantViewCallback;
import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter;
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;
import com.zomato.zdatakit.userModals.ExpertSubzone;
import com.zomato.zdatakit.userModals.UserCompact;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class UserProfileHeaderViewModel extends ItemViewModel {
    /**
     * May be null. Every callback checks it at the moment of the event.
     */
    public UserProfileHeaderListener listener;
    public String name;
    public String bio;
    public String city;
    public String level;
    public String levelColor;
    public String thumbImage;
    public int followerCount;
    public int followingCount;
    /**
     * Id of the profile owner. It is 0 until setItem copies the user's id, and isOwnProfile
     * compares it with the signed-in id.
     */
    public int mUserId;
    public String websiteLink;
    /**
     * The listener constructor starts it at -1, and setItem replaces that with the user's level
     * number.
     */
    public int levelNum;
    public boolean followedByBrowser;
    /**
     * True when the user id differs from the browsing user's id carried in UserHeaderData.
     */
    public boolean isOtherUser;
    public String coverPhoto;
    public String vanityUrl;
    public String mutualFollowersInfo;
    public String profileDeeplink;
    /**
     * Used by hasOverlayText; null until setItem copies it from the user.
     */
    public UserCompact.ProfileImage profileImage;
    public ArrayList<ExpertSubzone> expertises;
    /**
     * Rebuilt by setItem with one entry for each transaction whose shouldShow is 1, in the order
     * the user returns them.
     */
    public ArrayList<UserProfileItemViewModel> userTransactions;
    /**
     * After setItem this list holds at most four entries: up to three expertises, plus one summary
     * entry when more exist.
     */
    public ArrayList<SubzoneViewModel> subzoneViewModels;
    /**
     * The three section actions are final and are built in both constructors. Each
     * getClickListener call returns a new adapter, and that adapter reads the listener only when
     * it executes.
     */
    public final ProfileSectionViewModel reviewAction;
    public final ProfileSectionViewModel photoAction;
    public final ProfileSectionViewModel editProfileAction;

    /**
     * Before setItem runs, mUserId is 0, so the result depends on whether the signed-in id is also
     * 0.
     */
    public final boolean isOwnProfile() {
        return mUserId == PreferencesManager.getUserId();
    }

    /**
     * The handlers are built before the listener is stored. This order causes no problem, because
     * each handler reads the field only when clicked.
     */
    public UserProfileHeaderViewModel(UserProfileHeaderListener listener) {
        ResourceUtils.getString(R.string.all_posts);
        levelNum = -1;

        thumbExists = false;
        // Any clicked view other than the toggle button is ignored.
        clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (view instanceof ZUKToggleButton) {
                    ZUKToggleButton button = (ZUKToggleButton) view;
                    // For a logged-in user, followedByBrowser takes the button's new selected
                    // state, and onFollowToggled is called, only when toggleSelected() returns
                    // true. When no user is logged in, the tap goes to onRestaurantUpdated and the
                    // follow state is left unchanged.
                    if (CommonLib.isLoggedIn()) {
                        if (button.toggleSelected()) {
                            UserProfileHeaderViewModel.this.followedByBrowser = button.getSelectedState();
                            if (UserProfileHeaderViewModel.this.listener != null) {
                                UserProfileHeaderViewModel.this.listener.onFollowToggled(
                                        UserProfileHeaderViewModel.this.followedByBrowser);
                            }
                        }
                    } else if (UserProfileHeaderViewModel.this.listener != null) {
                        UserProfileHeaderViewModel.this.listener.onRestaurantUpdated();
                    }
                }
            }
        };
        reviewAction = new ProfileSectionViewModel() {
            public final String getTitle() {
                return ResourceUtils.getString(R.string.add_review_label);
            }

            // Provides no icon; the method has no body.
            public final void getIcon() {
            }

            @NotNull
            public final OnClickListenerAdapter getClickListener() {
                return new OnClickListenerAdapter(new OnClickListenerAdapter.Action() {
                    public final void execute() {
                        if (UserProfileHeaderViewModel.this.listener != null) {
                            UserProfileHeaderViewModel.this.listener.onAddReviewClicked();
                        }
                    }
                });
            }
        };
        photoAction = new ProfileSectionViewModel() {
            public final String getTitle() {
                return ResourceUtils.getString(R.string.add_photo_label);
            }

            public final void getIcon() {
            }

            @NotNull
            public final OnClickListenerAdapter getClickListener() {
                return new OnClickListenerAdapter(new OnClickListenerAdapter.Action() {
                    public final void execute() {
                        if (UserProfileHeaderViewModel.this.listener != null) {
                            UserProfileHeaderViewModel.this.listener.onAddPhotoClicked();
                        }
                    }
                });
            }
        };
        editProfileAction = new ProfileSectionViewModel() {
            public final String getTitle() {
                return ResourceUtils.getString(R.string.edit_profile_label);
            }

            public final void getIcon() {
            }

            @NotNull
            public final OnClickListenerAdapter getClickListener() {
                return new OnClickListenerAdapter(new OnClickListenerAdapter.Action() {
                    public final void execute() {
                        if (UserProfileHeaderViewModel.this.listener != null) {
                            UserProfileHeaderViewModel.this.listener.onEditProfileClicked();
                        }
                    }
                });
            }
        };

        this.listener = listener;
    }

    /**
     * Builds the same follow handler and section actions as the listener constructor, then copies
     * the given display values into their fields.
     */
    public UserProfileHeaderViewModel(String name, String bio, String city, String level, String levelColor, String thumbImage, int followerCount, int followingCount, int beenThereCount, int collectionsCount, int featuredActivitiesCount, int levelNum, boolean followedByBrowser, boolean isOtherUser, ArrayList<ExpertSubzone> expertises, boolean isVerifiedUser, String coverPhoto) {
        ResourceUtils.getString(R.string.all_posts);
        thumbExists = false;
        clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (view instanceof ZUKToggleButton) {
                    ZUKToggleButton button = (ZUKToggleButton) view;
                    if (CommonLib.isLoggedIn()) {
                        if (button.toggleSelected()) {
                            UserProfileHeaderViewModel.this.followedByBrowser = button.getSelectedState();
                            if (UserProfileHeaderViewModel.this.listener != null) {
                                UserProfileHeaderViewModel.this.listener.onFollowToggled(
                                        UserProfileHeaderViewModel.this.followedByBrowser);
                            }
                        }
                    } else if (UserProfileHeaderViewModel.this.listener != null) {
                        UserProfileHeaderViewModel.this.listener.onRestaurantUpdated();
                    }
                }
            }
        };
        reviewAction = new ProfileSectionViewModel() {
            public final String getTitle() {
                return ResourceUtils.getString(R.string.add_review_label);
            }

            public final void getIcon() {
            }

            @NotNull
            public final OnClickListenerAdapter getClickListener() {
                return new OnClickListenerAdapter(new OnClickListenerAdapter.Action() {
                    public final void execute() {
                        if (UserProfileHeaderViewModel.this.listener != null) {
                            UserProfileHeaderViewModel.this.listener.onAddReviewClicked();
                        }
                    }
                });
            }
        };
        photoAction = new ProfileSectionViewModel() {
            public final String getTitle() {
                return ResourceUtils.getString(R.string.add_photo_label);
            }

            public final void getIcon() {
            }

            @NotNull
            public final OnClickListenerAdapter getClickListener() {
                return new OnClickListenerAdapter(new OnClickListenerAdapter.Action() {
                    public final void execute() {
                        if (UserProfileHeaderViewModel.this.listener != null) {
                            UserProfileHeaderViewModel.this.listener.onAddPhotoClicked();
                        }
                    }
                });
            }
        };
        editProfileAction = new ProfileSectionViewModel() {
            public final String getTitle() {
                return ResourceUtils.getString(R.string.edit_profile_label);
            }

            public final void getIcon() {
            }

            @NotNull
            public final OnClickListenerAdapter getClickListener() {
                return new OnClickListenerAdapter(new OnClickListenerAdapter.Action() {
                    public final void execute() {
                        if (UserProfileHeaderViewModel.this.listener != null) {
                            UserProfileHeaderViewModel.this.listener.onEditProfileClicked();
                        }
                    }
                });
            }
        };
        this.name = name;
        this.bio = bio;
        this.city = city;
        this.level = level;
        this.levelColor = levelColor;
        this.thumbImage = thumbImage;
        this.followerCount = followerCount;
        this.levelNum = levelNum;
        this.followedByBrowser = followedByBrowser;
        this.isOtherUser = isOtherUser;
        this.expertises = expertises;
        this.coverPhoto = coverPhoto;
    }

    /**
     * A null item or a null user leaves every field unchanged and sends no notification.
     */
    @Override
    public final void setItem(Object object) {
        UserHeaderData item = (UserHeaderData) object;
        if (item != null) {
            User user = item.getUser();
            if (user != null) {
                mUserId = user.getId();
                profileImage = user.getProfileImage();
                profileDeeplink = user.getProfileDeeplink();
                name = user.get_name();
                bio = user.getBio();
                city = user.get_city();
                level = user.getLevel();
                levelColor = user.getLevelColor();
                thumbImage = user.get_thumb_image();
                followerCount = user.getFollowersCount();
                followingCount = user.getFollowingCount();
                user.getBeenthereCount();
                user.getCollectionsCount();
                websiteLink = user.getWebsiteLink();
                levelNum = user.getLevelNum();
                followedByBrowser = user.getFollowedByBrowser();
                // Compares the profile owner with the browsing user; the same comparison also
                // guards the isFollowingBack call below.
                isOtherUser = user.getId() != item.getBrowserId();
                expertises = user.getExpertises();
                user.isVerifiedUser();
                vanityUrl = user.getVanityUrl();
                thumbExists = user.getProfileImage().isThumbExists();
                if (user.getId() != item.getBrowserId()) {
                    user.isFollowingBack();
                }
                coverPhoto = user.getCoverPhoto();
                mutualFollowersInfo = user.getMutualFollowersInfo();
                ListUtils.isNullOrEmpty(user.getExpertises());
                List<UserTransaction> yearsInOperation = user.getUserTransactions();
                // A list that has entries is cleared rather than replaced, so a view that already
                // holds this list instance sees the new contents. A null or empty list is replaced
                // with a new one.
                if (ListUtils.isNullOrEmpty(userTransactions)) {
                    userTransactions = new ArrayList<>();
                } else {
                    userTransactions.clear();
                }
                if (!ListUtils.isNullOrEmpty(yearsInOperation)) {
                    for (int i = 0; i < yearsInOperation.size(); i++) {
                        UserTransaction userTransaction = yearsInOperation.get(i);
                        // Only a shouldShow of 1 is shown; any other value skips the transaction.
                        // Each entry receives the header listener to handle its deeplink taps.
                        if (userTransaction.getShouldShow() == 1) {
                            userTransactions.add(new UserProfileItemViewModel(userTransaction.getImage(), userTransaction.getTitle(), userTransaction.getDeeplink(), listener));
                        }
                    }
                }
                // Reused in the same way as userTransactions: a null list is created, and an
                // existing one is cleared in place.
                if (subzoneViewModels == null) {
                    subzoneViewModels = new ArrayList<>();
                } else {
                    subzoneViewModels.clear();
                }
                int counter = 0;
                // Null expertises are treated as an empty list. The counter stops the loop after
                // the third subzone is added, so 5 expertises give 3 entries here.
                for (ExpertSubzone subzone : expertises != null ? expertises : new ArrayList<ExpertSubzone>()) {
                    ArrayList<SubzoneViewModel> arrayList = subzoneViewModels;
                    arrayList.add(new SubzoneViewModel(subzone, ""));
                    counter++;
                    if (counter >= 3) {
                        break;
                    }
                }

                // This must match the cap of 3 in the loop above, because the summary counts only
                // the expertises beyond that cap. With 5 expertises, the added entry has a null
                // subzone and a label made of " + ", then 2, then a space and the R.string.more
                // text. With 3 or fewer expertises, no summary entry is added.
                int expertSubzonesSize = 3;
                if (expertises != null && expertises.size() > expertSubzonesSize) {
                    ArrayList<SubzoneViewModel> arrayList3 = subzoneViewModels;
                    SubzoneViewModel subzoneViewModel = new SubzoneViewModel(null, new StringBuilder(" + ").append(expertises.size() - expertSubzonesSize).append(" ").append(ResourceUtils.getString(R.string.more)).toString());
                    arrayList3.add(subzoneViewModel);
                }
                // One notification is sent after all fields and both lists are rebuilt, so
                // bindings read a consistent state.
                notifyChange();
            }
        }
    }

    /**
     * Implementers handle every header action. This includes follow toggles, onRestaurantUpdated
     * for follow taps made while logged out, and the deeplink callbacks given to each transaction
     * item.
     */
    public interface UserProfileHeaderListener extends FollowToggleListener, RecyclerViewListener, RestaurantViewCallback, UserProfileItemViewModel.DeeplinkListener {
        void onAddPhotoClicked();

        void onAddReviewClicked();

        void onBackPressed();

        void onCollectionsClicked();

        void onEditProfileClicked();

        void onExpertiseClicked();

        void onFollowersClicked();

        void onFollowingClicked();

        void onMutualFollowersClicked();

        void onProfileShared(String url);

        void onWebsiteClicked();

        /** An expertise tag was tapped; nothing by default. */
        default void onTagClicked() {
        }

        /** The user's handle was tapped; nothing by default. */
        default void onUserNameClicked(String userName) {
        }
    }

    public static class UserFollowState {
    }

    /**
     * Receives the selected state that the toggle button reports after a successful toggle.
     */
    public interface FollowToggleListener {
        void onFollowToggled(boolean followed);
    }

    /**
     * Names which kind of journey to load; the field is public and can be changed after
     * construction.
     */
    public static final class JourneyRequest {

        public UserJourneyRepository.JourneyType journeyType;

        public JourneyRequest(UserJourneyRepository.JourneyType journeyType) {
            this.journeyType = journeyType;
        }
    }

    /**
     * False from both constructors; setItem copies it from the user's profile image.
     */
    public boolean thumbExists;
    /**
     * The follow toggle handler, assigned in both constructors.
     */
    public View.OnClickListener clickListener;
    /**
     * Whether the profile image is kept hidden; false unless set.
     */
    public boolean isHidden;
    /**
     * Header values the profile header binding shows: a title line, the user's handle (hidden when
     * empty) and whether the profile is locked (no edit actions). Defaults until set.
     */
    public String titleString;
    public String userName;
    public boolean isLocked;

    /**
     * True when the profile image carries an overlay text icon.
     */
    public final boolean hasOverlayText() {
        // False when profileImage is null, which is the case before setItem runs, and also when
        // the image has no overlay text data.
        return profileImage != null && profileImage.getOverlayTextData() != null;
    }

    /**
     * The user's thumbnail image shown in the header.
     */
    public final String getImageUrl() {
        // Null until setItem or the display-value constructor sets thumbImage.
        return thumbImage;
    }
}
