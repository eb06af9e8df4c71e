/*
 * System service with no methods of its own; its behaviour comes from BaseServiceImpl bound to
 * SysMapper and the BtSys model.
 */
package com.dalnotor.pms.service.impl;

import com.dalnotor.core.base.jdbc.service.impl.BaseServiceImpl;
import com.dalnotor.pms.mapper.SysMapper;
import com.dalnotor.pms.remote.model.BtSys;
import com.dalnotor.pms.service.BtSysService;

import org.springframework.stereotype.Service;

@Service
public class BtSysServiceImpl extends BaseServiceImpl<SysMapper, BtSys> implements BtSysService {

}
