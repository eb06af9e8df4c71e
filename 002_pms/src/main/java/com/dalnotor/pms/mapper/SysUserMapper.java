package com.dalnotor.pms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dalnotor.pms.remote.model.BtSysUser;
import com.dalnotor.pms.vo.BtSysRoleVO;
import com.dalnotor.pms.vo.SysUserVO;

import java.util.List;
import java.util.Map;

/**
 * userListByMap gives one page of users and userListTotal gives the count for the same filter.
 * userRolesByMap returns a user's roles together with their companies.
 */
public interface SysUserMapper extends BaseMapper<BtSysUser> {

    /**
     * 查询用户信息
     * @param paramMap Map
     * @return List
     */
    public List<SysUserVO> userListByMap(Map<String, Object> paramMap);

    /**
     * 查询用户角色和所属公司
     * @param paramMap Map
     * @return List
     */
    public List<BtSysRoleVO> userRolesByMap(Map<String, Object> paramMap);

    /**
     * 查询用户信息总条数
     * @param paramMap Map
     * @return int
     */
    public int userListTotal(Map<String, Object> paramMap);

}
