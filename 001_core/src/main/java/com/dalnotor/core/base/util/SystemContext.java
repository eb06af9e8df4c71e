/*
 * Reads the current caller's identity from pipe-separated headers of the request that Spring's
 * RequestContextHolder binds to the thread. userLoginType tells which of the two headers is
 * present, and each getter splits one header on '|' and returns one segment, most of them through
 * getHeaderValue. The thread-local string can stand in for the header, but only while a request is
 * bound, since every method returns null or UnRECOGNIZED first when none is. Any exception while
 * reading is logged and turned into null.
 */
package com.dalnotor.core.base.util;

import com.dalnotor.core.base.enums.HeaderValueEnum;
import com.dalnotor.core.base.enums.HttpHeaderEnum;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class SystemContext { 
	private static final Logger logger = LoggerFactory.getLogger(SystemContext.class);
	
	/**
	 * Holds a raw header string used in place of the request header: getRoleid and getUserName use
	 * it when the custom header is absent, and getHeaderValue uses it when given an empty header
	 * name.
	 */
	public static ThreadLocal<String> threadLocal = new ThreadLocal<String>();

	//判断用户登录类型
	public static HttpHeaderEnum userLoginType() {
        ServletRequestAttributes sra = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();  
        if (null == sra) {  
            return HttpHeaderEnum.UnRECOGNIZED;  
        }  
        HttpServletRequest request = sra.getRequest();
        // The custom header is checked first, so a request carrying both headers counts as CUSTOM.
        String header = request.getHeader(HttpHeaderEnum.CUSTOM.getName());
        if (StringUtils.hasText(header)){
            return HttpHeaderEnum.CUSTOM;
        }
        header = request.getHeader(HttpHeaderEnum.ORGCUSTOM.getName());
        if (StringUtils.hasText(header)){
            return HttpHeaderEnum.ORGCUSTOM;
        }
        return HttpHeaderEnum.UnRECOGNIZED;
	} 
		
	//身份验证唯一码
	public static String getRoleid(){
		try {
			ServletRequestAttributes sra = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();  
	        if (null == sra) {  
	            return null;  
	        }  
	        HttpServletRequest request = sra.getRequest();
	        // Falls back to the thread-local value only when the header is missing entirely; a
	        // present but empty header is not replaced and yields null below.
	        String header = request.getHeader(HttpHeaderEnum.CUSTOM.getName()) == null ? threadLocal.get() : request.getHeader(HttpHeaderEnum.CUSTOM.getName());
			if(StringUtils.isEmpty(header)){
				return null;
			}
			// split drops trailing empty segments, so "a|b|c|" gives three parts and fails the
			// check; at least four parts are needed to reach index 3.
			String[] headValue = header.split("\\|");
			if(null == headValue || headValue.length < 4){
				return null;
			}
			return headValue[3];
		} catch (Exception e) {
			logger.error(null,e);
		}

		return null;
	}

	//获取登录用户id
	@SuppressWarnings("unchecked")
	public static String getUserid() {
	    return getHeaderValue(HeaderValueEnum.USERID.getName(), 1, HttpHeaderEnum.CUSTOM.getName());
	}
	
	//获取登录用户Name
	@SuppressWarnings("unchecked")
	public static String getUserName() {
		try {
			ServletRequestAttributes sra = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();  
	        if (null == sra) {  
	            return null;  
	        }  
	        HttpServletRequest request = sra.getRequest();
	        String header = request.getHeader(HttpHeaderEnum.CUSTOM.getName()) == null ? threadLocal.get() : request.getHeader(HttpHeaderEnum.CUSTOM.getName());
			if(StringUtils.isEmpty(header)){
				return null;
			}
			String[] headValue = header.split("\\|");
			if(null == headValue || headValue.length < 2){
				return null;
			}
			// Returns the second pipe-separated segment, so the header needs at least two parts.
			String userIdStr = headValue[1];
			return userIdStr;
		} catch (Exception e) {
			logger.error(null,e);
		}

		return null;
	}
	
	//获取用户类型
	public static String getUserType() {
	    return getHeaderValue(HeaderValueEnum.USERTYPE.getName(), 2, HttpHeaderEnum.CUSTOM.getName());
	}
	
	//获取终端id
	public static String getSysId() {
	    return getHeaderValue(HeaderValueEnum.SYSID.getName(), 3, HttpHeaderEnum.CUSTOM.getName());
	}

    //获取登录用户id
    public static String getGroupUserId() {
        return getHeaderValue(HeaderValueEnum.GROUPUSERID.getName(), 1, HttpHeaderEnum.ORGCUSTOM.getName());
    }

    //获取用户类型
    public static String getGroupUserType() {
        return getHeaderValue(HeaderValueEnum.USERTYPE.getName(), 2, HttpHeaderEnum.ORGCUSTOM.getName());
    }

    public static String getGroupId() {
        return getHeaderValue(HeaderValueEnum.GROUPID.getName(), 3, HttpHeaderEnum.ORGCUSTOM.getName());
    }

    //获取团体所在区域
    public static String getGroupArea() {
        return getHeaderValue(HeaderValueEnum.GROUPAREA.getName(), 4, HttpHeaderEnum.ORGCUSTOM.getName());
    }

	/**
	 * Returns segment headerIndex of the named header, or of the thread-local value when
	 * headerName is empty; minLen is only a lower bound on the part count, so an index at or past
	 * the end throws inside the try and comes back as null after logging.
	 */
	private static String getHeaderValue(int headerIndex,int minLen,String headerName){
		try {
			ServletRequestAttributes sra = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
			if (null == sra) {
				return null;
			}
			HttpServletRequest request = sra.getRequest();
			String header = StringUtil.isEmpty(headerName) ? threadLocal.get() : request.getHeader(headerName);
			if(StringUtils.isEmpty(header)){
				return null;
			}
			String[] headValue = header.split("\\|");
			if(headValue.length < minLen){
				return null;
			}
			return headValue[headerIndex];
		} catch (Exception e) {
			logger.error(null,e);
		}
		return null;
	}

}
