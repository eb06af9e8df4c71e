package com.dalnotor.pms.service;

import com.dalnotor.core.base.jdbc.service.BaseService;
import com.dalnotor.pms.vo.CommonListVO;
import com.dalnotor.pms.remote.domain.AppDic;
import com.dalnotor.pms.remote.model.BtDic;
import com.dalnotor.pms.vo.BtDicVO;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Dictionary service. queryDicList wraps its results in CommonListVO, queryDicsByCode returns the
 * child entries of a code, and queryNameByCode returns a single AppDic.
 */
@Service
public interface BtDicService  extends BaseService<BtDic>{
    /**
     * 查询数据字典列表
     * @param paramMap
     * @return
     */
    public CommonListVO<BtDicVO> queryDicList(Map<String, Object> paramMap);

    /**
     * 根据代码查询子类
     * @param paramMap Map
     * @return List
     */
    public List<AppDic> queryDicsByCode(Map<String, Object> paramMap);

    /**
     * 根据字典代码查询名称
     * @param dictCode String
     * @return AppDic
     */
    public AppDic queryNameByCode(String dictCode);

}
