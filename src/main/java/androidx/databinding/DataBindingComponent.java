package androidx.databinding;

/**
 * The interface the data binding compiler generates for binding adapters that need an instance.
 * This app's binding adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
