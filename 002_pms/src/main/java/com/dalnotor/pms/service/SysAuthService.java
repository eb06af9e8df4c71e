/*
 * Service contract for BtSysAuth records that adds one query to BaseService. It takes a criteria
 * map and returns a plain list of BtSysAuthVO.
 */
package com.dalnotor.pms.service;

import com.dalnotor.core.base.jdbc.service.BaseService;
import com.dalnotor.pms.remote.model.BtSysAuth;
import com.dalnotor.pms.vo.BtSysAuthVO;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public interface SysAuthService  extends BaseService<BtSysAuth>{

    /**
     * 查询权限信息
     * @param paramMap Map
     * @return List
     */
    public List<BtSysAuthVO> queryAuthList(Map<String, Object> paramMap);

}
