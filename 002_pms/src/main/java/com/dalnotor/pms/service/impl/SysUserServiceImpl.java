package com.dalnotor.pms.service.impl;

import com.dalnotor.core.base.jdbc.service.impl.BaseServiceImpl;
import com.dalnotor.pms.vo.CommonListVO;
import com.dalnotor.pms.mapper.SysUserMapper;
import com.dalnotor.pms.remote.model.BtSysUser;
import com.dalnotor.pms.service.SysUserService;
import com.dalnotor.pms.vo.BtSysRoleVO;
import com.dalnotor.pms.vo.SysUserVO;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class SysUserServiceImpl extends BaseServiceImpl<SysUserMapper, BtSysUser> implements SysUserService {

    /**
     * Page of users plus total count. userListByMap and userListTotal take the same map and must
     * apply the same filters for the total to match the page.
     */
    @Override
    public CommonListVO<SysUserVO> queryUserList(Map<String,Object> queryMap) {
        List<SysUserVO> userList = baseMapper.userListByMap(queryMap);
        int total = baseMapper.userListTotal(queryMap);
        CommonListVO<SysUserVO> totalList = new CommonListVO<SysUserVO>();
        totalList.setTotalCount(total);
        totalList.setDataList(userList);
        return totalList;
    }

    /**
     * Returns role view rows for a user straight from the user mapper.
     */
    @Override
    public List<BtSysRoleVO> queryUserRoleList(Map<String, Object> queryMap) {
        List<BtSysRoleVO> userRoles = baseMapper.userRolesByMap(queryMap);
        return userRoles;
    }
}
