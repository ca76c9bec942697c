/*
 * Binds the extra forgotten-PIN view of EnterCurrentPasswordController, on top of the views that
 * PasswordController$$ViewBinder binds, and clears it again on unbind.
 */
package dk.velrilia.projects.dmm.payment.password.presentation;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dk.velrilia.projects.dmm.R;

public class EnterCurrentPasswordController$$ViewBinder<T extends EnterCurrentPasswordController> extends PasswordController$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new EnterCurrentPasswordControllerUnbinder<>(target, finder, source);
    }

    protected static class EnterCurrentPasswordControllerUnbinder<T extends EnterCurrentPasswordController> extends PasswordControllerUnbinder<T> {

        protected EnterCurrentPasswordControllerUnbinder(final T target, Finder finder, Object source) {
            // The parent binds the shared views first. findRequiredViewAsType fails if
            // R.id.pin_forgotten is missing or is not a TextView.
            super(target, finder, source);

            target.passwordForgotten = finder.findRequiredViewAsType(source, R.id.pin_forgotten, "field 'passwordForgotten'", TextView.class);
        }

        @Override
        public void unbind() {
            // The target is read before super.unbind() because the parent sets this.target to
            // null. On a second unbind, the parent throws IllegalStateException before
            // passwordForgotten is touched.
            final T target = this.target;

            super.unbind();

            target.passwordForgotten = null;
        }
    }
}
