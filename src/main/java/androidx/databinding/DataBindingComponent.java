package androidx.databinding;

/**
 * The binding component interface that the data binding compiler generates for an app; written by
 * hand, as this build has no data binding compiler.
 */
public interface DataBindingComponent {
}
