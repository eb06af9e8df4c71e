/*
 * Spring DAO that runs SQL through an injected JdbcTemplate and NamedParameterJdbcTemplate. Entity
 * writes build their SQL and positional arguments with the Insert, Update and Delete builders.
 * Reads take raw SQL with either positional arguments or named map arguments, and map rows to
 * maps, annotated classes, bean properties or a single column. Paged variants append "LIMIT
 * offset,rows" with rows capped at 10000. doQuery pairs a subquery count with one page of rows.
 * logSql writes the statement and positional arguments at info level on the positional paths only.
 */
package com.dalnotor.core.base.jdbc.dao;

import com.dalnotor.core.base.jdbc.AnnotationRowMapper;
import com.dalnotor.core.base.jdbc.DeleteSqlBuilder;
import com.dalnotor.core.base.jdbc.InsertSqlBuilder;
import com.dalnotor.core.base.jdbc.UpdateSqlBuilder;
import com.dalnotor.core.base.jdbc.query.QueryResult;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Component;

/**
 * Dao基类对数据库的操作进行封装
 */
@Lazy
@Component
public class BaseDao {


    // 日志
    private static final Logger logger = LoggerFactory.getLogger(BaseDao.class);

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;


    //增加一条记录
    public Number doInsert(Object obj){
        // The builder supplies both the INSERT text and its arguments in placeholder order.
        InsertSqlBuilder sqlBuilder = new InsertSqlBuilder(obj);
        final Object[] args = sqlBuilder.getArgList().toArray();
        final String sql = sqlBuilder.getSql();

        KeyHolder keyHolder = new GeneratedKeyHolder();
        logSql(sql, args);
        jdbcTemplate.update(new PreparedStatementCreator() {
            @Override
            public PreparedStatement createPreparedStatement(Connection conn) throws SQLException {
                // RETURN_GENERATED_KEYS lets the driver report the generated key into keyHolder.
                // Parameters are bound from index 1 in builder order.
                PreparedStatement ps = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
                for(int i = 0; i < args.length; i++){
                    ps.setObject(i + 1, args[i]);
                }
                return ps;
            }
        }, keyHolder);
        return keyHolder.getKey();
    }

    //更新一条数据(所有字段都更新，无论是否为空)
    public void doUpdateAll(Object obj){
        doUpdate(obj, true);
    }

    //更新一条数据(只更新非空字段)
    public void doUpdate(Object obj){
        doUpdate(obj, false);
    }

    //更新一条数据
    public void doUpdate(Object obj, boolean fullMode){
        // A null FilterBO makes the builder match the row by its primary key values.
        UpdateSqlBuilder sqlBuilder = new UpdateSqlBuilder(obj, fullMode, null);
        logSql(sqlBuilder.getSql(), sqlBuilder.getArgList().toArray());
        jdbcTemplate.update(sqlBuilder.getSql(), sqlBuilder.getArgList().toArray());
    }

    //更新一条数据
    public int doUpdate(String sql, Object... args){

        // Returns the number of rows affected, as reported by JdbcTemplate.update.
        return jdbcTemplate.update(sql, args);
    }

    //删除一条数据
    public void doDelete(Object obj){
        DeleteSqlBuilder sqlBuilder = new DeleteSqlBuilder(obj);
        logSql(sqlBuilder.getSql(), sqlBuilder.getArgList().toArray());
        jdbcTemplate.update(sqlBuilder.getSql().toString(), sqlBuilder.getArgList().toArray());
    }


    //删除数据
    public void doDelete(String sql){
        // Runs the statement as-is, with no parameters and no logging.
        jdbcTemplate.execute(sql);
    }


    //执行存储过程
    public void doExecuteProcedure(String sql){
        jdbcTemplate.execute(sql);
    }


    //执行sql语句列表 (含分页,然后classType是实体)
    public <T> List<T> doList(String sql, Object[] args, int firstResult, int rows, Class<T> classType){
        // Example: firstResult 20 and rows 50000 append " LIMIT 20,10000". rows of 0 or less leave
        // the query unpaged.
        if(rows > 0){
            if (rows > 10000) {
                rows = 10000;
            }
            sql += (" LIMIT " + firstResult + "," + rows);
        }
        logSql(sql, args);
        return doList(sql, args, classType);
    }


    //执行sql语句列表 （使用数组里的参数需要类型一致,然后resultClass是实体）
    public <T> List<T> doList(String sql, Object[] args, Class<T> classType){
        logSql(sql, args);
        return jdbcTemplate.query(sql, args, new AnnotationRowMapper<T>(classType));
    }

    //执行sql语句列表 （使用数组里的参数需要类型一致,然后resultClass是实体）
    public <T> List<T> doVoList(String sql, Object[] args, Class<T> classType){
        logSql(sql, args);
        // BeanPropertyRowMapper fills bean properties by matching column names, including
        // underscore to camel-case names.
        return jdbcTemplate.query(sql, args, new BeanPropertyRowMapper<T>(classType));
    }

    //执行sql语句 (含分页)
    public List<Map<String, Object>> doList(String sql, Object[] args, int firstResult, int rows){
        if(rows > 0){
            if (rows > 10000) {
                rows = 10000;
            }
            sql += (" LIMIT " + firstResult + "," + rows);
        }
        logSql(sql, args);
        return jdbcTemplate.queryForList(sql, args);
    }

    public List<Map<String, Object>> doList(String sql, Object[] args){
        logSql(sql, args);
        return jdbcTemplate.queryForList(sql, args);
    }

    //执行sql语句列表（sql语句中使用了in）
    public List<Map<String, Object>> doListIn(String sql, Map<String, Object> args){
        // Named parameters allow a collection value to expand into an IN list. These
        // named-parameter methods do not call logSql.
        return namedParameterJdbcTemplate.queryForList(sql, args);
    }
    //执行sql语句列表（sql语句中使用了in）
    public <T> List<T> doListIn(String sql, Map<String, Object> args, Class<T> classType){
        return namedParameterJdbcTemplate.query(sql, args, new AnnotationRowMapper<T>(classType));
    }

    //执行sql语句列表（sql语句中使用了in）
    public <T> List<T> doListIn(String sql, Map<String, Object> args, int firstResult, int rows, Class<T> classType){
        // Same 10000 cap and LIMIT suffix as the positional paged variants.
        if(rows > 0){
            if (rows > 10000) {
                rows = 10000;
            }
            sql += (" LIMIT " + firstResult + "," + rows);
        }
        return namedParameterJdbcTemplate.query(sql, args, new AnnotationRowMapper<T>(classType));
    }
    //执行sql语句（sql语句中使用了in）
    public List<Map<String, Object>> doListIn(String sql, Map<String, Object> args, int firstResult, int rows){
        if(rows > 0){
            if (rows > 10000) {
                rows = 10000;
            }
            sql += (" LIMIT " + firstResult + "," + rows);
        }
        return namedParameterJdbcTemplate.queryForList(sql, args);
    }

    public <T> T doFind(String sql, Object[] args, Class<T> classType){
        try {
            logSql(sql, args);
            // Zero rows return null. More than one row still raises an exception from
            // queryForObject.
            return jdbcTemplate.queryForObject(sql.toString(), args, new AnnotationRowMapper<T>(classType));
        } catch (EmptyResultDataAccessException e) {
            logger.info("query empty",e.toString());
            return null;
        }
    }


    public <T> T doFindOne(String sql, Object[] args, Class<T> classType){
        try {
            logSql(sql, args);
            // The query must return one column of one row, converted to classType. An empty result
            // gives null.
            return jdbcTemplate.queryForObject(sql, args,  classType);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }
    /**
     * 仅仅选择前面一个字段
     * @param sql
     * @param classType
     * @param <T>
     * @return
     */
    public <T> T doFindOne(String sql, Class<T> classType){
        try {
            // No parameters are bound, so the sql must be complete.
            return jdbcTemplate.queryForObject(sql, classType);
        } catch (EmptyResultDataAccessException e) {
            return null;
        }
    }

    /**
     * sql语句条数
     *
     * @param sql
     * @param args
     * @return
     */
    public Long count(String sql, Object[] args) {
        // 整句作为子查询计数，子查询或列名中的FROM不影响
        sql = "SELECT COUNT(0) FROM (" + sql + ") t";
        logSql(sql, args);

        // Example: "SELECT id FROM a WHERE x=?" becomes "SELECT COUNT(0) FROM (SELECT id FROM a
        // WHERE x=?) t" with the same args.
        return jdbcTemplate.queryForObject(sql, args, Long.class);
    }

    public Long countDirect(String sql, Object[] args){
        logSql(sql, args);
        // The caller supplies a complete count query, used unchanged.
        return jdbcTemplate.queryForObject(sql, args, Long.class);
    }
    /**
     * 直接返回查询结果
     *
     * @param sql
     * @param args
     * @param firstResult
     * @param rows
     * @return
     */
    public QueryResult<Map<String, Object>> doQuery(String sql, Object[] args, int firstResult, int rows){
        // count receives the unpaged sql, so the total covers all matching rows while the list
        // holds only the requested page.
        QueryResult<Map<String, Object>> result = new QueryResult<Map<String, Object>>(count(sql, args).longValue(), doList(sql, args, firstResult, rows));
        return result;
    }
    /**
     * 直接返回查询结果
     *
     * @param <T>
     * @param sql
     * @param args
     * @param firstResult
     * @param rows
     * @return
     */
    public <T> QueryResult<T> doQuery(String sql, Object[] args, int firstResult, int rows, Class<T> classType){
        QueryResult<T> result = new QueryResult<T>(count(sql, args).longValue(), doList(sql, args, firstResult, rows, classType));
        return result;
    }

    public static void main(String[] args) {
        String sql = "select * from (select * from aa) t";
        sql = sql.replaceFirst("[Ss][Ee][Ll][Ee][Cc][Tt][\\S\\s]*[Ff][Rr][Oo][Mm]","SELECT COUNT(0) FROM");
        System.out.println(sql);
    }

    private void logSql(String sql, Object[] args){
        // A null args array is joined to null, so the line reads "sql | null".
        logger.info(sql + " | " + StringUtils.join(args, ","));
    }
}
