/*
 * Retrofit interface for the server's mobile endpoints, built once by RetrofitClient. Each method
 * returns a cold Observable: nothing is sent until it is subscribed, and each subscription sends
 * the request again. RetrofitClient's converter unwraps the answer's data field into the declared
 * type, so a method declared as Observable<Boolean> emits the parsed data value, and a non-zero
 * code arrives in onError as ApiException. Callers get the interface from request() or
 * noLoadingRequest() and add applySchedulers().
 */
package cn.bc.retrofit;

import com.ixvatro.huishoufang.model.CityData;
import com.ixvatro.huishoufang.model.ClientData;
import com.ixvatro.huishoufang.model.ClientDetailData;
import com.ixvatro.huishoufang.model.DialogData;
import com.ixvatro.huishoufang.model.HouseData;
import com.ixvatro.huishoufang.model.HouseDetailData;
import com.ixvatro.huishoufang.model.HouseTypeData;
import com.ixvatro.huishoufang.model.InformationBannerData;
import com.ixvatro.huishoufang.model.InformationData;
import com.ixvatro.huishoufang.model.MeMessageData;
import com.ixvatro.huishoufang.model.MemberInfoData;
import com.ixvatro.huishoufang.model.SelectAreaData;
import com.ixvatro.huishoufang.model.SplashData;
import com.ixvatro.huishoufang.model.UserData;
import com.ixvatro.huishoufang.model.WalletHistoryData;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * Every call posts the caller's map as form fields to <server>mobile/<method name>.
 */
public interface ApiService {
    /**
     * The map's keys become form field names; Retrofit rejects a null map, or a null key or value,
     * with an exception.
     */
    @FormUrlEncoded @POST("mobile/getCityId") Observable<CityData> getCityId(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/getCityList") Observable<List<CityData>> getCityList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/getHouseList") Observable<List<HouseData>> getHouseList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/getHouseDetail") Observable<HouseDetailData> getHouseDetail(@FieldMap Map<String, String> map);
    /**
     * Unlike the Boolean calls, the answer's data is parsed as a String.
     */
    @FormUrlEncoded @POST("mobile/collect") Observable<String> collect(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/getHouseTypeDetail") Observable<HouseTypeData> getHouseTypeDetail(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/getInformationBanner") Observable<List<InformationBannerData>> getInformationBanner(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/getInformationList") Observable<List<InformationData>> getInformationList(@FieldMap Map<String, String> map);
    /**
     * Both lists come back as DialogData, the same type for prices and for types.
     */
    @FormUrlEncoded @POST("mobile/getClientPriceList") Observable<List<DialogData>> getClientPriceList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/getClientTypeList") Observable<List<DialogData>> getClientTypeList(@FieldMap Map<String, String> map);
    /**
     * The Boolean calls from here on emit the data value parsed as a Boolean; a failure the server
     * reports by a non-zero code is not seen here but in onError.
     */
    @FormUrlEncoded @POST("mobile/addClient") Observable<Boolean> addClient(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/editClient") Observable<Boolean> editClient(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/getClientDetail") Observable<ClientDetailData> getClientDetail(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/getClientList") Observable<List<ClientData>> getClientList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/delete") Observable<Boolean> delete(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/getBusinessList") Observable<List<SelectAreaData>> getBusinessList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/reportClient") Observable<Boolean> reportClient(@FieldMap Map<String, String> map);
    /**
     * Uses the same HouseData model as getHouseList, so one row binding can serve both lists.
     */
    @FormUrlEncoded @POST("mobile/getCollectList") Observable<List<HouseData>> getCollectList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/getMemberInfo") Observable<MemberInfoData> getMemberInfo(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/modifyAvatar") Observable<Boolean> modifyAvatar(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/getMessageList") Observable<List<MeMessageData>> getMessageList(@FieldMap Map<String, String> map);
    /**
     * In and out histories share WalletHistoryData.
     */
    @FormUrlEncoded @POST("mobile/getInWalletList") Observable<List<WalletHistoryData>> getInWalletList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/getOutWalletList") Observable<List<WalletHistoryData>> getOutWalletList(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/submitMoney") Observable<Boolean> submitMoney(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/bindBankCard") Observable<Boolean> bindBankCard(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/modifyPhone") Observable<Boolean> modifyPhone(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/modifyPassword") Observable<Boolean> modifyPassword(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/submitSuggest") Observable<Boolean> submitSuggest(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/submitAudit") Observable<Boolean> submitAudit(@FieldMap Map<String, String> map);
    /**
     * login and register both yield UserData, which the app can keep with MLAppDiskCache.setUser.
     */
    @FormUrlEncoded @POST("mobile/login") Observable<UserData> login(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/getStartPage") Observable<SplashData> getStartPage(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/register") Observable<UserData> register(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/forgetPassword") Observable<Boolean> forgetPassword(@FieldMap Map<String, String> map);
    @FormUrlEncoded @POST("mobile/getCode") Observable<Boolean> getCode(@FieldMap Map<String, String> map);

    /**
     * Not form-encoded: sends one multipart part, which UploadFile builds as the field "file"; the
     * answer's data is parsed as a list of strings.
     */
    @Multipart @POST("mobile/upload") Observable<List<String>> upload(@Part MultipartBody.Part file);
}
