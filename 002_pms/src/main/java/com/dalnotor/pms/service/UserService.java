/*
 * Service contract for BtUser records that adds one query to BaseService. It takes a criteria map
 * and returns BtUserVO items inside a CommonListVO.
 */
package com.dalnotor.pms.service;

import com.dalnotor.core.base.jdbc.service.BaseService;
import com.dalnotor.pms.remote.model.BtUser;
import com.dalnotor.pms.vo.BtUserVO;
import com.dalnotor.pms.vo.CommonListVO;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public interface UserService  extends BaseService<BtUser>{

    public CommonListVO<BtUserVO> queryUserList(Map<String, Object> paramMap);
}
