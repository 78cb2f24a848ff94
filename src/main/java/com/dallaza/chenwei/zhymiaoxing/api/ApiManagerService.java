package com.dallaza.chenwei.zhymiaoxing.api;

import com.dallaza.chenwei.zhymiaoxing.mine.bean.UserInfoBean;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiManagerService {
    @POST("/api/user/login")
    Observable<UserInfoBean.UserBean> getLogin(
            @Query("phoneNum") String phoneNum,
            @Query("password") String password,
            @Query("cid") String cid,
            @Query("type") String type,
            @Query("device") String device
    );
}
