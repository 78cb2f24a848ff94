/*
 * Sends an address record for the current user as a JSON body to the shop address endpoint. The
 * result is reported through a Jieguo callback with no detail attached.
 */
package com.dallaza.chenwei.zhymiaoxing.mine.presenter;

import android.content.Context;

import com.dallaza.chenwei.zhymiaoxing.MainContext;
import com.dallaza.chenwei.zhymiaoxing.net.HttpUtils;
import com.dallaza.chenwei.zhymiaoxing.net.TextCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class MainUpdateInfo {
    /**
     * Builds the JSON body, then posts it. onSuccess calls Success whatever the response text is,
     * and a ResponseException calls Failure.
     */
    public static void info(Context context,String name,String mobile,String address,String where,String id,final Jieguo jieguos){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("userid", MainContext.getUser_2().getUser().getId());
            jsonObject.put("name", name);
            jsonObject.put("mobile",mobile);
            jsonObject.put("address",address);
            jsonObject.put("where", where);
            jsonObject.put("id", id);
            HttpUtils.post(context, "http://service.example/api.php/Shop/addressSet", jsonObject, new TextCallBack() {
                @Override
                protected void onSuccess(String response) {
                    jieguos.Success();
                }
                @Override
                protected void onFailure(ResponseException exception) {
                    jieguos.Failure();
                }
            });
        } catch (JSONException e) {
            // If building the JSON fails, no request is sent and neither callback method runs.
            e.printStackTrace();
        }
    }
    /**
     * Success and Failure take no arguments, so neither the response body nor the error detail
     * reaches the caller.
     */
    public interface Jieguo{
        void Success();
        void Failure();
    }
}
