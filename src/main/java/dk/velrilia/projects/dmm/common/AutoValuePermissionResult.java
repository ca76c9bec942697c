/*
 * Immutable value holder for one permission callback: the request code, the permission names and
 * their grant results. equals, hashCode and toString all cover all three fields. Arrays are
 * compared and hashed by content, so the class works as a map key or in equality checks.
 */
package dk.velrilia.projects.dmm.common;

import java.util.Arrays;
import java.util.List;

final class AutoValuePermissionResult extends PermissionRequester.PermissionResult {

    private final int requestCode;
    private final List<String> permissions;
    private final int[] grantResults;

    AutoValuePermissionResult(
            int requestCode,
            List<String> permissions,
            int[] grantResults) {
        this.requestCode = requestCode;
        // Both references are checked here, so a bad result fails when it is built and not later
        // inside equals or hashCode. requestCode is a primitive and needs no check.
        if (permissions == null) {
            throw new NullPointerException("Null permissions");
        }
        this.permissions = permissions;
        if (grantResults == null) {
            throw new NullPointerException("Null grantResults");
        }
        this.grantResults = grantResults;
    }

    @Override
    public int requestCode() {
        return requestCode;
    }

    @Override
    public List<String> permissions() {
        return permissions;
    }

    @Override
    public int[] grantResults() {
        return grantResults;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any PermissionResult, not only this class. When the other object is
        // also this class, its array field is read directly; otherwise its grantResults() accessor
        // is used.
        if (o instanceof PermissionRequester.PermissionResult) {
            PermissionRequester.PermissionResult that = (PermissionRequester.PermissionResult) o;
            return (this.requestCode == that.requestCode())
                    && (this.permissions.equals(that.permissions()))
                    && (Arrays.equals(this.grantResults, (that instanceof AutoValuePermissionResult) ? ((AutoValuePermissionResult) that).grantResults : that.grantResults()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from 1, then for each field multiplies by 1000003 and XORs in that field's hash.
        // For example, with requestCode 7, after the first field the value is 1000003 ^ 7 =
        // 1000004. Arrays.hashCode keeps the array's contribution consistent with Arrays.equals in
        // equals.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= requestCode;
        h$ *= 1000003;
        h$ ^= permissions.hashCode();
        h$ *= 1000003;
        h$ ^= Arrays.hashCode(grantResults);
        return h$;
    }

    @Override
    public String toString() {
        return "PermissionResult{"
                + "requestCode=" + requestCode
                + ", "
                + "permissions=" + permissions
                + ", "
                + "grantResults=" + Arrays.toString(grantResults)
                + "}";
    }

}
