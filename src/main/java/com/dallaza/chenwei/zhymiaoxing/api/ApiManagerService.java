/*
 * Declares a Retrofit login call: a form-encoded POST to /api/user/login sending phone number,
 * password, cid, type and device, whose result comes back as an RxJava Observable emitting
 * UserInfoBean.UserBean.
 */
package com.dallaza.chenwei.zhymiaoxing.api;

import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiManagerService {
    @FormUrlEncoded
    @POST("/api/user/login")
    Observable<UserInfoBean.UserBean> getLogin(
            @Field("phoneNum") String phoneNum,
            @Field("password") String password,
            @Field("cid") String cid,
            @Field("type") String type,
            @Field("device") String device
    );
}
