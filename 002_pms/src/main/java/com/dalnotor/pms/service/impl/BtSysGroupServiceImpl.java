/*
 * Group service with no methods of its own; its behaviour comes from BaseServiceImpl bound to
 * SysGroupMapper and the BtSysGroup model.
 */
package com.dalnotor.pms.service.impl;

import com.dalnotor.core.base.jdbc.service.impl.BaseServiceImpl;
import com.dalnotor.pms.mapper.SysGroupMapper;
import com.dalnotor.pms.remote.model.BtSysGroup;
import com.dalnotor.pms.service.BtSysGroupService;

import org.springframework.stereotype.Service;

@Service
public class BtSysGroupServiceImpl extends BaseServiceImpl<SysGroupMapper, BtSysGroup> implements BtSysGroupService {

}
