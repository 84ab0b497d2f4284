package androidx.databinding;

/**
 * Generated per app by the data binding compiler (one getter per instance binding adapter); the
 * runtime AAR does not ship it. Empty: the project's bindings use only static adapters.
 */
public interface DataBindingComponent {
}
