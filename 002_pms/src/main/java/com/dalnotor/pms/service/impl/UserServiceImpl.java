/*
 * Lists users with a total: the rows come from UserMapper.userListByMap, while the count is built
 * separately with a MyBatis-Plus QueryWrapper and passed to the service's count method.
 */
package com.dalnotor.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.dalnotor.core.base.jdbc.service.impl.BaseServiceImpl;
import com.dalnotor.pms.mapper.UserMapper;
import com.dalnotor.pms.remote.model.BtUser;
import com.dalnotor.pms.service.UserService;
import com.dalnotor.pms.vo.BtUserVO;
import com.dalnotor.pms.vo.CommonListVO;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl extends BaseServiceImpl<UserMapper, BtUser> implements UserService{

    @Override
    public CommonListVO<BtUserVO> queryUserList(Map<String, Object> queryMap) {
        List<BtUserVO> userList = baseMapper.userListByMap(queryMap);

        QueryWrapper<BtUser> userQueryWrapper = new QueryWrapper<BtUser>();
        // 与列表相同的条件
        userQueryWrapper.eq("deltag", 0).like(queryMap.get("searchStr") != null, "user_name", queryMap.get("searchStr"));

        int total = this.count(userQueryWrapper);
        CommonListVO<BtUserVO> totalList = new CommonListVO<BtUserVO>();
        totalList.setDataList(userList);
        totalList.setTotalCount(total);

        return totalList;
    }

}
