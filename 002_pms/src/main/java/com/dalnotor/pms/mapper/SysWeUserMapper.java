/*
 * Mapper for BtSysWeUser records that adds one lookup to the BaseMapper operations: it takes a
 * criteria map and returns a single AppUser.
 */
package com.dalnotor.pms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dalnotor.pms.remote.domain.AppUser;
import com.dalnotor.pms.remote.model.BtSysWeUser;

import java.util.Map;

public interface SysWeUserMapper extends BaseMapper<BtSysWeUser> {

    /**
     * 查询用户信息
     * @param paramMap Map
     * @return AppUser
     */
    public AppUser selectUserByMap(Map<String, Object> paramMap);

}
