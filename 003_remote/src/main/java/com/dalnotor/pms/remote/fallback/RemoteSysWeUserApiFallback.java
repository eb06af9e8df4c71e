/*
 * Fallback for RemoteSysWeUserApi in which bindWeUser returns null, so callers get no
 * CommonResponse map at all.
 */
package com.dalnotor.pms.remote.fallback;

import com.dalnotor.core.base.response.CommonResponse;
import com.dalnotor.pms.remote.api.RemoteSysWeUserApi;

import java.util.Map;

public class RemoteSysWeUserApiFallback implements RemoteSysWeUserApi {


    @Override
    public CommonResponse<Map<String, Object>> bindWeUser(String openid, String sysUserid) {

        return null;
    }
}
