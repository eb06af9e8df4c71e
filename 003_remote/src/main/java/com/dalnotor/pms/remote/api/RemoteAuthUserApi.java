/*
 * Declares a Feign client for the service registered as bt-pms that fetches a user's authorities
 * and roles by the sysusrid id. It names RemoteAuthUserApiFallback as its fallback, whose methods
 * return null.
 */
package com.dalnotor.pms.remote.api;

import com.dalnotor.core.base.model.AppUserAuth;
import com.dalnotor.core.base.response.CommonResponse;
import com.dalnotor.pms.remote.domain.AppUserRole;
import com.dalnotor.pms.remote.fallback.RemoteAuthUserApiFallback;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "bt-pms", fallback = RemoteAuthUserApiFallback.class)
public interface RemoteAuthUserApi {

    /**
     * Sends sysusrid as a request parameter of the POST, so it travels in the query string rather
     * than in a body.
     */
    @PostMapping("/sysuser/auths")
    CommonResponse<AppUserAuth> userAuths(@RequestParam(value = "sysusrid") String sysusrid);

    /**
     * Takes the same parameter as userAuths, and the reply is decoded into a CommonResponse
     * carrying an AppUserRole.
     */
    @PostMapping("/sysuser/roles")
    CommonResponse<AppUserRole> userRoles(@RequestParam(value = "sysusrid") String sysusrid);
}
