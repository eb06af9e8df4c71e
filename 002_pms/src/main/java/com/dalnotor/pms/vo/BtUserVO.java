package com.dalnotor.pms.vo;

import lombok.Data;

/**
 * <p>
 * 平台用户	VO
 * </p>
 *
 */
@Data
public class BtUserVO {
    /**
     * With userId set, saveUser updates; an empty userPwd is stored as the hash of 123456.
     */
    private String userId;
    //用户名
    private String userName;
    //密码
    private String userPwd;
    //昵称
    private String nickName;
    //电话
    private String userPhone;
    //性别
    private Integer userSex;
}
