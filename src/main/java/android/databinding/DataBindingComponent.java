package android.databinding;

/**
 * Provided by the app, as DataBinderMapper is. The app has no instance binding adapters, so the
 * interface declares no getters.
 */
public interface DataBindingComponent {
}
