/*
 * Fallback for RemoteWechatUserApi in which the login and validate methods both return null.
 * Callers need a null check before reading the AppWeUser.
 */
package com.dalnotor.pms.remote.fallback;

import com.dalnotor.core.base.response.CommonResponse;
import com.dalnotor.pms.remote.api.RemoteWechatUserApi;
import com.dalnotor.pms.remote.domain.AppWeUser;

public class RemoteWechatUserApiFallback implements RemoteWechatUserApi {


    @Override
    public CommonResponse<AppWeUser> weUserLogin(String openid, String sessionKey) {
        return null;
    }

    @Override
    public CommonResponse<AppWeUser> weUserValidate(String openid) {
        return null;
    }
}
