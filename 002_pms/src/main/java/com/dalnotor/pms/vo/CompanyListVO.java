package com.dalnotor.pms.vo;

import com.dalnotor.core.base.model.Pagination;

import lombok.Data;

/**
 * 客户单位查询
 */
@Data
public class CompanyListVO extends Pagination {
    //单位名称
    private String companyName;
}
