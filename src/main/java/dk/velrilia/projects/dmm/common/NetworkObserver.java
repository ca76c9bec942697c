package dk.velrilia.projects.dmm.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velrilia.common.rx.broadcast.RxBroadcast;

import java.util.concurrent.Callable;

public class NetworkObserver {
    private final ConnectivityManager connectivityManager;
    private final Context context;

    public NetworkObserver(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // keep only the application context
        this.context = context.getApplicationContext();
    }

    public rx.f_2<Boolean> observeConnectivity() {
        return RxBroadcast.fromBroadcast(context,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        ).e(new rx.c.f_2<Intent, Boolean>() {
            @Override
            public Boolean call(Intent intent) {
                return intent != null;
            }
        })
                .i(new rx.c.f_2<Intent, Boolean>() {
                    @Override
                    public Boolean call(Intent intent) {
                        return !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                    }
                })
                .i(new rx.c.f_2<Boolean, NetworkInfo>() {
                    @Override
                    public NetworkInfo call(Boolean ignoredMappedValue) {
                        return connectivityManager.getActiveNetworkInfo();
                    }
                })
                .b(rx.a.b.a_2.a())
                .a(rx.a.b.a_2.a())
                // two network infos count as equal when both are missing or both have the same state
                .a(new rx.c.g_2<NetworkInfo, NetworkInfo, Boolean>() {
                    @Override
                    public Boolean a(NetworkInfo t1, NetworkInfo t2) {
                        return t1 == null && t2 == null ? true : t1 != null && t2 != null ? (t1.getState().equals(t2.getState())) : false;
                    }
                })
                .i(connectedFilter)
                .o()
                // also emit the current connectivity state
                .i(
                        rx.f_2.a((Callable<NetworkInfo>) new rx.c.e_2<NetworkInfo>() {
                            @Override
                            public NetworkInfo call() {
                                return connectivityManager.getActiveNetworkInfo();
                            }
                        })
                                .i(connectedFilter)
                );
    }

    private static final rx.c.f_2<NetworkInfo, Boolean> connectedFilter = new rx.c.f_2<NetworkInfo, Boolean>() {
        @Override
        public Boolean call(NetworkInfo networkInfo) {
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        }
    };
}
