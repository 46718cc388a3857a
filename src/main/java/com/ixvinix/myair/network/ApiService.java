/*
 * Declares the server endpoints as a Retrofit interface, with each method bound to one path
 * relative to the base URL. Retrofit builds each request from the annotations and arguments. Every
 * method has the suspend-function shape: a trailing Continuation and an Object return. Callers
 * therefore await the typed result named in the Continuation. That body type picks the converter,
 * so an InputStreamFile result goes through InputStreamConverterFactory.
 */
package com.ixvinix.myair.network;

import com.ixvinix.myair.db.entity.Compare;
import com.ixvinix.myair.service.model.AirMap;
import com.ixvinix.myair.service.model.AllSysParameter;
import com.ixvinix.myair.service.model.AverageValue;
import com.ixvinix.myair.service.model.BannerInfo;
import com.ixvinix.myair.service.model.ExcessDays;
import com.ixvinix.myair.service.model.ExcessMap;
import com.ixvinix.myair.service.model.FirmwareVersionData;
import com.ixvinix.myair.service.model.GetMemberInfo;
import com.ixvinix.myair.service.model.InputStreamFile;
import com.ixvinix.myair.service.model.LastUploadDate;
import com.ixvinix.myair.service.model.MainHistory;
import com.ixvinix.myair.service.model.ModelResponseData;
import com.ixvinix.myair.service.model.NearByStation;
import com.ixvinix.myair.service.model.ResponseData;
import com.ixvinix.myair.service.model.RunChart;
import com.ixvinix.myair.service.model.StationHistory;
import com.ixvinix.myair.service.model.StationInfo;
import com.ixvinix.myair.service.model.SysParameter;
import com.ixvinix.myair.service.model.VirtualMemberInfo;

import kotlin.coroutines.Continuation;
import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * 系統 回報客服問題
     */
    @POST("system/contactUs")
    @FormUrlEncoded
    Object contactUs(@Field("memberGuid") String memberGuid,
                     @Field("myAirAccessToken") String myAirAccessToken,
                     @Field("email") String email,
                     @Field("phone") String phone,
                     @Field("osType") String osType,
                     @Field("osVersion") String osVersion,
                     @Field("appVersion") String appVersion,
                     @Field("phoneModel") String phoneModel,
                     @Field("modelName") String modelName,
                     @Field("firmwareVersion") String firmwareVersion,
                     @Field("category") String category,
                     @Field("question") String question,
                     @Field("connectType") String connectType,
                     @Field("productID") String productID,
                     @Field("name") String name,
                     Continuation<? super ResponseData> continuation);

    /**
     * 超標天數
     */
    @POST("air/excessDays")
    @FormUrlEncoded
    Object getExcessDays(@Field("memberGuid") String memberGuid,
                         @Field("myAirAccessToken") String myAirAccessToken,
                         Continuation<? super ExcessDays> continuation);

    /**
     * 歷史資料，依 page / pageSize 分頁
     */
    @POST("air/mainHistory")
    @FormUrlEncoded
    Object getMainHistory(@Field("memberGuid") String memberGuid,
                          @Field("myAirAccessToken") String myAirAccessToken,
                          @Field("type") String type,
                          @Field("page") int page,
                          @Field("pageSize") int pageSize,
                          Continuation<? super MainHistory> continuation);


    /**
     * 測站歷史資料
     */
    @POST("air/getStationHistory")
    @FormUrlEncoded
    Object getStationHistory(@Field("stationId") String stationId,
                             @Field("type") String type,
                             Continuation<? super StationHistory> continuation);

    /**
     * 取得所有燈號類型的系統參數
     */
    @POST("system/getSysParameter?name=myAir.API.device.light.allType")
    Object getSysParameter(Continuation<? super SysParameter> continuation);

    /**
     * 系統參數
     */
    @POST("system/getSysParameterForApp")
    @FormUrlEncoded
    Object getSysParameterForApp(@Field("name") String name,
                                 @Field("osType") String osType,
                                 @Field("version") String version,
                                 Continuation<? super AllSysParameter> continuation);

    /**
     * 附近測站
     */
    @POST("air/getNearByStation")
    @FormUrlEncoded
    Object getNearByStation(@Field("lat") String lat,
                            @Field("lng") String lng,
                            @Field("type") String type,
                            Continuation<? super NearByStation> continuation);

    /**
     * 測站資訊
     */
    @POST("air/getStationInfo")
    @FormUrlEncoded
    Object getStationInfo(@Field("stationId") String stationId, Continuation<? super StationInfo> continuation);

    /**
     * Banner資訊
     */
    @POST("system/getBanner")
    @FormUrlEncoded
    Object getBanner(@Field("osType") String osType,
                     @Field("version") String version,
                     Continuation<? super BannerInfo> continuation);

    /**
     * 更新個人資料
     */
    @POST("member/updateMemberInfo")
    @FormUrlEncoded
    Object updateMemberInfo(@Field("memberGuid") String memberGuid,
                            @Field("myAirAccessToken") String myAirAccessToken,
                            @Field("gender") String gender,
                            @Field("birthYear") String birthYear,
                            @Field("county") String county,
                            @Field("site") String site,
                            @Field("allergy") String allergy,
                            @Field("lowStorey") String lowStorey,
                            @Field("motorcycle") String motorcycle,
                            @Field("email") String email,
                            @Field("nickName") String nickName,
                            Continuation<? super ResponseData> continuation);


    /**
     * 韌體版本
     */
    @POST("system/firmwareVersion")
    @FormUrlEncoded
    Object getFirmwareVersion(@Field("modelName") String modelName,
                              @Field("appVersion") String appVersion,
                              @Field("osType") String osType,
                              Continuation<? super FirmwareVersionData> continuation);


    /**
     * 取得個人資料
     */
    @POST("member/memberInfo")
    @FormUrlEncoded
    Object getMemberInfo(@Field("memberGuid") String memberGuid,
                         @Field("myAirAccessToken") String myAirAccessToken,
                         Continuation<? super GetMemberInfo> continuation);


    /**
     * 上傳 APP Log
     */
    @Multipart
    @POST("system/addLogV3")
    Object addLog(@Part MultipartBody.Part body, Continuation<? super ResponseData> continuation);

    /**
     * 平均值
     */
    @POST("air/averageValue")
    @FormUrlEncoded
    Object getAverageValue(@Field("memberGuid") String memberGuid,
                           @Field("myAirAccessToken") String myAirAccessToken,
                           Continuation<? super AverageValue> continuation);

    /**
     * 取得所有機型
     */
    @POST("system/getModel")
    @FormUrlEncoded
    Object getModel(@Field("osType") String osType,
                    @Field("appVersion") String appVersion,
                    Continuation<? super ModelResponseData> continuation);

    /**
     * 取得趨勢圖資訊
     */
    @POST("air/runChart")
    @FormUrlEncoded
    Object getRunChart(@Field("memberGuid") String memberGuid,
                       @Field("myAirAccessToken") String myAirAccessToken,
                       Continuation<? super RunChart> continuation);

    /**
     * 取得虛擬帳號資料
     */
    @POST("system/getVirtual")
    Object getVirtual(Continuation<? super VirtualMemberInfo> continuation);

    /**
     * 檔案下載
     */
    @GET
    @Streaming
    Object downloadFile(@Url String fileUrl,
                        Continuation<? super InputStreamFile> continuation);

    /**
     * 超標地圖
     **/
    @POST("air/excessMap")
    @FormUrlEncoded
    Object getExcessMap(@Field("memberGuid") String memberGuid,
                        @Field("myAirAccessToken") String myAirAccessToken,
                        Continuation<? super ExcessMap> continuation);


    /**
     * 綁定裝置
     **/
    @POST("member/bindDevice")
    @FormUrlEncoded
    Object bindDevice(@Field("memberGuid") String memberGuid,
                      @Field("myAirAccessToken") String myAirAccessToken,
                      @Field("osType") String osType,
                      @Field("phoneManufacturer") String phoneManufacturer,
                      @Field("phoneModel") String phoneModel,
                      @Field("modelName") String modelName,
                      @Field("deviceId") String deviceId,
                      @Field("firmwareVersion") String firmwareVersion,
                      @Field("appVersion") String appVersion,
                      @Field("osVersion") String osVersion,
                      Continuation<? super ResponseData> continuation);


    /**
     * 取得空氣資訊地圖
     **/
    @POST("air/airMap")
    @FormUrlEncoded
    Object getAirMap(@Field("latL") String latL,
                     @Field("lngL") String lngL,
                     @Field("latR") String latR,
                     @Field("lngR") String lngR,
                     @Field("level") String level,
                     @Field("airType") String airType,
                     Continuation<? super AirMap> continuation);

    /**
     * 最後上傳日期
     **/
    @POST("air/lastUploadDate")
    @FormUrlEncoded
    Object getLastUploadDate(@Field("memberGuid") String memberGuid,
                             @Field("myAirAccessToken") String myAirAccessToken,
                             Continuation<? super LastUploadDate> continuation);


    /**
     * 上傳資料
     **/
    @POST("air/uploadData")
    @FormUrlEncoded
    Object uploadData(@Field("memberGuid") String memberGuid,
                      @Field("myAirAccessToken") String myAirAccessToken,
                      @Field("data") String data,
                      Continuation<? super ResponseData> continuation);


    /**
     * 綁定虛擬帳號
     **/
    @POST("system/bindVirtual")
    @FormUrlEncoded
    Object bindVirtual(@Field("memberGuid") String memberGuid,
                       @Field("virtualGuid") String virtualGuid,
                       Continuation<? super ResponseData> continuation);

    /**
     * 比較模式
     **/
    @POST("air/compare")
    @FormUrlEncoded
    Object getCompare(@Field("memberGuid") String memberGuid,
                      @Field("myAirAccessToken") String myAirAccessToken,
                      Continuation<? super Compare> continuation);


}
