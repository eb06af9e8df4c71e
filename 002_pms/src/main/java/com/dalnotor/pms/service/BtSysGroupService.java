/*
 * Service contract for BtSysGroup records that declares nothing beyond what it inherits from
 * BaseService.
 */
package com.dalnotor.pms.service;

import com.dalnotor.core.base.jdbc.service.BaseService;
import com.dalnotor.pms.remote.model.BtSysGroup;

import org.springframework.stereotype.Service;

@Service
public interface BtSysGroupService  extends BaseService<BtSysGroup>{

}
