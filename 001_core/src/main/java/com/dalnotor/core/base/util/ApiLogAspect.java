/*
 * Around advice that logs each public method call in an api package under com.dalnotor. It logs
 * the class and method, and, when a servlet request is bound to the thread, its URI, HTTP method,
 * two headers and parameters, then the return value as JSON. Values under key names that look like
 * passwords, secrets, tokens or session keys are masked by one fastjson filter.
 */
package com.dalnotor.core.base.util;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.ValueFilter;
import com.dalnotor.core.base.enums.HttpHeaderEnum;

import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * @Description 打印日志的切面
 * 范围：com.dalnotor 下各 api 包中的所有 public 方法
 */
@Aspect
@Component
@Order(1)
public class ApiLogAspect {

    private Logger logger = LoggerFactory.getLogger(ApiLogAspect.class);

    /**
     * 密码、密钥、令牌等敏感字段在日志中以******代替
     */
    private static final Pattern SENSITIVE_NAME = Pattern.compile("pass|pwd|secret|token|session_?key", Pattern.CASE_INSENSITIVE);

    /**
     * fastjson calls this for each name and value while serializing. find() matches anywhere in
     * the name, ignoring case, so password, newPwd, accessToken and sessionKey are all masked, and
     * a matching value is replaced whole, nested objects included.
     */
    private static final ValueFilter SENSITIVE_FILTER = (object, name, value) ->
            null != name && SENSITIVE_NAME.matcher(name).find() ? "******" : value;

    /**
     * Matches public methods of types in a package named api, or its subpackages, at any depth
     * below com.dalnotor.
     */
    @Pointcut("execution(public * com.dalnotor..*.api..*(..))")
    public void pointcut() {
    }

    @Around("pointcut()")
    public Object doAround(ProceedingJoinPoint pjp) throws Throwable {
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        logger.info("*****************************************************************************");
        logger.info("Api              : " + pjp.getSignature().getDeclaringTypeName());
        logger.info("Method           : " + pjp.getSignature().getName());
        // This is null for calls made outside a request thread, and then only the class and method
        // are logged.
        if (null != attributes) {
            HttpServletRequest request = attributes.getRequest();
            // 打印请求内容，不打印令牌与敏感参数内容
            String authorization = request.getHeader(HttpHeaderEnum.AUTHORIZATION.getName());
            logger.info("Request Uri      : " + request.getRequestURI());
            logger.info("Request Method   : " + request.getMethod());
            // Only whether an Authorization header is present is logged. The custom header is
            // logged as sent.
            logger.info("Request Header   : " + HttpHeaderEnum.AUTHORIZATION.getName() + ":" + (authorization == null ? null : "******")
                    + "," + HttpHeaderEnum.CUSTOM.getName() + ":" + request.getHeader(HttpHeaderEnum.CUSTOM.getName()));
            // Parameter values are String arrays, so a masked key shows ****** in place of its
            // whole array.
            logger.info("Request Data     : " + JSONObject.toJSONString(request.getParameterMap(), SENSITIVE_FILTER));
        }
        // 执行
        Object result = pjp.proceed();
        // This line runs only when proceed returns, so an exception from the target propagates
        // with no response or closing line logged.
        logger.info("Response Data    : " + JSONObject.toJSONString(result, SENSITIVE_FILTER));
        logger.info("*****************************************************************************");
        return result;
    }
}
