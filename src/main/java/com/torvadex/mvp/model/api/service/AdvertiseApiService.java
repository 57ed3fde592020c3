/*
 * Fetches the ad configuration with a bodyless POST, parsed into one WisAdDataBean.
 */
package com.torvadex.mvp.model.api.service;

import com.torvadex.mvp.model.beans.WisAdDataBean;

import io.reactivex.Single;

import retrofit2.http.POST;

public interface AdvertiseApiService {

    @POST("getadvertisesnew")
    Single<WisAdDataBean> getAdConfig();

}
