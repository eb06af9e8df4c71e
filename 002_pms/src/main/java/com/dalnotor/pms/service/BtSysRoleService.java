/*
 * Service contract for BtSysRole records that declares two queries on top of BaseService, both
 * driven by a criteria map. One returns a list of BtSysRoleVO and the other a list of BtSysAuthVO.
 */
package com.dalnotor.pms.service;

import com.dalnotor.core.base.jdbc.service.BaseService;
import com.dalnotor.pms.remote.model.BtSysRole;
import com.dalnotor.pms.vo.BtSysAuthVO;
import com.dalnotor.pms.vo.BtSysRoleVO;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public interface BtSysRoleService  extends BaseService<BtSysRole>{
    /**
     * 查询角色信息
     * @param paramMap Map
     * @return List
     */
    public List<BtSysRoleVO> queryRoleList(Map<String, Object> paramMap);

    /**
     * 查询角色权限
     * @param paramMap Map
     * @return List
     */
    public  List<BtSysAuthVO> queryRoleAuthList(Map<String, Object> paramMap);

}
