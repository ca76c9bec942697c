/*
 * Turns system connectivity-change broadcasts into a stream of connected flags. On each broadcast
 * it reads the active network info, drops broadcasts whose state has not changed, and maps the
 * info to true when connected or connecting. One broadcast subscription is shared across
 * subscribers, and each subscriber is first given the state at the moment it subscribes.
 * Subscription and delivery both happen on the Android main thread.
 */
package dk.velrilia.projects.dmm.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velrilia.common.reactive.broadcast.BroadcastObservable;

import java.util.concurrent.Callable;

public class NetworkObserver {
    private final ConnectivityManager connectivityManager;
    private final Context context;

    public NetworkObserver(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // keep only the application context
        this.context = context.getApplicationContext();
    }

    public rx.Observable<Boolean> observeConnectivity() {
        // The broadcast extras only gate the chain. The value that matters is the active network
        // info queried in the following map.
        return BroadcastObservable.observe(context,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        ).filter(new rx.functions.Func1<Intent, Boolean>() {
            @Override
            public Boolean call(Intent intent) {
                return intent != null;
            }
        })
                .map(new rx.functions.Func1<Intent, Boolean>() {
                    @Override
                    public Boolean call(Intent intent) {
                        return !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                    }
                })
                .map(new rx.functions.Func1<Boolean, NetworkInfo>() {
                    // The Boolean from the extra is thrown away. The connection state comes from
                    // ConnectivityManager at the time of the broadcast.
                    @Override
                    public NetworkInfo call(Boolean ignoredMappedValue) {
                        return connectivityManager.getActiveNetworkInfo();
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                // two network infos count as equal when both are missing or both have the same state
                .distinctUntilChanged(new rx.functions.Func2<NetworkInfo, NetworkInfo, Boolean>() {
                    @Override
                    public Boolean call(NetworkInfo t1, NetworkInfo t2) {
                        // Only the State is compared. Two connected infos count as equal even if
                        // the network type differs, so such a switch emits nothing. A missing info
                        // compared with a present one always counts as a change.
                        return t1 == null && t2 == null ? true : t1 != null && t2 != null ? (t1.getState().equals(t2.getState())) : false;
                    }
                })
                .map(connectedFilter)
                .share()
                // also emit the current connectivity state
                .startWith(
                        rx.Observable.fromCallable((Callable<NetworkInfo>) new rx.functions.Func0<NetworkInfo>() {
                            @Override
                            public NetworkInfo call() {
                                // This is read at subscription time, so each subscriber starts
                                // with the current state. Because startWith sits after share and
                                // distinctUntilChanged, the first broadcast can repeat this same
                                // value.
                                return connectivityManager.getActiveNetworkInfo();
                            }
                        })
                                .map(connectedFilter)
                );
    }

    private static final rx.functions.Func1<NetworkInfo, Boolean> connectedFilter = new rx.functions.Func1<NetworkInfo, Boolean>() {
        @Override
        public Boolean call(NetworkInfo networkInfo) {
            // A null info, meaning there is no active network, maps to false. Connecting counts as
            // connected.
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        }
    };
}
