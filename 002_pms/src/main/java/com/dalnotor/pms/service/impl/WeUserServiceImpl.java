/*
 * Stores and reads wechat login users: lookup and update pass the caller's string map to
 * WeUserMapper, while adding builds a BtWechatUser from openId and sessionKey.
 */
package com.dalnotor.pms.service.impl;

import com.dalnotor.core.base.jdbc.service.impl.BaseServiceImpl;
import com.dalnotor.pms.mapper.WeUserMapper;
import com.dalnotor.pms.remote.domain.AppWeUser;
import com.dalnotor.pms.remote.model.BtWechatUser;
import com.dalnotor.pms.service.WeUserService;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class WeUserServiceImpl extends BaseServiceImpl<WeUserMapper, BtWechatUser> implements WeUserService {


    @Override
    public AppWeUser findWeUser(Map<String, String> queryMap) {
        AppWeUser userInfo = baseMapper.findWeUser(queryMap);
        return userInfo;
    }

    @Override
    public boolean addWeUser(Map<String, String> queryMap) {
        BtWechatUser wechatUser = new BtWechatUser();
        // Missing openId or sessionKey keys leave those fields null, and the method returns true
        // whatever insert reports.
        wechatUser.setOpenId(queryMap.get("openId"));
        wechatUser.setSessionKey(queryMap.get("sessionKey"));
		// 将数据插入数据库
		wechatUser.insert();
        return true;
    }

    @Override
    public int updateWeUser(Map<String, String> queryMap) {
        // Returns the mapper's int result unchanged.
        int succ = baseMapper.updateWeUser(queryMap);
        return succ;
    }
}
