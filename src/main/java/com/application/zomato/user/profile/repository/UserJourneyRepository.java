/*
 * Fetches pages of one user's profile items from UserApi.getUserDetails and turns them into typed
 * rows. The Bundle constructor fixes the list kind and the user. loadPage adds cursor params,
 * addParams adds the type key, and addCommonParams adds the ids and enqueues the call with a
 * UserJourneyCallback. clearItems resets the cursor so the next request starts from the beginning,
 * and matchesEvent decides which upload results clear and reload the list.
 */
package com.application.zomato.user.profile.repository;

import android.os.Bundle;

import com.application.zomato.user.profile.model.journey.UserJourneyBeenHereRvData;
import com.application.zomato.user.profile.model.journey.UserJourneyBlogItemRvData;
import com.application.zomato.user.profile.model.journey.UserJourneyPhotoItemRvData;
import com.application.zomato.user.profile.model.journey.UserJourneyRatingRvData;
import com.application.zomato.user.profile.model.journey.UserJourneyReviewItemRvData;
import com.application.zomato.user.profile.network.UserApi;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.restaurantkit.newRestaurant.data.feed.NewsFeed;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.zdatakit.interfaces.Identifiable;
import com.zomato.zdatakit.restaurantModals.BaseReview;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.HashMap;
import java.util.Map;

public final class UserJourneyRepository
    extends NewsFeedRepository {

  /**
   * Bundle type ints 0 to 4 map to these constants, and get returns null for any other value.
   * addParams and loadPage both switch on journeyType, so the value must be in range.
   */
  public enum JourneyType {
    DINELINE(0),
    REVIEWS(1),
    PHOTOS(2),
    BLOGS(3),
    BEENTHERE(4)
    ;

    public int type;

    JourneyType(int type) {
      this.type = type;
    }

    public static JourneyType get(int type) {
      switch (type) {
        case 0 : return DINELINE;
        case 1 : return REVIEWS;
        case 2 : return PHOTOS;
        case 3 : return BLOGS;
        case 4 : return BEENTHERE;
        default: return null;
      }
    }

    public int getType() {
      return type;
    }
  }

  public JourneyType journeyType;
  public int userId;
  public int browserId;

  /**
   * Paging cursor, sent as score for DINELINE and as start for the counted types. It starts at "0"
   * and clearItems resets it.
   */
  public String nextCursor = "0";
  /**
   * Returned by hasMoreItems; starts true.
   */
  public boolean hasMore = true;

  @Override
  public final void addParams(Map<String, String> params) {
    // Only the first four types add a type key; BEENTHERE sends none.
    switch (journeyType) {
      case DINELINE: {
        params.put("type", "journey");
        break;
      }

      case REVIEWS: {
        params.put("type", "reviews");
        break;
      }

      case PHOTOS: {
        params.put("type", "photos");
        break;
      }

      case BLOGS: {
        params.put("type", "blog_posts");
        break;
      }

      case BEENTHERE:
        break;

      default:
        break;
    }
    addCommonParams(params);
  }

  @Override
  public final synchronized void addCommonParams(Map data) {
    super.addCommonParams(data);
    data.put("user_id", userId+"");
    data.put("browser_id", browserId+"");

    UserApi api = CommonsKitHelper.createService(UserApi.class);
    api.getUserDetails(userId, data).enqueue(new UserJourneyCallback(this));
  }

  @Override
  public final FeedRecyclerViewData toRecyclerData(Identifiable item) {
    if(item instanceof NewsFeed) {
      NewsFeed feed = (NewsFeed) item;
      DataType type = getDataType(feed);
      if(type == null) {
        return null;
      }

      switch (type) {
        case REVIEW: {
          return new UserJourneyReviewItemRvData(feed);
        }

        case PHOTO:  {
          return new UserJourneyPhotoItemRvData(feed);
        }

        case BEEN_HERE: {
          return new UserJourneyBeenHereRvData(feed, browserId);
        }

        case RATING: {
          return new UserJourneyRatingRvData(feed, browserId);
        }

        case SUBZONE_EXPERT: {
          return null;
        }

        case BLOG: {
          return new UserJourneyBlogItemRvData(feed);
        }

        default: {
          break;
        }
      }
    }

    if(item instanceof Review) {
      Review review = (Review) item;
      if("BLOG_POST".equals(review.getReviewType())) {
        return new UserJourneyBlogItemRvData(review);
      } else {
        return new UserJourneyReviewItemRvData(review);
      }
    }

    if(item instanceof ZPhotoDetails) {
      return new UserJourneyPhotoItemRvData((ZPhotoDetails)item);
    }
    return null;
  }

  @Override
  public final void clearItems() {
    super.clearItems();
    nextCursor = "0";
  }

  @Override
  public final boolean hasMoreItems() {
    return hasMore;
  }

  /**
   * DINELINE pages by score with before=1; photos, reviews and been-here ask for 5 items from
   * start; blogs send no paging keys. Example: with nextCursor "10", a reviews page sends count=5
   * and start=10.
   */
  @Override
  public final void loadPage() {
    Map<String, String> params = new HashMap<>();
    switch (journeyType) {
      case DINELINE: {
        params.put("before", "1");
        params.put("score", nextCursor);
        break;
      }

      case PHOTOS:
      case REVIEWS:
      case BEENTHERE: {
        params.put("count", "5");
        params.put("start", nextCursor);
        break;
      }

      case BLOGS:
        break;

      default:
        break;
    }

    addParams(params);
  }
  /**
   * There is no explicit super call, so the no-argument NewsFeedRepository constructor registers
   * the upload listener. A missing type gives 0, which is DINELINE, and a missing USERID makes
   * userId equal browserId.
   */
  public UserJourneyRepository(Bundle data) {
    int type = data.getInt("type", 0);
    journeyType = JourneyType.get(type);

    browserId = BasePreferencesManager.getUserId();
    userId = data.getInt("USERID", browserId);
  }

  @Override
  public final boolean matchesEvent(int eventType, int eventDataType, Object data) {
    switch (eventType) {
      case 32:
      case 100:
      case 101:
      case 102:
      case 800:
      case 801:
      case 802:
        // Reload when the review belongs to the profile's user
        if(eventDataType == 1 && data instanceof Review) {
          BaseReview review = (Review) data;
          if(review.getUser() != null && review.getUser().getId() == userId) {
            return true;
          }
        }
        return false;

      case 202:
        return true;

      case 401:
      case 700:
      case 701:
        return browserId == userId;

      default:
        return false;
    }
  }
}
