package com.dalnotor.pms.vo;

import com.dalnotor.core.base.model.Pagination;
import lombok.Data;

/**
 * 数据字典查询
 */
@Data
public class DicListVO extends Pagination {
    //查询条件
    private String searchStr;
}
