/*
 * Immutable value holder for a single msisdn string that rejects null when constructed, with
 * value-based equality, hashing and a readable string form; the msisdn accessor is mapped to the
 * Moshi JSON name "msisdn".
 */
package dk.velrilia.projects.dmm.enrollment.msisdn.data.entity;

import com.squareup.moshi.Json;

abstract class $AutoValue_RequestOtpEntity extends RequestOtpEntity {

    private final String msisdn;

    $AutoValue_RequestOtpEntity(
            String msisdn) {
        // Null is refused here, so msisdn() never returns null and equals and hashCode can use the
        // field without null checks.
        if (msisdn == null) {
            throw new NullPointerException("Null msisdn");
        }
        this.msisdn = msisdn;
    }

    @Override
    @Json(name = "msisdn")
    public String msisdn() {
        return msisdn;
    }

    @Override
    public String toString() {
        return "RequestOtpEntity{"
                + "msisdn=" + msisdn
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any RequestOtpEntity can match, and only msisdn() is compared.
        if (o instanceof RequestOtpEntity) {
            RequestOtpEntity that = (RequestOtpEntity) o;
            return (this.msisdn.equals(that.msisdn()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= msisdn.hashCode();
        return h;
    }

}
