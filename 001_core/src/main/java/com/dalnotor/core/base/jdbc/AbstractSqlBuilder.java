/*
 * Builds the WHERE part of parameterised SQL from a list of Condition objects for the concrete
 * statement builders. A subclass sets mainSql, calls initFilter to fill whereSql and append bind
 * values to argList, and getSql joins them; the values in argList follow the order of the ?
 * placeholders. Condition keys are mapped to real column names through the entity or view metadata
 * caches, or accepted only as plain column names when no class is given. Each operator name
 * selects a SQL fragment by its position in OPERATOR_SQLS, and a condition that cannot be built is
 * dropped rather than failing the query.
 */
package com.dalnotor.core.base.jdbc;

import com.dalnotor.core.base.annotation.View;
import com.dalnotor.core.base.jdbc.query.Condition;
import com.dalnotor.core.base.jdbc.reflect.CacheEntity;
import com.dalnotor.core.base.jdbc.reflect.CacheView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public abstract class AbstractSqlBuilder
{
    /**
     * 运算符
     * 
     */
    public enum Operator
    {
        /** 等于 **/
        EQ
        /** 不等于 **/
        , NEQ
        /** 大于 **/
        , GT
        /** 大于等于 **/
        , GTEQ
        /** 小于 **/
        , LT
        /** 小于等于 **/
        , LTEQ
        /** 左右模糊匹配 **/
        , LIKE
        /** 左模糊匹配 **/
        , LLIKE
        /** 右模糊匹配 **/
        , RLIKE
        /** 范围匹配 **/
        , IN
        /** 字符串包含 **/
        , CONTAIN
        /** 数组范围匹配 **/
        , BETWEEN
        /** 值为null **/
        , NULL
        /** 值不为null **/
        , NOTNULL
        /** 向前N天 **/
        , DAYLY
        /** 向前N周 **/
        , WEEKLY
        /** 向前N个月 **/
        , MONTHLY
        /** 向前N年 **/
        , YEARLY
    }
    
    /**
     * 运算符SQL
     * 
     */
    public static final String[] OPERATOR_SQLS = {" = ?"
                                                 , " <> ?"
                                                 , " > ?"
                                                 , " >= ?"
                                                 , " <?"
                                                 , " <=?"
                                                 , " LIKE ?"
                                                 , " LIKE ?"
                                                 , " LIKE ?"
                                                 , " IN"
                                                 , ""
                                                 , " BETWEEN ? AND ?"
                                                 , " IS NULL"
                                                 , " IS NOT NULL"
                                                 , " BETWEEN ? AND ?"
                                                 , " BETWEEN ? AND ?"
                                                 , " BETWEEN ? AND ?"
                                                 , " BETWEEN ? AND ?"
                                                 , ""
                                                 };
    
    /**
     * 无类对象时允许的列名：字母、数字、下划线，可带别名前缀与反引号
     */
    protected static final String COLUMN_NAME_REGEX = "`?\\w+`?(\\.`?\\w+`?)?";

    // SimpleDateFormat 非线程安全，每个构建器各用一个
    private final SimpleDateFormat DAYSDF = new SimpleDateFormat("yyyy-MM-dd");
    
    /**
     * 主SQL
     */
    protected String mainSql;
    
    /**
     * where SQL
     */
    protected String whereSql;
    
    /**
     * 参数列表
     */
    protected List<Object> argList = new ArrayList<Object>();
    
    /**
     * Implemented by each builder to return the full statement; its ? placeholders must line up
     * one to one with getArgList.
     */
    public abstract String getSql();
    
    /**
     * 获取主SQL
     * 
     * @return 主SQL
     */
    public String getMainSql()
    {
        return mainSql;
    }
    
    /**
     * 获取where SQL
     * 
     * @return where SQL
     */
    public String getWhereSql()
    {
        return whereSql;
    }
    
    /**
     * 获取参数列表
     * 
     * @return 参数列表
     */
    public List<Object> getArgList()
    {
        // A null list is answered with a fresh empty one that is not stored; otherwise the live
        // field is returned, so a caller adding to it changes what this builder binds.
        if (null == this.argList)
        {
            return new ArrayList<Object>();
        }
        return this.argList;
    }

    /**
     * 初始化Filter
     * 
     * @param filters
     *            过滤器List
     * @param classType
     *            类对象
     */
    protected void initFilter(List<Condition> filters, Class<?> classType)
    {
        StringBuffer whereSql = new StringBuffer();
        List<Object> argList = new ArrayList<Object>();
        // A null filter list yields an empty whereSql and adds no arguments.
        if (filters != null)
        {
            for (int j = 0; j < filters.size(); j++)
            {
                Condition filter = filters.get(j);
                // Null conditions, and conditions whose key is null or empty, are skipped.
                if (filter != null)
                {
                    String key = filter.getKey();
                    if (null == key || key.isEmpty())
                    {
                        continue;
                    }
                    //转换列名，无对应列时跳过；无类对象时只接受列名
                    if (null != classType)
                    {
                        // Only the first mapped name is used, so a view column found in several
                        // entities filters on the first alias in its list; a key with no mapping
                        // drops the condition.
                        List<String> transformedKeys = AbstractSqlBuilder.transformColumnName(key, classType);
                        if (transformedKeys.isEmpty())
                        {
                            continue;
                        }
                        key = transformedKeys.get(0);
                    }
                    else if (!key.matches(COLUMN_NAME_REGEX))
                    {
                        // Without a class the key must be a bare word or alias.word, optionally in
                        // backticks, such as name or `t`.`name`; anything else, such as a key with
                        // spaces or parentheses, drops the condition.
                        continue;
                    }
                    
                    String opr = filter.getOpr();
                    // A null operator drops the condition.
                    if (opr != null)
                    {
                        // Operator names must match a constant exactly after trimming, so like in
                        // lower case throws and is dropped by the catch below; the constant's
                        // ordinal then picks its fragment from OPERATOR_SQLS, so the enum and the
                        // array must keep the same order when operators are added or moved.
                        try
                        {
                            //运算符
                            AbstractSqlBuilder.Operator operator = AbstractSqlBuilder.Operator.valueOf(opr.trim());
                            //键值
                            List<Object> values = filter.getValues();
                            //Where条件块
                            String sql = key + OPERATOR_SQLS[operator.ordinal()];
                            // Apart from NULL and NOTNULL, a condition whose value list is empty,
                            // or whose first value is null or an empty string, is dropped; later
                            // values are not checked here, and a null list throws and is dropped.
                            if (!operator.equals(Operator.NULL) && !operator.equals(Operator.NOTNULL))
                            {
                                if (values.isEmpty())
                                {
                                    continue;
                                }
                                Object value = values.get(0);
                                if (value == null || value.toString().length() == 0)
                                {
                                    continue;
                                }
                            }
                            // Bind values for this condition only, in the order of its
                            // placeholders.
                            List<Object> sqlValues = new ArrayList<Object>();
                            switch (operator)
                            {
                                // Comparisons bind just the first value; any extra values are
                                // ignored.
                                case EQ:
                                case NEQ:
                                case GT:
                                case GTEQ:
                                case LT:
                                case LTEQ:
                                {
                                    sqlValues.add(values.get(0));
                                    break;
                                }
                                // Wraps the first value for a match anywhere, e.g. ab binds %ab%;
                                // LLIKE and RLIKE below bind %ab for values ending in ab and ab%
                                // for values starting with it.
                                case LIKE:
                                {
                                    sqlValues.add("%" + values.get(0) + "%");
                                    break;
                                }
                                case LLIKE:
                                {
                                    sqlValues.add("%" + values.get(0));
                                    break;
                                }
                                case RLIKE:
                                {
                                    sqlValues.add(values.get(0) + "%");
                                    break;
                                }
                                case IN:
                                    // Rebuilds the fragment with one placeholder per value, e.g.
                                    // three values on key status give status IN(?,?,?), and binds
                                    // the whole list as is.
                                    sql = key + OPERATOR_SQLS[operator.ordinal()] + "(";
                                    for (int i = 0; i < values.size(); i++)
                                    {
                                        if (i > 0)
                                        {
                                            sql += ",";
                                        }
                                        sql += "?";
                                    }
                                    sql += ")";
                                    sqlValues = values;
                                    break;
                                case CONTAIN:
                                    // Each value becomes its own LOCATE test joined by OR, e.g.
                                    // two values on tags give (locate(?,tags)>0 OR
                                    // locate(?,tags)>0), true when the column contains either
                                    // value as a substring.
                                    sql = "(";
                                    for (int i = 0; i < values.size(); i++)
                                    {
                                        if (i > 0)
                                        {
                                            sql += " OR ";
                                        }
                                        sql += "locate(?," + key + ")>0";
                                    }
                                    sql += ")";
                                    sqlValues = values;
                                    break;
                                // Binds the first two values as lower and upper bound; with fewer
                                // than two the index error is caught and the condition dropped.
                                case BETWEEN:
                                    sqlValues.add(values.get(0));
                                    sqlValues.add(values.get(1));
                                    break;
                                case DAYLY:
                                case WEEKLY:
                                case MONTHLY:
                                case YEARLY:
                                {
                                    // Both values must parse as integers, offset first and size
                                    // second; a non-number or a missing second value throws and
                                    // drops the condition.
                                    int offset = Integer.parseInt(String.valueOf(values.get(0)));
                                    int size = Integer.parseInt(String.valueOf(values.get(1)));
                                    Calendar now = Calendar.getInstance();

                                    String startTime = null;
                                    String endTime = null;
                                    switch (operator)
                                    {
                                        case DAYLY:
                                        {
                                            // Rebuilt from year and day-of-year after clear(), so
                                            // it is today with no time part; e.g. offset 1, size 7
                                            // sets end to today and start to seven days earlier,
                                            // while offset 2 moves both one day back.
                                            Calendar day = Calendar.getInstance();
                                            day.clear();
                                            day.set(Calendar.YEAR, now.get(Calendar.YEAR));
                                            day.set(Calendar.DAY_OF_YEAR, now.get(Calendar.DAY_OF_YEAR));
                                            day.add(Calendar.DAY_OF_YEAR, -offset + 1);
                                            endTime = DAYSDF.format(day.getTime());

                                            day.add(Calendar.DAY_OF_YEAR, -size);
                                            startTime = DAYSDF.format(day.getTime());
                                            break;
                                        }
                                        case WEEKLY:
                                        {
                                            // Starts from the first day of the current week as
                                            // Calendar resolves a week number with no weekday set;
                                            // e.g. offset 1, size 2 gives end at that day and
                                            // start two weeks before it.
                                            Calendar week = Calendar.getInstance();
                                            week.clear();
                                            week.set(Calendar.YEAR, now.get(Calendar.YEAR));
                                            week.set(Calendar.WEEK_OF_YEAR, now.get(Calendar.WEEK_OF_YEAR));
                                            week.add(Calendar.WEEK_OF_YEAR, -offset + 1);
                                            endTime = DAYSDF.format(week.getTime());

                                            week.add(Calendar.WEEK_OF_YEAR, -size);
                                            startTime = DAYSDF.format(week.getTime());
                                            break;
                                        }
                                        case MONTHLY:
                                        {
                                            // Starts from the first day of the current month; e.g.
                                            // offset 1, size 3 gives end at that day and start at
                                            // the first day three months before it.
                                            Calendar month = Calendar.getInstance();
                                            month.clear();
                                            month.set(Calendar.YEAR, now.get(Calendar.YEAR));
                                            month.set(Calendar.MONTH, now.get(Calendar.MONTH));
                                            month.add(Calendar.MONTH, -offset + 1);
                                            endTime = DAYSDF.format(month.getTime());

                                            month.add(Calendar.MONTH, -size);
                                            startTime = DAYSDF.format(month.getTime());
                                            break;
                                        }
                                        case YEARLY:
                                        {
                                            // Starts from the first day of the current year;
                                            // offset 2, size 1 gives end at the first day of last
                                            // year and start at the first day of the year before.
                                            Calendar year = Calendar.getInstance();
                                            year.clear();
                                            year.set(Calendar.YEAR, now.get(Calendar.YEAR));
                                            year.add(Calendar.YEAR, -offset + 1);
                                            endTime = DAYSDF.format(year.getTime());

                                            year.add(Calendar.YEAR, -size);
                                            startTime = DAYSDF.format(year.getTime());
                                            break;
                                        }
                                        default:
                                            break;
                                    }

                                    // Start is added before end to match BETWEEN ? AND ?; both are
                                    // yyyy-MM-dd strings without a time part.
                                    sqlValues.add(startTime);
                                    sqlValues.add(endTime);
                                    break;
                                }
                                default:
                                    break;
                            }
                            // Conditions are joined only with AND, in list order.
                            if (whereSql.length() > 0)
                            {
                                whereSql.append(" AND ");
                            }
                            whereSql.append(sql);
                            // Arguments are added only after the fragment is appended, so a
                            // condition that throws earlier leaves neither its SQL nor its values
                            // and the placeholders stay aligned.
                            argList.addAll(sqlValues);
                        }
                        catch (Exception e)
                        {
                            // 不合法的类型时，不处理
                        }
                    }
                }
            }
        }
        // whereSql is replaced, but the collected values are appended after any already in
        // argList, so a second call on one builder keeps the earlier arguments ahead of the new
        // ones.
        this.whereSql = whereSql.toString();
        this.argList.addAll(argList);
    }

    protected static boolean isView(Class<?> classType)
    {
        return classType.isAnnotationPresent(View.class);
    }

    /**
     * 转换为反应实体字段名和表名的列名
     * 
     * @param columnName
     *            字段名
     * @param classType
     *            类对象
     * @return 字段名集合
     */
    protected static List<String> transformColumnName(String columnName, Class<?> classType)
    {
        // Returns one name for an entity and one per owning alias for a view; an empty list means
        // the key matches no column.
        List<String> outColumns = new ArrayList<String>();
        //视图
        if (AbstractSqlBuilder.isView(classType))
        {
            CacheView cacheView = CacheView.getCacheView(classType);
            Map<String, List<String>> columnNameBelongsMap = cacheView.getColumnNameBelongsMap();
            // For a view, the cached map lists, per column name, the aliases it appears under;
            // each yields `alias`.column, e.g. name under user gives `user`.name.
            if (columnNameBelongsMap.containsKey(columnName))
            {
                List<String> fieldNames = columnNameBelongsMap.get(columnName);
                for (int i = 0; i < fieldNames.size(); i++)
                {
                    outColumns.add("`" + fieldNames.get(i) + "`." + columnName);
                }
            }
        }
        else
        {
            Map<String, String> columnMap = CacheEntity.getCacheEntity(classType).getColumnMap();
            // For an entity an exact column-name key wins; otherwise the first key equal ignoring
            // case is returned in its stored spelling, e.g. UserName finds username.
            if (columnMap.containsKey(columnName))
            {
                outColumns.add(columnName);
            }
            else
            {
                for (String entityColumn : columnMap.keySet())
                {
                    if (entityColumn.equalsIgnoreCase(columnName))
                    {
                        outColumns.add(entityColumn);
                        break;
                    }
                }
            }
        }
        return outColumns;
    }
}
