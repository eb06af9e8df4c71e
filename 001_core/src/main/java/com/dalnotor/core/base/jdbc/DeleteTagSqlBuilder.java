/*
 * Builds a soft delete that sets DELTAG to 1 instead of removing rows, taking its conditions from
 * a FilterBO or from an entity's primary key values in the same way as the DELETE builder.
 */
package com.dalnotor.core.base.jdbc;

import com.dalnotor.core.base.exception.ServiceException;
import com.dalnotor.core.base.jdbc.query.Condition;
import com.dalnotor.core.base.jdbc.query.FilterBO;
import com.dalnotor.core.base.jdbc.reflect.CacheClass;
import com.dalnotor.core.base.jdbc.reflect.CacheEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DeleteTagSqlBuilder extends AbstractSqlBuilder
{
    /**
     * A null queryBO leaves both SQL parts null.
     */
    public DeleteTagSqlBuilder(Class<?> classType, FilterBO queryBO)
    {
        if (null != queryBO)
        {
            init(classType, queryBO.getFilters());
        }
    }
    
    /**
     * A null primary key value throws ServiceException; each key is bound in string form, e.g. id
     * 5 gives UPDATE t SET DELTAG=1  WHERE id = ? with argument "5".
     */
    public DeleteTagSqlBuilder(Object obj)
    {
        Class<?> classType = obj.getClass();
        CacheEntity cacheEntity = CacheEntity.getCacheEntity(classType);
        LinkedHashMap<String, String> columnMap = cacheEntity.getColumnMap();
        ArrayList<String> pks = cacheEntity.getPKs();
        List<Condition> filters = new ArrayList<Condition>();
        for (int j = 0; j < pks.size(); j++)
        {
            String pk = pks.get(j);
            Object value = CacheClass.getValue(obj, columnMap.get(pk));
            if (null == value)
            {
                throw new ServiceException(pk + "不能为空.");
            }
            Condition filter = new Condition(pk, "EQ", String.valueOf(value));
            filters.add(filter);
        }
        init(classType, filters);
    }
    
    public String getSql()
    {
        return mainSql + " WHERE " + whereSql;
    }
    
    /**
     * Inserts the caller's fragment verbatim after SET DELTAG=1 and before WHERE, e.g. ,
     * LASTMODIFIEDBY=?; no argument is added for it, and any placeholder in it comes before the
     * WHERE values when binding.
     */
    public String getSqlWithUser(String userSQL)
    {
        return mainSql + userSQL + " WHERE " + whereSql;
    }
    
    private void init(Class<?> classType, List<Condition> filters)
    {
        initMainSql(classType);
        initFilter(filters, classType);
    }
    
    private void initMainSql(Class<?> classType)
    {
        CacheEntity cacheEntity = CacheEntity.getCacheEntity(classType);
        StringBuffer mainSql = new StringBuffer("UPDATE ");
        mainSql.append(cacheEntity.getTableName());
        // The trailing space lets a fragment from getSqlWithUser follow directly.
        mainSql.append(" SET DELTAG=1 ");
        this.mainSql = mainSql.toString();
    }
}
