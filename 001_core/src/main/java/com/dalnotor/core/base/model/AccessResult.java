/*
 * Token reply; errcode and errmsg carry the failure when no access_token comes back.
 */
package com.dalnotor.core.base.model;

import lombok.Data;

/**
 * 微信 accessToken 接口返回
 */
@Data
public class AccessResult {
    private String access_token;
    private Integer errcode;
    private String errmsg;
}
