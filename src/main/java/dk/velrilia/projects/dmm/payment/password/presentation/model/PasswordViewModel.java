/*
 * Immutable state a password screen renders: whether it may proceed, an optional error and a
 * loading flag. Every factory builds the single value implementation, and ofError and ofCanProceed
 * both leave loading false.
 */
package dk.velrilia.projects.dmm.payment.password.presentation.model;

public abstract class PasswordViewModel {

    public static PasswordViewModel ofError(PasswordError error) {
        return new PasswordViewModelValue(false, error, false);
    }

    public static PasswordViewModel ofCanProceed(boolean canProceed) {
        return new PasswordViewModelValue(canProceed, null, false);
    }

    public static PasswordViewModel of(boolean canProceed, PasswordError passwordError, boolean loading) {
        return new PasswordViewModelValue(canProceed, passwordError, loading);
    }

    public abstract boolean canProceed();
    public abstract PasswordError passwordError();
    public abstract boolean isLoading();
}
