package android.databinding;

/**
 * The component DataBindingUtil passes through to every binding. The app declares no binding
 * adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
