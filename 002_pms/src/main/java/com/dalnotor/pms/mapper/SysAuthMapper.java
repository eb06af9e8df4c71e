/*
 * Mapper for BtSysAuth records that adds one query to the inherited BaseMapper operations. It
 * turns a criteria map into a list of BtSysAuthVO objects.
 */
package com.dalnotor.pms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dalnotor.pms.remote.model.BtSysAuth;
import com.dalnotor.pms.vo.BtSysAuthVO;

import java.util.List;
import java.util.Map;

public interface SysAuthMapper extends BaseMapper<BtSysAuth> {

    /**
     * 根据条件查询并分页
     * @param paramMap Map
     * @return List
     */
    public List<BtSysAuthVO> authListByMap(Map<String, Object> paramMap);

}
