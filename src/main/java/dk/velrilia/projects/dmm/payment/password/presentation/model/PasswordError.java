/*
 * Fixed set of password failure kinds, each tied to the string resource id that getMessageRes
 * hands to a view for display.
 */
package dk.velrilia.projects.dmm.payment.password.presentation.model;

import dk.velrilia.projects.dmm.R;

public enum PasswordError {

    MISMATCH(R.string.confirm_pin_error_mismatch_message),
    INVALID(R.string.create_pin_error_message),
    NETWORK(R.string.error_generic_network),
    GENERIC(R.string.error_generic);

    private final int messageRes;

    PasswordError(int messageRes) {
        this.messageRes = messageRes;
    }

    public int getMessageRes() {
        return messageRes;
    }
}
