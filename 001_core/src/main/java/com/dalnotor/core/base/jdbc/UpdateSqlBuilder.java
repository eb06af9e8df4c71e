/*
 * Builds a parameterised UPDATE for one entity object. initMainSql writes "UPDATE table SET
 * col=?,..." for the non-primary-key columns and collects their values in argList in the same
 * order. init then builds the WHERE part with initFilter, either from the caller's filters or,
 * when none are given, from equality conditions on every primary key. fullMode decides whether
 * null field values are written or skipped.
 */
package com.dalnotor.core.base.jdbc;

import com.dalnotor.core.base.jdbc.query.Condition;
import com.dalnotor.core.base.jdbc.query.FilterBO;
import com.dalnotor.core.base.jdbc.reflect.CacheClass;
import com.dalnotor.core.base.jdbc.reflect.CacheEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class UpdateSqlBuilder extends AbstractSqlBuilder {


    /**
     * A null queryBO, or one with no filters, means the row is matched by its primary key values.
     */
    public UpdateSqlBuilder(Object obj, boolean fullMode, FilterBO queryBO){
        List<Condition> filters = null;
        if(null != queryBO){
            filters = queryBO.getFilters();
        }
        init(obj, fullMode, filters);
    }

    @Override
    public String getSql() {
        // " WHERE " is always appended, so whereSql must have been set by init.
        String sql = mainSql  + " WHERE " + whereSql;
        System.out.println("sql:" + sql);
        return sql;
    }

    private void init(Object obj, boolean fullMode, List<Condition> filters){
        // Building SET first fixes argList with the SET values in column order.
        initMainSql(obj, fullMode);
        Class<?> classType = obj.getClass();
        // One EQ condition is added per primary key, in getPKs order.
        if(null == filters || filters.isEmpty()){
            filters = new ArrayList<Condition>();
            CacheEntity cacheEntity = CacheEntity.getCacheEntity(classType);
            LinkedHashMap<String, String> columnMap = cacheEntity.getColumnMap();
            ArrayList<String> pks = cacheEntity.getPKs();
            for(int j = 0; j <  pks.size(); j++){
                String pk = pks.get(j);
                Object value = CacheClass.getValue(obj, columnMap.get(pk));
                // A primary key with a null value ends init here, so initFilter is not called for
                // this object.
                if (null == value) {
                    return;
                }
                // The key value is passed as text, e.g. Long 5 becomes "5".
                Condition filter = new Condition(pk, "EQ", String.valueOf(value));
                filters.add(filter);
            }
        }
        initFilter(filters, classType);
    }
    private void  initMainSql(Object obj, boolean fullMode) {
        Class<?> classType = obj.getClass();
        CacheEntity cacheEntity = CacheEntity.getCacheEntity(classType);
        LinkedHashMap<String, String> columnMap = cacheEntity.getColumnMap();
        ArrayList<String> pks = cacheEntity.getPKs();

        List<Object> argList = new ArrayList<Object>();
        StringBuffer mainSql = new StringBuffer();
        mainSql.append("UPDATE ");
        mainSql.append(cacheEntity.getTableName());
        mainSql.append(" SET ");
        int i = 0;
        // Example: columns id (pk), name, age, with name="a" and age=null. fullMode false gives
        // "UPDATE t SET name=?" with args ["a"]. fullMode true gives "SET name=?,age=?" with args
        // ["a",null].
        for(String column : columnMap.keySet()){
            if(!pks.contains(column)){
                String fieldName = columnMap.get(column);
                Object value = CacheClass.getValue(obj, fieldName);
                if(null == value && !fullMode){
                    continue;
                }
                argList.add(value);
                if(i > 0){
                    mainSql.append(",");
                }
                mainSql.append(column);
                mainSql.append("=?");
                i++;
            }

        }
        this.argList = argList;
        this.mainSql = mainSql.toString();
    }




}
