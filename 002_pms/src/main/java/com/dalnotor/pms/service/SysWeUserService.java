/*
 * Service contract for BtSysWeUser records that adds one method to BaseService. The method takes
 * userId and weChatId strings and returns nothing.
 */
package com.dalnotor.pms.service;

import com.dalnotor.core.base.jdbc.service.BaseService;
import com.dalnotor.pms.remote.model.BtSysWeUser;

import org.springframework.stereotype.Service;

@Service
public interface SysWeUserService extends BaseService<BtSysWeUser> {
    /**
     * 保存微信用户所绑定的系统用户关系
     * @param userId 系统用户id
     * @param weChatId 微信id
     */
    void saveSysWeUser(String userId, String weChatId);
}
