/*
 * Value implementation behind PasswordViewModel's factories, holding the three fields with
 * value-based equality, hashing and text output; passwordError may be null.
 */
package dk.velrilia.projects.dmm.payment.password.presentation.model;

final class PasswordViewModelValue extends PasswordViewModel {

    private final boolean canProceed;
    private final PasswordError passwordError;
    private final boolean loading;

    PasswordViewModelValue(boolean canProceed, PasswordError passwordError, boolean loading) {
        this.canProceed = canProceed;
        this.passwordError = passwordError;
        this.loading = loading;
    }

    @Override
    public boolean canProceed() {
        return canProceed;
    }

    @Override
    public PasswordError passwordError() {
        return passwordError;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the accessors against any PasswordViewModel, not only this class, and
        // treats two null errors as equal.
        if (o instanceof PasswordViewModel) {
            PasswordViewModel that = (PasswordViewModel) o;
            return this.canProceed == that.canProceed()
                    && (this.passwordError == null ? that.passwordError() == null : this.passwordError.equals(that.passwordError()))
                    && this.loading == that.isLoading();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003, then XORs in a field. Booleans add 1231 or 1237, as
        // Boolean.hashCode does, and a null error adds 0, so equal objects hash equally. Enum
        // hashCode is identity-based, so the number can differ between runs.
        int h = 1;
        h *= 1000003;
        h ^= canProceed ? 1231 : 1237;
        h *= 1000003;
        h ^= (passwordError == null) ? 0 : passwordError.hashCode();
        h *= 1000003;
        h ^= loading ? 1231 : 1237;
        return h;
    }

    @Override
    public String toString() {
        return "PasswordViewModel{"
                + "canProceed=" + canProceed
                + ", passwordError=" + passwordError
                + ", loading=" + loading
                + '}';
    }
}
