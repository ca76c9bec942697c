/*
 * Retrofit call adapter factory for RxJava Observable return types. get works out from the
 * declared type whether callers want the raw body or an SsgResponse wrapper. For the wrapper it
 * also reads the ExpectedSsgHttpErrors codes from the method annotations. The SsgCallAdapter it
 * returns runs each call synchronously inside fromCallable and parses any error body into
 * SsgHttpError. It then either returns a value or throws, and a throw reaches the subscriber as
 * onError.
 */
package com.velrilia.ssg.retrofit2.adapter.rxjava;

import com.velrilia.ssg.retrofit2.ExpectedSsgHttpErrors;
import com.velrilia.ssg.retrofit2.SsgHttpError;
import com.velrilia.ssg.retrofit2.SsgHttpException;
import com.velrilia.ssg.retrofit2.SsgResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import rx.Observable;

/**
 * Adapts Retrofit calls to {@code Observable<SsgResponse<T>>} and {@code Observable<T>}. The SSG error body of a
 * failed call is parsed into {@link SsgHttpError}. An {@code Observable<SsgResponse<T>>} emits failures whose code
 * is listed in {@link ExpectedSsgHttpErrors} (any code when the list is empty), and ends in an
 * {@link SsgHttpException} for others; an {@code Observable<T>} emits the body, or ends in an
 * {@link SsgHttpException}, or an {@link HttpException} when the failure has no SSG error body.
 */
public final class SsgRxJavaCallAdapterFactory extends CallAdapter.Factory {

  private SsgRxJavaCallAdapterFactory() {
  }

  public static SsgRxJavaCallAdapterFactory create() {
    return new SsgRxJavaCallAdapterFactory();
  }

  @Override
  public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
    // Returning null lets Retrofit try the next factory for return types that are not Observable.
    if (getRawType(returnType) != Observable.class) {
      return null;
    }
    if (!(returnType instanceof ParameterizedType)) {
      throw new IllegalStateException("Observable return type must be parameterized as Observable<Foo>");
    }
    // Taking the upper bound makes a wildcard such as Observable<? extends Foo> resolve to Foo.
    Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
    // Looked up once per service method from the Retrofit converters. Retrofit throws here if no
    // converter can produce SsgHttpError.
    Converter<ResponseBody, SsgHttpError> errorConverter =
        retrofit.responseBodyConverter(SsgHttpError.class, new Annotation[0]);

    if (getRawType(observableType) != SsgResponse.class) {
      return new SsgCallAdapter(observableType, errorConverter, false, null);
    }
    // A raw SsgResponse with no type argument reads its body as Object.
    Type bodyType = observableType instanceof ParameterizedType
        ? getParameterUpperBound(0, (ParameterizedType) observableType)
        : Object.class;
    int[] expectedCodes = null;
    // If several annotations match, the last one wins. With none, expectedCodes stays null and no
    // failure counts as expected.
    for (Annotation annotation : annotations) {
      if (annotation instanceof ExpectedSsgHttpErrors) {
        expectedCodes = ((ExpectedSsgHttpErrors) annotation).value();
      }
    }
    return new SsgCallAdapter(bodyType, errorConverter, true, expectedCodes);
  }

  private static final class SsgCallAdapter implements CallAdapter<Object, Observable<?>> {
    private final Type responseType;
    private final Converter<ResponseBody, SsgHttpError> errorConverter;
    private final boolean wrapped;
    private final int[] expectedCodes;

    SsgCallAdapter(Type responseType, Converter<ResponseBody, SsgHttpError> errorConverter, boolean wrapped,
                   int[] expectedCodes) {
      this.responseType = responseType;
      this.errorConverter = errorConverter;
      this.wrapped = wrapped;
      this.expectedCodes = expectedCodes;
    }

    @Override
    public Type responseType() {
      return responseType;
    }

    @Override
    public Observable<?> adapt(final Call<Object> call) {
      return Observable.fromCallable(new Callable<Object>() {
        @Override
        public Object call() throws Exception {
          // Cloning gives every subscription a fresh request, since a Retrofit Call can be
          // executed only once.
          Response<Object> response = call.clone().execute();
          SsgResponse<Object> ssgResponse = SsgResponse.create(response, parseError(response));
          if (response.isSuccessful()) {
            // A successful call yields the wrapper or just the body, depending on the declared
            // type.
            return wrapped ? ssgResponse : response.body();
          }
          // A failure without a usable SSG error becomes a plain HttpException, even for wrapped
          // calls.
          if (ssgResponse.httpError() == null) {
            throw new HttpException(response);
          }
          // Only wrapped calls can emit an expected failure as a value. For example, with
          // expectedCodes {42}, error code 42 is emitted as an SsgResponse while code 7 throws.
          if (wrapped && isExpected(ssgResponse.httpError().errorCode())) {
            return ssgResponse;
          }
          throw new SsgHttpException(ssgResponse, expectedCodes);
        }
      });
    }

    private SsgHttpError parseError(Response<Object> response) {
      if (response.isSuccessful() || response.errorBody() == null) {
        return null;
      }
      try {
        SsgHttpError error = errorConverter.convert(response.errorBody());
        // An error body that fails to parse, or that has no errorDomain, counts as no SSG error,
        // so adapt falls back to HttpException.
        return error != null && error.errorDomain() != null ? error : null;
      } catch (Exception e) {
        return null;
      }
    }

    /**
     * null means there was no annotation, so nothing is expected; an empty array means every code
     * is expected.
     */
    private boolean isExpected(int code) {
      if (expectedCodes == null) {
        return false;
      }
      if (expectedCodes.length == 0) {
        return true;
      }
      for (int expected : expectedCodes) {
        if (expected == code) {
          return true;
        }
      }
      return false;
    }
  }
}
