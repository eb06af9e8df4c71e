package com.dalnotor.pms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dalnotor.pms.remote.model.BtDicType;
import com.dalnotor.pms.vo.BtDicTypeVO;

import java.util.List;
import java.util.Map;

/**
 * Dictionary types. dtCountByMap totals what dtListByMap pages, so pass both the same filter map.
 */
public interface DicTypeMapper extends BaseMapper<BtDicType> {

    /**
     * 根据条件查询并分页
     * @param paramMap Map
     * @return List
     */
    List<BtDicTypeVO> dtListByMap(Map<String, Object> paramMap);

    /**
     * 根据条件查询数据总数
     * @param paramMap
     * @return int
     */
    int dtCountByMap(Map<String, Object> paramMap);

}
