/*
 * Openid and session key read from a mini-program login reply.
 */
package com.dalnotor.core.base.model;

import lombok.Data;

/**
 * 微信小程序会话信息
 */
@Data
public class WeChatUserInfo {
    private String openId;
    private String sessionKey;
}
