/*
 * Links a system user to a wechat_id at most once: it looks for a row matching both ids and
 * inserts a new BtSysWeUser only when none exists, so repeating the call with the same pair adds
 * nothing.
 */
package com.dalnotor.pms.service.impl;

import com.dalnotor.core.base.jdbc.query.FilterBO;
import com.dalnotor.core.base.jdbc.service.impl.BaseServiceImpl;
import com.dalnotor.pms.mapper.SysWeUserMapper;
import com.dalnotor.pms.remote.model.BtSysWeUser;
import com.dalnotor.pms.service.SysWeUserService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysWeUserServiceImpl extends BaseServiceImpl<SysWeUserMapper, BtSysWeUser> implements SysWeUserService {

    @Override
    @Transactional
    public void saveSysWeUser(String sysUserId,String weUserId) {
        FilterBO sysWeUserFilter = new FilterBO();
        sysWeUserFilter.addFilter("sys_user_id", "EQ", sysUserId);
        sysWeUserFilter.addFilter("wechat_id", "EQ", weUserId);
        // Both filters must match, so the same user with a different wechat_id gets another row.
        BtSysWeUser weUser = this.find(BtSysWeUser.class,sysWeUserFilter);
        if(weUser==null){
            weUser=new BtSysWeUser();
            weUser.setSysUserId(sysUserId);
            weUser.setWechatId(weUserId);
            // The new row inserts itself through its own insert method rather than through the
            // service.
            weUser.insert();
        }
    }
}
