package com.velrilia.ssg.appversion;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Rfc3339DateJsonAdapter;
import com.velrilia.ssg.appversion.internal.api.AppVersionService;
import com.velrilia.ssg.appversion.internal.api.MoshiAdaptorFactory;
import com.velrilia.ssg.appversion.internal.api.Validity;
import com.velrilia.ssg.appversion.internal.api.ValidityResponse;
import com.velrilia.ssg.retrofit2.SsgHttpError;
import com.velrilia.ssg.retrofit2.SsgHttpException;
import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ssg.push.internal.util.Validation;
import com.velrilia.ssg.signer.okhttp.OkHttpSigner;

import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Date;

/**
 * AppVersion represents an API for checking what state a application version is in. It is able to
 * report to the user that his application should be updated, or even that it is not longer
 * supported. the basis for a basic integration is to simply initiate this service on app start.
 * <pre>
 *     String API_BASE_URL = "https://api.myapp.example/";
 *     String appIdentifier = "com.example.app";
 *
 *     OkHttpClient httpClient = [...] // configure the http client
 *
 *  AppVersion appVersion = new AppVersion.Builder(httpClient, API_BASE_URL)
 *          .versionIdentifier(appIdentifier)
 *          .build();
 *
 *   appVersion.checkVersion(new AppVersion.Callback() {
 *      @Override
 *      public void onSuccess(VersionInfo versionInfo) {
 *
 *         String message = null;
 *         switch (versionInfo.versionStatus()) {
 *
 *           case ACTIVE:
 *                return;
 *           case DEPRECATED:
 *                message = "Your version of the application is deprecated. You should update soon";
 *                ...
 *           case OUTDATED:
 *                message = "Your version of the application is outdated. In order for it to work properly, you should update the application";
 *                ...
 *           case INVALID:
 *                message = "Your version is not valid anymore and is suspended. You cannot run this application before updating";
 *                ...
 *         }
 *
 *      }
 *      @Override
 *      public void onFailure(Throwable throwable) {
 *          // call failed
 *      }
 *   }
 * );
 * </pre>
 */
public class AppVersion {

  private final String                            versionIdentifier;
  private final AppVersionService                 appVersionService;
  private final Converter<ResponseBody, SsgHttpError> errorConverter;

  private AppVersion(String versionIdentifier, AppVersionService appVersionService, Converter<ResponseBody, SsgHttpError> errorConverter) {
    this.versionIdentifier = versionIdentifier;
    this.appVersionService = appVersionService;
    this.errorConverter = errorConverter;
  }

  /**
   * Interprets the retrofit response as a VersionInfo object
   *
   * @param response the retrofit response of the validity call
   * @return VersionInfo object
   */
  private VersionInfo resolveVersionInfo(Response<ValidityResponse> response)
          throws SsgHttpException, IOException {

    VersionInfo.VersionStatus versionStatus = resolveVersionStatus(response);
    // Validity is read only from successful responses. INVALID results carry a null validity, so
    // VersionInfo gets a null validUntil and an empty description.
    Validity validity = response.isSuccessful() ? response.body().validity() : null;

    return VersionInfo.create(versionStatus, validity);
  }

  private VersionInfo.VersionStatus resolveVersionStatus(Response<ValidityResponse> response)
          throws SsgHttpException, IOException {

    SsgHttpError error;
    VersionInfo.VersionStatus status;

    if (!response.isSuccessful()) {
      // The converter is Moshi-backed. An unreadable error body raises IOException, which reaches
      // the caller just like the SsgHttpException below.
      error = errorConverter.convert(response.errorBody());

      // Error code 422014 is the only one mapped to a status. Every other error is thrown with the
      // raw response and the parsed error attached.
      if (error.errorCode() != 422014) {
        // propagate any other error
        throw new SsgHttpException(SsgResponse.create(response, error));
      }

      // errorCode 422014 indicates that the version string is not active
      status = VersionInfo.VersionStatus.INVALID;
    } else {
      // A successful response yields only ACTIVE or DEPRECATED, depending on the warning flag.
      // OUTDATED is never produced here.
      status = response.body().validity().warning() ? VersionInfo.VersionStatus.DEPRECATED : VersionInfo.VersionStatus.ACTIVE;
    }

    return status;
  }

  public interface Callback {

    void onSuccess(VersionInfo versionInfo);

    void onFailure(Throwable throwable);

  }

  /**
   * Verifies if the current version is still valid or if updates are needed
   *
   * @param callback receives the resolved version information or the failure
   */
  public void checkVersion(final Callback callback) {

    // Asynchronous. Exactly one of onSuccess or onFailure is called, on Retrofit's callback
    // executor.
    appVersionService.getValidity(versionIdentifier)
            .enqueue(new retrofit2.Callback<ValidityResponse>() {
              @Override
              public void onResponse(Call<ValidityResponse> call, Response<ValidityResponse> response) {
                // Exceptions from resolving the response go to onFailure, so an error status or an
                // unreadable body never escapes into Retrofit's callback.
                try {
                  VersionInfo versionInfo = resolveVersionInfo(response);
                  callback.onSuccess(versionInfo);
                } catch (SsgHttpException | IOException e) {
                  callback.onFailure(e);
                }
              }

              @Override
              public void onFailure(Call<ValidityResponse> call, Throwable throwable) {
                callback.onFailure(throwable);
              }
            });
  }

  /**
   * Similar to {@link AppVersion#checkVersion(Callback)} but the call is done synchronously and a
   * VersionInfo object is returned
   *
   * @return VersionInfo
   */
  public VersionInfo checkVersionSync() throws SsgHttpException, IOException {

    Call<ValidityResponse> call = appVersionService.getValidity(versionIdentifier);

    // execute() blocks the calling thread. On Android it must not run on the main thread.
    Response<ValidityResponse> response = call.execute();
    return resolveVersionInfo(response);
  }

  public static class Builder {

    private final String baseUrl;
    private       String version;
    private boolean      debug;
    private OkHttpClient okHttpClient;


    public Builder(OkHttpClient okHttpClient, String baseUrl) {
      // The constructor checks the client, the signer and the base URL, so a misconfigured builder
      // fails at construction rather than at the first request.
      Validation.checkNotNull("OkHttpClient must not be null", okHttpClient);
      checkSignerIsPresent(okHttpClient);
      checkBaseUrl(baseUrl);
      this.okHttpClient = okHttpClient;
      this.baseUrl = baseUrl;
    }

    private void checkBaseUrl(String baseUrl) {
      Validation.checkNotNullOrEmpty("Base URL must be set", baseUrl);
      // Retrofit rejects a base URL whose path lacks a trailing slash. Checking here raises the
      // error earlier, with a clearer message.
      if (!baseUrl.endsWith("/")) {
        throw new IllegalArgumentException("Base URL must end with a /");
      }
    }

    private void checkSignerIsPresent(OkHttpClient okHttpClient) {
      boolean foundSsgSigner = false;
      // Only application interceptors are searched. A signer registered as a network interceptor
      // fails this check.
      for (int i = 0; i < okHttpClient.interceptors().size(); i++) {
        Interceptor interceptor = okHttpClient.interceptors().get(i);
        if (interceptor instanceof OkHttpSigner) {
          foundSsgSigner = true;
          break;
        }
      }

      if (!foundSsgSigner) {
        throw new IllegalArgumentException("Provided OkHttpClient does not assign an SSG Signer");
      }
    }

    public Builder debug(boolean value) {
      debug = value;
      return this;
    }

    public Builder versionIdentifier(String value) {
      // A null value throws NullPointerException. If this method is never called, the identifier
      // stays null.
      version = value.trim();
      return this;
    }

    public AppVersion build() {

      // The RFC 3339 adapter is what lets the Date in Validity.validTo parse from JSON.
      Moshi moshi = new Moshi.Builder()
              .add(MoshiAdaptorFactory.create())
              .add(Date.class, new Rfc3339DateJsonAdapter())
              .build();

      Retrofit retrofit = new Retrofit.Builder()
              .client(okHttpClient)
              .baseUrl(baseUrl)
              .addConverterFactory(MoshiConverterFactory.create(moshi))
              .build();

      /* cache properties used in the AppVersion  */
      Converter errorConverter = retrofit.responseBodyConverter(SsgHttpError.class, new Annotation[0]);

      AppVersionService service = retrofit.create(AppVersionService.class);

      return new AppVersion(version, service, errorConverter);
    }

  }

}
