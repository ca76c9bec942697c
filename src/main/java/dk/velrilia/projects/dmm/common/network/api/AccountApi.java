package dk.velrilia.projects.dmm.common.network.api;

import com.velrilia.ssg.retrofit2.ExpectedSsgHttpErrors;
import com.velrilia.ssg.retrofit2.SsgResponse;

import dk.velrilia.projects.dmm.common.model.DotInvoiceAccount;
import dk.velrilia.projects.dmm.enrollment.msisdn.data.entity.RequestOtpEntity;
import dk.velrilia.projects.dmm.enrollment.otp.data.entity.ValidateOtpEntity;

import f.c.f_2;
import f.c.o;

import java.util.List;

/**
 * Account REST APIs.
 */
public interface AccountApi {

    @o(a = "/api-gateway/v1/api/otp")
    rx.f_2<SsgResponse<Void>> requestOtp(@f.c.a_2 RequestOtpEntity entity);

    @o(a = "/api-gateway/v1/appinstance/identifier")
    @ExpectedSsgHttpErrors({422011})
    rx.f_2<SsgResponse<Void>> validateOtp(@f.c.a_2 ValidateOtpEntity entity);



    @f_2(a = "/api-gateway/v1/api/payment/app/method/invoice")
    @ExpectedSsgHttpErrors
    rx.f_2<SsgResponse<List<DotInvoiceAccount>>> getInvoices();
}
