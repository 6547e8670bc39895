// A small working replacement for the data binding runtime (androidx.databinding), which is not served
// here: the component handed to bindings. This app's bindings use no component-provided adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
