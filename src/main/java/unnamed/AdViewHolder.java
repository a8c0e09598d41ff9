package unnamed;

import android.view.View;

/**
 * Holds the view that an ad context performs its hierarchy calculations on.
 */
public interface AdViewHolder {
    View getView();
}
