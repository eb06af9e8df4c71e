package com.dalnotor.pms.vo;

import com.dalnotor.core.base.model.Pagination;

import lombok.Data;

/**
 * 用户列表查询
 */
@Data
public class UserListVO extends Pagination {
    //用户名
    private String userName;
}
