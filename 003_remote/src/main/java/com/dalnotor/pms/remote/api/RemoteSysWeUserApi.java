/*
 * Feign client for bt-pms with a single call that links an openid to a system user id. On
 * fallback, RemoteSysWeUserApiFallback returns null instead of a response.
 */
package com.dalnotor.pms.remote.api;

import com.dalnotor.core.base.response.CommonResponse;
import com.dalnotor.pms.remote.fallback.RemoteSysWeUserApiFallback;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "bt-pms", fallback = RemoteSysWeUserApiFallback.class)
public interface RemoteSysWeUserApi {

    /**
     * Both ids are sent as query parameters of the POST, and the reply data is decoded as a
     * string-keyed map rather than a typed object.
     */
    @PostMapping("/sys/bindWeUser")
    CommonResponse<Map<String, Object>> bindWeUser(@RequestParam(value = "openid") String openid,
                                                   @RequestParam(value = "sysUserid") String sysUserid);
}
