/*
 * Feign client for bt-pms covering two openid-based calls: a login that also passes a sessionKey,
 * and a validate call that passes only the openid. Each reply holds an AppWeUser.
 */
package com.dalnotor.pms.remote.api;

import com.dalnotor.core.base.response.CommonResponse;
import com.dalnotor.pms.remote.domain.AppWeUser;
import com.dalnotor.pms.remote.fallback.RemoteWechatUserApiFallback;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "bt-pms", fallback = RemoteWechatUserApiFallback.class)
public interface RemoteWechatUserApi {

    /**
     * Sends openid and sessionKey together as query parameters, and the result carries the
     * AppWeUser with its weUserId.
     */
    @PostMapping("/weuser/login")
    CommonResponse<AppWeUser> weUserLogin(@RequestParam(value = "openid") String openid,
                                          @RequestParam(value = "sessionKey") String sessionKey);

    /**
     * Needs only the openid, so it can be called without a sessionKey.
     */
    @PostMapping("/weuser/validate")
    CommonResponse<AppWeUser> weUserValidate(@RequestParam(value = "openid") String openid);
}
