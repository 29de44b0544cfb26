package androidx.databinding;

/**
 * The binding component the data-binding runtime refers to and its AAR leaves out; this app
 * declares no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
