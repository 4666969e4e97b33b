/*
 * Loads paged order history for one history type, turns it into recycler rows and keeps it fresh.
 * initialize(bundle) must run first: it sets historyType and isInitialized, fetches page 0 and
 * registers for upload results. Each loadOrderPage cancels any running request. On success it
 * stores that page's containers, adds their count to itemCount, drives the OrderSdkLauncher view
 * and updates MQTT topic subscriptions. getRecyclerViewData builds header, order cards, an empty
 * card and a loader row from that state, while status messages and some uploads reset itemCount
 * and reload page 0.
 */
package com.library.zomato.ordering.order.history;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.application.zomato.R;
import com.clevertap.android.sdk.CleverTapAPI;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.library.zomato.commonskit.commons.CleverTapEvent;
import com.library.zomato.commonskit.commons.CleverTapHelper;
import com.library.zomato.ordering.api.OrderApi;
import com.library.zomato.ordering.data.ZTab;
import com.library.zomato.ordering.location.search.ui.ObserverDispatcher;
import com.library.zomato.ordering.order.history.recyclerview.data.NoContentViewCardData;
import com.library.zomato.ordering.order.history.recyclerview.data.OrderItemCardData;
import com.library.zomato.ordering.utils.TrackerHelper;
import com.zomato.android.zcommons.nocontentview.NoContentViewData;
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.android.zcommons.uploadManager.UploadResultListener;
import com.zomato.android.zcommons.utils.EventKeys;
import com.zomato.commons.events.EventBus;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.commons.polling.Client;
import com.zomato.commons.polling.SubscriberChannel;
import com.zomato.mqtt.ConnectionSettings;
import com.zomato.mqtt.MqttSubscriber;
import com.zomato.mqtt.TopicSubscription;
import com.zomato.mqtt.ZMqttClient;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.PageHeaderData;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public final class OrderHistoryPresenter implements UploadResultListener, MqttSubscriber {
    /**
     * Holds only the most recent page's containers, replaced on each successful response, so rows
     * from earlier pages are not kept here.
     */
    public ArrayList<ZTab.Container> containers;
    /**
     * Running count of rows loaded since the last reset. Resets set it to 0 and then pass it as
     * the page number, so a reload always asks for page 0.
     */
    public int itemCount;
    public OrderSdkLauncher view;
    public OrderHistoryType historyType;
    public ZMqttClient mqttClient;
    /**
     * The single request this presenter tracks. Each new load replaces it, so a cancelled older
     * call fails quietly through the isCanceled check.
     */
    public Call<OrderHistoryResponse> pendingCall;
    public boolean isInitialized;
    /**
     * Copied from the last successful response and decides whether getRecyclerViewData appends a
     * loader row.
     */
    public boolean hasMore;
    public ObserverDispatcher refreshListener = new ObserverDispatcher(this, 16);

    public OrderHistoryPresenter(OrderSdkLauncher orderSdkLauncher, ZMqttClient mqttClient) {
        this.mqttClient = mqttClient;
        this.view = orderSdkLauncher;
        this.containers = new ArrayList<>();
        EventBus.INSTANCE.subscribe(EventKeys.orderHistoryEvent, this.refreshListener);
    }

    /**
     * historyType must already be set by initialize, since it is read to build the request. page 0
     * is a fresh load and any other value is a further page.
     */
    public final void loadOrderPage(final int page) {
        Call<OrderHistoryResponse> call = this.pendingCall;
        // Only a call that has been executed and is not already cancelled is cancelled before
        // being replaced.
        if (call != null && !call.isCanceled() && this.pendingCall.isExecuted()) {
            this.pendingCall.cancel();
        }
        this.pendingCall = CommonsKitHelper.getService(OrderApi.class).orderHistory("ONLINE_ORDER", page, this.historyType.getType());
        this.pendingCall.enqueue(new APICallback<OrderHistoryResponse>() {
            @Override
            public final void onFailureImpl(Call<OrderHistoryResponse> call2, Throwable throwable) {
                // A superseded request ends here, so a stale failure cannot hide the list or show
                // the empty state.
                if (call2.isCanceled()) {
                    return;
                }
                // A failed first page stops the spinner and shows the empty view. A failed later
                // page only calls onPageLoadFinished.
                if (page == 0) {
                    OrderHistoryPresenter.this.view.setRefreshing(false);
                    OrderHistoryPresenter.this.view.showEmptyState(true);
                    return;
                }
                OrderHistoryPresenter.this.view.onPageLoadFinished();
            }

            @Override
            public final void onResponseImpl(@NonNull Call<OrderHistoryResponse> call2, @NonNull Response<OrderHistoryResponse> response) {
                if (response.isSuccessful()) {
                    OrderHistoryResponse orderHistoryResponse = response.body();
                    if (orderHistoryResponse != null && orderHistoryResponse.getTabsCollection() != null) {
                        // The page replaces containers rather than appending to them, and a null
                        // list here later makes getRecyclerViewData return no rows.
                        OrderHistoryPresenter.this.containers = response.body().getTabsCollection().getOrderingTabContainers();
                        OrderHistoryPresenter.this.hasMore = response.body().getTabsCollection().isHasMore();
                        // View callbacks here run only once initialize has set isInitialized.
                        if (OrderHistoryPresenter.this.isInitialized) {
                            OrderHistoryPresenter.this.view.onOrderListLoaded(page == 0);
                            OrderHistoryPresenter.this.view.showEmptyState(false);
                        }
                        // An empty or null page leaves itemCount and the current page unchanged.
                        // hasMore has already been updated above.
                        if (OrderHistoryPresenter.this.containers != null && OrderHistoryPresenter.this.containers.size() > 0) {
                            OrderHistoryPresenter orderHistoryPresenter = OrderHistoryPresenter.this;
                            // With 10 rows so far and a page of 5, itemCount becomes 15.
                            orderHistoryPresenter.itemCount = orderHistoryPresenter.containers.size() + OrderHistoryPresenter.this.itemCount;
                            OrderHistoryPresenter.this.view.setCurrentPage(page);
                        }
                        OrderHistoryPresenter.this.view.setRefreshing(false);
                        SubscriberChannel subscriberChannel = response.body().getTabsCollection().getSubscriberChannel();
                        // Without a channel whose client is valid, subscriptions are left exactly
                        // as they were.
                        if (subscriberChannel == null || !subscriberChannel.isClientValid()) {
                            return;
                        }
                        Client client = subscriberChannel.getClient();
                        // Connection credentials and keep-alive come from the response's client
                        // and are passed with every subscribe call below.
                        ConnectionSettings connectionSettings = new ConnectionSettings(client.getUsername(), client.getPassword(), client.getKeepAliveInterval());
                        if (page == 0) {
                            // First page replaces the current subscriptions
                            if (ListUtils.isEmpty(subscriberChannel.getName())) {
                                if (OrderHistoryPresenter.this.mqttClient != null) {
                                    OrderHistoryPresenter.this.mqttClient.unsubscribe(OrderHistoryPresenter.this);
                                    return;
                                }
                                return;
                            }
                            // Each topic name becomes one TopicSubscription sharing the channel's
                            // qos and time. Names ["a","b"] give two subscriptions with the same
                            // qos.
                            final ArrayList arrayList = new ArrayList(subscriberChannel.getName().size());
                            for (String str : subscriberChannel.getName()) {
                                arrayList.add(new TopicSubscription(str, subscriberChannel.getQos(), subscriberChannel.getTime()));
                            }
                            if (OrderHistoryPresenter.this.mqttClient != null) {
                                OrderHistoryPresenter.this.mqttClient.diffSubscribe(arrayList, OrderHistoryPresenter.this, connectionSettings, null, null);
                                return;
                            }
                            return;
                        } else if (ListUtils.isEmpty(subscriberChannel.getName())) {
                            return;
                        } else {
                            final ArrayList arrayList2 = new ArrayList(subscriberChannel.getName().size());
                            for (String channelName : subscriberChannel.getName()) {
                                arrayList2.add(new TopicSubscription(channelName, subscriberChannel.getQos(), subscriberChannel.getTime()));
                            }
                            if (OrderHistoryPresenter.this.mqttClient != null) {
                                // Later pages add their topics with subscribe, while page 0 hands
                                // its full list to diffSubscribe.
                                OrderHistoryPresenter.this.mqttClient.subscribe(arrayList2, OrderHistoryPresenter.this, connectionSettings);
                                return;
                            }
                            return;
                        }
                    }
                }
                // Reached for a non-2xx code or a null body or tabsCollection. A 500 therefore
                // takes the failure path, so on page 0 it stops the spinner and shows the empty
                // view.
                onFailureImpl(call2, new Throwable(android.support.v4.media.e.t("Invalid response ").append(response.code()).toString()));
            }
        });
    }

    /**
     * Builds rows only from the latest page's containers. showHeader adds a title row first, and
     * hasMore adds a loader row last.
     */
    public final ArrayList<CustomRecyclerViewData> getRecyclerViewData(boolean showHeader) {
        ArrayList<CustomRecyclerViewData> list = new ArrayList<>();
        // With no containers, not even the header is returned.
        if (this.containers == null) {
            return list;
        }
        // ALL uses the "your orders" string and every other type uses the favourites one.
        String title = ResourceUtils.getString(this.historyType.equals(OrderHistoryType.ALL) ? R.string.your_orders
                : R.string.favorite_orders);
        if (showHeader) {
            CustomRecyclerViewData headerData = new PageHeaderData(title, "");
            headerData.setType(5);
            list.add(headerData);
        }
        for (ZTab.Container container : this.containers) {
            list.add(new OrderItemCardData(container.getZtab()));
        }
        // The empty card needs both an empty page and itemCount 0. After 10 loaded rows, an empty
        // later page shows no empty card.
        if (this.containers.isEmpty() && this.itemCount == 0) {
            NoContentViewData noContentViewData = new NoContentViewData();
            OrderHistoryType currentType = this.historyType;
            OrderHistoryType allType = OrderHistoryType.ALL;
            noContentViewData.type = currentType.equals(allType) ? NoContentViewDefaults.ORDER_HISTORY_EMPTY
                    : NoContentViewDefaults.FAVORITE_ORDERS_EMPTY;
            noContentViewData.title = this.historyType.equals(allType) ? ResourceUtils.getString(R.string.no_order_history)
                    : ResourceUtils.getString(R.string.ncv_no_favourite_order);
            NitroOverlayData overlayData = new NitroOverlayData();
            overlayData.setNcvType(-1);
            overlayData.setSizeType(3);
            overlayData.setOverlayType(1);
            overlayData.setNoContentViewData(noContentViewData);
            list.add(new NoContentViewCardData(4, overlayData, null));
        }
        // The loader row follows the cards and any empty card, so it stays last in the list.
        if (this.hasMore) {
            // Loader item for the next page
            list.add(new CustomRecyclerViewData(1));
        }
        return list;
    }

    /**
     * A null bundle returns early, leaving the presenter without a historyType, with no load and
     * not registered for uploads.
     */
    public final void initialize(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Starting from 0 makes the load below request page 0 and restarts the running row count.
        this.itemCount = 0;
        this.isInitialized = true;
        this.historyType = OrderHistoryConfigParser.parseConfig(bundle).getType();
        if (this.isInitialized) {
            this.view.setRefreshing(true);
        }
        loadOrderPage(this.itemCount);
        // Registration lets onUploadResult trigger reloads. It happens after the first load has
        // been enqueued.
        UploadManager.getInstance().addListener(this);
    }

    /**
     * isRepeatOrder selects the repeat-order button event instead of the card tap event. Position
     * is sent as position - 1, so position 1 sends 0.
     */
    public static void trackOrderCardTapped(int position, com.library.zomato.ordering.order.history.recyclerview.data.OrderItemCardData orderItemCardData, boolean isRepeatOrder) {
        CleverTapAPI cleverTapAPI = CleverTapHelper.cleverTapApi;
        CleverTapEvent buildBaseEvent = TrackerHelper.buildBaseEvent(isRepeatOrder ? "Your_Orders_Page_Repeat_Order_Button_Tapped" : "Your_Orders_Page_Order_Card_Tapped");
        // putProperty takes the value first and the event key second.
        buildBaseEvent.putProperty(orderItemCardData.getRestaurantName(), "Restaurant_Name");
        buildBaseEvent.putProperty(orderItemCardData.getResId(), "Restaurant_ID");
        buildBaseEvent.putProperty(orderItemCardData.getItems(), "Count_Of_Unique_Items_Added");
        buildBaseEvent.putProperty(orderItemCardData.getOrderedOnDetails(), "Order_Date");
        buildBaseEvent.putProperty(orderItemCardData.getOrderRating(), "Order_Rating");
        buildBaseEvent.putProperty(orderItemCardData.getOrderStatusText(), "Order_Status");
        buildBaseEvent.putProperty(orderItemCardData.getOrderedOnDetails(), "OrderTime");
        buildBaseEvent.putProperty(orderItemCardData.getTotalCostText(), "Total_Amount");
        buildBaseEvent.putProperty(orderItemCardData.getTabId(), "TAB_ID");
        buildBaseEvent.putProperty(orderItemCardData.getItems(), "Count_Of_Items_Added");
        buildBaseEvent.putProperty(position - 1, "Position");
        CleverTapHelper.sendEvent(buildBaseEvent);
    }

    @Override // com.zomato.mqtt.MqttSubscriber
    public final void onTopicsReceived(@NonNull String[] topics) {
    }

    @Override // com.zomato.mqtt.MqttSubscriber
    public final void onMessageReceived(String type, String message) {
        // The type is matched without regard to case. Any other message type is ignored.
        if ("order_status_updated".equalsIgnoreCase(type)) {
            // Resetting itemCount both restarts the row total and makes the reload fetch page 0.
            this.itemCount = 0;
            this.view.setRefreshing(true);
            loadOrderPage(this.itemCount);
        }
    }

    @Override // com.zomato.mqtt.MqttSubscriber
    public final void onTimestampReceived(long timestamp) {
    }

    @Override // com.zomato.android.zcommons.uploadManager.UploadResultListener
    public final void onUploadProgress(int type, int progress, Object data) {
    }

    @Override // com.zomato.android.zcommons.uploadManager.UploadResultListener
    public final void onUploadResult(int type, int status, int id, Object data, int count, boolean success, String message, String extra, Object result) {
        // Types 1701 and 1702 reload only on success while showing FAVORITES. Type 2100 reloads on
        // success for any history type, and every other type is ignored.
        if (type != 1701 && type != 1702) {
            if (type == 2100 && success) {
                this.itemCount = 0;
                this.view.setRefreshing(true);
                loadOrderPage(this.itemCount);
            }
        } else if (success && this.historyType == OrderHistoryType.FAVORITES) {
            this.itemCount = 0;
            this.view.setRefreshing(true);
            loadOrderPage(this.itemCount);
        }
    }
}
