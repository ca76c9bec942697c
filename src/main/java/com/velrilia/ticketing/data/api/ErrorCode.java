/*
 * Holds the integer error codes that the ticketing API layer refers to by name, grouped by javadoc
 * headings and blank lines. Each code is a public static final int compile-time constant. That
 * lets OrderApiService list codes inside @ExpectedSsgHttpErrors annotations. It also means javac
 * copies the value into each class that reads it, so a changed value only reaches a dependent
 * class after that class is recompiled.
 */
package com.velrilia.ticketing.data.api;

/**
 * The class only acts as a namespace: its private constructor prevents instances, and none of its
 * members can change.
 */
public class ErrorCode {
    /**
     * General error code:
     */
    public static final int INTERNAL_SERVER_ERROR = 100000;
    /**
     * Codes in the 1000xx run (100000 to 100006) also appear further down under other headings, so
     * search by value before adding a new one.
     */
    public static final int TIMEOUT_ERROR = 100004;
    public static final int UNKNOWN_ERROR = 199999;
    public static final int UNABLE_TO_PROCESS_MESSAGE = 150000;

    /**
     * Authentication error code:
     */
    public static final int PASSWORD_UNDEFINED = 200400;
    /**
     * INVALID_PASSWORD and the next constant are listed as expected errors only by the
     * existing-payment-method checkout in OrderApiService.
     */
    public static final int INVALID_PASSWORD = 200401;
    public static final int INVALID_PASSWORD_EXCEEDED_FAILED_ATTEMPT_LIMIT = 200402;
    public static final int ACCOUNT_IS_BLOCKED = 200403;
    public static final int ACCOUNT_NOT_FOUND = 200404;
    public static final int AUTHENTICATION_SERVICE_FAILED = 250000;
    public static final int OTP_VALIDATION_FAILED = 251014;
    public static final int SERVICE_TO_MANY_ATTEMPTS = 251013;
    /**
     * This code is listed under authentication, but 330007 shares the 3300xx prefix of the payment
     * card codes below (330001 to 330005). A prefix-based range check would therefore group it
     * with those.
     */
    public static final int MAX_FAILED_ATTEMPTS_EXCEEDED = 330007;

    /**
     * Payment Card Error Code
     */
    public static final int PAYMENT_INTEGRATOR_NOT_FOUND = 330001;
    public static final int PROFILE_NOT_DEFINED = 330002;
    public static final int PAYMENT_CARD_NOT_FOUND = 330003;
    public static final int PAYMENT_CARD_NOT_CREATED = 330004;
    public static final int PAYMENT_CARD_IS_NOT_RELATED_TO_THE_ACCOUNT = 330005;

    public static final int ORDER_NUMBER_NOT_UNIQUE = 335007;

    /**
     * General Payment error code
     */
    public static final int PAYMENT_SERVICE_PROVIDER_ERROR = 335000;
    public static final int INVALID_INTEGRATOR_PAYMENT_CARD_REF = 335108;
    public static final int AMOUNT_TOO_HIGH = 335107;
    public static final int ORDER_NUMBER_IS_DIFFERENT_FROM_AUTHORIZED_ORDER_NUMBER = 335109;
    public static final int CAPTURE_CARD_PAYMENT_ERROR = 335110;
    public static final int CANCEL_CARD_PAYMENT_ERROR = 335122;

    /**
     * UPG error code
     */
    public static final int UPG_CANCEL_FAILED = 335121;
    /**
     * The UPG codes run downward from 335121 to 335111 and skip 335112 and 335113, which the
     * invoice codes take. The general payment group uses 335107 to 335110 and 335122. The 3351xx
     * block is therefore shared by three headings, and a new value must be checked against all of
     * them.
     */
    public static final int UPG_CANCEL_INIT_FAILED = 335120;
    public static final int UPG_REFUND_FAILED = 335119;
    public static final int UPG_REFUND_INIT_FAILED = 335118;
    public static final int UPG_CAPTURE_FAILED = 335117;
    public static final int UPG_CAPTURE_INIT_FAILED = 335116;
    public static final int UPG_AUTH_FAILED = 335115;
    public static final int UPG_AUTH_INIT_FAILED = 335114;
    public static final int UPG_USER_CHECK_FAILED = 335111;

    /**
     * invoice error code
     */
    public static final int INVOICE_ACCOUNT_NOT_FOUND = 335112;
    public static final int INVOICE_ACCOUNT_PROCESSING_FAIL = 335113;

    /**
     * Persistence error code
     */
    public static final int PERSISTENCE_FAILURE = 140000;

    /**
     * API Header error code:
     */
    public static final int MISSING_MESSAGE_HEADER_INFORMATION = 130000;
    /**
     * This code and the three after the blank line reuse the 1000xx run of the general codes, not
     * the 130000 header value above.
     */
    public static final int INVALID_HEADER_API_IDENTIFIER = 100005;

    public static final int INVALID_COMMAND = 100002;
    public static final int UNKNOWN_TENANT_OR_SYSTEM_PROPERTY = 100001;

    public static final int UNKNOWN_EVENT = 100003;
    public static final int ORDER_TIMED_OUT = 302011;
    /**
     * ORDER_NOT_IN_ACTIVE_OR_ELIGIBLE_STATE and ORDER_ITEM_NOT_ACTIVE are the two codes that both
     * checkout calls in OrderApiService list as expected.
     */
    public static final int ORDER_NOT_IN_ACTIVE_OR_ELIGIBLE_STATE = 302012;

    public static final int ORDER_UPDATE_ERROR = 302003;

    public static final int ORDER_NOT_FOUND = 302002;
    public static final int ORDER_NOT_CREATED = 302001;

    /**
     * The 8001xx codes are contiguous from 800100 to 800108, and each constant names a request
     * field and the condition on it.
     */
    public static final int API_TENANT_ID_IS_NOT_A_NUMBER = 800100;
    public static final int API_IDENTIFIER_TYPE_IS_NOT_A_NUMBER = 800101;
    public static final int API_IDENTIFIER_TYPE_IS_NOT_ACCOUNT_ID = 800102;
    public static final int API_IDENTIFIER_VALUE_IS_EMPTY = 800103;
    public static final int API_REQUEST_ID_IS_EMPTY = 800104;
    public static final int API_IDENTIFIER_TYPE_IS_NOT_EMAIL = 800105;
    public static final int API_CONTEXT_IS_NOT_ADMIN = 800106;
    public static final int API_CONTEXT_IS_EMPTY = 800107;
    public static final int API_PRIVILEGE_IS_INCORRECT = 800108;

    public static final int THROTTLING_RATE_EXCEEDED = 100006;

    public static final int ORDER_NOT_VALID = 302009;
    public static final int ORDER_UNKNOWN_PAYMENT_TYPE = 302010;

    public static final int INVALID_IDENTITY = 250001;

    /**
     * Credits codes use 5200xx from 520001 to 520015, with 520002 and 520006 unassigned. A missing
     * account is 520404, and a further 5210xx run appears lower down.
     */
    public static final int CREATE_CREDITS_ACCOUNT_FAIL = 520001;
    public static final int ISSUE_CREDITS_FAIL = 520003;
    public static final int CREDITS_ACCOUNT_LIMIT_EXCEEDED = 520004;
    public static final int DEDUCT_CREDITS_FAIL = 520005;
    public static final int DELETE_CREDITS_ACCOUNT_OPERATION_FAIL = 520007;
    public static final int AUTHORIZE_CREDITS_ACCOUNT_FAIL = 520008;
    public static final int AUTHORIZE_CREDITS_TRANSACTION_FAIL = 520009;
    public static final int CAPTURE_CREDITS_ACCOUNT_FAIL = 520010;
    public static final int CAPTURE_CREDITS_TRANSACTION_FAIL = 520011;
    public static final int CREDITS_TRANSACTION_NOT_FOUND = 520012;
    public static final int CREDITS_ACCOUNT_OPERATIONS_NOT_FOUND = 520013;
    public static final int REFUND_CREDITS_ACCOUNT_FAIL = 520014;
    public static final int CREDITS_TRANSFER_FAIL = 520015;

    public static final int CREDITS_ACCOUNT_NOT_FOUND = 520404;
    public static final int REFUND_TRANSACTION_FAIL = 501004;
    /**
     * Card operation codes use 5110xx, with CARD_TRANSACTION_NOT_FOUND at 511007 further down.
     * REFUND_TRANSACTION_FAIL above is 501004, outside this run.
     */
    public static final int DIBS_INTEGRATOR_NOT_FOUND = 511001;
    public static final int DIBS_INTEGRATOR_ATTRIBUTE_NOT_FOUND = 511002;
    public static final int AUTHORIZE_STORED_PAYMENT_CARD_FAIL = 511003;
    public static final int AUTHORIZE_UNSTORED_PAYMENT_CARD_FAIL = 511004;
    public static final int CARD_OPERATION_NOT_FOUND = 511005;
    public static final int CARD_OPERATION_NOT_CREATED = 511008;
    public static final int REFUND_PAYMENT_CARD_FAIL = 511009;
    public static final int PAYMENT_CARD_VALIDATION_FAIL = 511010;
    public static final int CARD_TRANSACTION_NOT_CREATED = 511005;

    /**
     * The invoice transaction and operation codes are 531010 to 531013, declared out of numeric
     * order.
     */
    public static final int INVOICE_TRANSACTION_NOT_CREATED = 531010;
    public static final int INVOICE_OPERATION_NOT_CREATED = 531011;
    public static final int INVOICE_OPERATION_NOT_FOUND = 531013;
    public static final int INVOICE_TRANSACTION_NOT_FOUND = 531012;

    public static final int AUTHORIZE_CREDITS_INSUFFICIENT_BALANCE = 521011;
    public static final int CANCEL_CREDITS_ACCOUNT_FAIL = 521010;

    public static final int CREDITS_TRANSACTION_NOT_CREATED = 521009;
    public static final int CREDITS_TRANSACTION_OPERATION_NOT_CREATED = 521008;

    /**
     * The mismatch codes use 3022xx and the age check uses 3023xx, apart from the 3020xx order
     * codes around them.
     */
    public static final int ORDER_ACCOUNT_MISMATCH = 302201;
    public static final int PAYMENT_CARD_ACCOUNT_MISMATCH = 302202;
    public static final int ORDER_TOO_OLD = 302301;

    public static final int ORDER_MANDATORY_ATTRIBUTE_MISSING = 302006;
    public static final int ORDER_NO_ITEMS = 302005;
    public static final int ORDER_MISSING_PAYMENT_DETAILS = 302004;

    /**
     * Order item codes run from 303000 to 303007 across this block and the next two, while
     * order-level codes stay in 3020xx.
     */
    public static final int ORDER_ITEM_MANDATORY_ATTRIBUTE_MISSING = 303001;
    public static final int ORDER_ITEM_MISSING_PRODUCT_DETAILS = 303000;
    public static final int ORDER_ITEM_ATTRIBUTE_INVALID = 303007;
    public static final int ORDER_ITEM_VALIDITY_EXPIRED = 303002;

    public static final int ORDER_ITEM_NOT_ELIGIBLE_FOR_SALE = 303003;
    public static final int ORDER_ITEM_NOT_ACTIVE = 303004;
    public static final int ORDER_INVALID_PAYMENT_TYPE = 302008;

    public static final int ORDER_MAXIMUM_ITEMS_LIMIT_EXCEEDED = 302007;
    public static final int ORDER_ITEM_QUANTITY_LIMIT_EXCEEDED = 303006;
    public static final int ORDER_ITEM_PRODUCT_COMBINATION_VIOLATED = 303005;
    public static final int CARD_TRANSACTION_NOT_FOUND = 511007;

    public static final int INVALID_INPUT_PARAMETERS = 251011;
    public static final int PASSWORD_TOO_SIMPLE = 200123;

    public static final int SERVICE_UNAVAILABLE = 100503;
    public static final int INVALID_STATE_CHANGE = 501003;
    public static final int INTEGRATOR_FAILED_DELIVERY = 550503;

    /**
     * Product lookup codes use 6000xx, and the ticket shop product codes below use 6002xx.
     */
    public static final int PRODUCT_NOT_FOUND = 600001;
    public static final int PRODUCT_TYPE_NOT_FOUND = 600002;
    public static final int PASSENGER_TYPE_NOT_FOUND = 600003;
    public static final int PRODUCT_ATTRIBUTE_TYPE_NOT_FOUND = 600004;

    /**
     * Account Status error code
     */
    public static final int ACCOUNT_ALREADY_BLOCKED = 201400;
    /**
     * Account status codes use 2014xx for block state and 2015xx for expiring blocks and account
     * events. They sit next to the 2004xx authentication codes.
     */
    public static final int ACCOUNT_BLOCK_NOT_FOUND = 201404;
    public static final int EXPIRE_ACCOUNT_BLOCK_ERROR = 201500;
    public static final int ACCOUNT_BLOCK_ALREADY_EXPIRED = 201501;
    public static final int ACCOUNT_EVENT_NOT_FOUND = 201502;
    public static final int ACCOUNT_EVENT_ACCOUNT_MISMATCH = 201503;

    /**
     * Ticket Shop error code:
     */
    public static final int PRODUCT_FIND_FAILED = 600201;
    public static final int PRODUCT_FIND_COLLECTION_FAILED = 600202;
    public static final int PRODUCT_CAN_NOT_BE_UPDATED = 600203;
    public static final int PRODUCT_CAN_NOT_BE_ACTIVATED = 600204;

    /**
     * These three codes use 361xxx and 362xxx, prefixes that no other constant here shares.
     */
    public static final int FAILED_TO_RETRIEVE_PLUS_CODES = 361000;
    public static final int FAILED_TO_REGISTER_TICKET_AT_EBK = 362001;
    public static final int FAILED_TO_REGISTER_REFUND_AT_EBK = 362002;

    public static final int TICKET_NOT_FOUND = 701404;
    public static final int GENERAL_TICKET_ERROR = 701000;
    public static final int TICKET_PARTLY_REFUNDED = 701500;

    /**
     * Util class has a private constructor
     */
    private ErrorCode() {

    }
}
