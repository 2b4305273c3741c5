// Stand-in for the data binding runtime (databinding-runtime is not served): holder of instance binding adapters.
package androidx.databinding;

/** The app's binding adapters are all static, so a component carries nothing. */
public interface DataBindingComponent {
}
