package app.util;

/**
 * Content that a screen takes once, such as a message or a navigation request, posted through
 * LiveData. A second observer, or the same one after a configuration change, gets null from
 * getContentIfNotHandled.
 */
public final class Event<T> {
    public final T content;
    public boolean hasBeenHandled;

    public Event(T content) {
        this.content = content;
    }

    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    public T peekContent() {
        return content;
    }
}
