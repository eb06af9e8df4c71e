/*
 * Fallback for RemoteAuthUserApi in which both methods return null instead of a CommonResponse.
 * Callers reached through this path must check for null before reading the data.
 */
package com.dalnotor.pms.remote.fallback;

import com.dalnotor.core.base.model.AppUserAuth;
import com.dalnotor.core.base.response.CommonResponse;
import com.dalnotor.pms.remote.api.RemoteAuthUserApi;
import com.dalnotor.pms.remote.domain.AppUserRole;

public class RemoteAuthUserApiFallback implements RemoteAuthUserApi {

    @Override
    public CommonResponse<AppUserAuth> userAuths(String sysusrid) {
        return null;
    }

    @Override
    public CommonResponse<AppUserRole> userRoles(String sysusrid) {
        return null;
    }

}
