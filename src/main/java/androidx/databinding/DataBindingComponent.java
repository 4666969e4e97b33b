package androidx.databinding;

/**
 * The app's data-binding component: the data-binding compiler writes it for the app, holding a getter for
 * each binding adapter that is an instance method. The app's adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
