/*
 * Maps each wire message kind to a numeric id, the parser that decodes its response bytes, and the
 * request class that produces it. Each constant holds these three values in immutable fields. The
 * companion's two lookups scan values() in declaration order and return UNKNOWN when nothing
 * matches, so callers never receive null. ResponseDecoder takes the constant found here and calls
 * its parser, treating UNKNOWN, whose parser is null, as undecodable.
 */
package app.network;

import pl.lorletix.y24.mobi.android.network.requests.AcceptStatementsRequest;
import pl.lorletix.y24.mobi.android.network.requests.ActivateEtollRequest;
import pl.lorletix.y24.mobi.android.network.requests.AddVehicleRequest;
import pl.lorletix.y24.mobi.android.network.requests.AttachDeviceRequest;
import pl.lorletix.y24.mobi.android.network.requests.AutopayCheckProfileRequest;
import pl.lorletix.y24.mobi.android.network.requests.AutopayLoginRequest;
import pl.lorletix.y24.mobi.android.network.requests.AutopayLogoutRequest;
import pl.lorletix.y24.mobi.android.network.requests.AutopayRegisterConfirmRequest;
import pl.lorletix.y24.mobi.android.network.requests.AztecLicenseRequest;
import pl.lorletix.y24.mobi.android.network.requests.BeginPaymentRequest;
import pl.lorletix.y24.mobi.android.network.requests.BuySubscriptionRequest;
import pl.lorletix.y24.mobi.android.network.requests.CheckEmailRequest;
import pl.lorletix.y24.mobi.android.network.requests.CheckNickRequest;
import pl.lorletix.y24.mobi.android.network.requests.CurrentEtollStatusRequest;
import pl.lorletix.y24.mobi.android.network.requests.DeactivateEtollRequest;
import pl.lorletix.y24.mobi.android.network.requests.EditSubscriptionDataRequest;
import pl.lorletix.y24.mobi.android.network.requests.EtollDeviceStatusRequest;
import pl.lorletix.y24.mobi.android.network.requests.GetAlertsSettingRequest;
import pl.lorletix.y24.mobi.android.network.requests.GetCouponsRequest;
import pl.lorletix.y24.mobi.android.network.requests.GetDeviceSettingsRequest;
import pl.lorletix.y24.mobi.android.network.requests.GetVehicleHistoryRequest;
import pl.lorletix.y24.mobi.android.network.requests.ObtainLastPositionRequest;
import pl.lorletix.y24.mobi.android.network.requests.ObtainSubscriptionPlansRequest;
import pl.lorletix.y24.mobi.android.network.requests.ObtainSubscriptionsRequest;
import pl.lorletix.y24.mobi.android.network.requests.ObtainVehiclesRequest;
import pl.lorletix.y24.mobi.android.network.requests.ParseVehicleHistoryRequest;
import pl.lorletix.y24.mobi.android.network.requests.RegistrationRequest;
import pl.lorletix.y24.mobi.android.network.requests.RegistrationSocialMediaRequest;
import pl.lorletix.y24.mobi.android.network.requests.RemindPasswordRequest;
import pl.lorletix.y24.mobi.android.network.requests.ResetPasswordRequest;
import pl.lorletix.y24.mobi.android.network.requests.ResolveDeviceRequest;
import pl.lorletix.y24.mobi.android.network.requests.SaveUserInfoRequest;
import pl.lorletix.y24.mobi.android.network.requests.ServiceContactRequest;
import pl.lorletix.y24.mobi.android.network.requests.SetAlertsSettingsRequest;
import pl.lorletix.y24.mobi.android.network.requests.ShareLocationRequest;
import pl.lorletix.y24.mobi.android.network.requests.StartAppRequest;
import pl.lorletix.y24.mobi.android.network.requests.UpdateDeviceSettingsRequest;
import pl.lorletix.y24.mobi.android.network.responses.AcceptStatementsParser;
import pl.lorletix.y24.mobi.android.network.responses.ActivateEtollParser;
import pl.lorletix.y24.mobi.android.network.responses.AddVehicleParser;
import pl.lorletix.y24.mobi.android.network.responses.AttachDeviceParser;
import pl.lorletix.y24.mobi.android.network.responses.AutopayCheckProfileParser;
import pl.lorletix.y24.mobi.android.network.responses.AutopayConnectConfirmParser;
import pl.lorletix.y24.mobi.android.network.responses.AutopayLoginResponseParser;
import pl.lorletix.y24.mobi.android.network.responses.AutopayLogoutResponseParser;
import pl.lorletix.y24.mobi.android.network.responses.AutopayRegisterConfirmParser;
import pl.lorletix.y24.mobi.android.network.responses.AztecLicenseParser;
import pl.lorletix.y24.mobi.android.network.responses.BeginPaymentParser;
import pl.lorletix.y24.mobi.android.network.responses.BuySubscriptionParser;
import pl.lorletix.y24.mobi.android.network.responses.CheckEmailParser;
import pl.lorletix.y24.mobi.android.network.responses.CheckNickParser;
import pl.lorletix.y24.mobi.android.network.responses.CurrentEtollStatusParser;
import pl.lorletix.y24.mobi.android.network.responses.DeactivateEtollParser;
import pl.lorletix.y24.mobi.android.network.responses.EditSubscriptionDataParser;
import pl.lorletix.y24.mobi.android.network.responses.EtollDeviceStatusParser;
import pl.lorletix.y24.mobi.android.network.responses.ExceptionParser;
import pl.lorletix.y24.mobi.android.network.responses.GetAlertsSettingsParser;
import pl.lorletix.y24.mobi.android.network.responses.GetCouponsParser;
import pl.lorletix.y24.mobi.android.network.responses.GetDeviceSettingsParser;
import pl.lorletix.y24.mobi.android.network.responses.GetVehicleHistoryParser;
import pl.lorletix.y24.mobi.android.network.responses.ObtainLastPositionParser;
import pl.lorletix.y24.mobi.android.network.responses.ObtainSubscriptionPlansParser;
import pl.lorletix.y24.mobi.android.network.responses.ObtainSubscriptionsParser;
import pl.lorletix.y24.mobi.android.network.responses.ObtainVehiclesParser;
import pl.lorletix.y24.mobi.android.network.responses.ParseVehicleHistoryParser;
import pl.lorletix.y24.mobi.android.network.responses.RegistrationParser;
import pl.lorletix.y24.mobi.android.network.responses.RegistrationSocialMediaParser;
import pl.lorletix.y24.mobi.android.network.responses.RemindPasswordParser;
import pl.lorletix.y24.mobi.android.network.responses.ResetPasswordParser;
import pl.lorletix.y24.mobi.android.network.responses.ResolveDeviceParser;
import pl.lorletix.y24.mobi.android.network.responses.ResponseParser;
import pl.lorletix.y24.mobi.android.network.responses.SaveUserInfoParser;
import pl.lorletix.y24.mobi.android.network.responses.ServiceContactParser;
import pl.lorletix.y24.mobi.android.network.responses.SetAlertsSettingsParser;
import pl.lorletix.y24.mobi.android.network.responses.ShareLocationParser;
import pl.lorletix.y24.mobi.android.network.responses.StartAppParser;
import pl.lorletix.y24.mobi.android.network.responses.UpdateDeviceSettingsParser;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.autopay.AutopayConnectRequest;

public enum MessageType {
    /**
     * Fallback returned by both lookups on a miss. Its id of -1 and null parser and request class
     * mean it decodes nothing, though fromMessageId((short) -1) also reaches it by a direct id
     * match.
     */
    UNKNOWN(-1, null, null),
    /**
     * Has a parser but no request class, so it is reachable only through fromMessageId with id 99
     * and never through fromRequestClass.
     */
    EXCEPTION_RESPONSE(99, ExceptionParser.INSTANCE, null),
    /**
     * From here on each constant pairs a distinct id with a parser singleton and a request class.
     * A constant added with a reused id or request class would be shadowed, because both lookups
     * return the first match in declaration order.
     */
    REGISTRATION(1, RegistrationParser.INSTANCE, RegistrationRequest.class),
    REGISTRATION_SOCIAL_MEDIA(2, RegistrationSocialMediaParser.INSTANCE, RegistrationSocialMediaRequest.class),
    CHECK_EMAIL(3, CheckEmailParser.INSTANCE, CheckEmailRequest.class),
    CHECK_NICK(4, CheckNickParser.INSTANCE, CheckNickRequest.class),
    ACCEPT_STATEMENTS(5, AcceptStatementsParser.INSTANCE, AcceptStatementsRequest.class),
    REMIND_PASSWORD(6, RemindPasswordParser.INSTANCE, RemindPasswordRequest.class),
    RESOLVE_DEVICE_TYPE(7, ResolveDeviceParser.INSTANCE, ResolveDeviceRequest.class),
    START_APP(8, StartAppParser.INSTANCE, StartAppRequest.class),
    SAVE_USER_INFO(9, SaveUserInfoParser.INSTANCE, SaveUserInfoRequest.class),
    ATTACH_DEVICE(10, AttachDeviceParser.INSTANCE, AttachDeviceRequest.class),
    OBTAIN_SUBSCRIPTION_PLANS(11, ObtainSubscriptionPlansParser.INSTANCE, ObtainSubscriptionPlansRequest.class),
    OBTAIN_LAST_POSITION(12, ObtainLastPositionParser.INSTANCE, ObtainLastPositionRequest.class),
    OBTAIN_SUBSCRIPTIONS(13, ObtainSubscriptionsParser.INSTANCE, ObtainSubscriptionsRequest.class),
    BUY_SUBSCRIPTION(14, BuySubscriptionParser.INSTANCE, BuySubscriptionRequest.class),
    BEGIN_PAYMENT(15, BeginPaymentParser.INSTANCE, BeginPaymentRequest.class),
    RESET_PASSWORD(16, ResetPasswordParser.INSTANCE, ResetPasswordRequest.class),
    SHARE_LOCATION(17, ShareLocationParser.INSTANCE, ShareLocationRequest.class),
    GET_VEHICLE_HISTORY(18, GetVehicleHistoryParser.INSTANCE, GetVehicleHistoryRequest.class),
    PARSE_VEHICLE_HISTORY(19, ParseVehicleHistoryParser.INSTANCE, ParseVehicleHistoryRequest.class),
    ADD_VEHICLE(20, AddVehicleParser.INSTANCE, AddVehicleRequest.class),
    AZTEC_LICENSE(21, AztecLicenseParser.INSTANCE, AztecLicenseRequest.class),
    OBTAIN_VEHICLES(22, ObtainVehiclesParser.INSTANCE, ObtainVehiclesRequest.class),
    UPDATE_DEVICE_SETTINGS(23, UpdateDeviceSettingsParser.INSTANCE, UpdateDeviceSettingsRequest.class),
    GET_DEVICE_SETTINGS(24, GetDeviceSettingsParser.INSTANCE, GetDeviceSettingsRequest.class),
    SERVICE_CONTACT_MESSAGE(25, ServiceContactParser.INSTANCE, ServiceContactRequest.class),
    COUPONS_MESSAGE(26, GetCouponsParser.INSTANCE, GetCouponsRequest.class),
    AUTOPAY_LOGIN_MESSAGE(27, AutopayLoginResponseParser.INSTANCE, AutopayLoginRequest.class),
    AUTOPAY_CHECK_MESSAGE(28, AutopayCheckProfileParser.INSTANCE, AutopayCheckProfileRequest.class),
    /**
     * The request class of this entry comes from the app.autopay package, while its parser sits in
     * the same responses package as the others.
     */
    AUTOPAY_CONNECT_MESSAGE(29, AutopayConnectConfirmParser.INSTANCE, AutopayConnectRequest.class),
    AUTOPAY_REGISTER_MESSAGE(30, AutopayRegisterConfirmParser.INSTANCE, AutopayRegisterConfirmRequest.class),
    AUTOPAY_LOGOUT_MESSAGE(31, AutopayLogoutResponseParser.INSTANCE, AutopayLogoutRequest.class),
    EDIT_SUBSCRIPTION_DATA_MESSAGE(32, EditSubscriptionDataParser.INSTANCE, EditSubscriptionDataRequest.class),
    GET_ALERTS_SETTINGS_MESSAGE(33, GetAlertsSettingsParser.INSTANCE, GetAlertsSettingRequest.class),
    SET_ALERTS_SETTINGS_MESSAGE(34, SetAlertsSettingsParser.INSTANCE, SetAlertsSettingsRequest.class),
    ACTIVATE_ETOLL_MESSAGE(35, ActivateEtollParser.INSTANCE, ActivateEtollRequest.class),
    DEACTIVATE_ETOLL_MESSAGE(36, DeactivateEtollParser.INSTANCE, DeactivateEtollRequest.class),
    CURRENT_ETOLL_STATUS_MESSAGE(37, CurrentEtollStatusParser.INSTANCE, CurrentEtollStatusRequest.class),
    ETOLL_DEVICE_STATUS_MESSAGE(38, EtollDeviceStatusParser.INSTANCE, EtollDeviceStatusRequest.class);

    public static final Companion Companion = new Companion(null);
    /**
     * Null only for UNKNOWN and EXCEPTION_RESPONSE, so those two never match in fromRequestClass,
     * whose argument is checked non-null.
     */
    private final Class<? extends ProtobufRequest> requestClass;
    /**
     * Null only for UNKNOWN, and ResponseDecoder checks for null before calling it.
     */
    private final ResponseParser<? extends ProtobufResponse> responseParser;
    /**
     * Compared against a short in fromMessageId, so an id outside -32768 to 32767 could never be
     * found; every shown id lies inside that range.
     */
    private final int messageId;

    /**
     * Arguments are id, parser and request class, in the same order as the constant declarations
     * above.
     */
    MessageType(int messageId, ResponseParser<? extends ProtobufResponse> responseParser,
            Class<? extends ProtobufRequest> requestClass) {
        this.responseParser = responseParser;
        this.requestClass = requestClass;
        this.messageId = messageId;
    }

    public final int getMessageId() {
        return this.messageId;
    }

    public final Class<? extends ProtobufRequest> getRequestClass() {
        return this.requestClass;
    }

    public final ResponseParser<? extends ProtobufResponse> getResponseParser() {
        return this.responseParser;
    }

    /**
     * Holder for the lookups, exposed as MessageType.Companion, though both lookup methods are
     * static and need no instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores its marker argument and delegates to the private constructor; this is the
         * constructor used to create the Companion field.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Linear scan over every constant, widening the short id to int for comparison. For
         * example, (short) 12 stops at OBTAIN_LAST_POSITION, while (short) 40 runs past the end
         * and yields UNKNOWN.
         */
        public static MessageType fromMessageId(short id) {
            Object next;
            MessageType[] values = MessageType.values();
            int length = values.length;
            int i = 0;
            while (true) {
                // next is cleared at the start of each pass, so when the index reaches the end the
                // loop exits with null rather than with the last constant examined.
                next = null;
                if (i >= length) {
                    break;
                }
                next = values[i];
                if (((MessageType) next).getMessageId() == id) {
                    break;
                }
                i++;
            }
            MessageType messageType = (MessageType) next;
            // Replaces a miss with UNKNOWN so callers never handle null.
            return messageType == null ? MessageType.UNKNOWN : messageType;
        }

        /**
         * Same scan as fromMessageId but matching on class equality. AutopayConnectRequest.class
         * returns AUTOPAY_CONNECT_MESSAGE, while an unlisted ProtobufRequest subclass, or a
         * subclass of a listed class, returns UNKNOWN because only exact equality counts.
         */
        public static MessageType fromRequestClass(Class<? extends ProtobufRequest> requestClass) {
            // Throws on a null argument before the scan starts.
            Intrinsics.checkNotNullParameter(requestClass, "requestClass");
            Object next;
            MessageType[] values = MessageType.values();
            int length = values.length;
            int i = 0;
            while (true) {
                next = null;
                if (i >= length) {
                    break;
                }
                next = values[i];
                // Intrinsics.areEqual with a null request class on the left simply yields false,
                // so constants without a request class are skipped rather than causing an
                // exception.
                if (Intrinsics.areEqual(((MessageType) next).getRequestClass(), requestClass)) {
                    break;
                }
                i++;
            }
            MessageType messageType = (MessageType) next;
            // As in fromMessageId, a miss becomes UNKNOWN, whose null parser ResponseDecoder then
            // refuses to use.
            return messageType == null ? MessageType.UNKNOWN : messageType;
        }
    }
}
