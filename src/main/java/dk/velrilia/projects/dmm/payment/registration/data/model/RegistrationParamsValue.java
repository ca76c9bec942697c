/*
 * Immutable holder of the five registration strings, none null, with value equality, hashing and a
 * text form listing every field.
 */
package dk.velrilia.projects.dmm.payment.registration.data.model;

final class RegistrationParamsValue extends RegistrationParams {

    private final String flexwinUrl;
    private final String registerCardFormParams;
    private final String authorizeCardFormParams;
    private final String acceptUrl;
    private final String cancelUrl;

    RegistrationParamsValue(String flexwinUrl, String registerCardFormParams, String authorizeCardFormParams, String acceptUrl, String cancelUrl) {
        // Arguments are checked in parameter order, so the first null one decides the message: a
        // null flexwinUrl together with a null cancelUrl reports only "Null flexwinUrl".
        if (flexwinUrl == null) {
            throw new NullPointerException("Null flexwinUrl");
        }
        this.flexwinUrl = flexwinUrl;
        if (registerCardFormParams == null) {
            throw new NullPointerException("Null registerCardFormParams");
        }
        this.registerCardFormParams = registerCardFormParams;
        if (authorizeCardFormParams == null) {
            throw new NullPointerException("Null authorizeCardFormParams");
        }
        this.authorizeCardFormParams = authorizeCardFormParams;
        if (acceptUrl == null) {
            throw new NullPointerException("Null acceptUrl");
        }
        this.acceptUrl = acceptUrl;
        if (cancelUrl == null) {
            throw new NullPointerException("Null cancelUrl");
        }
        this.cancelUrl = cancelUrl;
    }

    @Override
    public String flexwinUrl() {
        return flexwinUrl;
    }

    @Override
    public String registerCardFormParams() {
        return registerCardFormParams;
    }

    @Override
    public String authorizeCardFormParams() {
        return authorizeCardFormParams;
    }

    @Override
    public String acceptUrl() {
        return acceptUrl;
    }

    @Override
    public String cancelUrl() {
        return cancelUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any RegistrationParams and compares all five strings by content through its
        // accessors. The constructor's null checks let this and hashCode call methods on the
        // fields without guarding.
        if (o instanceof RegistrationParams) {
            RegistrationParams that = (RegistrationParams) o;
            return (this.flexwinUrl.equals(that.flexwinUrl()))
                    && (this.registerCardFormParams.equals(that.registerCardFormParams()))
                    && (this.authorizeCardFormParams.equals(that.authorizeCardFormParams()))
                    && (this.acceptUrl.equals(that.acceptUrl()))
                    && (this.cancelUrl.equals(that.cancelUrl()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same scheme as the view model: multiply by 1000003, then XOR in each field's String hash
        // in declaration order. A string's hash depends only on its characters, so equal values
        // hash equally across runs.
        int h = 1;
        h *= 1000003;
        h ^= flexwinUrl.hashCode();
        h *= 1000003;
        h ^= registerCardFormParams.hashCode();
        h *= 1000003;
        h ^= authorizeCardFormParams.hashCode();
        h *= 1000003;
        h ^= acceptUrl.hashCode();
        h *= 1000003;
        h ^= cancelUrl.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Lists the five fields in declaration order, separated by a comma and a space, with each
        // string written as it is.
        return "Dibs{"
                + "flexwinUrl=" + flexwinUrl + ", "
                + "registerCardFormParams=" + registerCardFormParams + ", "
                + "authorizeCardFormParams=" + authorizeCardFormParams + ", "
                + "acceptUrl=" + acceptUrl + ", "
                + "cancelUrl=" + cancelUrl
                + "}";
    }

}
