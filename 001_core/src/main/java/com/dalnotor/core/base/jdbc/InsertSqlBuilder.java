/*
 * Builds a parameterised INSERT from an entity object, taking columns in the cached column map's
 * order and leaving out every column whose field is null so it is not written. The bind values
 * replace argList, in the same order as the placeholders.
 */
package com.dalnotor.core.base.jdbc;

import com.dalnotor.core.base.jdbc.reflect.CacheEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class InsertSqlBuilder extends AbstractSqlBuilder
{
    public InsertSqlBuilder(Object obj)
    {
        init(obj);
    }

    /**
     * Prints the statement to standard output on every call before returning it.
     */
    public String getSql()
    {
        System.out.println("sql:" + this.mainSql);
        return this.mainSql;
    }
    
    /**
     * 初始化Insert语句
     * 
     * @param obj
     *            实体对象
     */
    private void init(Object obj)
    {
        Class<?> classType = obj.getClass();
        CacheEntity cacheEntity = CacheEntity.getCacheEntity(classType);
        LinkedHashMap<String, String> columnMap = cacheEntity.getColumnMap();
        List<Object> argList = new ArrayList<Object>();
        StringBuffer marks = new StringBuffer();
        StringBuffer mainSql = new StringBuffer("INSERT INTO ");
        mainSql.append(cacheEntity.getTableName());
        mainSql.append(" (");
        Iterator<String> iterator = columnMap.keySet().iterator();
        while (iterator.hasNext())
        {
            String columnName = iterator.next();
            String fieldName = columnMap.get(columnName);
            Object value = CacheEntity.getValue(obj, fieldName);
            // A null value contributes nothing; if it is the last column, the comma left by the
            // previous value is removed, e.g. columns id, name, age with age null give (id,name)
            // and VALUES (?,?).
            if (null == value)
            {
                // 最后一列为空时，去掉末尾多余的逗号
                if (!iterator.hasNext())
                {
                    mainSql.delete(mainSql.length() - 1, mainSql.length());
                    marks.delete(marks.length() - 1, marks.length());
                }
                continue;
            }
            // Values are bound as the field objects, not their string forms; a comma follows a
            // value only when more columns remain, e.g. id, name, age with name null give
            // (id,age).
            argList.add(value);
            mainSql.append(columnName);
            marks.append("?");
            if (iterator.hasNext())
            {
                mainSql.append(",");
                marks.append(",");
            }
        }
        mainSql.append(") VALUES (");
        mainSql.append(marks);
        // The returned SQL ends with a semicolon.
        mainSql.append(");");
        this.mainSql = mainSql.toString();
        this.argList = argList;
    }
}
