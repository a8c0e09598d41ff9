package unnamed;

/**
 * Configuration of an ad load operation.
 */
public final class AdRequestInfo {
    final String adUnitId;

    public AdRequestInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
