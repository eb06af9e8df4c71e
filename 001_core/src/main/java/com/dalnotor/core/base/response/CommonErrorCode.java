/*
 * Lists numeric result codes with their messages. Codes 0 to 6 are for third-party interface
 * results and the rest are for this system's own responses. Each constant carries a code and a
 * message, read through getters.
 */
package com.dalnotor.core.base.response;

/**
 * <p>
 * 错误编码枚举类
 * </p>
 */
public enum CommonErrorCode {
    /*
     第三方接口返回 code
     */
    THIRD_SUCC(0, "成功"),
    THIRD_NOT_PRIVILEGE(1, "无接口权限"),
    THIRD_ENCODE_FAIL(3, "加密失败"),
    THIRD_DECODE_FAIL(4, "解密失败"),
    THIRD_TOKEN_ERR(5, "accessToken错误"),
    THIRD_SERVER_ERR(6, "系统异常"),

    /*
     一般信息
     */
    SUCCESS(1000, "成功"),
    ERROR(-1000, "失败"),
    TOKEN_INVALID(200, "TOKEN失效"),
    TOKEN_DIMMED(201, "TOKEN无效"),
    PARAMETER_ERROR(300, "参数异常"),
    SYSTEM_ERROR(400, "系统异常"),
    PRIVILEGE_ERROR(401, "无访问权限"),
    SERVER_ERROR(500, "服务访问不通"),
    USER_PASSERROR(600, "用户名密码错误"),
    USER_SAMEERROR(601, "用户名不能重复"),
    USER_INVALID(610, "该用户已锁定请联系管理员"),
    /**
     * 资源未找到
     * */
    NOTFOUND_ERROR(404, "资源不存在"),

    /**
     * 第三方接口调用
     * */
    CALL_CODE_FAIL(701, "接口调用返回失败信息"),
    CALL_EXCEPTION(702, "接口调用异常"),
    /**
     * 业务相关
     */
    RECORD_NOTFOUND(801, "记录不存在"),
    ILLEGAL_HASDONE(802, "请不要重复操作"),
    ILLEGAL_MISCONDITION(803, "不符合操作条件"),
    RECORD_EXIST(804, "记录已存在"),
    WECHAT_NOTEXIST(807, "微信用户不存在"),
    WEUSER_RROR(805, "微信用户查询失败"),
    GROUP_ERROR(806, "集团信息查询失败"),
    SAME_ERROR(306, "不能存在相同项"),

    ;

    // 错误码
    private int code;
    // 错误信息
    private String message;

    private CommonErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    /**
     * Each constant exists once per JVM, so a setter here changes the code or message that every
     * later caller sees.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
