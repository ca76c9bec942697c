/*
 * Registers this app instance with a server to obtain a Credential made of an instance id and a
 * secret, and keeps it in a CredentialStore. Each provider makes its own RSA key pair. It sends
 * the Base64 public key in the request, with a developer-key header signed over that same key, and
 * decrypts the returned secret with the private key. fetchCredentials goes to the network only
 * when the store holds nothing. The Builder wires the Retrofit service over an OkHttp client whose
 * requests pass through a transformer.
 */
package com.velrilia.ssg.signer.provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.squareup.moshi.Moshi;
import com.velrilia.security.crypto.util.Base64Encoder;
import com.velrilia.security.crypto.util.EncryptionHelper;
import com.velrilia.security.crypto.util.HmacSigner;
import com.velrilia.ssg.push.internal.util.Validation;
import com.velrilia.ssg.signer.core.Credential;
import com.velrilia.ssg.signer.core.CredentialProvider;
import com.velrilia.ssg.signer.core.Transformer;
import com.velrilia.ssg.signer.core.TransformerFactory;
import com.velrilia.ssg.signer.provider.api.RegistrationService;
import com.velrilia.ssg.signer.provider.api.model.AppInstanceRequest;
import com.velrilia.ssg.signer.provider.api.model.AppInstanceResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import java.io.IOException;
import java.security.InvalidKeyException;

public class RegistrationCredentialProvider implements CredentialProvider {

  private static final String SIGNATURE_SEPARATOR = ":";

  /**
   * Built on the first network fetch and reused after that; a Retrofit call executes only once, so
   * later attempts clone it.
   */
  private Call<AppInstanceResponse> appInstanceResponseCall;
  private Registration registration;
  private final RegistrationService registrationService;
  private final CredentialStore credentialStore;
  private final EncryptionHelper encryptionHelper;
  /**
   * Generated per provider; the public key in the request and the private key that decrypts the
   * reply must come from this same pair.
   */
  private final EncryptionHelper.Keys keys;

  private RegistrationCredentialProvider(
      Registration registration,
      RegistrationService registrationService,
      CredentialStore credentialStore) {
    this.registration = registration;
    this.registrationService = registrationService;
    this.credentialStore = credentialStore;
    this.encryptionHelper = new EncryptionHelper(EncryptionHelper.Algorithm.RSA);
    this.keys = encryptionHelper.generateKeys(1024);
  }

  /**
   * Passes the developer secret and the public key to HmacSigner.sign and returns the result
   * Base64-encoded.
   */
  private String calcBase64HmacSha256(final String developerSecret, final String publicKey) {
    byte[] bytes = null;
    try {
      bytes = HmacSigner.sign(developerSecret, publicKey);
    } catch (InvalidKeyException e) {
      e.printStackTrace();
    }
    return Base64Encoder.encode(bytes, false);
  }

  /**
   * For key abc and signature xyz= the header is abc:xyz=, and the builder is presized to 3 + 1 +
   * 4 = 8 characters.
   */
  private String composeApiDevKeyHeader(final String developerKey, final String developerSecret) {
    final String signature = calcBase64HmacSha256(developerSecret, keys.getPublicKeyBase64());
    return new StringBuilder(developerKey.length() + SIGNATURE_SEPARATOR.length() + signature.length())
        .append(developerKey).append(SIGNATURE_SEPARATOR).append(signature).toString();
  }

  private Call<AppInstanceResponse> createAuthCall(final Registration registration) {
    final AppInstanceRequest appInstanceRequest = new AppInstanceRequest.Builder()
        .setTenantId(registration.getTenantId())
        .setOsType(registration.getOsType())
        .setPublicKeyBase64(keys.getPublicKeyBase64())
        .setHardwareId(registration.getHardwareDescription())
        .build();
    final String apiDevKey = composeApiDevKeyHeader(registration.getDeveloperKey(), registration.getDeveloperSecret());
    return registrationService.createAppInstanceId(apiDevKey, appInstanceRequest);
  }

  /**
   * Returns null when the server answers with a non-success status; the caller then saves nothing.
   */
  private Credential fromNetworkSync() throws IOException {
    Credential credential = null;
    try {
      if (appInstanceResponseCall == null) {
        appInstanceResponseCall = createAuthCall(registration);
        // The registration data is only needed to build the call, which later fetches reuse.
        registration = null;
      }
      // After a first attempt, each retry runs a clone of the same request.
      Call<AppInstanceResponse> call = appInstanceResponseCall.isExecuted() ? appInstanceResponseCall.clone() : appInstanceResponseCall;
      final Response<AppInstanceResponse> response = call.execute();
      if (response.isSuccessful()) {
        final AppInstanceResponse.AppInstance appInstance = response.body().getAppInstance();
        // The secret arrives encrypted for the public key that was sent in the request.
        final String secret = encryptionHelper.decrypt(keys.getPrivateKey(), appInstance.getEncryptedSecret());
        credential = new Credential(appInstance.getAppInstanceId(), secret);
      }
    } catch (IOException e) {
      // Network failures are rethrown with the registration host in the message and the original
      // exception as the cause.
      throw new IOException("Could not retrieve credentials from " + appInstanceResponseCall.request().url().host(), e);
    }
    return credential;
  }

  /**
   * The unlocked read serves the common case. On a miss the store is read again under its lock, so
   * a caller that waited returns a credential saved meanwhile instead of registering again.
   */
  @Override public Credential fetchCredentials() throws IOException {
    Credential credential = credentialStore.load();
    if (credential != null) {
      return credential;
    }

    synchronized (credentialStore) {
      credential = credentialStore.load();
      if (credential == null) {
        credential = fromNetworkSync();
        if (credential != null) {
          credentialStore.save(credential);
        }
      }

      return credential;
    }
  }

  @Override public void invalidateCredentials() {
    // Uses the same lock as fetchCredentials, so a clear cannot land between a fetch's load and
    // its save.
    synchronized (credentialStore) {
      credentialStore.clear();
    }
  }

  public static final class Builder {
    private final Registration registration;
    private final String baseUrl;
    private CredentialStore credentialStore;
    private boolean debug;

    public Builder(Registration registration, String baseUrl) {
      Validation.checkNotNull("Registration data cannot be null", registration);
      checkBaseUrl(baseUrl);

      this.registration = registration;
      this.baseUrl = baseUrl;
    }

    private void checkBaseUrl(String baseUrl) {
      Validation.checkNotNullOrEmpty("Base URL must be set", baseUrl);

      // Retrofit needs the trailing slash to resolve the relative appinstance path; a base path
      // ending in api/ yields api/appinstance.
      if (!baseUrl.endsWith("/")) {
        throw new IllegalArgumentException("Base URL must end with a /");
      }
    }

    public RegistrationCredentialProvider build() {
      Transformer transformer = TransformerFactory.createContentSha256Transformer();
      TransformerInterceptor interceptor = new TransformerInterceptor(transformer);
      OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
      clientBuilder.addInterceptor(interceptor);

      // Logging is added after the transformer, so the logs show the request as transformed.
      if (debug) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        clientBuilder.addInterceptor(logging);
      }

      OkHttpClient httpClient = clientBuilder.build();
      Moshi moshi = new Moshi.Builder().build();
      RegistrationService service = new Retrofit.Builder()
          .baseUrl(baseUrl)
          .addConverterFactory(MoshiConverterFactory.create(moshi))
          .client(httpClient)
          .build()
          .create(RegistrationService.class);

      // Without a supplied store, credentials live only in a MemoryStore; a supplied store is
      // wrapped in a CredentialMemoryCache.
      this.credentialStore = credentialStore == null ? new MemoryStore() : new CredentialMemoryCache(credentialStore);

      return new RegistrationCredentialProvider(
          registration,
          service,
          this.credentialStore
      );
    }

    public Builder debug(boolean debug) {
      this.debug = debug;
      return this;
    }

    public Builder store(CredentialStore credentialStore) {
      this.credentialStore = credentialStore;
      return this;
    }
  }
}
