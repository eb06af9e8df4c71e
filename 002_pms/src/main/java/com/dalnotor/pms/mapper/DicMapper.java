package com.dalnotor.pms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dalnotor.pms.remote.domain.AppDic;
import com.dalnotor.pms.remote.model.BtDic;
import com.dalnotor.pms.vo.BtDicVO;

import java.util.List;
import java.util.Map;

/**
 * Dictionary entries. sdListByMap returns one page and sdCountByMap returns the matching total, so
 * both must get the same filter keys for the total to fit the page.
 */
public interface DicMapper extends BaseMapper<BtDic> {

    /**
     * 分页查询字典列表
     * @param paramMap
     * @return
     */
    public List<BtDicVO> sdListByMap(Map<String, Object> paramMap);

    /**
     * 根据条件查询数据总数
     * @param paramMap
     * @return
     */
    public int sdCountByMap(Map<String, Object> paramMap);

    /**
     * 根据分类代码查询子类
     * @param paramMap Map
     * @return List
     */
    public List<AppDic> sdListByCode(Map<String, Object> paramMap);

}
