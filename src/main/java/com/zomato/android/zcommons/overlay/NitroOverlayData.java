/*
 * Describes a loading or error overlay that can sit in a recycler list. It picks one of three
 * modes through overlayType: the no-content view, the progress view or the shimmer. It also
 * carries colours, the shimmer layout and phrases, and a no-content model whose initModel also
 * serves as the no-content type. setResourceStatus maps a network Resource status onto these
 * fields, and setRetryAction wires the refresh tap of the no-content view. The fields are public
 * and also exposed through getters and setters, so both paths read and write the same state.
 */
package com.zomato.android.zcommons.overlay;

import androidx.annotation.NonNull;

import com.application.zomato.R;
import com.zomato.android.zcommons.nocontentview.NoContentViewData;
import com.zomato.android.zcommons.recyclerview.BetterAdapter;
import com.zomato.commons.network.Resource;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;
import com.zomato.ui.atomiclib.init.AtomicLibGlobals;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public class NitroOverlayData extends CustomRecyclerViewData implements BetterAdapter.BetterItem {

    /**
     * The content string that getContent returns for every instance.
     */
    public static final String NITRO_OVERLAY_DATA = "NITRO_OVERLAY_DATA";
    /**
     * Zero marks an int setting as not chosen. For overlayType it means no mode is shown.
     */
    public static final int UNSET_VALUE = 0;

    /**
     * The default size type is 2 unless setSizeType replaces it.
     */
    public int sizeType = 2;
    public int progressBarType = UNSET_VALUE;
    /**
     * The value 1 selects the no-content view, 2 the progress view and 3 the shimmer, as read by
     * isShowNcv, isShowProgressView and isShowShimmerView. Any other value matches none of them.
     */
    public int overlayType = UNSET_VALUE;
    /**
     * The background colour is resolved from the sushi_white resource when the object is built.
     */
    public int backgroundColor = AtomicLibGlobals.getColor(R.color.sushi_white);
    public int shimmerColor = UNSET_VALUE;
    public int shimmerChildViewColor = UNSET_VALUE;
    public int shimmerLayoutID = UNSET_VALUE;
    public int shimmerPhrasesResourceId = UNSET_VALUE;
    private List<String> shimmerPhrasesArray = null;
    private boolean isShimmerDark = false;
    /**
     * This flag is public and has no accessor here, so it is read and written directly.
     */
    public boolean shouldTakeOverLayoutParams = false;

    @Deprecated
    public ClickActionHandler ncvRefreshClickListener;

    @NonNull
    public NoContentViewData noContentViewData = new NoContentViewData(1);

    public NitroOverlayData() {
        // The no-argument constructor uses item type 1015. The other constructor lets the caller
        // choose the type.
        super(1015);
    }

    public NitroOverlayData(int type) {
        super(type);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Deprecated
    public ClickActionHandler getNcvRefreshClickListener() {
        return ncvRefreshClickListener;
    }

    public int getNcvType() {
        // The value comes from the current noContentViewData, not from a field of this class.
        return this.noContentViewData.initModel;
    }

    @Override
    @NotNull
    public String getContent() {
        return NITRO_OVERLAY_DATA;
    }

    @NonNull
    public NoContentViewData getNoContentViewData() {
        return noContentViewData;
    }

    public int getOverlayType() {
        return overlayType;
    }

    public int getProgressBarType() {
        return progressBarType;
    }

    public int getShimmerChildViewColor() {
        return shimmerChildViewColor;
    }

    public int getShimmerColor() {
        return shimmerColor;
    }

    public int getShimmerLayoutID() {
        return shimmerLayoutID;
    }

    public List<String> getShimmerPhrasesArray() {
        return shimmerPhrasesArray;
    }

    public int getShimmerPhrasesResourceId() {
        return shimmerPhrasesResourceId;
    }

    public int getSizeType() {
        return sizeType;
    }

    public boolean isShimmerDark() {
        return isShimmerDark;
    }

    public boolean isShowNcv() {
        return overlayType == 1;
    }

    public boolean isShowProgressView() {
        return overlayType == 2;
    }

    public boolean isShowShimmerView() {
        return overlayType == 3;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setNcvRefreshClickListener(ClickActionHandler ncvRefreshClickListener) {
        this.ncvRefreshClickListener = ncvRefreshClickListener;
    }

    public void setNcvType(int ncvType) {
        this.noContentViewData.initModel = ncvType;
    }

    public void setNoContentViewData(@NonNull NoContentViewData noContentViewData) {
        this.noContentViewData = noContentViewData;
    }

    /**
     * LOADING shows the progress view, ERROR the no-content view (typed by network availability),
     * SUCCESS none of them.
     */
    public void setResourceStatus(Resource.Status status) {
        // setResourceStatus writes only the fields its branch needs. LOADING also sets
        // progressBarType to 1. ERROR leaves progressBarType as it was.
        if (status == Resource.Status.LOADING) {
            this.overlayType = 2;
            this.progressBarType = 1;
        } else if (status == Resource.Status.ERROR) {
            this.overlayType = 1;
            // If the network is available the type is 1, otherwise 0. So ERROR while offline gives
            // overlayType 1 and no-content type 0.
            setNcvType(NetworkUtils.isNetworkAvailable() ? 1 : 0);
        } else {
            // Every other status, including null, clears the mode. The other fields keep their
            // values.
            this.overlayType = UNSET_VALUE;
        }
    }

    /**
     * The no-content view's refresh tap runs retryAction.
     */
    public void setRetryAction(Function0<Unit> retryAction) {
        // The view passed to the handler is ignored. retryAction must not be null, or the tap
        // throws.
        this.ncvRefreshClickListener = view -> retryAction.invoke();
    }

    public void setOverlayType(int overlayType) {
        this.overlayType = overlayType;
    }

    public void setProgressBarType(int progressBarType) {
        this.progressBarType = progressBarType;
    }

    public void setShimmerChildViewColor(int shimmerChildViewColor) {
        this.shimmerChildViewColor = shimmerChildViewColor;
    }

    public void setShimmerColor(int shimmerColor) {
        this.shimmerColor = shimmerColor;
    }

    public void setShimmerDark(boolean shimmerDark) {
        isShimmerDark = shimmerDark;
    }

    public void setShimmerLayoutID(int shimmerLayoutID) {
        this.shimmerLayoutID = shimmerLayoutID;
    }

    public void setShimmerPhrasesArray(List<String> shimmerPhrasesArray) {
        this.shimmerPhrasesArray = shimmerPhrasesArray;
    }

    public void setShimmerPhrasesResourceId(int shimmerPhrasesResourceId) {
        this.shimmerPhrasesResourceId = shimmerPhrasesResourceId;
    }

    public void setSizeType(int sizeType) {
        this.sizeType = sizeType;
    }

    @Override
    public void setType(int type) {
        super.setType(type);
    }

    @Override
    public int getType() {
        return super.getType();
    }

    public static final String NITRO_OVERLAYDATA_BETTER_ADAPTER_ID =
            "NITRO_OVERLAYDATA_BETTER_ADAPTER_ID";
    @NotNull
    @Override
    public String getId() {
        // Every instance returns the same id, so items of this class are not told apart by id.
        return NITRO_OVERLAYDATA_BETTER_ADAPTER_ID;
    }
}
