/*
 * Pages through a user's followers, following or mutual followers over UserService, chosen by the
 * type argument. Types 1, 2 and 3 send "followedBy", "follows" and "mutual-followers", and each
 * has its own callback. The callbacks write the total and the page back into this object and
 * advance offset. hasMorePages and loadNextPage then use that offset to request the next pageSize
 * entries.
 */
package com.application.zomato.user;

import android.os.Bundle;

import com.application.zomato.helpers.PreferencesManager;
import com.application.zomato.user.network.UserService;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.commons.network.utils.NetworkUtils;

public final class MutualFollowPresenter extends BaseFollowViewModel {


    public UserService followService;
    public int offset = 0;

    public MutualFollowPresenter(Bundle args){
        super(args);
        // The starting total comes from the matching count argument, so hasMorePages has a value
        // before the first response. The callbacks then overwrite it.
        if(args != null) {
            switch (type) {
                case 1: {
                    totalCount = args.getInt("followers_count", 0);
                    break;
                }
                case 2: {
                    totalCount = args.getInt("following_count", 0);
                    break;
                }
                case 3: {
                    totalCount = args.getInt("mutual_followers_count", 0);
                    break;
                }
                default:
                    break;
            }
        }
        followService = CommonsKitHelper.createService(UserService.class);
    }

    @Override
    public final void loadPage(int offset) {
        // Any other type, including 0 from missing arguments, issues no request and leaves call
        // unchanged.
        switch (type){
            case 1:{
                call = followService.getUserDetails(userId, PreferencesManager.getUserId(),
                        "followedBy", offset, pageSize,
                        NetworkUtils.getLocaleParams());
                call.enqueue(new FollowersCallback(this));
                break;
            }
            case 2: {
                call = followService.getUserDetails(userId, PreferencesManager.getUserId(),
                        "follows", offset, pageSize,
                        NetworkUtils.getLocaleParams());
                call.enqueue(new FollowingCallback(this));
                break;
            }
            case 3: {
                call = followService.getUserDetails(userId, PreferencesManager.getUserId(),
                        "mutual-followers", offset,
                        pageSize, NetworkUtils.getLocaleParams());
                call.enqueue(new MutualFollowersCallback(this));
                break;
            }
            default: break;
        }
    }


    @Override
    public final boolean hasMorePages() {
        // For example, with totalCount 25 and offset 20 after two full pages, one more page is
        // requested. At offset 25 this returns false.
        return offset < totalCount;
    }

    @Override
    public final void loadNextPage() {
        loadPage(offset);
    }

}
