/*
 * Binds and releases the three views every PasswordController shares: header, description and PIN
 * input. Each is looked up by id in the given source through the Finder.
 */
package dk.velrilia.projects.dmm.payment.password.presentation;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

public class PasswordController$$ViewBinder<T extends PasswordController> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new PasswordControllerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target between bind and unbind. Subclasses reach it through the protected field
     * and constructor.
     */
    protected static class PasswordControllerUnbinder<T extends PasswordController> implements Unbinder {

        protected T target;

        protected PasswordControllerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup fails if its id is missing or the view has another type, so the layout
            // must contain all three views.
            target.header = finder.findRequiredViewAsType(source, R.id.pin_header, "field 'header'", TextView.class);
            target.description = finder.findRequiredViewAsType(source, R.id.pin_description, "field 'description'", TextView.class);
            target.passwordInput = finder.findRequiredViewAsType(source, R.id.pin, "field 'passwordInput'", EditText.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because the first one cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.header = null;
            target.description = null;
            target.passwordInput = null;

            // Clearing the reference marks the bindings as gone and stops the unbinder from
            // holding the controller.
            this.target = null;
        }
    }
}
