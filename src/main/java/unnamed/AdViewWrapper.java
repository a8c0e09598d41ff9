package unnamed;

import android.view.View;

/**
 * The {@link AdViewHolder} for a container that an ad for {@code target} is loaded into.
 */
final class AdViewWrapper implements AdViewHolder {
    private final View container;

    AdViewWrapper(View container, AdTarget target) {
        this.container = container;
    }

    @Override
    public View getView() {
        return container;
    }
}
