/*
 * Builds card registration and authorization parameter strings from server attributes. create
 * starts from the registerForm and authorizeForm attribute texts and uses FormUrlBuilder to append
 * the same accept, cancel and language parameters to each. It pairs the results with the base URL
 * attribute in a RegistrationParamsValue.
 */
package dk.velrilia.projects.dmm.payment.registration.data.model;

import java.util.HashMap;
import java.util.Locale;

public abstract class RegistrationParams {

    public abstract String flexwinUrl();
    public abstract String registerCardFormParams();
    public abstract String authorizeCardFormParams();
    public abstract String acceptUrl();
    public abstract String cancelUrl();

    public static RegistrationParams create(HashMap<String, String> attributes, Locale locale) {
        // If the "registerForm" or "authorizeForm" key is absent, new StringBuilder(null) throws
        // NullPointerException; a missing "dibsFlexWinBaseUrl" fails in the value constructor
        // instead.
        String registerFormParams = new FormUrlBuilder(attributes.get("registerForm"))
                .addParam("accepturl", "https://accept.url")
                .addParam("cancelurl", "https://cancel.url")
                .addParam("lang", locale.getLanguage())
                .build();

        String authorizeFormParams = new FormUrlBuilder(attributes.get("authorizeForm"))
                .addParam("accepturl", "https://accept.url")
                .addParam("cancelurl", "https://cancel.url")
                .addParam("lang", locale.getLanguage())
                .build();

        return new RegistrationParamsValue(
                attributes.get("dibsFlexWinBaseUrl"),
                registerFormParams,
                authorizeFormParams,
                "https://accept.url",
                "https://cancel.url");
    }

    // Appends key=value pairs separated by '&' to the given starting text
    static class FormUrlBuilder {

        private final StringBuilder builder;

        public FormUrlBuilder() {
            builder = new StringBuilder();
        }

        public FormUrlBuilder(String url) {
            builder = new StringBuilder(url);
        }

        public FormUrlBuilder addParam(String key, String value) {
            // A separator goes in only when text already exists: starting from "a=1",
            // addParam("lang", "da") yields "a=1&lang=da", while an empty builder yields
            // "lang=da". Keys and values are appended as given, without encoding.
            if (builder.length() != 0) {
                builder.append("&");
            }

            builder.append(key).append("=").append(value);
            return this;
        }

        String build() {
            return builder.toString();
        }

    }
}
