/*
 * Fallback for RemoteWebUserApi in which userWebLogin and sysUser both return null. Callers must
 * handle a null CommonResponse before reading any AppUser.
 */
package com.dalnotor.pms.remote.fallback;

import com.dalnotor.core.base.response.CommonResponse;
import com.dalnotor.pms.remote.api.RemoteWebUserApi;
import com.dalnotor.pms.remote.domain.AppUser;

public class RemoteWebUserApiFallback implements RemoteWebUserApi {


    @Override
    public CommonResponse<AppUser> userWebLogin(String username, String password) {
        return null;
    }

    @Override
    public CommonResponse<AppUser> sysUser(String sysid, String userid) {
        return null;
    }


}
