package androidx.databinding;

/**
 * The data-binding compiler normally generates this per app; no binding adapter here needs an
 * instance, so it declares nothing.
 */
public interface DataBindingComponent {
}
