/*
 * Declares the app's server calls for Retrofit: each method becomes an HTTP POST to its path,
 * resolved against the base URL of the Retrofit instance that creates this interface, and returns
 * an RxJava Observable that sends the request only when subscribed and emits the converted
 * response entity or an error. Most calls send one request entity as the body through Retrofit's
 * configured converter. The video consultation calls instead send URL-encoded form fields, each
 * opening with appid, access_token and logincode, and uploadImages sends a multipart body. Several
 * request entity types are shared by many calls, so changing one changes the body of every call
 * that posts it.
 */
package unnamed;

import com.qualavia.healthcard.model.AliPayEntity;
import com.qualavia.healthcard.model.BaseRequestEntity;
import com.qualavia.healthcard.model.IDCardRequestEntity;
import com.qualavia.healthcard.model.IDCardResultEntity;
import com.qualavia.healthcard.model.JGRequestEntity;
import com.qualavia.healthcard.model.RandomStrEntity;
import com.qualavia.healthcard.model.RequestBankEntity;
import com.qualavia.healthcard.model.RequestCardEntity;
import com.qualavia.healthcard.model.RequestFamilyEntity;
import com.qualavia.healthcard.model.RequestFkEntity;
import com.qualavia.healthcard.model.RequestGetBackEntity;
import com.qualavia.healthcard.model.RequestMessageDetailsEntity;
import com.qualavia.healthcard.model.RequestMessageEntity;
import com.qualavia.healthcard.model.RequestMsgEntity;
import com.qualavia.healthcard.model.RequestNewEntity;
import com.qualavia.healthcard.model.RequestOrderEntity;
import com.qualavia.healthcard.model.RequestRegisterEntity;
import com.qualavia.healthcard.model.RequestUserEntity;
import com.qualavia.healthcard.model.RequestVersionEntity;
import com.qualavia.healthcard.model.ResultBankEntity;
import com.qualavia.healthcard.model.ResultBankLstEntity;
import com.qualavia.healthcard.model.ResultBannerEntity;
import com.qualavia.healthcard.model.ResultCardEntity;
import com.qualavia.healthcard.model.ResultElectEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.qualavia.healthcard.model.ResultFamilyEntity;
import com.qualavia.healthcard.model.ResultFkEntity;
import com.qualavia.healthcard.model.ResultHeaCrdEntity;
import com.qualavia.healthcard.model.ResultHospEntity;
import com.qualavia.healthcard.model.ResultInfoEntity;
import com.qualavia.healthcard.model.ResultJgEntity;
import com.qualavia.healthcard.model.ResultMedicalEntity;
import com.qualavia.healthcard.model.ResultMessageEntity;
import com.qualavia.healthcard.model.ResultMessageTypeEntity;
import com.qualavia.healthcard.model.ResultNewEntity;
import com.qualavia.healthcard.model.ResultOrderEntity;
import com.qualavia.healthcard.model.ResultVersionEntity;
import com.qualavia.healthcard.model.UpdateHeaCrdStsEntity;
import com.qualavia.healthcard.model.WxPayEntity;
import com.qualavia.healthcard.modulevideo.entity.BaseResultEntity;
import com.qualavia.healthcard.modulevideo.entity.ResultAskVideo;
import com.qualavia.healthcard.modulevideo.entity.ResultDocComments;
import com.qualavia.healthcard.modulevideo.entity.ResultDocOrder;
import com.qualavia.healthcard.modulevideo.entity.ResultDocStatus;
import com.qualavia.healthcard.modulevideo.entity.ResultDoctorList;
import com.qualavia.healthcard.modulevideo.entity.ResultVideoOrders;
import com.qualavia.healthcard.modulevideo.entity.RequestToken;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * 服务端接口：请求实体以 JSON 提交到 &lt;接口名&gt;.xhtml，返回结果实体
 */
public interface ApiService {

    // ---------------- 会话、登录、注册 ----------------

    /**
     * Opens the session (its cookie) and returns the random_str that password fields encrypt with.
     */
    @POST("RandomStr.xhtml")
    Observable<RandomStrEntity> getRandomStr(@Body BaseRequestEntity entity);

    /**
     * Like every call here, the returned Observable is cold: nothing is sent until subscription,
     * and each new subscription sends the request again, so resubscribing after an error repeats
     * the POST.
     */
    @POST("UpdateVersion.xhtml")
    Observable<ResultVersionEntity> checkVersion(@Body RequestVersionEntity entity);

    /**
     * sendSmsCode, verifySmsCode, checkImageCode, loginBySms and modifyPhone share
     * RequestMsgEntity as their body; which of its fields are set is left to each caller.
     */
    @POST("SendSmsCode.xhtml")
    Observable<ResultEntity> sendSmsCode(@Body RequestMsgEntity entity);

    /**
     * Answers with the base ResultEntity only, so success or failure has to be read from that
     * entity's own fields rather than from a typed payload.
     */
    @POST("VerifySmsCode.xhtml")
    Observable<ResultEntity> verifySmsCode(@Body RequestMsgEntity entity);

    @POST("CheckImageCode.xhtml")
    Observable<ResultEntity> checkImageCode(@Body RequestMsgEntity entity);

    /**
     * Registration: checks that the name and ID number are not registered yet.
     */
    @POST("Request.xhtml")
    Observable<ResultEntity> request(@Body RequestRegisterEntity entity);

    /**
     * Checks the name and ID number of the verified phone's account.
     */
    @POST("RequestWithToken.xhtml")
    Observable<ResultEntity> requestWithToken(@Body RequestRegisterEntity entity);

    /**
     * Password recovery: checks name, ID number and phone.
     */
    @POST("RequestReset.xhtml")
    Observable<ResultEntity> requestReset(@Body RequestRegisterEntity entity);

    /**
     * register, resetPassword, login and the three request checks all post RequestRegisterEntity,
     * which also serves the licence, electronic code, family, certification, face and identity
     * calls below.
     */
    @POST("Register.xhtml")
    Observable<ResultEntity> register(@Body RequestRegisterEntity entity);

    @POST("ResetPassword.xhtml")
    Observable<ResultEntity> resetPassword(@Body RequestRegisterEntity entity);

    /**
     * Login emits no typed user data; the typed profile and card come from getUserInfo and
     * getHealthCard.
     */
    @POST("Login.xhtml")
    Observable<ResultEntity> login(@Body RequestRegisterEntity entity);

    @POST("LoginBySms.xhtml")
    Observable<ResultEntity> loginBySms(@Body RequestMsgEntity entity);

    /**
     * BaseRequestEntity is the smallest body, shared by getRandomStr, getUserInfo, getHealthCard,
     * logout and getBannerList.
     */
    @POST("GetUserInfo.xhtml")
    Observable<ResultInfoEntity> getUserInfo(@Body BaseRequestEntity entity);

    @POST("GetHealthCard.xhtml")
    Observable<ResultHeaCrdEntity> getHealthCard(@Body BaseRequestEntity entity);

    @POST("Logout.xhtml")
    Observable<ResultEntity> logout(@Body BaseRequestEntity entity);

    @POST("FaceAuth.xhtml")
    Observable<ResultEntity> faceAuth(@Body RequestGetBackEntity entity);

    /**
     * The only call typed with IDCardRequestEntity and IDCardResultEntity.
     */
    @POST("Recognize.xhtml")
    Observable<IDCardResultEntity> recognize(@Body IDCardRequestEntity entity);

    /**
     * Multipart: each map entry becomes a form part named by its key with the RequestBody as
     * content, and each MultipartBody.Part in files is added as the caller built it, carrying its
     * own name and filename; the map's parts come first, and an empty list adds no file parts.
     */
    @Multipart
    @POST("UploadImages.xhtml")
    Observable<ResultEntity> uploadImages(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> files);

    @POST("SubmitLicense.xhtml")
    Observable<ResultEntity> submitLicense(@Body RequestRegisterEntity entity);

    // ---------------- 消息、资讯 ----------------

    @POST("GetMessages.xhtml")
    Observable<ResultMessageEntity> getMessages(@Body RequestMessageEntity entity);

    /**
     * Request and response types differ from getMessages: the list comes back as
     * ResultMessageEntity, the details as ResultMessageTypeEntity.
     */
    @POST("GetMessageDetails.xhtml")
    Observable<ResultMessageTypeEntity> getMessageDetails(@Body RequestMessageDetailsEntity entity);

    @POST("GetNewsList.xhtml")
    Observable<ResultNewEntity> getNewsList(@Body RequestNewEntity entity);

    /**
     * The banner list needs nothing beyond the base request entity.
     */
    @POST("GetBannerList.xhtml")
    Observable<ResultBannerEntity> getBannerList(@Body BaseRequestEntity entity);

    // ---------------- 电子健康卡、订单 ----------------

    @POST("RegisterFk.xhtml")
    Observable<ResultFkEntity> registerFk(@Body RequestFkEntity entity);

    @POST("QueryOrgList.xhtml")
    Observable<ResultJgEntity> queryOrgList(@Body JGRequestEntity entity);

    /**
     * Posts RequestRegisterEntity although it sits with the card and order calls, and emits
     * ResultElectEntity.
     */
    @POST("QueryElectCode.xhtml")
    Observable<ResultElectEntity> queryElectCode(@Body RequestRegisterEntity entity);

    /**
     * queryOrder, createAlipayOrder and createWxOrder all post RequestOrderEntity; the two create
     * calls differ only in path and in the payment entity they emit, AliPayEntity or WxPayEntity.
     */
    @POST("QueryOrder.xhtml")
    Observable<ResultOrderEntity> queryOrder(@Body RequestOrderEntity entity);

    @POST("CreateAlipayOrder.xhtml")
    Observable<AliPayEntity> createAlipayOrder(@Body RequestOrderEntity entity);

    @POST("CreateWxOrder.xhtml")
    Observable<WxPayEntity> createWxOrder(@Body RequestOrderEntity entity);

    // ---------------- 家庭成员 ----------------

    @POST("GetFamilyList.xhtml")
    Observable<ResultFamilyEntity> getFamilyList(@Body RequestFamilyEntity entity);

    /**
     * checkFamilyMember, addFamilyMember and submitFamilyCert emit the same ResultFamilyEntity as
     * getFamilyList, while unbindMember emits only the base ResultEntity.
     */
    @POST("CheckFamilyMember.xhtml")
    Observable<ResultFamilyEntity> checkFamilyMember(@Body RequestRegisterEntity entity);

    @POST("AddFamilyMember.xhtml")
    Observable<ResultFamilyEntity> addFamilyMember(@Body RequestRegisterEntity entity);

    @POST("UnbindMember.xhtml")
    Observable<ResultEntity> unbindMember(@Body RequestRegisterEntity entity);

    @POST("SubmitFamilyCert.xhtml")
    Observable<ResultFamilyEntity> submitFamilyCert(@Body RequestRegisterEntity entity);

    // ---------------- 卡管理 ----------------

    @POST("GetHospitalsByArea.xhtml")
    Observable<ResultHospEntity> getHospitalsByArea(@Body RequestCardEntity entity);

    /**
     * Same request and result types as getHospitalsByArea; the two differ only in path, so which
     * fields pick the area or the name is up to what the caller sets.
     */
    @POST("SearchHospitalsByName.xhtml")
    Observable<ResultHospEntity> searchHospitalsByName(@Body RequestCardEntity entity);

    /**
     * bindMedicalCard, addCard and queryVisitCards share RequestCardEntity and ResultCardEntity,
     * while getMedicalCard emits ResultMedicalEntity.
     */
    @POST("BindMedicalCard.xhtml")
    Observable<ResultCardEntity> bindMedicalCard(@Body RequestCardEntity entity);

    @POST("GetMedicalCard.xhtml")
    Observable<ResultMedicalEntity> getMedicalCard(@Body RequestCardEntity entity);

    @POST("AddCard.xhtml")
    Observable<ResultCardEntity> addCard(@Body RequestCardEntity entity);

    @POST("QueryVisitCards.xhtml")
    Observable<ResultCardEntity> queryVisitCards(@Body RequestCardEntity entity);

    // ---------------- 实名认证、安全设置 ----------------

    @POST("RegisterCertificate.xhtml")
    Observable<ResultEntity> registerCertificate(@Body RequestRegisterEntity entity);

    /**
     * Registers the face of the logged-in user with the token of a passed face check.
     */
    @POST("RegisterFace.xhtml")
    Observable<ResultEntity> registerFace(@Body RequestRegisterEntity entity);

    @POST("CheckIdentity.xhtml")
    Observable<ResultEntity> checkIdentity(@Body RequestRegisterEntity entity);

    /**
     * The six login- and pay-password calls (check, set, modify) all post RequestUserEntity and
     * emit the base ResultEntity.
     */
    @POST("CheckLoginPwd.xhtml")
    Observable<ResultEntity> checkLoginPwd(@Body RequestUserEntity entity);

    @POST("CheckPayPwd.xhtml")
    Observable<ResultEntity> checkPayPwd(@Body RequestUserEntity entity);

    @POST("SetLoginPwd.xhtml")
    Observable<ResultEntity> setLoginPwd(@Body RequestUserEntity entity);

    @POST("SetPayPwd.xhtml")
    Observable<ResultEntity> setPayPwd(@Body RequestUserEntity entity);

    @POST("ModifyLoginPwd.xhtml")
    Observable<ResultEntity> modifyLoginPwd(@Body RequestUserEntity entity);

    @POST("ModifyPayPwd.xhtml")
    Observable<ResultEntity> modifyPayPwd(@Body RequestUserEntity entity);

    /**
     * The phone change posts RequestMsgEntity, the SMS entity, not RequestUserEntity.
     */
    @POST("ModifyPhone.xhtml")
    Observable<ResultEntity> modifyPhone(@Body RequestMsgEntity entity);

    @POST("UpdateCardStatus.xhtml")
    Observable<ResultEntity> updateCardStatus(@Body UpdateHeaCrdStsEntity entity);

    // ---------------- 银行卡 ----------------

    @POST("AddBankCard.xhtml")
    Observable<ResultBankEntity> addBankCard(@Body RequestBankEntity entity);

    /**
     * Checks card, holder and reserved phone (and sends the SMS code for bindCard).
     */
    @POST("VerifyBankCard.xhtml")
    Observable<ResultBankEntity> verifyBankCard(@Body RequestBankEntity entity);

    /**
     * addBankCard, verifyBankCard and bindCard emit ResultBankEntity; getBankCardList posts the
     * same request entity but emits ResultBankLstEntity.
     */
    @POST("BindCard.xhtml")
    Observable<ResultBankEntity> bindCard(@Body RequestBankEntity entity);

    @POST("GetBankCardList.xhtml")
    Observable<ResultBankLstEntity> getBankCardList(@Body RequestBankEntity entity);

    /**
     * Unbinding emits only the base ResultEntity.
     */
    @POST("UnbindBankCard.xhtml")
    Observable<ResultEntity> unbindBankCard(@Body RequestBankEntity entity);

    // ---------------- 视频问诊 ----------------

    /** The access token that every video call sends, asked for with the app's client credentials. */
    @POST("GetToken.xhtml")
    Observable<BaseResultEntity> getToken(@Body RequestToken request);

    @FormUrlEncoded
    @POST("GetDoctorList.xhtml")
    Observable<BaseResultEntity<List<ResultDoctorList>>> getDoctorList(@Field("appid") String appid, @Field("access_token") String accessToken,
            @Field("logincode") String logincode, @Field("userid") String userid, @Field("idcard") String idcard,
            @Field("searchtype") String searchtype);

    /**
     * docidcard picks the doctor whose status is asked, alongside the caller's userid and idcard
     * fields.
     */
    @FormUrlEncoded
    @POST("QueryDocStatus.xhtml")
    Observable<BaseResultEntity<ResultDocStatus>> queryDocStatus(@Field("appid") String appid, @Field("access_token") String accessToken,
            @Field("logincode") String logincode, @Field("userid") String userid, @Field("idcard") String idcard,
            @Field("docidcard") String docIdcard);

    /**
     * Takes no userid or idcard, and the paging values go as text because every form field here is
     * a String, so the caller converts numbers first.
     */
    @FormUrlEncoded
    @POST("GetDocComments.xhtml")
    Observable<BaseResultEntity<List<ResultDocComments>>> getDocComments(@Field("appid") String appid, @Field("access_token") String accessToken,
            @Field("logincode") String logincode, @Field("docidcard") String docIdcard, @Field("pagesize") String pageSize,
            @Field("pageno") String pageNo);

    /**
     * One call action on a doctor: B applies (or answers the doctor's call), S rings the doctor,
     * C hangs up, E leaves the queue.
     */
    @FormUrlEncoded
    @POST("ApplyConsult.xhtml")
    Observable<BaseResultEntity<ResultAskVideo>> applyConsult(@Field("appid") String appid, @Field("access_token") String accessToken,
            @Field("logincode") String logincode, @Field("userid") String userid, @Field("idcard") String idcard,
            @Field("username") String userName, @Field("docidcard") String docIdcard, @Field("docname") String docName,
            @Field("remark") String remark, @Field("action") String action);

    /**
     * price is sent as text exactly as the caller formats it; no number conversion happens here.
     */
    @FormUrlEncoded
    @POST("CreateOrder.xhtml")
    Observable<BaseResultEntity<ResultDocOrder>> createOrder(@Field("appid") String appid, @Field("access_token") String accessToken,
            @Field("logincode") String logincode, @Field("userid") String userid, @Field("idcard") String idcard,
            @Field("username") String userName, @Field("docidcard") String docIdcard, @Field("docname") String docName,
            @Field("price") String price);

    /**
     * Pays (P) or refunds (Q) an order.
     */
    @FormUrlEncoded
    @POST("SubmitOrder.xhtml")
    Observable<BaseResultEntity> submitOrder(@Field("appid") String appid, @Field("access_token") String accessToken,
            @Field("logincode") String logincode, @Field("userid") String userid, @Field("idcard") String idcard,
            @Field("username") String userName, @Field("docidcard") String docIdcard, @Field("docname") String docName,
            @Field("price") String price, @Field("orderid") String orderId, @Field("ordertime") String orderTime,
            @Field("ordername") String orderName, @Field("optime") String opTime, @Field("reason") String reason,
            @Field("action") String action);

    /**
     * Like getToken and submitOrder, this emits a raw BaseResultEntity, so the compiler does not
     * check the type of any payload it carries.
     */
    @FormUrlEncoded
    @POST("SubmitEvaluate.xhtml")
    Observable<BaseResultEntity> submitEvaluate(@Field("appid") String appid, @Field("access_token") String accessToken,
            @Field("logincode") String logincode, @Field("userid") String userid, @Field("idcard") String idcard,
            @Field("docidcard") String docIdcard, @Field("docname") String docName, @Field("orderid") String orderId,
            @Field("evaltype") String evalType, @Field("evalinfo") String evalInfo);

    /**
     * Type, time range and paging all go as strings; any of them passed as null is omitted from
     * the form.
     */
    @FormUrlEncoded
    @POST("GetVideoOrders.xhtml")
    Observable<BaseResultEntity<List<ResultVideoOrders>>> getVideoOrders(@Field("appid") String appid, @Field("access_token") String accessToken,
            @Field("logincode") String logincode, @Field("userid") String userid, @Field("idcard") String idcard,
            @Field("type") String type, @Field("starttime") String startTime, @Field("endtime") String endTime,
            @Field("pagesize") String pageSize, @Field("pageno") String pageNo);
}
