/*
 * Keeps the app-instance credential as two string preferences. load rebuilds the credential only
 * when both are present; save writes both, and clear deletes both.
 */
package dk.velrilia.projects.dmm.common.network;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.velrilia.ssg.signer.core.Credential;
import com.velrilia.ssg.signer.provider.CredentialStore;

/**
 * Keeps the app-instance {@link Credential} in the app's preferences, so that it outlives the process.
 */
public class PreferenceCredentialStore implements CredentialStore {

    private final Preference<String> appInstanceId;

    private final Preference<String> secret;

    public PreferenceCredentialStore(RxSharedPreferences preferences) {
        this.appInstanceId = preferences.getString("credentialAppInstanceId");
        this.secret = preferences.getString("credentialSecret");
    }

    @Override
    public Credential load() {
        String id = appInstanceId.get();
        String key = secret.get();
        // If only one of the two keys holds a value, load returns null, just as when neither does.
        return id == null || key == null ? null : new Credential(id, key);
    }

    @Override
    public void save(Credential credential) {
        // credential must not be null: its accessors are called before anything is written.
        appInstanceId.set(credential.appInstanceId());
        secret.set(credential.secret());
    }

    @Override
    public void clear() {
        appInstanceId.delete();
        secret.delete();
    }
}
