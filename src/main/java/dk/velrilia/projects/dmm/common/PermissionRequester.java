package dk.velrilia.projects.dmm.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Arrays;
import java.util.List;

public class PermissionRequester {

    enum PermissionState {
        GRANTED,
        NEVER_REQUESTED,
        DENIED,
        DENIED_WITH_NEVER_ASK_AGAIN
    }

    private final com.jakewharton.b.g_2<PermissionResult, PermissionResult> resultRelay = new com.jakewharton.b.g_2<>(com.jakewharton.b.c_2.a());

    private Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public rx.f_2<PermissionState> requestPermission(final String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android M we can query the state of a given permission.
            return rx.f_2.a(new rx.c.e_2<rx.f_2<PermissionState>>() {
                @Override
                public rx.f_2<PermissionState> call() {
                    return rx.f_2.a(
                            /*
                             * Determine the state of the permission:
                             * granted, denied (a rationale should be shown) or never requested.
                             */
                            android.support.v4.b.a_2.a(activity, permission) == PackageManager.PERMISSION_GRANTED ?
                                    PermissionState.GRANTED :
                                    android.support.v4.a.a_2.a(activity, permission) ?
                                            PermissionState.DENIED :
                                            PermissionState.NEVER_REQUESTED);
                }
            });
        }

        return rx.f_2.a(PermissionState.GRANTED);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        resultRelay.call(PermissionResult.create(requestCode, Arrays.asList(permissions), grantResults));
    }

    public rx.f_2<PermissionState> requestPermissionAndCheck(final String permission) {
        return resultRelay
                .e()
                .b(rx.a.b.a_2.a())
                .b(new rx.c.a_2() {
                    @Override
                    public void a() {
                        android.support.v4.a.a_2.a(activity, new String[]{permission}, DeviceInfo.PermissionRequest.REQUEST_CODE);
                    }
                })
                .e(new rx.c.f_2<PermissionResult, Boolean>() {
                    @Override
                    public Boolean call(PermissionResult result) {
                        return result.requestCode() == DeviceInfo.PermissionRequest.REQUEST_CODE;
                    }
                })
                .f(new rx.c.f_2<PermissionResult, rx.f_2<String>>() {
                    @Override
                    public rx.f_2<String> call(PermissionResult result) {
                        return rx.f_2.a(result.permissions());
                    }
                })
                .e(new rx.c.f_2<String, Boolean>() {
                    @Override
                    public Boolean call(String _permission) {
                        return _permission.equals(permission);
                    }
                })
                .i(new rx.c.f_2<String, PermissionState>() {
                    @Override
                    public PermissionState call(String _permission) {
                        if (android.support.v4.a.a_2.a(activity, _permission)) {
                            // explicitly denied on a previous request and no 'never ask again' checked
                            return PermissionState.DENIED;
                        } else if (android.support.v4.a.a_2.a((Context) activity, _permission) == PackageManager.PERMISSION_GRANTED) {
                            // granted
                            return PermissionState.GRANTED;
                        } else {
                            // denied with 'don't ask again'
                            return PermissionState.DENIED_WITH_NEVER_ASK_AGAIN;
                        }
                    }
                });
    }

    abstract static class PermissionResult {

        public static PermissionResult create(int requestCode, List<String> permissions, int[] grantResults) {
            return new AutoValuePermissionResult(requestCode, permissions, grantResults);
        }

        public abstract int requestCode();

        public abstract List<String> permissions();

        public abstract int[] grantResults();

    }

}
