/*
 * Mapper for BtUser records that adds two criteria-map queries. One returns a single BtUser entity
 * and the other a list of BtUserVO views.
 */
package com.dalnotor.pms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dalnotor.pms.remote.model.BtUser;
import com.dalnotor.pms.vo.BtUserVO;

import java.util.List;
import java.util.Map;

public interface UserMapper extends BaseMapper<BtUser> {
    BtUser selectUserByMap(Map<String, Object> paramMap);

    public List<BtUserVO> userListByMap(Map<String, Object> paramMap);
}
