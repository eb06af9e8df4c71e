/*
 * Feign client for bt-pms that checks a username and password and loads a user by system id and
 * user id. Both replies decode into AppUser, and RemoteWebUserApiFallback is named as its
 * fallback.
 */
package com.dalnotor.pms.remote.api;

import com.dalnotor.core.base.response.CommonResponse;
import com.dalnotor.pms.remote.domain.AppUser;
import com.dalnotor.pms.remote.fallback.RemoteWebUserApiFallback;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "bt-pms", fallback = RemoteWebUserApiFallback.class)
public interface RemoteWebUserApi {

    /**
     * Both credentials are sent as request parameters of the POST, and the caller gets the matched
     * user in the response data.
     */
    @PostMapping("/userweb/login")
    CommonResponse<AppUser> userWebLogin(@RequestParam(value = "username") String username,
                                         @RequestParam(value = "password") String password);

    /**
     * Fetches one AppUser by the pair of sysid and userid, both required as query parameters.
     */
    @PostMapping("/userweb/sysUser")
    CommonResponse<AppUser> sysUser(@RequestParam(value = "sysid") String sysid,
                                    @RequestParam(value = "userid") String userid);

}
