/*
 * Feign client for the bt-pms service that reads AppDic records, either all those matching a
 * dtCode or one by its sdCode. RemoteSysDicApiFallback is named as its fallback and returns null.
 */
package com.dalnotor.pms.remote.api;

import com.dalnotor.core.base.response.CommonResponse;
import com.dalnotor.pms.remote.domain.AppDic;
import com.dalnotor.pms.remote.fallback.RemoteSysDicApiFallback;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "bt-pms", fallback = RemoteSysDicApiFallback.class)
public interface RemoteSysDicApi {

    /**
     * Sends dtCode as a query parameter of the POST and decodes the reply as a list of AppDic.
     */
    @PostMapping("/queryDicsByCode")
    CommonResponse<List<AppDic>> queryDicsByCode(@RequestParam(value = "dtCode") String dtCode);

    /**
     * Looks up one record by sdCode and yields it as a single AppDic.
     */
    @PostMapping("/queryNameByCode")
    CommonResponse<AppDic> queryNameByCode(@RequestParam(value = "sdCode") String sdCode);
}
