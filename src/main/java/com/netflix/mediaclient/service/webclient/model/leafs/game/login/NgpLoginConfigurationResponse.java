/*
 * Models a login configuration response whose only entry point is the constructor. Gson maps
 * data.ngpLoginConfiguration into the text-input rules, recaptcha settings, support phone and
 * localized texts of a login flow. It maps data.countries into a list of country codes, names and
 * phone prefixes. The toString overrides produce readable debug text for the parsed tree.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game.login;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.service.webclient.model.leafs.game.LocalizedStrings;
import com.netflix.mediaclient.util.Request;

import java.util.List;

/**
 * Keeps the raw body in NetworkError next to the parsed tree. Any level of JSONException (the tree), data,
 * acquisitionLoginConfiguration or countries may be null when absent.
 */
public class NgpLoginConfigurationResponse {
    public String NetworkError;
    public RootResponse JSONException;

    /**
     * Any nested object is null when its key is missing from the JSON, and toString then prints
     * "null" for it.
     */
    public static class AcquisitionLoginConfiguration {
        @SerializedName("customerSupport")
        public CustomerSupportInfo customerSupport;
        @SerializedName("description")
        public LocalizedStrings description;
        @SerializedName("flowKey")
        public String flowKey;
        @SerializedName("password")
        public AcquisitionTextInputConfiguration password;
        @SerializedName("recaptchaConfiguration")
        public AcquisitionRecaptchaConfiguration recaptchaConfiguration;
        @SerializedName("title")
        public LocalizedStrings title;
        @SerializedName("__typename")
        public String typename;
        @SerializedName("userLoginId")
        public AcquisitionTextInputConfiguration userLoginId;

        /**
         * Only flowKey and typename are quoted. The three config classes declared below do not
         * override toString, so they print in Object's default class@hash form.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("AcquisitionLoginConfiguration{flowKey='");
            sb.append(this.flowKey);
            sb.append('\'');
            sb.append(", title=");
            sb.append(this.title);
            sb.append(", description=");
            sb.append(this.description);
            sb.append(", userLoginId=");
            sb.append(this.userLoginId);
            sb.append(", password=");
            sb.append(this.password);
            sb.append(", recaptchaConfiguration=");
            sb.append(this.recaptchaConfiguration);
            sb.append(", customerSupport=");
            sb.append(this.customerSupport);
            sb.append(", typename='");
            sb.append(this.typename);
            sb.append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    public static class AcquisitionRecaptchaConfiguration {
        @SerializedName("siteKey")
        public String siteKey;
        /**
         * Gson leaves int fields at 0 when their key is absent, so a missing timeout cannot be
         * told apart from one sent as 0.
         */
        @SerializedName("timeoutMs")
        public int timeoutMs;
    }

    public static class AcquisitionTextInputConfiguration {
        /**
         * As with timeoutMs, an absent minLength or maxLength reads as 0.
         */
        @SerializedName("minLength")
        public int minLength;
        @SerializedName("maxLength")
        public int maxLength;
        @SerializedName("validationPattern")
        public String validationPattern;
    }

    public static class CustomerSupportInfo {
        @SerializedName("phoneNumber")
        public String phoneNumber;
    }

    public static class CountryName {
        @SerializedName("value")
        public String value;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("CountryName{value='");
            sb.append(this.value);
            sb.append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    public static class Countries {
        @SerializedName("code")
        public String code;
        @SerializedName("name")
        public CountryName name;
        @SerializedName("phoneCodePrefix")
        public String phoneCodePrefix;

        /**
         * With phoneCodePrefix "+1", code "US" and name value "United States", this yields
         * Countries{phoneCodePrefix='+1', code='US', name=CountryName{value='United States'}}.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Countries{phoneCodePrefix='");
            sb.append(this.phoneCodePrefix);
            sb.append('\'');
            sb.append(", code='");
            sb.append(this.code);
            sb.append('\'');
            sb.append(", name=");
            sb.append(this.name);
            sb.append('}');
            return sb.toString();
        }
    }

    public static class Data {
        /**
         * The JSON key ngpLoginConfiguration fills the field acquisitionLoginConfiguration.
         */
        @SerializedName("ngpLoginConfiguration")
        public AcquisitionLoginConfiguration acquisitionLoginConfiguration;
        /**
         * Null when the key is absent. An empty JSON array gives an empty list.
         */
        @SerializedName("countries")
        public List<Countries> countries;
    }

    public static class RootResponse {
        @SerializedName("data")
        public Data data;
    }

    /**
     * NetworkError (the raw body) is stored before parsing, so it holds the input exactly as given, even null. A null or
     * empty body leaves JSONException null, and malformed JSON throws JsonSyntaxException.
     */
    public NgpLoginConfigurationResponse(String str) throws JsonSyntaxException {
        this.NetworkError = str;
        this.JSONException = (RootResponse) Request.JSONException().fromJson(str, RootResponse.class);
    }
}
