/*
 * Service contract for BtSysUser records that adds two criteria-map queries to BaseService. The
 * first returns SysUserVO rows wrapped in a CommonListVO, and the second returns a plain list of
 * BtSysRoleVO with no wrapper.
 */
package com.dalnotor.pms.service;

import com.dalnotor.core.base.jdbc.service.BaseService;
import com.dalnotor.pms.vo.CommonListVO;
import com.dalnotor.pms.remote.model.BtSysUser;
import com.dalnotor.pms.vo.BtSysRoleVO;
import com.dalnotor.pms.vo.SysUserVO;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public interface SysUserService  extends BaseService<BtSysUser>{

    /**
     * 查询用户信息
     * @param paramMap Map
     * @return CommonListVO
     */
    public CommonListVO<SysUserVO> queryUserList(Map<String, Object> paramMap);

    /**
     * 查询用户管辖的单位
     * @param paramMap Map
     * @return List
     */
    public List<BtSysRoleVO> queryUserRoleList(Map<String, Object> paramMap);

}
