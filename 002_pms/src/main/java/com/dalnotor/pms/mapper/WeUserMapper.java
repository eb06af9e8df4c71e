/*
 * Mapper for BtWechatUser records whose two extra methods both take a map with String keys and
 * String values. One returns an AppWeUser and the other returns an int.
 */
package com.dalnotor.pms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dalnotor.pms.remote.domain.AppWeUser;
import com.dalnotor.pms.remote.model.BtWechatUser;

import java.util.Map;

public interface WeUserMapper extends BaseMapper<BtWechatUser> {
    /**
     * 根据微信id查询用户信息
     * @param paramMap
     * @return
     */
    AppWeUser findWeUser(Map<String, String> paramMap);

    /**
     * 微信用户添加/修改
     * @param paramMap
     * @return
     */
    int updateWeUser(Map<String, String> paramMap);
}
