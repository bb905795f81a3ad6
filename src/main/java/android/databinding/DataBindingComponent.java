// Generated into the app by Android's build: one getter per class of instance binding adapters.
// This app's binding adapters are all static, so it has none.
package android.databinding;

public interface DataBindingComponent {
}
