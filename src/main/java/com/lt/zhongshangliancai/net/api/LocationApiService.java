/*
 * Declares one Retrofit POST to getLocationMsg, sending the caller's json string as a query
 * parameter.
 */
package com.lt.zhongshangliancai.net.api;

import com.lt.zhongshangliancai.bean.LocationMsg;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LocationApiService {


    @POST("getLocationMsg")
    Observable<LocationMsg> getLocationMsg(@Query("json") String data);

}
