package unnamed;

/**
 * The target an ad is loaded for; {@link AdRequestManager} keeps one ad context per target.
 */
public class AdTarget {
    /** The target's own ad view, used as the container by {@link AdRequestManager#loadAd}. */
    public final AdViewHolder adView;

    public AdTarget(AdViewHolder adView) {
        this.adView = adView;
    }
}
