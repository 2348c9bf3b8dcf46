/*
 * Builds the request objects for remote member, gift, receipt, message and parking operations, and
 * supplies the listener base classes that turn the XML replies into typed results and user-facing
 * errors. Most request subclasses pass a process-code key to BaseRequest, set a description, then
 * add named data fields, device and certificate properties or XML content, many of them filled
 * from values stored through MemberHelper and GCMPreferences. Replies reach BaseAPIListener
 * through its RequestListener methods: it parses the text with Simple XML into the listener's
 * Trans subtype, keeps the response code, maps it to a message and calls the subclass hook,
 * showing a dialog only when enabled. BaseAPIUIListener turns dialogs off and writes failures into
 * a caller-supplied error view instead.
 */
package com.ixletia.taroko.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.common.util.SystemUtility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixletia.taroko.GCMPreferences;
import com.ixletia.taroko.MyApplication;
import com.ixletia.taroko.R;
import com.ixletia.taroko.common.ErrorViewInterface;
import com.ixletia.taroko.common.Utility;
import com.ixletia.taroko.member.MemberHelper;
import com.ixletia.taroko.model.GiftRedeemInfo;
import com.ixletia.taroko.model.Message;
import com.ixletia.taroko.model.MessageID;
import com.ixletia.taroko.model.ParkingUseRewardPoint;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import retrofit2.adapter.rxjava.HttpException;

/**
 * SKM API Controller
 */
public class SKM_API {

    /**
     * Two constructors share the process code and the "I" modification status. The one-argument
     * form ends with the certificate property. The card-number form leaves that property out and
     * sends the card number, the stored user token and the stored app token instead.
     */
    public static class GetMemberInfoRequest extends BaseRequest {
        public GetMemberInfoRequest(Context context) {
            super(context, "ProcessCode_UpdateMemberInfo");
            setAPIDescription("GetMemberInfo");

            this.addDataProperty("DataFields_MessageTypeID", "0300");
            this.addDeviceProperty();
            this.addDataProperty("DataFields_RegistrationID", GCMPreferences.getRegistrationId(context));
            this.addDataProperty("DataFields_DataModificationStatus", "I");
            this.addDataProperty("DataFields_WebLoginID", MemberHelper.getLoginID(context));
            this.addDataProperty("DataFields_MobilePhoneNumber", MemberHelper.getMobile(context));
            // Added last here; the second constructor below has no call to addCertificateProperty
            // at all.
            this.addCertificateProperty();
        }

        /**
         * Use this form when a specific card number must go to the server; it is not checked for
         * null or empty before being added.
         */
        public GetMemberInfoRequest(Context context, String cardNumber) {
            super(context, "ProcessCode_UpdateMemberInfo");
            setAPIDescription("GetMemberInfo");

            this.addDataProperty("DataFields_MessageTypeID", "0300");
            this.addDeviceProperty();
            this.addDataProperty("DataFields_RegistrationID", GCMPreferences.getRegistrationId(context));
            this.addDataProperty("DataFields_DataModificationStatus", "I");
            this.addDataProperty("DataFields_WebLoginID", MemberHelper.getLoginID(context));
            this.addDataProperty("DataFields_MobilePhoneNumber", MemberHelper.getMobile(context));
            this.addDataProperty("DataFields_CardNumber",cardNumber);
            // CardCheckCode takes the stored user token rather than a code typed by the user,
            // unlike VerifyCardCheckCodeRequest, which sends a caller-supplied code.
            this.addDataProperty("DataFields_CardCheckCode",MemberHelper.getUserToken(context));
            this.addDataProperty("DataFields_AppToken",MemberHelper.getAppToken(context));
        }
    }


    /**
     * Asks for gift redemption history over the given months, always with GiftRedeemStoreID fixed
     * to "APP".
     */
    public static class GetGiftRedeemHistoryRequest extends BaseRequest {
        public GetGiftRedeemHistoryRequest(Context context, List<String> months) {
            super(context, "ProcessCode_GetGiftRedeemHistory");
            setAPIDescription("GetGiftRedeemHistory");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDeviceProperty();
            this.addCertificateProperty();
            this.addDataProperty("DataFields_GiftRedeemStoreID", "APP");
            // The whole list is handed over as one property value, so an empty list still adds the
            // ReceiptMonth field. Its form on the wire depends on addDataProperty's List overload.
            this.addDataProperty("DataFields_ReceiptMonth", months);
        }
    }


    /**
     * Carries only the message type, device and certificate properties; the constructor adds no
     * filter, paging or message fields.
     */
    public static class GetMessageListRequest extends BaseRequest {
        public GetMessageListRequest(Context context) {
            super(context, "ProcessCode_GetRemoteMessageList");
            setAPIDescription("GetMessageList");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDeviceProperty();
            this.addCertificateProperty();

        }
    }

    /**
     * Shares its process code and description with GetLaunchMessageRequest below but omits the
     * certificate property, so it can be built when no certificate property is wanted.
     */
    public static class GetLaunchMessageOnlyForAppVersionRequest extends BaseRequest {
        public GetLaunchMessageOnlyForAppVersionRequest(Context context) {
            super(context, "ProcessCode_GetLaunchMessage");
            setAPIDescription("GetLaunchMessage");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDeviceProperty();
        }

    }

    public static class GetLaunchMessageRequest extends BaseRequest {
        public GetLaunchMessageRequest(Context context) {
            super(context, "ProcessCode_GetLaunchMessage");
            setAPIDescription("GetLaunchMessage");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDeviceProperty();
            this.addCertificateProperty();
        }
    }

    /**
     * The ID number is not added as a named data field. It is passed to _addXmlContent after the
     * plain fields.
     */
    public static class GetGiftAndBalanceRequest extends BaseRequest {
        public GetGiftAndBalanceRequest(Context context, String storeID, String idNumber) {
            super(context, "ProcessCode_GetGiftAndBalance");
            setAPIDescription("GetGiftAndBalance");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDeviceProperty();
            this.addCertificateProperty();
            this.addDataProperty("DataFields_StoreID", storeID);
            this.addDataProperty("DataFields_GiftRedeemStoreID", "APP");

            _addXmlContent(idNumber);
        }
    }

    /**
     * Despite its description text, this class sends ProcessCode_GetStoreGiftAndBalance and adds
     * no ID number. The similarly named class below uses a different process code and carries one.
     */
    public static class GetCreditCardGiftAndBalance extends BaseRequest {
        public GetCreditCardGiftAndBalance(Context context, String storeID){
            super(context, "ProcessCode_GetStoreGiftAndBalance");
            setAPIDescription("GetCreditCardGiftAndBalance");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDeviceProperty();
            this.addCertificateProperty();
            this.addDataProperty("DataFields_StoreID", storeID);
            this.addDataProperty("DataFields_GiftRedeemStoreID", "APP");
        }
    }

    /**
     * Same fields as GetCreditCardGiftAndBalance plus the ID number as XML content, sent under
     * ProcessCode_GetCreditCardGiftAndBalance.
     */
    public static class GetCreditCardGiftAndBalanceRequest extends BaseRequest {
        public GetCreditCardGiftAndBalanceRequest(Context context, String storeID, String idNumber){
            super(context, "ProcessCode_GetCreditCardGiftAndBalance");
            setAPIDescription("GetCreditCardGiftAndBalance");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDeviceProperty();
            this.addCertificateProperty();
            this.addDataProperty("DataFields_StoreID", storeID);
            this.addDataProperty("DataFields_GiftRedeemStoreID", "APP");
            _addXmlContent(idNumber);
        }
    }


    /**
     * Scoped to one store through StoreID; apart from the process code and description it is
     * identical to GetDayUnredeemedGiftReceiptRequest.
     */
    public static class GetDayUnredeemedCreditCardGiftTransactionListRequest extends BaseRequest{
        public GetDayUnredeemedCreditCardGiftTransactionListRequest(Context context, String storeID){
            super(context, "ProcessCode_GetDayUnredeemedCreditCardGiftTransactionList");
            setAPIDescription("GetDayUnredeemedCreditCardGiftTransactionList");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDeviceProperty();
            this.addCertificateProperty();
            this.addDataProperty("DataFields_StoreID", storeID);
        }
    }

    public static class GetDayUnredeemedGiftReceiptRequest extends BaseRequest{
        public GetDayUnredeemedGiftReceiptRequest(Context context, String storeID){
            super(context, "ProcessCode_GetDayUnredeemedGiftReceipt");
            setAPIDescription("GetDayUnredeemedGiftReceipt");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDeviceProperty();
            this.addCertificateProperty();
            this.addDataProperty("DataFields_StoreID", storeID);
        }
    }

    /**
     * Takes no store: only the message type, device and certificate properties are sent.
     */
    public static class GetDayShoppingStoreRequest extends BaseRequest{
        public GetDayShoppingStoreRequest(Context context){
            super(context, "ProcessCode_GetDayShoppingStore");
            setAPIDescription("GetDayShoppingStore");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDeviceProperty();
            this.addCertificateProperty();
        }
    }

    /**
     * Uses message type "0300" rather than the "0100" used by the other read-style requests near
     * it.
     */
    public static class GetDynamicCardInfoRequest extends BaseRequest{
        public GetDynamicCardInfoRequest(Context context){
            super(context, "ProcessCode_GetDynamicCard");
            setAPIDescription("GetDynamicCardInfo");

            this.addDataProperty("DataFields_MessageTypeID", "0300");
            this.addDeviceProperty();
            this.addCertificateProperty();
        }
    }

    /**
     * Differs from GetBalanceRequest only in process code, description and the debug log line.
     */
    public static class GetHomeBalanceRequest extends BaseRequest {
        public GetHomeBalanceRequest(Context context) {
            super(context, "ProcessCode_GetHomeBalance");
            setAPIDescription("GetHomeBalance");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDeviceProperty();
            this.addCertificateProperty();
            this.addDataProperty("DataFields_RegistrationID", GCMPreferences.getRegistrationId(context));
        }
    }

    public static class GetBalanceRequest extends BaseRequest {
        public GetBalanceRequest(Context context) {
            super(context, "ProcessCode_GetBalance");
            setAPIDescription("GetBalanceRequest");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDeviceProperty();
            this.addCertificateProperty();
            this.addDataProperty("DataFields_RegistrationID", GCMPreferences.getRegistrationId(context));
            // Logs the parameters built so far, which at this point include the registration ID
            // added on the line above.
            Log.d("GetBalanceRequest", "GetBalanceRequest " + this.getParams().toString());
        }
    }

    /**
     * Two constructors: a single message goes into the XML content as the whole Message object,
     * while a list is reduced to MessageID wrappers.
     */
    public static class DeleteMessagesRequest extends BaseRequest {
        public DeleteMessagesRequest(Context context, Message message) {
            super(context, "ProcessCode_DeleteMessages");
            setAPIDescription("DeleteMessages");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDeviceProperty();
            this.addCertificateProperty();
            _addXmlContent(message);
        }

        /**
         * Only each message's messageID is serialised. An empty list adds no XML content, and a
         * null list throws NullPointerException in the for-each.
         */
        public DeleteMessagesRequest(Context context, List<Message> messages) {
            super(context, "ProcessCode_DeleteMessages");
            setAPIDescription("DeleteMessages");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDeviceProperty();
            this.addCertificateProperty();
            for (Message message : messages) {
                _addXmlContent(new MessageID(message.messageID));
            }
        }


    }

    /**
     * Updates profile data with modification status "M", using the stored login ID and password as
     * credentials.
     */
    public static class SaveZeroMemberInfoRequest extends BaseRequest{
        /**
         * The submitted name, email, gender flag and ID number are also kept on the request object
         * so they can be read after it is built. The birthday is not kept.
         */
        public String name;
        public String email;
        public boolean bMale;
        public String userId;

        public SaveZeroMemberInfoRequest(Context context, String name, String email, boolean isSetGander, boolean bMale,String userId,String birthday){
            super(context, "ProcessCode_UpdateMemberInfo");
            setAPIDescription("SaveZeroMemberInfo");

            this.addDataProperty("DataFields_MessageTypeID", "0300");
            this.addDeviceProperty();
            this.addDataProperty("DataFields_RegistrationID", GCMPreferences.getRegistrationId(context));
            this.addDataProperty("DataFields_DataModificationStatus", "M");
            this.addDataProperty("DataFields_WebLoginID", MemberHelper.getLoginID(context));
            this.addDataProperty("DataFields_WebLoginPassword", MemberHelper.getLoginPassword(context));
            this.addDataProperty("DataFields_MemberName",name);
            this.addDataProperty("DataFields_IDNumber",userId);
            this.addDataProperty("DataFields_Birthday",birthday);
            // Gender is sent only when isSetGander is true; for example isSetGander=true with
            // bMale=false adds "F". When isSetGander is false, no gender field is sent, although
            // bMale is still stored below.
            if(isSetGander) {
                this.addDataProperty("DataFields_MemberGender", (bMale) ? "M" : "F");
            }
            this.addDataProperty("DataFields_MemberEMail", email);

            // These fields are assigned after the data properties, so they play no part in
            // building the request.
            this.name = name;
            this.email = email;
            this.bMale = bMale;
            this.userId = userId;
        }
    }

    /**
     * Registration with modification status "C", the same status SendMemberCheckCodeRequest uses.
     */
    public static class ZeroRegRequest extends BaseRequest{
        public ZeroRegRequest(Context context,String phoneNumber,String birthday){
            super(context, "ProcessCode_UpdateMemberInfo");
            setAPIDescription("ZeroReg");

            this.addDataProperty("DataFields_MessageTypeID", "0300");
            this.addDeviceProperty();
            this.addDataProperty("DataFields_RegistrationID", GCMPreferences.getRegistrationId(context));
            this.addDataProperty("DataFields_DataModificationStatus", "C");
            // The birthday value fills both WebLoginPassword and Birthday in this request.
            this.addDataProperty("DataFields_WebLoginPassword", birthday);
            this.addDataProperty("DataFields_MobilePhoneNumber",phoneNumber);
            this.addDataProperty("DataFields_Birthday",birthday);
        }
    }

    /**
     * No-argument form: signs in with the stored login ID and app token and sends no password.
     */
    public static class ZeroLoginRequest extends BaseRequest{
        public ZeroLoginRequest(Context context){
            super(context, "ProcessCode_UpdateMemberInfo");
            setAPIDescription("SaveMemberInfo");

            this.addDataProperty("DataFields_MessageTypeID", "0300");
            this.addDeviceProperty();
            this.addDataProperty("DataFields_RegistrationID", GCMPreferences.getRegistrationId(context));
            this.addDataProperty("DataFields_CardNumber", MemberHelper.getCardNumber(context));
            this.addDataProperty("DataFields_O2OToken", MemberHelper.getO2OToken(context));
            this.addDataProperty("DataFields_DataModificationStatus", "I");
            this.addDataProperty("DataFields_WebLoginID", MemberHelper.getLoginID(context));
            this.addDataProperty("DataFields_AppToken",MemberHelper.getAppToken(context));
        }

        /**
         * Explicit-credential form: login ID and password come from the caller and no app token is
         * added. Both forms send the stored card number and O2O token.
         */
        public ZeroLoginRequest(Context context, String userID, String passWord){
            super(context, "ProcessCode_UpdateMemberInfo");
            setAPIDescription("ZeroLogin");

            this.addDataProperty("DataFields_MessageTypeID", "0300");
            this.addDeviceProperty();
            this.addDataProperty("DataFields_RegistrationID", GCMPreferences.getRegistrationId(context));
            this.addDataProperty("DataFields_CardNumber", MemberHelper.getCardNumber(context));
            this.addDataProperty("DataFields_O2OToken", MemberHelper.getO2OToken(context));
            this.addDataProperty("DataFields_DataModificationStatus", "I");
            this.addDataProperty("DataFields_WebLoginID", userID);
            this.addDataProperty("DataFields_WebLoginPassword", passWord);
        }
    }

    /**
     * The old password is sent as WebLoginPassword beside MemberNewPassword, both with the stored
     * login ID and status "M".
     */
    public static class UpdatePassWordRequest extends BaseRequest{
        public UpdatePassWordRequest(Context context, String oldPassWord, String newPassWord){
            super(context, "ProcessCode_UpdateMemberInfo");
            setAPIDescription("UpdatePassWord");

            this.addDataProperty("DataFields_MessageTypeID", "0300");
            this.addDeviceProperty();
            this.addDataProperty("DataFields_RegistrationID", GCMPreferences.getRegistrationId(context));
            this.addDataProperty("DataFields_DataModificationStatus", "M");
            this.addDataProperty("DataFields_WebLoginID", MemberHelper.getLoginID(context));
            this.addDataProperty("DataFields_WebLoginPassword", oldPassWord);
            this.addDataProperty("DataFields_MemberNewPassword", newPassWord);
        }
    }

    /**
     * Changes contact data with status "M", authenticated by the stored login ID and password. All
     * four values are added as given, without empty checks.
     */
    public static class SaveMemberInfoRequest extends BaseRequest {
        public SaveMemberInfoRequest(Context context, String mobile, String email, String zipcode, String address) {
            super(context, "ProcessCode_UpdateMemberInfo");
            setAPIDescription("SaveMemberInfo");

            this.addDataProperty("DataFields_MessageTypeID", "0300");
            this.addDeviceProperty();
            this.addDataProperty("DataFields_RegistrationID", GCMPreferences.getRegistrationId(context));
            this.addDataProperty("DataFields_DataModificationStatus", "M");
            this.addDataProperty("DataFields_WebLoginID", MemberHelper.getLoginID(context));
            this.addDataProperty("DataFields_WebLoginPassword", MemberHelper.getLoginPassword(context));

            this.addDataProperty("DataFields_MobilePhoneNumber", mobile);
            this.addDataProperty("DataFields_MemberEMail", email);

            this.addDataProperty("DataFields_MemberAddressZipCode", zipcode);
            this.addDataProperty("DataFields_MemberAddress", address);
        }
    }

    /**
     * Uses modification status "DM", and the device property is added last rather than right after
     * the message type.
     */
    public static class RemoveSkmParkAccountRequest extends BaseRequest {
        public RemoveSkmParkAccountRequest(Context context) {
            super(context, "ProcessCode_UpdateMemberInfo");
            setAPIDescription("RemoveSkmParkAccount");

            this.addDataProperty("DataFields_MessageTypeID", "0300");
            this.addDataProperty("DataFields_DataModificationStatus", "DM");
            this.addDataProperty("DataFields_WebLoginID", MemberHelper.getLoginID(context));
            this.addDataProperty("DataFields_RegistrationID", GCMPreferences.getRegistrationId(context));
            this.addDataProperty("DataFields_WebLoginPassword", MemberHelper.getLoginPassword(context));
            this.addDeviceProperty();
        }
    }

    /**
     * Sends only the phone number with status "A". VerifyCardCheckCodeRequest uses the same status
     * and adds the code and app token.
     */
    public static class GetCardCheckCodeRequest extends BaseRequest{
        public GetCardCheckCodeRequest(Context context, String phone){
            super(context, "ProcessCode_UpdateMemberInfo");
            setAPIDescription("GetCardCheckCode");

            this.addDataProperty("DataFields_MessageTypeID", "0300");
            this.addDeviceProperty();
            this.addDataProperty("DataFields_MobilePhoneNumber", phone);
            this.addDataProperty("DataFields_RegistrationID", GCMPreferences.getRegistrationId(context));
            this.addDataProperty("DataFields_DataModificationStatus", "A");
        }
    }

    /**
     * Status "C" with the phone number, the caller's token as CardCheckCode and the user's ID
     * number.
     */
    public static class SendMemberCheckCodeRequest extends BaseRequest {
        public SendMemberCheckCodeRequest(Context context, String mobile, String userToken, String userId){
            super(context, "ProcessCode_UpdateMemberInfo");
            setAPIDescription("SendMemberCheckCode");

            this.addDataProperty("DataFields_MessageTypeID", "0300");
            this.addDeviceProperty();
            this.addDataProperty("DataFields_MobilePhoneNumber", mobile);
            this.addDataProperty("DataFields_RegistrationID", GCMPreferences.getRegistrationId(context));
            this.addDataProperty("DataFields_DataModificationStatus", "C");
            this.addDataProperty("DataFields_CardCheckCode",userToken);
            this.addDataProperty("DataFields_IDNumber",userId);
        }
    }


    /**
     * The verification code goes in CardCheckCode, the field that GetMemberInfoRequest fills from
     * the stored user token.
     */
    public static class VerifyCardCheckCodeRequest extends BaseRequest{
        public VerifyCardCheckCodeRequest(Context context, String mobile, String verifyCode){
            super(context, "ProcessCode_UpdateMemberInfo");
            setAPIDescription("VerifyCardCheckCode");

            this.addDataProperty("DataFields_MessageTypeID", "0300");
            this.addDeviceProperty();
            this.addDataProperty("DataFields_MobilePhoneNumber", mobile);
            this.addDataProperty("DataFields_RegistrationID", GCMPreferences.getRegistrationId(context));
            this.addDataProperty("DataFields_DataModificationStatus", "A");
            this.addDataProperty("DataFields_CardCheckCode", verifyCode);
            this.addDataProperty("DataFields_AppToken",MemberHelper.getAppToken(context));
        }
    }

    /**
     * Same fields as GetStoreListRequest; only the description differs.
     */
    public static class GetAllStoreRequest extends BaseRequest{
        public GetAllStoreRequest(Context context){
            super(context, "ProcessCode_GetStore");
            setAPIDescription("GetAllStore");

            this.addDataProperty("DataFields_MessageTypeID", "0300");
            this.addDeviceProperty();
        }
    }

    /**
     * The short constructor delegates to the long one: it uses the stored card number as the
     * parking ticket and passes an empty car photo ID, so CarPhotoId is left out.
     */
    public static class GetParkingRewardPointDataRequest extends BaseRequest {
        public GetParkingRewardPointDataRequest(Context context, String storeID, String cardNumber) {
            // Example: new GetParkingRewardPointDataRequest(ctx, "S1", "") ends with ParkingTicket
            // set to the stored card number, no CarPhotoId, and CardNumber falling back to the
            // stored card number because the last argument is empty.
            this(context, MemberHelper.getCardNumber(context), "", storeID, cardNumber);
        }

        public GetParkingRewardPointDataRequest(Context context, String parkingTicket, String carPhotoId, String storeID, String cardNumber) {
            super(context, "ProcessCode_GetParkingRewardPointData");
            setAPIDescription("GetParkingRewardPointData");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDataProperty("DataFields_GiftRedeemStoreID", "APP");
            this.addDataProperty("DataFields_StoreID", storeID);
            this.addDeviceProperty();
            this.addDataProperty("DataFields_AppToken",MemberHelper.getAppToken(context));

            this.addDataProperty("DataFields_ParkingTicket", parkingTicket);
            // CarPhotoId is sent only for a non-null, non-empty value; the carPhotoId parameter
            // carries the car photo ID, not the app token, which is sent separately above.
            if (carPhotoId!= null && carPhotoId.length() >0)
                this.addDataProperty("DataFields_CarPhotoId", carPhotoId); //Car Photo

            // A non-null, non-empty cardNumber wins; null or "" falls back to the stored card
            // number, so CardNumber is always added.
            if (cardNumber!= null && cardNumber.length() >0)
                this.addDataProperty("DataFields_CardNumber", cardNumber);
            else
                this.addDataProperty("DataFields_CardNumber", MemberHelper.getCardNumber(context));
        }
    }

    public static class GetMemberCardRequest extends BaseRequest{

        public GetMemberCardRequest(Context context,String userID, String passWord){
            super(context, "ProcessCode_UpdateMemberInfo");
            setAPIDescription("GetMemberCard");

            this.addDataProperty("DataFields_MessageTypeID", "0300");
            this.addDeviceProperty();
            this.addDataProperty("DataFields_RegistrationID", GCMPreferences.getRegistrationId(context));
            this.addDataProperty("DataFields_DataModificationStatus", "I");
            this.addDataProperty("DataFields_WebLoginID",userID);
            this.addDataProperty("DataFields_MobilePhoneNumber",MemberHelper.getMobile(context));
            this.addCertificateProperty();
            this.addDataProperty("DataFields_WebLoginPassword",passWord);
        }


    }

    /**
     * Same fields as GetMemberCardRequest except the modification status, which depends on whether
     * a card number is already stored. The certificate property is added between the login ID and
     * the password.
     */
    public static class GetNewMemberCardRequest extends BaseRequest{

        /**
         * 先判斷是否有會員卡號
         * 如果存在 DataModificationStatus = "I"
         * 如果不存在就是新增 DataModificationStatus = "A"
         */
        public GetNewMemberCardRequest(Context context,String userID, String passWord){
            super(context, "ProcessCode_UpdateMemberInfo");
            setAPIDescription("GetNewMemberCard");

            this.addDataProperty("DataFields_MessageTypeID", "0300");
            this.addDeviceProperty();
            this.addDataProperty("DataFields_RegistrationID", GCMPreferences.getRegistrationId(context));
            if(MemberHelper.getCardNumber(context).length()<=0){
                this.addDataProperty("DataFields_DataModificationStatus", "A");
            }else {
                this.addDataProperty("DataFields_DataModificationStatus", "I");
            }
            this.addDataProperty("DataFields_WebLoginID",userID); // 使用者ID
            this.addCertificateProperty();
            this.addDataProperty("DataFields_WebLoginPassword", passWord);
            this.addDataProperty("DataFields_MobilePhoneNumber",MemberHelper.getMobile(context));
        }
    }

    /**
     * Two forms: with a parking lot ID, which is sent as StoreID, or without StoreID for a request
     * not tied to one lot.
     */
    public static class GetNumberOfParkingSpotsRequest extends BaseRequest{
        public GetNumberOfParkingSpotsRequest(Context context, String parkingLotID){
            super(context, "ProcessCode_GetNumberOfParkingSpots");
            setAPIDescription("GetNumberOfParkingSpots");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDataProperty("DataFields_StoreID", parkingLotID);
            this.addDeviceProperty();
            this.addCertificateProperty();
        }
        public GetNumberOfParkingSpotsRequest(Context context){
            super(context, "ProcessCode_GetNumberOfParkingSpots");
            setAPIDescription("GetNumberOfParkingSpots");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDeviceProperty();
            this.addCertificateProperty();
        }
    }

    /**
     * Sends the car photo ID only when non-empty, like GetParkingRewardPointDataRequest, but adds
     * the discount card number without any fallback.
     */
    public static class GetCardDiscountTimeRequest extends BaseRequest {
        public GetCardDiscountTimeRequest(Context context, String parkingTicket, String carPhotoId, String storeID, String parkingLotID, String cardDiscountNumber) {
            super(context, "ProcessCode_GetCardDiscountTime");
            setAPIDescription("GetCardDiscountTime");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDeviceProperty();
            this.addDataProperty("DataFields_AppToken",MemberHelper.getAppToken(context));
            this.addDataProperty("DataFields_StoreID", storeID);
            this.addDataProperty("DataFields_ParkingLotID", parkingLotID);
            this.addDataProperty("DataFields_ParkingTicket", parkingTicket);
            // BuyDate takes the inherited today value; this class does not compute it.
            this.addDataProperty("DataFields_BuyDate", today);


            if (carPhotoId!= null && carPhotoId.length() >0)
                this.addDataProperty("DataFields_CarPhotoId", carPhotoId); //Car Photo


            // Added even when null or empty, unlike the card-number fallback in
            // GetParkingRewardPointDataRequest.
            this.addDataProperty("DataFields_CardNumber",cardDiscountNumber);
        }
    }

    /**
     * The lot identifier is sent under the StoreID field, not under ParkingLotID.
     */
    public static class GetParkingCarRequest extends BaseRequest{
        public GetParkingCarRequest(Context context, String carNumber,String parkingLotID){
            super(context, "ProcessCode_GetParkingCar");
            setAPIDescription("GetParkingCar");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDeviceProperty();
            this.addCertificateProperty();
            this.addDataProperty("DataFields_CarNumber", carNumber);
            this.addDataProperty("DataFields_StoreID",parkingLotID);
        }
    }

    /**
     * Two forms: the no-argument form uses the stored card number as the parking ticket and sends
     * no store. The three-argument form takes the ticket, photo ID and store explicitly.
     */
    public static class GetParkingTimeAndPaymentRequest extends BaseRequest{
        public GetParkingTimeAndPaymentRequest(Context context){
            super(context, "ProcessCode_GetParkingTimeAndPayment");
            setAPIDescription("GetParkingTimeAndPayment");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDeviceProperty();
            this.addCertificateProperty();
            // The stored card number fills the ParkingTicket field here, matching the ticket the
            // short GetParkingRewardPointDataRequest constructor uses.
            this.addDataProperty("DataFields_ParkingTicket", MemberHelper.getCardNumber(context));
        }

        public GetParkingTimeAndPaymentRequest(Context context, String parkingTicket, String carPhotoId, String storeID) {
            super(context, "ProcessCode_GetParkingTimeAndPayment");
            setAPIDescription("GetParkingTimeAndPayment");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDataProperty("DataFields_ParkingTicket", parkingTicket);
            this.addDataProperty("DataFields_StoreID", storeID);

            // Unlike the other parking requests, CarPhotoId is added here even when carPhotoId is
            // null or empty.
            this.addDataProperty("DataFields_CarPhotoId", carPhotoId); //Car Photo

            this.addDeviceProperty();
            this.addCertificateProperty();

        }

    }

    /**
     * Like GetCreditCardGiftAndBalance but with its own process code; it takes no ID number.
     */
    public static class GetPersonalStoreGiftAndBalanceRequest extends BaseRequest {
        public GetPersonalStoreGiftAndBalanceRequest(Context context, String storeID) {
            super(context, "ProcessCode_GetPersonalStoreGiftAndBalance");
            setAPIDescription("GetPersonalStoreGiftAndBalance");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDeviceProperty();
            this.addCertificateProperty();
            this.addDataProperty("DataFields_StoreID", storeID);
            this.addDataProperty("DataFields_GiftRedeemStoreID", "APP");
        }
    }

    /**
     * The month list is added before the device and certificate properties; the list goes in as
     * one property value.
     */
    public static class GetReceiptListRequest extends BaseRequest {
        public GetReceiptListRequest(Context context, List<String> months) {
            super(context, "ProcessCode_GetCurrentReceipt");
            setAPIDescription("GetReceiptList");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDataProperty("DataFields_ReceiptMonth", months);
            this.addDeviceProperty();
            this.addCertificateProperty();
        }
    }

    /**
     * The gift item is handed to _addXmlContent whole, with message type "0200".
     */
    public static class GetReceiptsOfGiftRequest extends BaseRequest {
        public GetReceiptsOfGiftRequest(Context context, GiftRedeemInfo giftItem) {
            super(context, "ProcessCode_GetReceiptsOfGift");
            setAPIDescription("GetReceiptsOfGift");

            this.addDataProperty("DataFields_MessageTypeID", "0200");
            this.addDeviceProperty();
            this.addCertificateProperty();
            _addXmlContent(giftItem);
        }
    }

    /**
     * Shares ProcessCode_GetRewardPointUsage with GetBonusRewardPointUsageRequest, which
     * additionally sends the receipt months.
     */
    public static class GetRewardPointUsageRequest extends BaseRequest {
        public GetRewardPointUsageRequest(Context context, String rewardpointID) {
            super(context, "ProcessCode_GetRewardPointUsage");
                    setAPIDescription("GetRewardPointUsage");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDeviceProperty();
            this.addCertificateProperty();
            this.addDataProperty("DataFields_RewardPointID", rewardpointID);
        }
    }

    public static class GetBonusRewardPointUsageRequest extends BaseRequest {
        public GetBonusRewardPointUsageRequest(Context context, String rewardpointID, List<String> receiptMonths) {
            super(context, "ProcessCode_GetRewardPointUsage");
            setAPIDescription("GetBonusRewardPointUsage");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDataProperty("DataFields_ReceiptMonth", receiptMonths);
            this.addDeviceProperty();
            this.addCertificateProperty();
            this.addDataProperty("DataFields_RewardPointID", rewardpointID);
        }
    }

    /**
     * Links one receipt ID to one parking ticket, with GiftRedeemStoreID fixed to "APP" and
     * message type "0300".
     */
    public static class RecordTransactionRequest extends BaseRequest {
        public RecordTransactionRequest(Context context, String receiptId, String parkingTicket) {
            super(context, "ProcessCode_RecordTransaction");
            setAPIDescription("RecordTransaction");

            this.addDataProperty("DataFields_MessageTypeID", "0300");
            this.addDeviceProperty();
            this.addCertificateProperty();
            this.addDataProperty("DataFields_GiftRedeemStoreID", "APP");
            this.addDataProperty("DataFields_ReceiptID", receiptId);
            this.addDataProperty("DataFields_ParkingTicket", parkingTicket);
        }
    }

    /**
     * The gift list is added with addXmlContentList, and the session ID is added after it.
     */
    public static class RedeemGiftRequest extends BaseRequest {
        public RedeemGiftRequest(Context context, String storeID, List<GiftRedeemInfo> giftItemList, String sessionID){
            super(context, "ProcessCode_RedeemGift");
            setAPIDescription("RedeemGift");

            this.addDataProperty("DataFields_MessageTypeID", "0200");
            this.addDeviceProperty();
            this.addCertificateProperty();
            this.addDataProperty("DataFields_StoreID", storeID);
            this.addDataProperty("DataFields_GiftRedeemStoreID", "APP");
            this.addXmlContentList(giftItemList);
            this.addDataProperty("DataFields_SessionID", sessionID);
        }
    }

    /**
     * Reuses ProcessCode_RedeemGift under a different description. It uses addDeviceProperty("A"),
     * adds no certificate property, and takes the card number and app token from storage.
     */
    public static class ParkingUseRewardPointRequest extends BaseRequest {
        public ParkingUseRewardPointRequest(Context context, List<ParkingUseRewardPoint> parkingUseRewardPointslist, String storeID, String ticket) {
            super(context, "ProcessCode_RedeemGift");
            setAPIDescription("ParkingUseRewardPoint");

            this.addDataProperty("DataFields_MessageTypeID", "0200");
            this.addDeviceProperty("A");
            this.addDataProperty("DataFields_GiftRedeemStoreID", "APP");
            this.addDataProperty("DataFields_StoreID", storeID);
            this.addDataProperty("DataFields_ParkingTicket", ticket);

            this.addDataProperty("DataFields_CardNumber", MemberHelper.getCardNumber(context));
            this.addDataProperty("DataFields_AppToken",MemberHelper.getAppToken(context));
            this.addXmlContentList(parkingUseRewardPointslist);
        }
    }

    /**
     * Fetches a payment token with status "A" and a fixed TransactionProcessCode, using the stored
     * card number and app token; no certificate property is added.
     */
    public static class GetSkmPayToken extends BaseRequest {
        public GetSkmPayToken(Context context) {
            super(context, "ProcessCode_SKMPayGetToken");
            setAPIDescription("GetSkmPayToken");

            this.addDataProperty("DataFields_MessageTypeID", "0300");
            this.addDataProperty("DataFields_CardNumber", MemberHelper.getCardNumber(context));
            this.addDataProperty("DataFields_DataModificationStatus", "A");
            this.addDataProperty("DataFields_AppToken",MemberHelper.getAppToken(context));
            this.addDataProperty("DataFields_RegistrationID", GCMPreferences.getRegistrationId(context));
            // The transaction process code is a fixed literal sent as given.
            this.addDataProperty("DataFields_TransactionProcessCode", "392022");
            this.addDeviceProperty();
        }
    }

    /**
     * Password recovery under its own process code, sending the stored card number and app token.
     * ForgetPwdRequest below uses the member-info process code instead.
     */
    public static class ForgotPassword extends BaseRequest {
        public ForgotPassword(Context context, String phoneNumber, String userID, String birthday) {
            super(context, "ProcessCode_SKMPayForgotPassword");
            setAPIDescription("SKMPayForgotPassword");

            this.addDataProperty("DataFields_MessageTypeID", "0300");
            this.addDataProperty("DataFields_CardNumber", MemberHelper.getCardNumber(context));
            this.addDataProperty("DataFields_IDNumber",userID);
            this.addDataProperty("DataFields_MobilePhoneNumber", phoneNumber);
            this.addDataProperty("DataFields_Birthday", birthday);
            this.addDataProperty("DataFields_DataModificationStatus", "F");
            this.addDataProperty("DataFields_AppToken",MemberHelper.getAppToken(context));
            this.addDataProperty("DataFields_RegistrationID", GCMPreferences.getRegistrationId(context));
            this.addDeviceProperty();
        }
    }

    /**
     * Both this class and ForgotPassword use modification status "F", but only this one goes
     * through ProcessCode_UpdateMemberInfo.
     */
    public static class ForgetPwdRequest extends BaseRequest{
        public ForgetPwdRequest(Context context, String phoneNumber, String userID, String birthday){
            super(context, "ProcessCode_UpdateMemberInfo");
            setAPIDescription("ForgetPwd");

            this.addDataProperty("DataFields_MessageTypeID", "0300");
            this.addDeviceProperty();
            this.addDataProperty("DataFields_RegistrationID", GCMPreferences.getRegistrationId(context));
            this.addDataProperty("DataFields_DataModificationStatus", "F");
            this.addDataProperty("DataFields_IDNumber",userID);

            this.addDataProperty("DataFields_MobilePhoneNumber", phoneNumber);
            this.addDataProperty("DataFields_Birthday", birthday);
            // The same userID is sent twice, as IDNumber and as WebLoginID.
            this.addDataProperty("DataFields_WebLoginID",userID);
        }
    }

    /**
     * Sends a fixed notification time with status "M" and the stored login ID and password.
     */
    public static class UpdateMemberNotificationTime extends BaseRequest {
        public UpdateMemberNotificationTime(Context context) {
            super(context, "ProcessCode_UpdateMemberInfo");
            setAPIDescription("UpdateMemberNotification");

            this.addDeviceProperty();
            // This key starts with "DateFields_", not the "DataFields_" prefix of the other keys,
            // and is sent exactly as written.
            this.addDataProperty("DateFields_MemberNotificationTime", "1300");
            this.addDataProperty("DataFields_MessageTypeID", "0300");
            this.addDataProperty("DataFields_RegistrationID", GCMPreferences.getRegistrationId(context));
            this.addDataProperty("DataFields_WebLoginPassword", MemberHelper.getLoginPassword(context));
            this.addDataProperty("DataFields_WebLoginID", MemberHelper.getLoginID(context));
            this.addDataProperty("DataFields_DataModificationStatus", "M");
        }
    }

    /**
     * Mirrors DeleteMessagesRequest: one Message goes into the XML content whole, and a list is
     * reduced to MessageID wrappers.
     */
    public static class MarkMessagesAsReadRequest extends BaseRequest {
        public MarkMessagesAsReadRequest(Context context, Message message) {
            super(context, "ProcessCode_MarkMessagesAsRead");
            setAPIDescription("MarkMessagesAsRead");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDeviceProperty();
            this.addCertificateProperty();
            _addXmlContent(message);
        }

        public MarkMessagesAsReadRequest(Context context, List<Message> messages) {
            super(context, "ProcessCode_MarkMessagesAsRead");
            setAPIDescription("MarkMessagesAsRead");

            this.addDataProperty("DataFields_MessageTypeID", "0100");
            this.addDeviceProperty();
            this.addCertificateProperty();
            // An empty list adds no XML content; a null list throws NullPointerException in the
            // for-each.
            for (Message message : messages) {
                _addXmlContent(new MessageID(message.messageID));
            }
        }
    }

    /**
     * Identical fields to GetAllStoreRequest; only the description differs.
     */
    public static class GetStoreListRequest extends BaseRequest {
        public GetStoreListRequest(Context context) {
            super(context, "ProcessCode_GetStore");
            setAPIDescription("GetStoreList");

            this.addDataProperty("DataFields_MessageTypeID", "0300");
            this.addDeviceProperty();
        }
    }

    /**
     * Sets discount hours for several cards at once by joining the card numbers into a single
     * CardNumber field.
     */
    public static class UpdateCardHoursRequest extends BaseRequest {
        public UpdateCardHoursRequest(Context context,  List<String> cardNumberList, String parkingTicket, String storeID, String parkingLotID) {

            super(context, "ProcessCode_SetCardDiscountTime");
            setAPIDescription("SetCardDiscountTime");

            this.addDataProperty("DataFields_MessageTypeID", "0200");
            this.addDeviceProperty("A");
            this.addDataProperty("DataFields_StoreID", storeID);
            this.addDataProperty("DataFields_ParkingLotID", parkingLotID);
            this.addDataProperty("DataFields_ParkingTicket", parkingTicket);
            this.addDataProperty("DataFields_AppToken",MemberHelper.getAppToken(context));
            // BuyDate uses the inherited today value, as in GetCardDiscountTimeRequest.
            this.addDataProperty("DataFields_BuyDate", today);


            // Builds a comma-separated list: ["A1","B2","C3"] gives "A1,B2,C3". A comma is
            // inserted only when something is already in the buffer, so there is no leading comma.
            // An empty list gives "", and a null element becomes the text "null".
            StringBuffer cardNumbers = new StringBuffer();
            for (String cardNumber : cardNumberList){
                if (cardNumbers.length() > 0)
                    cardNumbers.append(",");
                cardNumbers.append(cardNumber);
            }
            this.addDataProperty("DataFields_CardNumber", cardNumbers.toString());

        }
    }

    /**
     * Built with the single-argument BaseRequest constructor, so no process-code key is passed;
     * the caller's map supplies the parameters.
     */
    public static class AdviceRequest extends BaseRequest {
        public AdviceRequest(Context context, Map<String, String> cardInfo) {
            super(context);
            setAPIDescription("Advice");
            // The first constructor adds nothing after the map: no MessageTypeID is set in this
            // class.
            this.setParams(cardInfo);
        }

        /**
         * After the map is set, message type "0220" and the magic token are added as data fields.
         */
        public AdviceRequest(Context context, Map<String, String> cardInfo, String magicToken) {
            super(context);
            setAPIDescription("Advice");
            this.setParams(cardInfo);
            this.addDataProperty("DataFields_MessageTypeID", "0220");
            this.addDataProperty("DataFields_AdviceMagicToken", magicToken);
        }
    }

    /**
     * Sets the caller's map, then adds message type "0400".
     */
    public static class ReversalRequest extends BaseRequest {
        public ReversalRequest(Context context, Map<String, String> cardInfo) {
            super(context);
            setAPIDescription("Reversal");
            this.setParams(cardInfo);
            this.addDataProperty("DataFields_MessageTypeID", "0400");
        }
    }

    /**
     * Listener for screens that show failures inline: it calls the base constructor with dialogs
     * off and writes the image, text and visibility of the supplied error view.
     */
    static public abstract class BaseAPIUIListener<T extends Trans> extends BaseAPIListener <T>{
        private final static String TAG = "BaseAPIUIListener";
        /**
         * Supplies iv_retry for the image, tv_retry for the text and vg_retry as the container
         * made visible or hidden.
         */
        private final ErrorViewInterface.ErrorView errorView;
        /**
         * The drawable chosen by the last show or failure call, kept so subclasses can read it.
         */
        protected int drawableRId;

        public BaseAPIUIListener(Context context, Class<T> typeParameterClass, ErrorViewInterface.ErrorView errorView){
            super(context, typeParameterClass, false);
            this.errorView = errorView;
        }

        /**
         * Runs the base handling first, which sets message, logs to Crashlytics and shows a dialog
         * only if showDefaultDialog(true) was called. It then adjusts the message and picks a
         * drawable for the inline view.
         */
        @Override
        public void onRequestFailure(Throwable error){
            super.onRequestFailure(error);
            // Default drawable. It is kept when the network is up and the cause is not a timeout,
            // and in that case message stays whatever the base handler set, such as the HTTP
            // status text.
            drawableRId = R.drawable.img_retry;
            // This test looks at the error itself, while the base handler tests error.getCause().
            // With the network up and a SocketTimeoutException cause, the timeout text and
            // drawable are used. With no network, or an UnknownHostException error, the
            // no-internet pair is used.
            if ( !(error instanceof UnknownHostException) && Utility.hasNetworkConnection(context) ) {
                if (error.getCause() instanceof SocketTimeoutException) {
                    this.message = context.getString(R.string.internetTimeOut);
                    drawableRId = R.drawable.img_emptystatus_timeout;
                }
            } else {
                this.message = context.getString(R.string.noInternet);
                drawableRId = R.drawable.img_emptystatus_nointernet;
            }
            // All three error-view fields must be non-null, since they are dereferenced without
            // checks.
            errorView.iv_retry.setImageResource(drawableRId);
            errorView.tv_retry.setText(this.message);
            errorView.vg_retry.setVisibility(View.VISIBLE);
        }

        /**
         * For a reply that succeeded but had nothing to show: overwrites message with the
         * empty-data text, so a later showErrorView would show that text.
         */
        protected void showEmptyView(){
            this.message = context.getString(R.string.emptyData);
            drawableRId = R.drawable.img_emptystatus_nodata;
            errorView.iv_retry.setImageResource(drawableRId);
            errorView.tv_retry.setText(this.message);
            errorView.vg_retry.setVisibility(View.VISIBLE);
        }

        /**
         * Shows whatever message currently holds, typically the text mapped from the response code
         * in onRequestSuccess, with the retry drawable.
         */
        protected void showErrorView(){
            drawableRId = R.drawable.img_retry;
            errorView.iv_retry.setImageResource(drawableRId);
            errorView.tv_retry.setText(this.message);
            errorView.vg_retry.setVisibility(View.VISIBLE);
        }

        /**
         * Uses GONE rather than INVISIBLE, so the error view takes no layout space once hidden.
         */
        protected void hideErrorView(){
            errorView.vg_retry.setVisibility(View.GONE);
        }
    }

    /**
     * Shared reply handling: subclasses pick the Trans subtype to parse into and implement
     * onResultRequestSuccess. Response-code helpers and dialog settings work on the state left by
     * the last reply.
     */
    static public abstract class BaseAPIListener<T extends Trans> implements RequestListener {
        private final static String TAG = "BaseAPIListener";

        protected final Context context;
        private final Class<T> typeParameterClass;
        private String title;
        private DialogInterface.OnClickListener onClickListener;
        /**
         * Taken from the MyApplication instance at construction and used to map response codes to
         * display text.
         */
        private PlistXmlParser errorXmlParser;

        /**
         * Controls whether failures and non-success codes open a dialog; it starts from the
         * constructor flag and can be changed with showDefaultDialog.
         */
        private boolean showDialog;
        /**
         * Starts as the generic error string and is replaced by failure handling or response-code
         * mapping; dialogs and the UI subclass display it.
         */
        protected String message;
        protected String resultDecode;
        /**
         * Null until a reply is parsed, which is why every code check below tests for null first.
         */
        protected String responseCode;

        /**
         * The application context must be a MyApplication instance, or the cast below throws
         * ClassCastException.
         */
        protected BaseAPIListener(Context context, Class<T> typeParameterClass, boolean showDefaultDialog){
            this.context = context;
            this.typeParameterClass = typeParameterClass;
            this.showDialog = showDefaultDialog;
            this.title = context.getString(R.string.app_name);
            this.onClickListener = null;
            this.errorXmlParser = ((MyApplication) context.getApplicationContext()).getErrorXmlParser();
            // Initial text, passed as the second argument of getMappingString when a reply
            // arrives.
            this.message = context.getString(R.string.msg_error);
        }

        /**
         * Side effect: writes the mapped text back into message, so the next mapping call receives
         * the previous result as its second argument.
         */
        protected String getResponseCodeMessage(){
            this.message = this.errorXmlParser.getMappingString(this.responseCode, this.message);
            return message;
        }

        /**
         * Only the exact code "00" counts as success; null (no reply parsed yet) is not success.
         */
        protected boolean isSuccessRC(){
            return responseCode != null && responseCode.equals("00");
        }

        /**
         * Static so callers holding only a code string can test it; this test matches only "54".
         */
        public static boolean isCardExpired(String responseCode){
            return responseCode != null && responseCode.equals("54");
        }

        protected boolean isCardExpired(){
            return isCardExpired(responseCode);
        }


        /**
         * Each static test compares against one literal: "N1", "57", "14" and "15" below, and
         * returns false for null.
         */
        public static boolean isPasswordExpired(String responseCode){
            return responseCode != null && responseCode.equals("N1");
        }

        public static boolean isWrongPhone(String responseCode){
            return responseCode != null && responseCode.equals("57");
        }

        public static boolean isDeviceChanged(String responseCode){
            return responseCode != null && responseCode.equals("14");
        }

        public static boolean isNoCard(String responseCode){
            return responseCode != null && responseCode.equals("15");
        }

        protected boolean isNoCard(){
            return isNoCard(responseCode);
        }

        protected boolean isDeviceChanged(){
            return isDeviceChanged(responseCode);
        }

        protected boolean isPasswordExpired(){
            return isPasswordExpired(responseCode);
        }

        protected boolean isWrongPhone(){
            return isWrongPhone(responseCode);
        }

        /**
         * The title starts as the app name and is used by both the reset dialog and the general
         * dialog.
         */
        protected void setTitle(String title){
            this.title = title;
        }

        /**
         * When set, showRequestDialog builds its own dialog whose confirm button dismisses it and
         * then forwards the click here.
         */
        protected void setDialogOnClickListener(DialogInterface.OnClickListener onClickListener){
            this.onClickListener = onClickListener;
        }

        protected void showDefaultDialog(boolean showDialog){
            this.showDialog = showDialog;
        }

        /**
         * A null or empty msg falls back to the current message.
         */
        protected void showResetDialog(String msg){
            // This local message shadows the field, so the field itself is not changed here.
            String message = ( msg == null || msg.isEmpty() ) ? this.message : msg;
            AlertDialog dialog =  new AlertDialog.Builder(this.context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.reset_app, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The button's only actions are VipLogout and the analytics event; the
                            // dialog offers no other button.
                            SystemUtility.VipLogout(context);

                            Bundle bundle = new Bundle();
                            // Logs a SELECT_CONTENT event with fixed item-id and content-type
                            // strings so reset clicks can be counted.
                            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, context.getString(R.string.analytics_item_id_app_reset_click));
                            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, context.getString(R.string.analytics_content_type_multiple_device_login));
                            FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                        }
                    }).setCancelable(false).create();

            // Combined with setCancelable(false), back presses and outside taps cannot close the
            // dialog, so the reset button is the only way out.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        /**
         * Picks one of three dialogs: the reset dialog for codes "14" and "15", a confirm dialog
         * wired to the custom listener, or the common dialog.
         */
        protected void showRequestDialog(){
            // A dialog needs a live Activity window; with a non-Activity context, or a destroyed
            // Activity, nothing is shown and the message is simply dropped.
            if (!(context instanceof Activity) ) return;
            if (((Activity) context).isDestroyed()) return ;

            if (isDeviceChanged() || isNoCard()){
                // getResponseCodeMessage also updates message, so the reset dialog shows the text
                // mapped from the code.
                showResetDialog(getResponseCodeMessage());
            }else{
                if (onClickListener != null){
                     new AlertDialog.Builder(context).setTitle(title).setMessage(this.message)
                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            onClickListener.onClick(dialog, which);
                                        }
                                    }).create().show();
                } else {
                    // Used when no click listener has been set; shows the title and current
                    // message.
                    Utility.showCommonDialog(context, title, this.message);
                }
            }
        }

        /**
         * No-op by default; subclasses override it to react to a null or unparseable reply.
         */
        public void onResultRequestSuccessDataFailed(String result){}
        /**
         * Called only with a parsed object, before any dialog is shown, and whatever the response
         * code, so implementations must check isSuccessRC themselves.
         */
        public abstract void onResultRequestSuccess(T data);


        /**
         * Builds message from the failure, logs it to Crashlytics and shows a dialog only when
         * showDialog is true.
         */
        @Override
        public void onRequestFailure(Throwable error){
            if (error.getCause() != null) {
                Logger.d(TAG, error.getCause().toString());
            }

            // No network, or a cause of UnknownHostException, gives the no-internet text.
            // Otherwise a timeout cause gives the timeout text, and anything else goes through the
            // HTTP branch below.
            if ( !(error.getCause() instanceof UnknownHostException) && Utility.hasNetworkConnection(context) ) {
                if (error.getCause() instanceof SocketTimeoutException) {
                    Logger.e(TAG, "SocketTimeoutException");
                    this.message = context.getString(R.string.msg_internetTimeOut);
                } else {
                    // Fallback text for a failure that is neither a timeout nor an HTTP error with
                    // a positive status.
                    this.message = "發生錯誤了，請稍候再試。";

                    if(error instanceof HttpException) {
                        HttpException httpError = (HttpException)error;
                        int httpStatus = httpError.code();
                        // A positive status is formatted into the msg_server_http_u string, for
                        // example 503 into its placeholder. A status of 0 or less uses the
                        // exception's own message instead.
                        if (httpStatus > 0) {
                            this.message = context.getResources().getString(R.string.msg_server_http_u, httpStatus);
                        } else {
                            this.message = httpError.getMessage();
                        }

                    } else {
                        // Non-HTTP errors keep the fallback text; the warning logs a file name and
                        // line number read from a fixed frame of the current thread's stack.
                        Logger.w(TAG, "not retrofit error");
                        Logger.w(TAG, error + "  (" + Thread.currentThread().getStackTrace()[3].getFileName() + ":" +
                                Thread.currentThread().getStackTrace()[3].getLineNumber() + ")");
                    }
                }
            } else {
                this.message = context.getString(R.string.msg_noInternet);
            }
            // Runs on every failure path, after message has been chosen.
            FirebaseCrashlytics.getInstance().log(this.message);

            if(showDialog) this.showRequestDialog();
        }

        /**
         * Keeps the raw text, parses it, records the response code, maps the message, then calls
         * the success hook and decides on a dialog.
         */
        @Override
        public void onRequestSuccess(String result){
            Logger.i(TAG, "<== onRequestSuccess, result = " + result);
            // Stored before parsing, so subclasses can read the raw reply even when parsing fails.
            this.resultDecode = result;
            // A null reply skips parsing and follows the same path as a parse failure: an optional
            // dialog, then the data-failed hook.
            if(result == null) {
                if(showDialog) this.showRequestDialog();
                onResultRequestSuccessDataFailed(result);
                return;
            }

            T dataTarget = null;
            // A new Simple XML Persister is made for each reply, and the text is read into the
            // class given at construction.
            Serializer serializer = new Persister();

            try {
                // Any parse exception is printed and swallowed, leaving dataTarget null so the
                // failure branch below handles it.
                dataTarget = serializer.read(typeParameterClass, result);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(dataTarget == null) {
                if(showDialog) this.showRequestDialog();
                onResultRequestSuccessDataFailed(result);
                return;
            }
            // Recorded before the hook runs, so isSuccessRC and the other code checks work inside
            // onResultRequestSuccess.
            this.responseCode = dataTarget.responseCode;

            // The current message is passed as the second argument; for example, a "54" reply maps
            // to the parser's text for "54".
            this.message = this.errorXmlParser.getMappingString(dataTarget.responseCode, this.message);
            onResultRequestSuccess(dataTarget);
            // Dialogs follow the hook, and only when showDialog is true; any code other than "00"
            // leads to showRequestDialog.
            if (!this.isSuccessRC() && showDialog) {
                this.showRequestDialog();
            } else if ((isNoCard() || isDeviceChanged()) && showDialog) { //若註銷或在別台手機登入時顯示Dialog
                this.showRequestDialog();
            }
        }
    }
}
