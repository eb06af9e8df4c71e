package com.dalnotor.pms.controller;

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
    
    @RequestMapping(value = "/{userName}")
    public String GetUser(@PathVariable String userName){
        return "";
    }
    
}
