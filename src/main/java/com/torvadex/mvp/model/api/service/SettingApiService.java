/*
 * Retrofit calls for settings: delivery events, update checks, logout, account transfer codes and
 * the reminder switch. Both transfer calls are parameterless GETs, and all the others are POSTs.
 * logout and switchTask return the raw String body.
 */
package com.torvadex.mvp.model.api.service;

import com.torvadex.mvp.model.beans.DeliveryEntity;
import com.torvadex.mvp.model.beans.WisRemindTasksBean;
import com.torvadex.mvp.model.beans.WisTransferCodeGetEntity;
import com.torvadex.mvp.model.beans.WisTransferEntranceEntity;
import com.torvadex.mvp.model.beans.WisUpdatesBean;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SettingApiService {

    /**
     * Posts the event type, rdid, id type and OS version as form fields; the reply is parsed into
     * DeliveryEntity.
     */
    @FormUrlEncoded
    @POST("/Adajax/delivery")
    Single<DeliveryEntity> getBookInfo(@Field("app_event_type") String eventValue, @Field("rdid") String rdid, @Field("id_type") String idType, @Field("os_version") String os_version);


    @FormUrlEncoded
    @POST("/getclientversion.do")
    Single<WisUpdatesBean> checkUpdate(@Field("point_mark") String point_mark);

    @POST("/loginout.do")
    Single<String> logout();


    /**
     * Transfer and transfer differ in case, and the path is sent exactly as written.
     */
    @GET("/Transfer/index")
    Single<WisTransferCodeGetEntity> transfercodeget();

    @GET("/transfer/getEntrance")
    Single<WisTransferEntranceEntity> transferentranceget();

    /**获取提醒开关*/
    @POST("task/getReminder")
    Single<WisRemindTasksBean> remindTask();

    /**提醒开关*/
    @FormUrlEncoded
    @POST("task/reminder")
    Single<String> switchTask(@Field("switch") String type);
}
