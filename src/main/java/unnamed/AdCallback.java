package unnamed;

/**
 * The caller's listener for an ad load: receives whether the ad's view is shown.
 */
public interface AdCallback {
    void onResult(boolean shown);
}
