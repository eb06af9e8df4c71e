/*
 * Serves dictionary entries from the mapper in three ways: a listing that pairs rows with a
 * separately counted total, a lookup of entries by a query map, and a single-code lookup that
 * copies only the code and name into the AppDic it returns.
 */
package com.dalnotor.pms.service.impl;

import com.dalnotor.core.base.jdbc.query.FilterBO;
import com.dalnotor.core.base.jdbc.service.impl.BaseServiceImpl;
import com.dalnotor.pms.vo.CommonListVO;
import com.dalnotor.pms.mapper.DicMapper;
import com.dalnotor.pms.remote.domain.AppDic;
import com.dalnotor.pms.remote.model.BtDic;
import com.dalnotor.pms.service.BtDicService;
import com.dalnotor.pms.vo.BtDicVO;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class BtDicServiceImpl extends BaseServiceImpl<DicMapper, BtDic> implements BtDicService {

    @Override
    public CommonListVO<BtDicVO> queryDicList(Map<String,Object> queryMap) {
        // The row query and the count both receive the same queryMap, so the caller's filter keys
        // reach each one.
        List<BtDicVO> sdList = baseMapper.sdListByMap(queryMap);
        int total = baseMapper.sdCountByMap(queryMap);
        CommonListVO<BtDicVO> totalList=new CommonListVO<BtDicVO>();
        totalList.setDataList(sdList);
        totalList.setTotalCount(total);
        return totalList;
    }

    @Override
    public List<AppDic> queryDicsByCode(Map<String,Object> queryMap) {
        List<AppDic> sdList = baseMapper.sdListByCode(queryMap);
        return sdList;
    }

    @Override
    public AppDic queryNameByCode(String sdCode) {
        FilterBO sdFilter=new FilterBO();
        // Matches sd_code exactly; when no row matches, find yields null and the method returns
        // null rather than an empty AppDic.
        sdFilter.addFilter("sd_code", "EQ", sdCode);
        BtDic dic = find(BtDic.class,sdFilter);
        if(dic!=null) {
            AppDic appDic = new AppDic();
            appDic.setSdCode(dic.getSdCode());
            appDic.setSdName(dic.getSdName());
            return appDic;
        }
        return null;
    }

}
