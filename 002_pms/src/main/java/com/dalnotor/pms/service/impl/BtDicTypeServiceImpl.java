/*
 * Lists dictionary types by passing one query map to two mapper calls, one for the rows and one
 * for a total count, and packs both into a CommonListVO.
 */
package com.dalnotor.pms.service.impl;

import com.dalnotor.core.base.jdbc.service.impl.BaseServiceImpl;
import com.dalnotor.pms.mapper.DicTypeMapper;
import com.dalnotor.pms.remote.model.BtDicType;
import com.dalnotor.pms.service.BtDicTypeService;
import com.dalnotor.pms.vo.BtDicTypeVO;
import com.dalnotor.pms.vo.CommonListVO;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class BtDicTypeServiceImpl extends BaseServiceImpl<DicTypeMapper, BtDicType> implements BtDicTypeService {


    @Override
    public CommonListVO<BtDicTypeVO> queryDicTypeList(Map<String, Object> queryMap) {
        List<BtDicTypeVO> dtList = baseMapper.dtListByMap(queryMap);

        // The total comes from its own query, so it is not derived from the size of dtList.
        int total = baseMapper.dtCountByMap(queryMap);
        CommonListVO<BtDicTypeVO> totalList = new CommonListVO<BtDicTypeVO>();
        totalList.setDataList(dtList);
        totalList.setTotalCount(total);
        return totalList;
    }
}
