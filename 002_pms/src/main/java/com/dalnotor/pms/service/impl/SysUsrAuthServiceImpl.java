/*
 * Resolves a user's authorities and edits a role's authority links. selectUserAuths follows
 * user-role links, role-auth links and auths in one native query, keeping only rows with deltag 0,
 * and turns each row into an AppAuth. saveRoleAuths compares the caller's list with the role's
 * current links inside a transaction, then returns the auth records still linked, fetched through
 * SysAuthService.
 */
package com.dalnotor.pms.service.impl;

import com.dalnotor.core.base.jdbc.query.FilterBO;
import com.dalnotor.core.base.jdbc.service.impl.BaseServiceImpl;
import com.dalnotor.core.base.model.AppAuth;
import com.dalnotor.core.base.model.AppUserAuth;
import com.dalnotor.core.base.redis.util.RedisUtil;
import com.dalnotor.pms.mapper.SysRoleAuthMapper;
import com.dalnotor.pms.remote.model.BtSysAuth;
import com.dalnotor.pms.remote.model.BtSysRoleAuth;
import com.dalnotor.pms.service.SysAuthService;
import com.dalnotor.pms.service.SysUserRoleService;
import com.dalnotor.pms.service.SysUsrAuthService;
import com.dalnotor.pms.vo.AuthVO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysUsrAuthServiceImpl extends BaseServiceImpl<SysRoleAuthMapper, BtSysRoleAuth>  implements SysUsrAuthService {

    @Autowired
    SysUserRoleService sysUserRoleService;

    /**
     * Used only to load the BtSysAuth records that saveRoleAuths returns.
     */
    @Autowired
    SysAuthService sysAuthService;

    @Autowired
    RedisUtil redisUtil;

    @Override
    public AppUserAuth selectUserAuths(String sysUsrId) {
        StringBuffer sql = new StringBuffer();
        Map<String, Object> paramList = new HashMap<>();
        sql.append(
                "select sa.id,sa.auth_name,sa.auth_uri,sa.auth_type,sa.auth_perm from bt_sys_user_role ur," +
                        "bt_sys_role_auth sra,bt_sys_auth sa WHERE ur.deltag=0 and ur.role_id=sra.role_id and sra.deltag=0 and  sa.deltag= 0  and sra.auth_id = sa.id   ");
        sql.append("and ur.sys_user_id = :sysusrid ");
        if (StringUtils.isNotBlank(sysUsrId)) {
            paramList.put("sysusrid", sysUsrId);
        }
        List<Map<String, Object>> userAuths = getBaseDao().doListIn(sql.toString(), paramList);
        AppUserAuth appUserAuth = new AppUserAuth();
        // An authority reached through two of the user's roles yields two AppAuth entries because
        // the join is not deduplicated; when there are no rows the method returns null instead of
        // an empty AppUserAuth.
        if (userAuths != null && userAuths.size() > 0) {
            appUserAuth.setAuths(userAuths.stream().map(userAuth -> {
                AppAuth appAuth = new AppAuth();
                appAuth.setAuthName(userAuth.get("auth_name").toString());
                appAuth.setAuthId(Long.valueOf(userAuth.get("id").toString()));
                appAuth.setAuthUri(userAuth.get("auth_uri").toString());
                // auth_type is cast rather than parsed, so the driver must return an Integer or
                // null; auth_perm is the only column that may be null, and a null there is kept as
                // null.
                appAuth.setAuthType((Integer) userAuth.get("auth_type"));
                appAuth.setAuthPerm(null == userAuth.get("auth_perm") ? null : userAuth.get("auth_perm").toString());
                return appAuth;
            }).collect(Collectors.toList()));
            return appUserAuth;
        }
        return null;
    }

    @Transactional
    @Override
    public List<BtSysAuth> saveRoleAuths(String roleId, List<AuthVO> auths) throws SQLException {
        FilterBO sysRoleAuthFilter = new FilterBO();
        sysRoleAuthFilter.addFilter("role_id", "EQ",roleId);

        // A null list ends the method before any write.
        List<BtSysRoleAuth> roleAuths = this.list(BtSysRoleAuth.class, sysRoleAuthFilter);
        if(roleAuths==null){
            return null;
        }
        List<String> authIds = roleAuths.stream().map(BtSysRoleAuth::getAuth).collect(Collectors.toList());
        // Each incoming entry falls into one of three cases: linked and flagged for removal, so
        // its link is cleared and its id dropped; linked and not flagged, so it is left as is; not
        // linked, so a link is inserted and the id added. Example: existing ids [3,4] with input
        // {4, remove} and {7} leaves [3,7].
        for (AuthVO auth : auths) {
            //如果存在
            if(authIds.contains(auth.getAuthId())){
                //是否删除
                if(auth.isRemove()){
                    FilterBO roleAuthFilter = new FilterBO();
                    roleAuthFilter.addFilter("role_id", "EQ",roleId);
                    roleAuthFilter.addFilter("auth_id", "EQ",auth.getAuthId());
                    BtSysRoleAuth roleAuth = this.find(BtSysRoleAuth.class, roleAuthFilter);

                    this.deleteTag(BtSysRoleAuth.class, roleAuthFilter);
                    authIds.remove(auth.getAuthId());
                }
            }else{
                BtSysRoleAuth roleAuth = new BtSysRoleAuth();
                roleAuth.setRoleId(Long.valueOf(roleId));
                roleAuth.setAuthId(Long.valueOf(auth.getAuthId()));
                this.insert(roleAuth);
                authIds.add(auth.getAuthId());
            }
        }
        // An empty id list skips the lookup and returns an empty list; otherwise the looked-up
        // records are copied into a new ArrayList.
        return authIds.isEmpty() ? new ArrayList<BtSysAuth>() : new ArrayList<BtSysAuth>(sysAuthService.listByIds(authIds));
    }




}
