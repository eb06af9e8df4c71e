/*
 * Provides MyBatis-Plus auto-fill hooks that stamp audit columns. Inserts get deltag false, the
 * creator from SystemContext.getUserid() and the current time; updates get the modifier and
 * modification time.
 */
package com.dalnotor.pms.config;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.dalnotor.core.base.util.SystemContext;

import java.util.Date;

import org.apache.ibatis.reflection.MetaObject;
import org.springframework.stereotype.Component;

@Component
public class MyMetaObjectHandler implements MetaObjectHandler {

    @Override
    public void insertFill(MetaObject metaObject) {
        this.setFieldValByName("deltag", false, metaObject);
        // The user id comes from SystemContext, so it reflects whatever that context holds for the
        // current call.
        this.setFieldValByName("createby", SystemContext.getUserid(), metaObject);
        this.setFieldValByName("createtime", new Date(), metaObject);
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        this.setFieldValByName("modifytime", new Date(), metaObject);
        this.setFieldValByName("modifyby", SystemContext.getUserid(), metaObject);
   }
}
