/*
 * Service contract for BtWechatUser records with three methods, each taking a map with String keys
 * and String values. There is a lookup that returns an AppWeUser, an add that reports its outcome
 * as a boolean, and an update that returns an int.
 */
package com.dalnotor.pms.service;

import com.dalnotor.core.base.jdbc.service.BaseService;
import com.dalnotor.pms.remote.domain.AppWeUser;
import com.dalnotor.pms.remote.model.BtWechatUser;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public interface WeUserService  extends BaseService<BtWechatUser>{
    /**
     * 根据微信id查询用户信息
     * @param paramMap
     * @return
     */
    AppWeUser findWeUser(Map<String, String> paramMap);

    /**
     * 微信用户添加
     * @param paramMap
     * @return
     */
    boolean addWeUser(Map<String, String> paramMap);

    /**
     * 微信用户信息更新
     * @param paramMap
     * @return
     */
    int updateWeUser(Map<String, String> paramMap);
}
