package unnamed;

/**
 * The caller's ad request, handed to {@link AdRequestManager} for each load.
 */
public final class AdRequest {
}
