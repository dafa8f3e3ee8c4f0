/*
 * Declares Retrofit POST calls: a json query to Merservice, and a lookup passing cardNo and a
 * cardBinCheck flag as query parameters.
 */
package com.lt.zhongshangliancai.net.api;

import com.lt.zhongshangliancai.bean.BackBean;
import com.lt.zhongshangliancai.bean.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BackApiService {
    //添加要求的字段
    @POST("Merservice")
    Observable<BaseBean> getBaseBean(@Query("json") String data);


    @POST("validateAndCacheCardInfo.json")
    Observable<BackBean> getBack(@Query("cardNo") String data,@Query("cardBinCheck") boolean data2);
}
