package com.dalnotor.pms.vo;

import com.dalnotor.core.base.model.Pagination;
import lombok.Data;

/**
 * 数据字典类型
 */
@Data
public class DicTypeListVO extends Pagination {

    //查询条件
    private String searchStr;
}
