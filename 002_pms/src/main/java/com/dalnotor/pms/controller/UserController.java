/*
 * Returns a single BtUser as a fastjson string, found by exact user_name match taken from the URL
 * path.
 */
package com.dalnotor.pms.controller;

import com.alibaba.fastjson.JSON;
import com.dalnotor.core.base.jdbc.query.FilterBO;
import com.dalnotor.pms.remote.model.BtUser;
import com.dalnotor.pms.service.UserService;

import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/user")
@ApiOperation(value = "", hidden = true)
public class UserController {
	
    @Autowired
    private UserService userService;
    
    /**
     * No HTTP method is set on this mapping, so GET, POST and other methods all reach it.
     */
    @RequestMapping(value = "/{userName}")
    public String GetUser(@PathVariable String userName){
        FilterBO filter = new FilterBO();
        filter.addFilter("user_name", "EQ", userName);
        BtUser user = userService.find(BtUser.class, filter);
        // Returns an empty string when no user is found, so callers must treat an empty body as
        // not found.
        return user == null ? "" : JSON.toJSONString(user);
    }
    
}
