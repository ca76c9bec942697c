/*
 * Stand-in for the data-binding DataBindingComponent interface, which the data-binding compiler generates per app and
 * which the served library 1.3.1 does not contain. The app declares no @BindingAdapter instances, so it is empty, as
 * the generated one would be.
 */
package android.databinding;

public interface DataBindingComponent {
}
