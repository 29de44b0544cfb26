package app.binding.callback;

import android.view.View;

/**
 * A click listener that a binding attaches to a view; it hands its source id and the clicked view
 * to the binding, which decides what the click does.
 */
public final class BillSummaryClickListener implements View.OnClickListener {
    public final BillSummaryHandler handler;
    public final int sourceId;

    public BillSummaryClickListener(BillSummaryHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler._internalCallbackOnClick(sourceId, view);
    }

    public interface BillSummaryHandler {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
