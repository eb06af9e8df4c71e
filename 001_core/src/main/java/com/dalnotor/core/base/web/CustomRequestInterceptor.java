/*
 * Feign interceptor that adds one custom header to each outgoing request, built from the caller's
 * identity in SystemContext. The value joins up to three parts with "|": user id or else group
 * user id, then user type, then sys id or else group id. For example user id "u1", type "2", blank
 * sys id and group id "g9" give "u1|2|g9". Any exception is printed and swallowed, so apply
 * returns normally.
 */
package com.dalnotor.core.base.web;

import com.dalnotor.core.base.enums.HttpHeaderEnum;
import com.dalnotor.core.base.util.SystemContext;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Configuration;

@Configuration
public class CustomRequestInterceptor implements RequestInterceptor{

	@Override
	public void apply(RequestTemplate template) {
		//添加自定义Header，由网关解析并赋值给线程
		try {
			StringBuilder customHeader=new StringBuilder();
			//用户资源id,组资源id
			String sysUserId = SystemContext.getUserid();
			String groupUserId = SystemContext.getGroupUserId();
			// The user id wins over the group user id; at least one must be non-blank to build a
			// value.
			if (StringUtils.isNotBlank(sysUserId)) {
				customHeader.append(sysUserId);
			} else {
				if (StringUtils.isNotBlank(groupUserId)) {
					customHeader.append(groupUserId);
				} else {
					// 传递的是 末端系统发过来的参数
					template.header(HttpHeaderEnum.CUSTOM.getName(), SystemContext.threadLocal.get());
					return;
				}
			}
			String userType = SystemContext.getUserType();
			if (StringUtils.isNotBlank(userType)) {
				customHeader.append("|");
				customHeader.append(userType);
			}
			// Sys_Id,组Id
			String sysId = SystemContext.getSysId();
			String groupId = SystemContext.getGroupId();
			// The sys id wins over the group id; when both are blank no third part is appended.
			if (StringUtils.isNotBlank(sysId)) {
				customHeader.append("|");
				customHeader.append(sysId);
			} else{
				if(StringUtils.isNotBlank(groupId)) {
					customHeader.append("|");
					customHeader.append(groupId);
				}
			}
			template.header(HttpHeaderEnum.CUSTOM.getName(), customHeader.toString());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

}
