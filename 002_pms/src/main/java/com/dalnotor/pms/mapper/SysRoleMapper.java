package com.dalnotor.pms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dalnotor.pms.remote.model.BtSysRole;
import com.dalnotor.pms.vo.BtSysAuthVO;
import com.dalnotor.pms.vo.BtSysRoleVO;

import java.util.List;
import java.util.Map;

/**
 * authListByMap here is a separate statement from the one in SysAuthMapper, because MyBatis scopes
 * each statement to its own mapper interface.
 */
public interface SysRoleMapper extends BaseMapper<BtSysRole> {

    /**
     * 查询角色信息
     * @param paramMap Map
     * @return List
     */
    public List<BtSysRoleVO> roleListByMap(Map<String, Object> paramMap);

    /**
     * 根据用户Id查询权限
     * @param paramMap Map
     * @return List
     */
    public List<BtSysAuthVO> authListByMap(Map<String, Object> paramMap);

}
