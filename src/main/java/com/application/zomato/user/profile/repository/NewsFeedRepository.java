/*
 * Keeps a paged feed of items in one shared list and turns upload-manager results into either a
 * full reload or in-place edits of the matching items. Subclasses supply paging (loadPage,
 * hasMoreItems), row building (toRecyclerData) and the reload test (matchesEvent). Page requests
 * go through addParams to addCommonParams, which subclasses extend to send the request. addItems
 * then appends each returned batch and hands its rows to the listener. Every constructor registers
 * the instance with the UploadManager singleton, so onDestroy must be called to unregister it.
 * onUploadResult sorts the event into a data kind, then either clears and reloads, or finds
 * affected items with collectMatchingItems, patches their like, wishlist or expert state, and
 * pushes each rebuilt row through onItemUpdated.
 */
package com.application.zomato.user.profile.repository;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zomato.android.zcommons.uploadManager.UploadResultListener;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.data.feed.FeedObject;
import com.zomato.restaurantkit.newRestaurant.data.feed.NewsFeed;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant;
import com.zomato.ui.android.mvvm.repository.Repository;
import com.zomato.zdatakit.interfaces.Identifiable;
import com.zomato.zdatakit.restaurantModals.BaseReview;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.userModals.ExpertSubzone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class NewsFeedRepository
    extends Repository<NewsFeedRepositoryListener>
    implements UploadResultListener {

  /**
   * Page loads and upload callbacks both use this list. Copy-on-write means each write copies the
   * backing array, and the positions stored in MatchedItem.index refer to this list as it was when
   * the match was made.
   */
  public CopyOnWriteArrayList<Identifiable> items = new CopyOnWriteArrayList<>();

  /**
   * The base version adds no keys of its own; subclasses put request-specific keys first and then
   * call addCommonParams.
   */
  public void addParams(Map<String, String> params) {
    addCommonParams(params);
  }
  /**
   * Adds locale params to the map and tells the listener a load began. Subclasses override this to
   * add their own keys and send the request, so they must call super first.
   */
  public void addCommonParams(Map params) {
    params.putAll(NetworkUtils.getLocaleParams());
    if(listener != null) {
      listener.onLoadMoreStarted();
    }
  }
  public abstract boolean hasMoreItems();
  public abstract void loadPage();
  @NonNull
  public abstract FeedRecyclerViewData toRecyclerData(@NonNull Identifiable data);

  /**
   * Called from every constructor; onDestroy undoes it.
   */
  public final void registerUploadListener() {
    UploadManager.getInstance().addListener(this);
  }

  /**
   * The page is gone: stops hearing upload results, the counterpart of registerUploadListener.
   */
  public void onDestroy() {
    UploadManager.getInstance().removeListener(this);
  }
  public void clearItems() {
    items.clear();
  }
  /**
   * Starts from an empty map, so no cursor params are sent and the request depends entirely on the
   * subclass's addParams and addCommonParams. onUploadResult calls this right after clearItems.
   */
  public void loadFirstPage() {
    Map<String, String> params = new HashMap<>();
    addParams(params);
  }

  /**
   * Appends a batch and passes rows for that batch only, not the whole list, to onItemsLoaded. A
   * null batch becomes empty, so the listener is still notified. Synchronized so that concurrent
   * batches are appended whole.
   */
  public final synchronized void addItems(ArrayList items) {
    if(items == null) {
      items = new ArrayList<>();
    }
    items.size();
    this.items.addAll(items);

    if(listener != null) {
      listener.onRetryClicked();
      listener.onItemsLoaded(toRecyclerDataList(items));
    }
  }

  public enum DataType {
    REVIEW,
    PHOTO,
    RATING,
    BEEN_HERE,
    SUBZONE_EXPERT,
    BLOG,
    MERCHANT_PROMO,
    SPECIAL_MENU,
    MERCHANT_EVENT;
  }

  /**
   * Maps the feed action string to a DataType. REVIEW and USER_TAGGED give BLOG when the first
   * object's review type is BLOG_POST, else REVIEW; PHOTO_ADDED and USER_TAGGED_PHOTO give PHOTO;
   * VISITED gives BEEN_HERE; RATE gives RATING; SUBZONEEXPERT gives SUBZONE_EXPERT. A null item, a
   * null action or any other action returns null, and the other enum constants are never returned
   * here.
   */
  public static DataType getDataType(NewsFeed item) {
    if (item != null && item.getAction() != null) {
      if (item.getAction().equals("REVIEW") || item.getAction().equals("USER_TAGGED")) {
        if (!ListUtils.isNullOrEmpty(item.getObjects())
            && "BLOG_POST".equals(item.getObjects().get(0).getReview().getReviewType())) {
          return DataType.BLOG;
        } else {
          return DataType.REVIEW;
        }
      } else if (item.getAction().equals("PHOTO_ADDED") || item.getAction()
          .equals("USER_TAGGED_PHOTO")) {
        return DataType.PHOTO;

      } else if (item.getAction().equals("VISITED")) {
        return DataType.BEEN_HERE;
      } else if (item.getAction().equals("RATE")) {
        return DataType.RATING;
      }
      item.getAction();
      if (item.getAction().equals("SUBZONEEXPERT")) {
        return DataType.SUBZONE_EXPERT;
      }
    }
    return null;
  }

  /**
   * Builds rows for one batch, skipping null items and items the subclass maps to null. Null or
   * empty input gives an empty list, never null.
   */
  @NonNull private ArrayList<FeedRecyclerViewData> toRecyclerDataList(ArrayList<Identifiable> items) {
    ArrayList<FeedRecyclerViewData> list = new ArrayList<>();
    if(ListUtils.isNullOrEmpty(items)) {
      return list;
    }

    for(Identifiable item : items) {
      if(item == null) {
        continue;
      }
      FeedRecyclerViewData data = toRecyclerData(item);
      if(data == null) {
        continue;
      }
      list.add(data);
    }
    return list;

  }

  /**
   * Finds every place in items touched by an event of the given data kind and id. The list's kind
   * is judged from its first item only: if that is a NewsFeed, every item is treated as one;
   * otherwise items are compared directly. Returns null when items is empty, and an empty list
   * when nothing matches or the list is neither kind. Example: a photo event with targetId "55"
   * and item 3 a REVIEW feed whose review photos have ids "12" and "55" gives
   * MatchedItem(feedObject, review, 3, 1).
   */
  private List<MatchedItem> collectMatchingItems(int eventDataType, String targetId) {
    if(ListUtils.isNullOrEmpty(items)) {
      return null;
    }
    Identifiable sample = items.get(0);

    boolean isFeed = false;
    // Items are plain reviews (review or photo events) or plain photos (photo events)
    boolean isPlainItem = false;

    if(sample instanceof NewsFeed) {
      isFeed = true;
    } else if(eventDataType == 1 ? sample instanceof Review
        : eventDataType == 2 && (sample instanceof ZPhotoDetails || sample instanceof Review)) {
      isPlainItem = true;
    }

    List<MatchedItem> result = new ArrayList<>();

    for(int i = 0; i < items.size(); ++i) {
      Identifiable item = items.get(i);
      if(item == null) {
        continue;
      }

      if (isFeed) {
        NewsFeed feed = (NewsFeed) item;
        DataType type = getDataType(feed);
        // Only the first FeedObject of a feed is inspected, and the photo branch below uses this
        // type to pick review photos, expert photos or the object's own photo.
        boolean isReviewType = (type == DataType.REVIEW);
        boolean isSZType = (!isReviewType && type == DataType.SUBZONE_EXPERT);

        FeedObject feedObject = null;
        if (!ListUtils.isNullOrEmpty(feed.getObjects())) {
          feedObject = feed.getObjects().get(0);
        }

        // Review event: matches when the first object's review has the target id; photoIndex stays
        // -1.
        if (eventDataType == 1) {
          if (feedObject != null && feedObject.getReview() != null
              && targetId.equals(feedObject.getReview().getId())) {
            result.add(new MatchedItem(feedObject, feedObject.getReview(), i));
          }
        } else if (eventDataType == 2) {
          if (feedObject != null) {
            if (isReviewType) {
              BaseReview matchedReview = feedObject.getReview();
              if (matchedReview != null && matchedReview.getPhotos() != null) {
                for (int k = 0; k < matchedReview.getPhotos().size(); ++k) {
                  ZPhotoDetails matchedPhoto = (ZPhotoDetails) matchedReview.getPhotos().get(k);
                  if (matchedPhoto != null && targetId.equals(matchedPhoto.getId())) {
                    result.add(new MatchedItem(feedObject, matchedReview, i, k));
                  }
                }
              }
            } else if (isSZType) {
              ExpertSubzone matchedExpert = feedObject.getExpertSubzone();
              if (matchedExpert != null && matchedExpert.getPhotos() != null) {
                for (int k = 0; k < matchedExpert.getPhotos().size(); ++k) {
                  ZPhotoDetails matchedPhoto = (ZPhotoDetails) matchedExpert.getPhotos().get(k);
                  if (matchedPhoto != null && targetId.equals(matchedPhoto.getId())) {
                    result.add(new MatchedItem(feedObject, matchedExpert, i, k));
                  }
                }
              }
            } else if (feedObject.getPhoto() != null && targetId.equals(feedObject.getPhoto().getId())) {
              result.add(new MatchedItem(feedObject, feedObject.getPhoto(), i));
            }
          }
        } else if (eventDataType == 3) {
          // Expert event: the match carries the whole NewsFeed with photoIndex 0, which
          // onUploadResult uses as the index into its objects. The scan stops at the first hit.
          if (feedObject != null && feedObject.getExpertSubzone() != null
              && targetId.equals(feedObject.getExpertSubzone().getUniqueId())) {
            result.add(new MatchedItem(null, feed, i, 0));
            return result;
          }
        } else if (eventDataType == 4) {
          // Restaurant event: checks the first actor and the first subject, so one feed item can
          // give two matches. Restaurant ids are compared as decimal strings.
          RestaurantCompact resFromAction = null;

          if(!ListUtils.isNullOrEmpty(feed.getActors())) {
            resFromAction = feed.getActors().get(0).getRestaurant();
          }

          if(resFromAction != null && String.valueOf(resFromAction.getId()).equals(targetId)) {
            result.add(new MatchedItem(feed.getActors().get(0), resFromAction, i, 0));
          }

          RestaurantCompact resFromSubject = null;

          if(!ListUtils.isNullOrEmpty(feed.getSubjects())) {
            resFromSubject = feed.getSubjects().get(0).getRestaurant();
          }

          if(resFromSubject != null && String.valueOf(resFromSubject.getId()).equals(targetId)) {
            result.add(new MatchedItem(feed.getSubjects().get(0), resFromSubject, i, 0));
          }
        }
      } else if (isPlainItem) {
        // A plain item matches by its own id, except reviews in a photo event, which go to the
        // branch below.
        if (item.getId() != null && item.getId().equals(targetId) && !(item instanceof Review && eventDataType == 2)) {
          result.add(new MatchedItem(null, item, i));
        } else if (item instanceof Review && eventDataType == 2) {
          // In a photo event a review matches only through its photos, by photo id.
          Review review1 = (Review) item;
          if (review1.getPhotos() != null) {
            for (int k = 0; k < review1.getPhotos().size(); ++k) {
              ZPhotoDetails matchedPhoto = (ZPhotoDetails) review1.getPhotos().get(k);
              if (matchedPhoto != null && targetId.equals(matchedPhoto.getId())) {
                result.add(new MatchedItem(null, review1, i, k));
              }
            }
          }
        }
      }
    }
    return result;
  }

  @Override public final void onUploadProgress(int eventType, int uid, Object data) {
    // no-op
  }


  @Override
  public final void onUploadResult(int eventType, int reqCode, int id, Object data,
                             int progress, boolean isSuccess,
                             String genericId, String action,
                             Object dataPassed) {

    // Kind of data touched by the event: 1 review, 2 photo, 3 subzone expert, 4 restaurant; 0 is ignored
    int eventDataType;
    // Event codes are grouped into the data kinds that collectMatchingItems understands. It has no
    // branch for kind 5, so those codes match nothing and can only take effect through a reload.
    switch (eventType) {
      case 32:
      case 100:
      case 101:
      case 102:
      case 103:
      case 104:
      case 800:
      case 801:
      case 802:
        eventDataType = 1;
        break;

      case 202:
      case 203:
      case 204:
        eventDataType = 2;
        break;

      case 150:
      case 151:
        eventDataType = 3;
        break;

      case 600:
      case 601:
        eventDataType = 4;
        break;

      case 400:
      case 401:
      case 700:
      case 701:
        eventDataType = 5;
        break;

      default:
        eventDataType = 0;
        break;
    }

    // Codes outside the table are ignored entirely.
    if(eventDataType == 0) {
      return;
    }

    // A successful event that the subclass says affects this feed rebuilds it from scratch: clear,
    // tell the listener to reload, then request the first page. With no listener, nothing happens.
    // Every other case, failures included, updates matching items in place.
    if(isSuccess && matchesEvent(eventType, eventDataType, data)) {
      if(listener != null) {
        clearItems();
        listener.reload();
        loadFirstPage();
      }
    } else {
      String targetId;
      // Expert and photo-like codes are matched by genericId; all others use id as a decimal
      // string, so id 42 gives "42".
      switch (eventType) {
        case 150:
        case 151:
        case 203:
        case 204:
          targetId = genericId;
          break;

        case 101:
        case 102:
        case 103:
        case 104:
        case 802:
          targetId = id + "";
          break;

        default:
          targetId = String.valueOf(id);
          break;
      }

      List<MatchedItem> matchedItems = collectMatchingItems(eventDataType, targetId);
      if(matchedItems == null) {
        return;
      }

      for(int i = 0; i < matchedItems.size(); ++i) {
        MatchedItem matchedItem = matchedItems.get(i);

        if(matchedItem != null) {
          // Success copies the server's liked flag and like count into the stored review. Failure
          // only sets the flag: a failed 103 leaves it not liked, a failed 104 leaves it liked,
          // and the count is not touched.
          if(eventType == 103 || eventType == 104) {
            // Review like / unlike
            if(isSuccess) {
              if(data instanceof Review) {
                Review feedReview = (Review) data;

                if(matchedItem.item instanceof Review) {
                  Review existingReview = (Review) matchedItem.item;
                  existingReview.setLikedByBrowser(feedReview.isLikedByBrowser());
                  existingReview.setLikesCount(feedReview.getLikesCount());
                }
              }
            } else {
              if(matchedItem.item instanceof Review) {
                Review existingReview = (Review) matchedItem.item;
                existingReview.setLikedByBrowser((eventType != 103));
              }
            }
          }

          else if (eventType == 150 || eventType == 151) {
            // Subzone expert update inside a news feed item
            if(matchedItem.item instanceof NewsFeed) {
              NewsFeed item = (NewsFeed) matchedItem.item;

              ArrayList<FeedObject> objects = item.getObjects();
              // photoIndex here is the 0 set for expert matches, so the first object is updated.
              // On failure the like flag becomes false for 150 and true for 151.
              if(objects != null && objects.size() > matchedItem.photoIndex) {
                if(isSuccess) {
                  if(data instanceof ExpertSubzone) {
                    ExpertSubzone expertSubzone = (ExpertSubzone) data;
                    objects.get(matchedItem.photoIndex).setExpertSubzone(expertSubzone);
                    item.setObjects(objects);
                  }
                } else {
                  FeedObject object = objects.get(matchedItem.photoIndex);
                  if(object != null && object.getExpertSubzone() != null) {
                    object.getExpertSubzone().setLikedByBrowser((eventType != 150));
                  }
                  item.setObjects(objects);
                }
              }
            }
          }

          else if (eventType == 203 || eventType == 204) {
            // Photo like / unlike; the photo may sit directly in the list, in a review or in a subzone expert
            if(isSuccess) {
              // The server photo's liked flag and count are copied onto the stored photo. That
              // photo is found directly, in a review's photo list or in an expert's photo list at
              // photoIndex; an out-of-range index leaves nothing changed.
              if(data instanceof ZPhotoDetails) {
                ZPhotoDetails feedDetails = (ZPhotoDetails) data;

                ZPhotoDetails itemDetails = null;

                if(matchedItem.item instanceof ZPhotoDetails) {
                  itemDetails = (ZPhotoDetails) matchedItem.item;
                }

                else if(matchedItem.item instanceof Review) {
                  List<ZPhotoDetails> photos = ((Review) matchedItem.item).getPhotos();
                  if(photos != null && photos.size() > matchedItem.photoIndex) {
                    itemDetails = photos.get(matchedItem.photoIndex);
                  }
                }

                else if(matchedItem.item instanceof ExpertSubzone) {
                  List photos = ((ExpertSubzone) matchedItem.item).getPhotos();
                  if(photos != null && photos.size() > matchedItem.photoIndex) {
                    itemDetails = (ZPhotoDetails) photos.get(matchedItem.photoIndex);
                  }
                }

                if(itemDetails != null) {
                  itemDetails.setLikedByUser(feedDetails.isLikedByUser());
                  itemDetails.setLikesCount(feedDetails.getLikesCount());
                }
              }
            } else {
              // The flag becomes false for 203 and true for 204. For reviews, the photo is read
              // through its photo containers at the same index.
              ZPhotoDetails itemDetails = null;

              if(matchedItem.item instanceof ZPhotoDetails) {
                itemDetails = (ZPhotoDetails) matchedItem.item;
              }

              else if(matchedItem.item instanceof Review) {
                List photoContainers = ((Review) matchedItem.item).getPhotoContainers();
                if(photoContainers != null && photoContainers.size() > matchedItem.photoIndex) {
                  itemDetails = ((ZPhotoDetails.Container) photoContainers.get(matchedItem.photoIndex))
                      .getPhotoDetails();
                }
              }

              else if(matchedItem.item instanceof ExpertSubzone) {
                List photos = ((ExpertSubzone) matchedItem.item).getPhotos();
                if(photos != null && photos.size() > matchedItem.photoIndex) {
                  itemDetails = (ZPhotoDetails) photos.get(matchedItem.photoIndex);
                }
              }

              if(itemDetails != null) {
                itemDetails.setLikedByUser(eventType != 203);
              }
            }
          }

          else if (eventType == 600 || eventType == 601) {
            // Restaurant wishlist add / remove
            if(matchedItem.item instanceof Restaurant) {
              Restaurant item = (Restaurant) matchedItem.item;
              if(isSuccess) {
                // Success turns the wishlist flag on for 600 and off for 601; failure sets the
                // opposite.
                item.setWishlistFlag(eventType == 600);
              } else {
                item.setWishlistFlag((eventType != 600));
              }
            }
          }
        }

        // Each match rebuilds the row at its stored index, so an item with several matches is sent
        // several times. This runs for every matched code, including codes that have no update
        // branch above.
        if(listener instanceof NewsFeedRepositoryListener) {
          ((NewsFeedRepositoryListener) listener).onItemUpdated(toRecyclerData(items.get(matchedItem.index)));
        }
      }
    }
  }

  /**
   * Decides whether a successful event needs a full reload instead of in-place edits.
   */
  public abstract boolean matchesEvent(int eventType, int eventDataType, Object data);

  /**
   * Sends 203 for a like and 204 for an unlike. The result comes back through onUploadResult as a
   * photo event and is matched there.
   */
  public static void sendPhotoLikeRequest(ZPhotoDetails zPhotoDetails, String userId, boolean like) {
    int dataType;
    if(like) {
      dataType = 203;
    } else {
      dataType = 204;
    }
    UploadManager.getInstance().likePhoto(dataType, zPhotoDetails.getId(), userId);
  }

  /**
   * One hit from collectMatchingItems. item is the object to patch and feed is its container (a
   * FeedObject, an actor, a subject or null). index is its position in items, and photoIndex is
   * the photo or object position, or -1 when there is none.
   */
  public final class MatchedItem {
    public Object feed;
    public Object item;
    public int index;
    public int photoIndex;

    public MatchedItem(Object feed, Object item, int index) {
      this(feed, item, index, -1);
    }

    public MatchedItem(Object feed, Object item, int index, int photoIndex) {
      this.feed = feed;
      this.item = item;
      this.index = index;
      this.photoIndex = photoIndex;
    }
  }

  /**
   * Every constructor registers with the UploadManager, so each instance must later be released
   * with onDestroy.
   */
  public NewsFeedRepository(String tag, Map<String, String> params) {
    super(tag, params);
    registerUploadListener();
  }
  public NewsFeedRepository(String tag, NewsFeedRepositoryListener listener, Bundle data) {
    super(tag, listener, data);
    registerUploadListener();
  }
  public NewsFeedRepository(String tag, NewsFeedRepositoryListener listener) {
    super(tag, listener);
    registerUploadListener();
  }
  public NewsFeedRepository(Bundle data) {
    super(data);
    registerUploadListener();
  }
  public NewsFeedRepository(String tag, Bundle data) {
    super(tag, data);
    registerUploadListener();
  }
  public NewsFeedRepository(String tag) {
    super(tag);
    registerUploadListener();
  }
  public NewsFeedRepository() {
    registerUploadListener();
  }
}
