/*
 * Shows a single order's summary screen. On create it reads the order's ids from the intent extras
 * and asks an OrderSummaryPresenter, built with this activity as its view, to fetch the tab;
 * results come back through the OrderSummaryView methods here (loading, error, tab data, dialogs,
 * masked number). showTabData turns the tab into an ordered list of typed rows and hands it to
 * OrderSummaryAdapter in a single setItems call. Row taps return through AdapterListener. Calls
 * and invoice downloads first request a runtime permission, and onRequestPermissionsResult then
 * reuses state saved on the activity (callNumber, shouldRefresh, invoiceHelper).
 */
package com.library.zomato.ordering.order.ordersummary;

import android.Manifest;
import androidx.core.app.ActivityCompat;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.view.ClickDispatchListener;
import com.application.zomato.tabbed.home.NcvRefreshClickListener;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.EventRecord;
import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.crystal.data.CrystalRefundData;
import com.library.zomato.ordering.crystal.repository.CrystalRefundModel;
import com.library.zomato.ordering.crystal.tips.TipsClickHandler;
import com.library.zomato.ordering.crystalrevolution.jumbo.CrystalJumboTracker;
import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.data.RefundDetailsV2;
import com.library.zomato.ordering.data.ZTab;
import com.library.zomato.ordering.deprecated.billInfo.BillInfo;
import com.library.zomato.ordering.deprecated.billInfo.BillItemData;
import com.library.zomato.ordering.deprecated.loyalty.LoyaltyLedgerData;
import com.library.zomato.ordering.deprecated.menuItem.MenuItemRvData;
import com.library.zomato.ordering.loginless.UserLoggedInCallbacks;
import com.library.zomato.ordering.menucart.rv.data.MenuBrandingData;
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickListener;
import com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher;
import com.library.zomato.ordering.order.OrderItemUtils;
import com.library.zomato.ordering.order.ordersummary.data.KeyValueStringPairData;
import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryCallData;
import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryOrderDetailsData;
import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryRestHeaderData;
import com.library.zomato.ordering.order.ordersummary.data.YourOrderData;
import com.library.zomato.ordering.treats.TreatsDialog;
import com.library.zomato.ordering.utils.ZUtil;
import com.library.zomato.ordering.utils.ZUtilKT;
import com.library.zomato.ordering.utils.ZomatoClickActionHandler;
import com.library.zomato.ordering.views.ItemsDialog;
import com.zomato.android.zcommons.clickAction.FLOW_TYPE;
import com.zomato.android.zcommons.permissions.PermissionDialogHelper;
import com.zomato.android.zcommons.permissions.PermissionRequest;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity;
import com.zomato.android.zcommons.zcaller.PhoneCaller;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.zdatakit.utils.Utils;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.crystal.data.MaskedNumberApiResponse;
import com.zomato.crystal.util.DownloadInvoiceHelper;
import com.zomato.ui.android.emptyStates.EmptyStateView;
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData;
import com.zomato.ui.atomiclib.atom.ZUKButton;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.action.ActionCallback;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.config.LayoutConfigData;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Footer;
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineDataType2;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.ArrayList;
import java.util.List;

import com.library.zomato.ordering.init.OrderingActions;

public class OrderSummaryActivity extends ZToolBarActivity implements OrderSummaryView {

    /**
     * Created in onCreate before any intent extras are read, so it exists before fetchTab is
     * called and before the dialog retry callbacks can use it.
     */
    public OrderSummaryPresenter presenter;
    public RecyclerView recyclerView;
    /**
     * Overlay for loading and retry states; showTabData hides it once rows are ready.
     */
    public EmptyStateView emptyStateView;
    /**
     * Hidden until showReorderButton makes it visible.
     */
    public ZUKButton actionButton;

    /**
     * Read from the "tabId" extra; it is used for the fetch and again for each masked-number
     * fetch.
     */
    public String tabId;
    public String eventName;
    /**
     * Kept as a string from the "resId" extra and parsed to an int only at call time; a missing or
     * non-numeric value gives -1 as the reservation id.
     */
    public String resId;
    public String orderStatus;
    public String eta;
    public String deeplink;
    /**
     * Holds the masking flag from the last call-row tap, so the permission result can tell whether
     * to fetch a masked number or dial directly.
     */
    public boolean shouldRefresh = false;
    /**
     * Raw phone value from the last call-row tap, used after the call permission is granted and as
     * the fallback when no masked number comes back.
     */
    public String callNumber;
    /** The source that taps on this screen are tracked and forwarded with. */
    public String trackingSource = "Order_Summary";
    /**
     * Set after the first page-shown event, so a later showTabData on the same instance does not
     * log it again.
     */
    public boolean isTrackerSent = false;
    /**
     * Tracking context sent with the support tap (ClickDispatchListener kind 24). Worked out: the
     * support tracker takes them; guess: no extra carries them, so they stay null unless set.
     */
    public String source;
    public String category;
    public String subCategory;
    /**
     * Index into the phone string split on ":", so only the first part is shown in the call title.
     */
    public static final int defaultIndex = 0;
    /**
     * Rebuilt on every invoice action, so a storage-permission grant (request code 5) can replay
     * the most recent action with its own callback.
     */
    public DownloadInvoiceHelper invoiceHelper = null;
    /**
     * Assigned in onCreate and passed to the adapter; the storage-permission result also calls it
     * directly.
     */
    public AdapterListener invoiceListener;

    /**
     * Logs an "order_summary_action" event whose three values are the caller's event name, the
     * order id and the crystal source, in that order.
     */
    public static void sendOrderSummaryAction(String eventName, String orderId, String sourceCrystal) {
        EventRecord.Builder builder = new EventRecord.Builder();
        builder.setEventName("order_summary_action");
        builder.setFirstValue(eventName);
        builder.setSecondValue(orderId);
        builder.setThirdValue(sourceCrystal);
        Jumbo.track(builder.build());
    }

    /**
     * Logs a tap on the order's support button with its tab id, order status and the element
     * tapped, in the style of sendOrderSummaryAction; the event name is made from the method's name.
     */
    public static void trackSupportClick(String tabId, String orderStatus, String elementName) {
        // The values are stored in the order tabId, orderStatus, elementName; anything reading the
        // event relies on those positions.
        EventRecord.Builder builder = new EventRecord.Builder();
        builder.setEventName("order_summary_support_click");
        builder.setFirstValue(tabId);
        builder.setSecondValue(orderStatus);
        builder.setThirdValue(elementName);
        Jumbo.track(builder.build());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_summary_activity_layout);
        presenter = new OrderSummaryPresenter(this);
        // Sets the first toolbar with the support text; showTabData swaps it out when the tab
        // carries a header right button.
        setupColoredToolbar("",
                ResourceUtils.getString(R.string.order_chat_support_toolbar_text),
                new ClickDispatchListener(this, null),
                new ClickDispatcher(this, 13),
                null);
        recyclerView = (RecyclerView) findViewById(R.id.root_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Uses an anonymous subclass because AdapterListener is abstract and this is where the
        // invoice action is handled.
        invoiceListener = new AdapterListener() {
            @Override
            public void onActionClicked(ActionItemData actionItemData, ApiCallActionListener apiCallActionListener) {
                // Does nothing when OrderingActions has no instance or the action is null.
                // Otherwise it stores the helper before dispatching, so a later storage-permission
                // grant can run the same action again.
                if (OrderingActions.getInstance() != null && actionItemData != null) {
                    invoiceHelper = new DownloadInvoiceHelper(actionItemData, apiCallActionListener);
                    ZomatoClickActionHandler.dispatchClickAction(actionItemData, OrderSummaryActivity.this,
                            apiCallActionListener, null, null, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER);
                }
            }
        };
        // The adapter receives the same listener instance that the storage-permission path replays
        // through.
        recyclerView.setAdapter(new OrderSummaryAdapter(invoiceListener));
        //init the ncv
        emptyStateView = new EmptyStateView(findViewById(R.id.overlay_viewholder));
        emptyStateView.noContentView.setOnRefreshClickListener(new NcvRefreshClickListener(this, 4));
        // Retry stays off until showError turns it on.
        emptyStateView.setRetry(false);
        actionButton = (ZUKButton) findViewById(R.id.button);
        // The click goes to CartClickListener with kind 17, not to a method on this class.
        actionButton.setOnClickListener(new CartClickListener(this, 17));

        Intent intent = getIntent();
        // With no extras, nothing is fetched and the screen stays as set up above.
        if (intent != null && intent.getExtras() != null) {

            tabId = intent.getExtras().getString("tabId");
            resId = intent.getExtras().getString("resId");
            orderStatus = intent.getExtras().getString("orderStatus");
            eventName = intent.getExtras().getString("event_name");
            eta = intent.getExtras().getString("eta");
            deeplink = intent.getExtras().getString("deeplink");
            // Defaults to false, so a missing extra sends true as fetchTab's second argument; that
            // argument is the inverse of the flag.
            boolean isSourceCrystal = intent.getExtras().getBoolean("is_source_crystal", false);
            presenter.fetchTab(tabId, !isSourceCrystal);

        }
        // Paired with unregister in onDestroy, so the activity is not left registered after it is
        // gone.
        UserLoggedInCallbacks.register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        UserLoggedInCallbacks.unregister(this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 6 is the CALL_PHONE request made in onCallClicked.
        if (requestCode == 6) {
            // An empty grantResults array counts as a denial, which shows the permission dialog
            // below when the permissions array is non-empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                int reservationId = -1;
                try {
                    // Integer.parseInt throws on a null or non-numeric resId; the exception is
                    // swallowed and reservationId stays -1.
                    reservationId = Integer.parseInt(resId);
                } catch (Exception e) {
                }

                // If call masking was on for the tapped row, a masked number is fetched and
                // showMaskedNumber places the call; otherwise the stored raw number is dialled at
                // once.
                if (shouldRefresh) {
                    presenter.fetchMaskedNumber(tabId, callNumber);
                } else {
                    new PhoneCaller(this, callNumber, reservationId).startCall();
                }
            } else if (permissions.length > 0) {
                PermissionRequest permissionRequest = new PermissionRequest(permissions[0], this);
                PermissionDialogHelper.showPermissionDialog(permissionRequest, this, requestCode, null);
            }
        } else if (requestCode == 5) {
            if(grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                PermissionDialogHelper.showPermissionDialog(new PermissionRequest(permissions[0],
                        this, ResourceUtils.getString(R.string.permission_storage_message_download)),
                        this, requestCode, null);
            } else if (grantResults.length > 0) {
                // Both must be set. If the grant arrives before any invoice action has run,
                // invoiceHelper is still null and nothing is replayed.
                if (invoiceListener != null && invoiceHelper != null) {
                    // The stored listener is cast back to ApiCallActionListener, so the replay
                    // reports loading to the same row that started it.
                    invoiceListener.onActionClicked(invoiceHelper.getDownloadInvoiceActionItemData(), (ApiCallActionListener) invoiceHelper.getApiCallActionListener());
                }
            }
        }

    }

    @Override
    public final void showTabData(ZTab tab) {
        emptyStateView.setVisible(false);
        // Assumes the adapter set in onCreate is an OrderSummaryAdapter; the cast fails for any
        // other adapter.
        OrderSummaryAdapter adapter = ((OrderSummaryAdapter) recyclerView.getAdapter());
        List<OrderItem> unFilteredOrder = tab.getOrder().getAllOrderItem();
        // Only visible items become rows; the unfiltered list is not used after this.
        List<OrderItem> order = OrderItemUtils.filterVisible(unFilteredOrder);

        // Rows are collected here in display order and handed to the adapter once at the end; the
        // order of the add calls is the order on screen.
        ArrayList itemsToAdd = new ArrayList<>();
        CustomRecyclerViewData item = new KeyValueStringPairData(
                ResourceUtils.getString(R.string.order_summary_title),
                ""
        );

        // Each setType value picks the adapter's view type for that row, so the numbers must match
        // the adapter's cases.
        item.setType(1);
        itemsToAdd.add(item);

        // res is used without a null check here and below, so the tab must carry a restaurant.
        RestaurantCompact res = tab.getRestaurant();
        item = new OrderSummaryRestHeaderData(res.getName(), res.getAddress(),res.getDownloadButtonData());
        item.setType(2);
        itemsToAdd.add(item);

        CrystalRefundModel model = null;
        if (!TextUtils.isEmpty(tab.getOrderSummaryString())) {
            // The second value is a colour int written as a string. It is the normal text colour
            // unless the status is 7 or 8 or the payment status is 0, which all give error red;
            // for example status 7 with payment status 1 is red.
            item = new KeyValueStringPairData(tab.getOrderSummaryString(), String.valueOf((tab.getStatus() != 7 && tab.getStatus() != 8 && tab.getPaymentStatus() != 0) ? ResourceUtils.getColor(R.color.z_text_color) : ResourceUtils.getColor(R.color.z_color_error_red)));
            item.setType(13);
            itemsToAdd.add(item);
        }

        // Payment refund strings take precedence over crystal data, and both the string and the
        // sub-string must be non-empty to be used.
        if (!TextUtils.isEmpty(tab.getPaymentRefundString()) && !TextUtils.isEmpty(tab.getPaymentRefundSubString())) {
            model = new CrystalRefundModel();
            model.setRefundToZcreditsString(tab.getPaymentRefundString());
            model.setRefundToZcreditsSubString(tab.getPaymentRefundSubString());
        } else if (tab.getCrystalData() != null)
            model = tab.getCrystalData().getCrystalRefundModel();

        if (model != null) {
            // addHeader is handed itemsToAdd before the refund row is added, so the section title
            // comes first.
            adapter.addHeader(ResourceUtils.getString(R.string.ordersdk_refund_status_label_normal), itemsToAdd);
            item = new CrystalRefundData(model);
            item.setType(7);
            itemsToAdd.add(item);
        }

        // The cast drops any fraction, so 4.7 shows as 4 and a value below 1 adds no rating
        // section.
        int rating = (int) tab.getYourDeliveryRating();

        if (rating > 0) {
            adapter.addHeader(ResourceUtils.getString(R.string.order_rating), itemsToAdd);
            item = new KeyValueStringPairData(null, String.valueOf(rating));
            item.setType(3);
            itemsToAdd.add(item);
        }

        if (tab.getRefundDetails() != null && tab.getRefundDetails().getRefundItems() != null && !tab.getRefundDetails().getRefundItems().isEmpty()) {
            RefundDetailsV2 refundDetails = tab.getRefundDetails();
            String refundDetailsTitle = ResourceUtils.getString(R.string.refund_details_title);
            // The server title replaces the default only when it has text.
            if (refundDetails.getTitle() != null && refundDetails.getTitle().getText() != null) {
                refundDetailsTitle = refundDetails.getTitle().getText();
            }
            List<TimelineDataType2> internalDataList = refundDetails.getRefundItems();
            if (internalDataList != null && !internalDataList.isEmpty()) {
                adapter.addHeader(refundDetailsTitle, itemsToAdd);
                for (TimelineDataType2 timelineItem : internalDataList) {
                    // Each timeline item is retyped in place to 16 so the adapter draws it as a
                    // refund step.
                    timelineItem.setType(16);
                    itemsToAdd.add(timelineItem);
                }
            }
        }

        // The rank row is added only when it has a title, and the tab's own object is reused as
        // the row.
        if (tab.foodRankInfo != null && tab.foodRankInfo.getTitle() != null) {
            tab.foodRankInfo.setType(18);
            itemsToAdd.add(tab.foodRankInfo);
        }
        // Your Order Header

        HeaderRvData yourHeaderData = new HeaderRvData();
        yourHeaderData.title = ResourceUtils.getString(R.string.order_your_order);

        // The favourite flag set here is what toggleFavorite in onUploadFinished flips.
        item = new YourOrderData(yourHeaderData, tab.isFavorite());
        item.setType(4);
        itemsToAdd.add(item);

        // Dish-like types, including "plan", become menu item rows (type 11); any other type
        // becomes a bill row (type 12).
        for (OrderItem orderItem : order) {
            switch (orderItem.getType()) {
                case "treat_dish":
                case "gold_dish":
                case "bogo_dish":
                case "free_dish":
                case "dish":
                case "plan":
                    MenuItemRvData menuItemData = new MenuItemRvData();
                    menuItemData.setType(11);

                    menuItemData.setCurrency(tab.getCurrency());
                    menuItemData.setCurrencySuffix(tab.isCurrencySuffix());
                    menuItemData.setOrderSummaryItem(true);
                    menuItemData.setDataAndAttributes(orderItem, tab);

                    itemsToAdd.add(menuItemData);
                    break;

                default:
                    BillInfo info = new BillInfo();

                    info.setItemName(orderItem.getItem_name());
                    info.setType(orderItem.getType());
                    info.setDisplayCost(orderItem.getDisplay_cost());
                    info.setCost(orderItem.getTotal_cost());
                    info.setDisplayCostColor(orderItem.getDisplayCostColor());
                    info.setItemNameColor(orderItem.getItemNameColor());
                    info.setBgColor(orderItem.getBgColor());
                    info.setBorderColor(orderItem.getBorderColor());
                    info.setPrefixImageData(orderItem.getPriceLeftImage());
                    // The row is clickable only when the item has popup items;
                    // getGenericPopupItems must not return null here.
                    info.setIsClickable(!orderItem.getGenericPopupItems().isEmpty());
                    info.setSubtitle1(orderItem.getSubtitle1());
                    info.setSubtitle2(orderItem.getSubtitle2());

                    BillItemData billItemData = new BillItemData(info, orderItem.getDisplayDiscountedPrice());
                    billItemData.setType(12);

                    // For the three total types the row is wrapped by separators. For example,
                    // "grand_total" adds separator, bill row, separator, and
                    // setSeparatorShown(true) runs twice.
                    switch (orderItem.getType()) {
                        case "total_user":
                        case "restaurant_total":
                        case "grand_total":
                            itemsToAdd.add(adapter.separatorData);
                            billItemData.setSeparatorShown(true);
                            break;
                    }

                    itemsToAdd.add(billItemData);

                    switch (orderItem.getType()) {
                        case "total_user":
                        case "restaurant_total":
                        case "grand_total":
                            itemsToAdd.add(adapter.separatorData);
                            billItemData.setSeparatorShown(true);
                            break;
                    }
            }
        }

        OrderSummaryOrderDetailsData orderInfo = new OrderSummaryOrderDetailsData();
        orderInfo.setType(5);

        // The order number is the tab id as a string.
        orderInfo.setOrderNumberKeyValue(new KeyValueStringPairData(ResourceUtils.getString(R.string.order_number), String.valueOf(tab.getId())));
        orderInfo.setPaymentKeyValue(new KeyValueStringPairData(ResourceUtils.getString(R.string.payment), tab.getDeliveryText()));
        orderInfo.setTimeKeyValue(new KeyValueStringPairData(ResourceUtils.getString(R.string.date), tab.getCreatedTimestampStr()));
        orderInfo.setPhoneKeyValue(new KeyValueStringPairData(ResourceUtils.getString(R.string.Phone_number), tab.getUserPhone()));
        orderInfo.setDeliveryAddressKeyValue(new KeyValueStringPairData(ResourceUtils.getString(R.string.deliver_to), tab.getDeliveryAddressString()));
        // Scheduling is shown only when both title and subtitle data exist.
        if (tab.getScheduledOrder() != null && tab.getScheduledOrder().getTitleData() != null && tab.getScheduledOrder().getSubtitleData() != null) {
            orderInfo.setSchedulingKeyValue(new KeyValueStringPairData(tab.getScheduledOrder().getTitleData().getText(), tab.getScheduledOrder().getSubtitleData().getText()));
        }

        itemsToAdd.add(orderInfo);

        // The call row appears only when the restaurant has a phone, and the restaurant id is
        // stored on the adapter first.
        if (!TextUtils.isEmpty(res.getPhone())) {
            itemsToAdd.add(adapter.separatorData);
            adapter.restaurantId = res.getId();
            // Keeps only the text before the first ":" for the title; for example "111:222" shows
            // "111", while the call row still receives the whole string.
            String phone = res.getPhone().split(":")[defaultIndex];
            String tempCallTitle = ResourceUtils.getFormattedString(R.string.order_call_restaurant_on_number, res.getName(), phone);
            // With masking on, the title is formatted with an empty number and any empty "()" left
            // behind is stripped, so no number is shown.
            if (tab.getCallMaskingEnabled()) {
                tempCallTitle = ResourceUtils.getFormattedString(R.string.order_call_restaurant_on_number, res.getName(), "").replace("()", "");
            }
            final String callTitle = tempCallTitle;
            OrderSummaryCallData callItem = new OrderSummaryCallData(callTitle, res.getPhone(), tab.getCallMaskingEnabled());
            callItem.setType(6);

            itemsToAdd.add(callItem);
        }

        if (tab.getzLoyaltyLedger() != null) {
            // The loyalty ledger row is added without a setType call here.
            itemsToAdd.add(new LoyaltyLedgerData(tab.getzLoyaltyLedger()));
        }

        if (tab.getRestaurant() != null && tab.getRestaurant().getFssaiDetails() != null) {
            itemsToAdd.add(adapter.separatorData);

            Footer fssaiDetails = tab.getRestaurant().getFssaiDetails();

            ButtonData buttonData = fssaiDetails.getButtonData();
            // Missing title, image or subtitle each fall back to "". Note that the title text is
            // passed in MenuBrandingData's bgImage position.
            String bgImage = fssaiDetails.getTitle() != null ? fssaiDetails.getTitle().getText() : "";
            String imageUrl = fssaiDetails.getImage() != null ? fssaiDetails.getImage().getUrl() : "";
            String subtitleText = fssaiDetails.getSubtitle1() != null ? fssaiDetails.getSubtitle1().getText() : "";

            LayoutConfigData layoutConfigData = new LayoutConfigData();
            // Padding values are dimension resource ids, not pixels.
            layoutConfigData.setPaddingTop(R.dimen.dimen_18);
            layoutConfigData.setPaddingBottom(R.dimen.dimen_18);
            layoutConfigData.setPaddingStart(R.dimen.dimen_12);
            layoutConfigData.setPaddingEnd(R.dimen.dimen_12);

            MenuBrandingData menuBrandingData = new MenuBrandingData(subtitleText, imageUrl, bgImage, layoutConfigData, buttonData, null, null);
            menuBrandingData.setType(17);
            itemsToAdd.add(menuBrandingData);
        }

        if (tab.isShowReorderButton()) {
            // A bare row of type 9 is added when the tab asks for a reorder button.
            itemsToAdd.add(new CustomRecyclerViewData(9));
        }

        // All rows are handed over together.
        adapter.setItems(itemsToAdd);

        // Replaces the toolbar from onCreate with the tab's own button text and click action.
        if (tab.getHeaderRightButton() != null) {
            String text = tab.getHeaderRightButton().getText();
            ActionItemData actionItemData = tab.getHeaderRightButton().getClickAction();
            setupColoredToolbar("",
                    text,
                    new ClickDispatchListener(this, actionItemData),
                    new TipsClickHandler(this, 21), null);
        }
        if (!isTrackerSent) {
            String id = tab.id;
            String resID = resId;
            String status = tab.getCurrentStatus();
            // "1" when the tab carries refund details, "0" otherwise.
            String isFromRefundMicroservice = tab.getRefundDetails() == null ? "0" : "1";
            CrystalJumboTracker.Companion.trackEvent("OrderSummaryPageShown", id, resID, status, isFromRefundMicroservice, "", "", "", "", "");
            isTrackerSent = true;
        }
    }

    @Override
    public final void setLoading(boolean enable) {
        emptyStateView.setLoading(enable);
        // Starting a load also clears any retry state left by showError.
        if (enable) {
            emptyStateView.setRetry(false);
        }
    }

    @Override
    public final void showError() {
        emptyStateView.setLoading(false);
        emptyStateView.setRetry(true);
    }

    @Override
    public final void onUploadFinished() {
        ((OrderSummaryAdapter) recyclerView.getAdapter()).toggleFavorite();

        // The toast shows the try-again message when the network is up and the no-internet message
        // otherwise.
        Toast.makeText(this, NetworkUtils.isNetworkAvailable(this) ? ResourceUtils.getString(R.string.error_try_again) : ResourceUtils.getString(R.string.emptycases_no_internet),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        // Reopens the flow from the saved bundle, then closes this instance.
        OrderSDK.openFromBundle(this, savedInstanceState, "Order_Summary");
        finish();
    }

    @Override
    public final void onActionResult(String viewId, int requestCode, Bundle bundle) {
        // The caller's bundle is modified in place with bottom-sheet mode, the source, the built
        // intent and a URI made from viewId.
        bundle.putBoolean("IS_BOTTOM_SHEET_MODE", true);
        bundle.putString("key_interaction_source", "key_interaction_source_crystal");
        Intent intent = OrderingActions.getInstance().buildIntent(requestCode, this);
        bundle.putParcelable("android.intent.extra.INTENT", intent);
        bundle.putString(ZUtil.URI_KEY, ZUtilKT.getUri(viewId, false).toString());

        OrderSDK.openForRequest(requestCode, this, bundle, null, "Order_Summary");
    }

    @Override
    public final void showAddressList(ArrayList orderData) {
        final String title1 = getString(R.string.order_taxes_and_charges);
        final ArrayList dialogItems = orderData;
        TreatsDialog.TreatsDialogBuilder builder = new TreatsDialog.TreatsDialogBuilder(this);
        builder.orderItems = dialogItems;
        builder.setTitleText(title1);
        builder.setPositiveText(R.string.ordersdk_close);
        builder.setButtonListener(new CancelDismissDialogListener());
        // Cancelable, so back or an outside tap closes it as well as the close button.
        builder.show().setCancelable(true);
    }

    @Override
    public final void showGenericPopupItems(ArrayList orderItems) {
        final String title = "";
        final ArrayList dialogItems = orderItems;
        TreatsDialog.TreatsDialogBuilder builder = new TreatsDialog.TreatsDialogBuilder(this);
        builder.orderItems = dialogItems;
        builder.setTitleText(title);
        builder.setPositiveText(R.string.ordersdk_close);
        // Despite its name, DismissCancelDialogListener behaves the same as
        // CancelDismissDialogListener: negative cancels and positive dismisses.
        builder.setButtonListener(new DismissCancelDialogListener());
        builder.show().setCancelable(true);
    }

    @Override
    public final void showTitledItems(final String title, final ArrayList dialogItems) {
        final ItemsDialog.ItemsDialogBuilder mBuilder = new ItemsDialog.ItemsDialogBuilder(this);
        mBuilder.setItems(dialogItems);
        mBuilder.setTitleText(title);
        mBuilder.setPositiveText(R.string.ordersdk_close);
        mBuilder.setButtonListener(new CloseDialogListener());
        // Not cancelable, so back and outside taps do not close this dialog.
        mBuilder.show().setCancelable(false);
    }

    @Override
    public final void showReorderButton(String reorderTitle, String reorderSubtitle, boolean alwaysOnTop) {
        actionButton.setVisibility(View.VISIBLE);
        // The button is clickable only when alwaysOnTop is true; otherwise it is shown but
        // disabled.
        actionButton.setEnabled(alwaysOnTop);
        actionButton.setButtonPrimaryText(reorderTitle);
        if (!TextUtils.isEmpty(reorderSubtitle)) {
            // A null or empty subtitle leaves any earlier subtitle text in place.
            actionButton.setButtonSubText(reorderSubtitle);
        }
    }

    /** Opens the restaurant's menu for a reorder; the bundle carries res_id and order_id. */
    @Override
    public final void onReorderClicked(Bundle bundle) {
        OrderSDK.launch(this, bundle, "Order_Summary");
    }

    @Override
    public final void openRestaurant(String queryParams, int resId, Bundle bundle) {
        // queryParams and bundle's reorder fields are not used here; the restaurant opens with
        // trackingSource as its source.
        OrderSDK.openRestaurant(resId, this, bundle, null, trackingSource);
    }

    @Override
    public final void showMaskedNumber(MaskedNumberApiResponse response) {
        int reservationId = -1;
        // With a masked number, that number is dialled. Without one, the raw callNumber is dialled
        // if the network is up; offline, a dialog offers to fetch the masked number again.
        if (response != null && !TextUtils.isEmpty(response.getMaskedNumber())) {
            String number = response.getMaskedNumber();
            try {
                reservationId = Integer.parseInt(resId);
            } catch (Exception ignore) {}
            new PhoneCaller(this, number, reservationId).startCall();
        } else {
            if (NetworkUtils.isNetworkAvailable(this)) {
                try {
                    reservationId = Integer.parseInt(resId);
                } catch (Exception ignore) {}
                new PhoneCaller(this, callNumber, reservationId).startCall();
            } else {
                String genericDialogTitle = getString(R.string.otof_no_network_dialog_title);
                ZCustomDialog.ZCustomDialogBuilder builder = new ZCustomDialog.ZCustomDialogBuilder(this);
                builder.setMessageText(genericDialogTitle);
                builder.setPositiveText(getString(com.application.zomato.R.string.data_kit_try_again));
                builder.setNegativeText(com.application.zomato.R.string.cancel);
                builder.setButtonListener(new ZCustomDialog.DialogButtonListener() {
                    @Override
                    public void onNegativeButtonClicked(ZCustomDialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onPositiveButtonClicked(ZCustomDialog dialog) {
                        // The retry reuses the tabId and callNumber stored from the original tap,
                        // and the next response comes back to this method.
                        presenter.fetchMaskedNumber(tabId, callNumber);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * The adapter's listener: rows reach this screen and its presenter through it. A row button's
     * click action runs with that row's loading callback, the menu branding button's action runs
     * without one, a long-pressed order number is copied and the call row asks to dial.
     */
    public abstract class AdapterListener implements OrderSummaryAdapter.OrderSummaryListener {
        /**
         * Gives the listener methods the outer activity as a context without writing
         * OrderSummaryActivity.this each time.
         */
        public final OrderSummaryActivity activity = OrderSummaryActivity.this;

        /**
         * Every click path here goes through the action-item resolver flow. A null callback means
         * no row loading state is shown.
         */
        public void handleClickAction(ActionItemData actionItemData, ActionCallback actionCallback) {
            ZomatoClickActionHandler.dispatchClickAction(actionItemData, activity, actionCallback, null, null,
                    FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER);
        }

        @Override
        public void onIntlActionClicked(ActionItemData actionItemData) {
            handleClickAction(actionItemData, null);
        }

        @Override
        public void onOrderNumberPressed(String orderNumber) {
            // The order number is copied with an "order copied" confirmation string.
            Utils.copyToClipboard(activity, orderNumber, ResourceUtils.getString(R.string.order_copied));
        }

        /**
         * The number is kept for the call-permission result (request code 6), which dials it or,
         * with masking on, fetches the masked number first.
         */
        @Override
        public void onCallClicked(String phoneNumbers, int restaurantId, boolean isCallMaskingEnabled) {
            // Stored before the request because the result arrives later in
            // onRequestPermissionsResult, which has no other way to get the number or the masking
            // flag.
            callNumber = phoneNumbers;
            shouldRefresh = isCallMaskingEnabled;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 6);
        }

        /**
         * The refund timeline's footer icon runs its own click action (such as copying its text).
         */
        @Override
        public void onFooterRightIconClicked(IconData rightIcon) {
            // rightIcon is read without a null check, so the adapter must pass an icon.
            handleClickAction(rightIcon.getClickAction(), null);
        }
    }
}
