package com.zomato.karma;

import android.content.Context;

import com.zomato.commons.network.NetworkConfig;
import com.zomato.karma.deviceInfo.KarmaInfoResponse;

import java.util.List;

/**
 * What the device-integrity kit needs from the host app: app and user details, the network
 * config, and where to report events and errors.
 */
public interface KarmaSdkBridge {

    Context getContext();

    String getAppDirectory();

    String getAppName();

    String getAppPackageName();

    String getAppVersion();

    /**
     * Package names of the company's other apps, whose shared hash is read as well.
     */
    List<String> getSharedAppPackageNameList();

    String getAppIdentifier();

    NetworkConfig getAppNetworkConfig();

    String getServiceType();

    String getDeviceEntityType();

    /**
     * Null when nobody is logged in.
     */
    Long getUserId();

    String getUuid();

    int getScreenHeightInPixels();

    int getScreenWidthInPixels();

    String getGatewayIdentifier();

    String getTenant();

    long getPlayIntegrityCloudProjectNumber();

    boolean shouldFetchFingerprintInfo();

    void notifyEvent(String event, String eventSubType, long value, String tenant, String message);

    void notifyEventErrors(String event, String eventSubType, long value, String tenant, String message);

    void sendErrorStates(String name, String errorState);

    void logAndPrintException(Throwable throwable);

    void notifyKarmaNetworkCallFailed(String message);

    void notifyKarmaNetworkCallSuccess(KarmaInfoResponse response, int requestId);
}
