/*
 * Declares Retrofit endpoints for account actions: requesting a one-time password, validating it,
 * and fetching invoice accounts. Each call returns an RxJava 1 Observable that wraps its result in
 * SsgResponse.
 */
package dk.velrilia.projects.dmm.common.network.api;

import com.velrilia.ssg.retrofit2.ExpectedSsgHttpErrors;
import com.velrilia.ssg.retrofit2.SsgResponse;

import dk.velrilia.projects.dmm.common.model.DotInvoiceAccount;
import dk.velrilia.projects.dmm.enrollment.msisdn.data.entity.RequestOtpEntity;
import dk.velrilia.projects.dmm.enrollment.otp.data.entity.ValidateOtpEntity;

import retrofit2.http.GET;
import retrofit2.http.POST;

import java.util.List;

/**
 * Account REST APIs.
 */
public interface AccountApi {

    /**
     * The response carries no body, hence SsgResponse<Void>.
     */
    @POST("/api-gateway/v1/api/otp")
    rx.Observable<SsgResponse<Void>> requestOtp(@retrofit2.http.Body RequestOtpEntity entity);

    /**
     * Lists 422011 as an expected error code for this call.
     */
    @POST("/api-gateway/v1/appinstance/identifier")
    @ExpectedSsgHttpErrors({422011})
    rx.Observable<SsgResponse<Void>> validateOtp(@retrofit2.http.Body ValidateOtpEntity entity);



    /**
     * Unlike validateOtp, the annotation lists no codes here.
     */
    @GET("/api-gateway/v1/api/payment/app/method/invoice")
    @ExpectedSsgHttpErrors
    rx.Observable<SsgResponse<List<DotInvoiceAccount>>> getInvoices();
}
