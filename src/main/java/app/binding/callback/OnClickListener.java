package app.binding.callback;

import android.view.View;

/**
 * A click listener that a binding attaches to a view; it hands its source id and the clicked view
 * to the binding, which decides what the click does.
 */
public final class OnClickListener implements View.OnClickListener {
    public final Listener handler;
    public final int sourceId;

    public OnClickListener(Listener handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler._internalCallbackOnClick(sourceId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
