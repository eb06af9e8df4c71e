/*
 * Fallback for RemoteSysDicApi in which both lookups return null, not an empty list or an empty
 * response, so callers must test for null first.
 */
package com.dalnotor.pms.remote.fallback;

import com.dalnotor.core.base.response.CommonResponse;
import com.dalnotor.pms.remote.api.RemoteSysDicApi;
import com.dalnotor.pms.remote.domain.AppDic;

import java.util.List;

public class RemoteSysDicApiFallback implements RemoteSysDicApi {


    @Override
    public CommonResponse<List<AppDic>> queryDicsByCode(String dtCode) {
        return null;
    }

    @Override
    public CommonResponse<AppDic> queryNameByCode(String sdCode) {
        return null;
    }
}
