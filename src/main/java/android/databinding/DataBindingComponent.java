package android.databinding;

/**
 * The component the data-binding compiler generates for the app. The app's binding adapters are
 * all static, so the component carries no adapter instances.
 */
public interface DataBindingComponent {
}
