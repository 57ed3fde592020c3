/*
 * Retrofit calls for registration and daily sign-in: auto registration from a device id, sign
 * status, the sign action and sign info. getusermessagepoint.do is declared twice, once parsed
 * into WisHomeStatusBean and once returned as a raw String. signInfo and getSignInfo use different
 * paths but both parse into WisSignInfoBean.
 */
package com.torvadex.mvp.model.api.service;

import com.torvadex.mvp.model.beans.WisCheckInBean;
import com.torvadex.mvp.model.beans.WisHomeStatusBean;
import com.torvadex.mvp.model.beans.WisSignInfoBean;
import com.torvadex.mvp.model.beans.WisUserBean;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SignApiService {

    @FormUrlEncoded
    @POST("/autoregister.do")
    Single<WisUserBean> autoRegister(@Field("device") String deviceId , @Field("recommender") String recommender);

    @FormUrlEncoded
    @POST("/getusermessagepoint.do")
    Single<WisHomeStatusBean> getHomeSignStatus(@Field("bid") String bid);

    @POST("/sign.do")
    Single<String> sign();

    @POST("/signinfo.do")
    Single<WisSignInfoBean> signInfo();


    @POST("/getSignInInfo.do")
    Single<WisSignInfoBean> getSignInfo();

    @FormUrlEncoded
    @POST("/getusermessagepoint.do")
    Single<String> getSignStatus(@Field("bid") String bid);

    /**
     * This path has no leading slash, so it resolves against the base URL's path.
     */
    @POST("checkusercode")
    Single<String> checkUserCode();

    @POST("/checkin")
    Single<WisCheckInBean> showSignLogin();
    
}
