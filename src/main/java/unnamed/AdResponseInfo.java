/*
 * Captures one ad response in final fields that the constructor sets once; the getters only return
 * them, so the stored references never change after construction.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Holds an ad response: the ad unit id, the response JSON, the request and mediation ids, and two
 * flags.
 */
@KeepAnnotation
public final class AdResponseInfo {
    private final String adUnitId;
    private final JSONObject responseJson;
    private final String mediationId;
    private final String requestId;
    private final boolean isAllowed;
    private final boolean isEnabled;

    /**
     * Only adUnitId is read from requestInfo, so requestInfo must be non-null, while the other
     * arguments are stored as given, null included; the argument order (requestId, requestInfo,
     * mediationId) differs from the field order.
     */
    public AdResponseInfo(String requestId, AdRequestInfo requestInfo, String mediationId, JSONObject response, boolean isAllowed, boolean isEnabled) {
        this.adUnitId = requestInfo.adUnitId;
        this.responseJson = response;
        this.requestId = requestId;
        this.mediationId = mediationId;
        this.isAllowed = isAllowed;
        this.isEnabled = isEnabled;
    }

    public final String getAdUnitId() { return adUnitId; }

    public final JSONObject getResponseJson() { return responseJson; }

    public final String getMediationId() {
        return mediationId;
    }

    public final String getRequestId() {
        return requestId;
    }

    public final boolean isAllowed() {
        return isAllowed;
    }

    public final boolean isEnabled() {
        return isEnabled;
    }
}
