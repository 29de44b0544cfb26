package app.valtarix.xml;

import android.view.View;

/**
 * Click listener
 */
public interface ClickListener {
    /**
     * Called when the view is clicked.
     */
    void onClick(View view);
}
