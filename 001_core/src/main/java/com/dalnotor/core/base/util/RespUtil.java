/*
 * Builds CommonResponse values from CommonErrorCode constants, for success, server failure, error
 * and call-failure results, with optional data or message. Some factories pass the enum constant
 * to the constructor, while others pass its code with a custom message. isSucc and isFail test a
 * response's code against the success code. succPut and failPut build a JSON object from
 * alternating keys and values, and write sends a raw string straight into a servlet response.
 */
package com.dalnotor.core.base.util;

import com.alibaba.fastjson.JSONObject;
import com.dalnotor.core.base.response.CommonErrorCode;
import com.dalnotor.core.base.response.CommonResponse;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @ClassName: RespUtil
 * @Description: 返回封装工具类
 */
public class RespUtil {
    private static Logger logger = LoggerFactory.getLogger(RespUtil.class);
    
    public static <T> CommonResponse<T> succ(){
    	return new CommonResponse<>(CommonErrorCode.SUCCESS, null);
    }
    
    public static <T> CommonResponse<T> fail(){
    	return new CommonResponse<>(CommonErrorCode.SERVER_ERROR, null);
    }
    
    public static <T> CommonResponse<T> succMsg(String msg){
    	// Uses the code-plus-message constructor so that a custom message replaces the one tied to
    	// the enum constant.
    	return new CommonResponse<>(CommonErrorCode.SUCCESS.getCode(), null, msg);
    }
    
    public static <T> CommonResponse<T> succ(T data){
    	return new CommonResponse<>(CommonErrorCode.SUCCESS, data);
    }
    
    public static <T> CommonResponse<T> fail(T data){
    	return new CommonResponse<>(CommonErrorCode.SERVER_ERROR, data);
    }
    
    public static <T> CommonResponse<T> failMsg(String msg){
    	return new CommonResponse<>(CommonErrorCode.SERVER_ERROR.getCode(), null, msg);
    }
    
    public static <T> CommonResponse<T> error(){
    	return new CommonResponse<>(CommonErrorCode.ERROR, null);
    }
    
    public static <T> CommonResponse<T> errorMsg(String msg){
    	return new CommonResponse<>(CommonErrorCode.ERROR.getCode(), null, msg);
    }

    public static <T> CommonResponse<T> newInstance(CommonErrorCode commonErrorCode) {
        return new CommonResponse<>(commonErrorCode, null);
    }

    public static <T> CommonResponse<T> newInstance(CommonResponse commonResponse) {
        // Copies code and message from another response but drops its data.
        return new CommonResponse<>(commonResponse.getCode(), null, commonResponse.getMsg());
    }

    public static <T> CommonResponse<T> newInstance(CommonErrorCode commonErrorCode, String msg) {
        return new CommonResponse<>(commonErrorCode.getCode(), null, msg);
    }

    public static <T> CommonResponse<T> newInstance(CommonErrorCode commonErrorCode, T data) {
        return new CommonResponse<>(commonErrorCode, data);
    }

    public static <T> CommonResponse<T> callFail(T data) {
        return new CommonResponse<>(CommonErrorCode.CALL_CODE_FAIL, data);
    }

    public static CommonResponse<String> callEx(Exception e) {
        // The message is e.toString(), that is the exception class name followed by its message
        // when there is one.
        return new CommonResponse<>(CommonErrorCode.CALL_EXCEPTION.getCode(), null, e.toString());
    }

    public static <T> boolean isSucc(CommonResponse<T> resp) {
        // A null response counts as not successful; isFail is the exact negation, so null counts
        // as failed.
        return resp != null && CommonErrorCode.SUCCESS.getCode() == resp.getCode();
    }

    public static <T> boolean isFail(CommonResponse<T> resp) {
        return resp == null || CommonErrorCode.SUCCESS.getCode() != resp.getCode() ;
    }
    
    public static <T> CommonResponse<T> newInstance(Integer code, T data, String msg) {
        return new CommonResponse<>(code, data, msg);
    }
    
    public static <T> CommonResponse<T> newInstance(Integer code, String msg) {
        return new CommonResponse<>(code, null, msg);
    }
    
    public static <T> CommonResponse<T> newInstance(CommonResponse<?> commonResponse, T data) {
        // Keeps the original code and message but swaps in new data, which may be of a different
        // type.
        return new CommonResponse<>(commonResponse.getCode(), data, commonResponse.getMsg());
    }

    /**
     * Arguments are read as key-value pairs, for example succPut("id", 1, "name", "x") gives
     * {"id":1,"name":"x"}. Keys must be Strings, and an odd count leaves the last key without a
     * value, which overruns the array.
     */
    public static CommonResponse<JSONObject> succPut(Object... arr) {
        JSONObject j = new JSONObject();
        for (int i = 0; i < arr.length; i++) {
            String s = (String)arr[i];
            i++;
            j.put(s,arr[i]);
        }
        return new CommonResponse<>(CommonErrorCode.SUCCESS, j);
    }

    /**
     * Same pairing as succPut, but under the given error code.
     */
    public static CommonResponse<JSONObject> failPut(CommonErrorCode commonErrorCode,Object... arr) {
        JSONObject j = new JSONObject();
        for (int i = 0; i < arr.length; i++) {
            String s = (String)arr[i];
            i++;
            j.put(s,arr[i]);
        }
        return new CommonResponse<>(commonErrorCode, j);
    }

    public static void write(HttpServletResponse response,String s) throws IOException {
        //设置编码
        response.setContentType("text/html;charset=utf-8");
        //通过输出流将字符串写回页面
        PrintWriter out = response.getWriter();
        out.write(s);
        // Closing the writer commits the response, so nothing more can be written to it
        // afterwards.
        out.close();
    }
}
