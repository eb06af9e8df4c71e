/*
 * Builds SELECT statements with an optional WHERE and ORDER BY from a FilterBO. The class-based
 * constructor derives the column list and FROM clause from the entity or view metadata. The
 * string-based constructor takes a ready SELECT...FROM part as given. Both run init, which turns
 * filters into whereSql through the inherited initFilter, turns sorts into orderSql, and copies
 * paging into a Page. getSql then joins mainSql, WHERE and ORDER BY, leaving out any clause that
 * came out empty.
 */
package com.dalnotor.core.base.jdbc;

import com.dalnotor.core.base.annotation.Join;
import com.dalnotor.core.base.jdbc.query.FilterBO;
import com.dalnotor.core.base.jdbc.query.Page;
import com.dalnotor.core.base.jdbc.query.Sort;
import com.dalnotor.core.base.jdbc.reflect.CacheEntity;
import com.dalnotor.core.base.jdbc.reflect.CacheField;
import com.dalnotor.core.base.jdbc.reflect.CacheView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectSqlBuilder extends AbstractSqlBuilder{

    /**
     * 排序
     */
    protected String orderSql;
    /**
     * 查询分页
     */
    protected Page queryPage;

    /**
     * Sort keys are translated against classType here. init runs before initMainSql, so the filter
     * and order parts are ready before the column list is built.
     */
    public SelectSqlBuilder(FilterBO queryBO, Class<?> classType){
        init(queryBO, classType);
        initMainSql(classType, queryBO);
    }
    /**
     * With no class, sort keys are accepted only if they already match COLUMN_NAME_REGEX. The
     * given sql is used unchanged as the SELECT...FROM part.
     */
    public SelectSqlBuilder(FilterBO queryBO, String sql) {
        init(queryBO, null);
        mainSql = sql;
    }

    @Override
    public String getWhereSql() {
        return whereSql;
    }

    public String getOrderSql() {
        return orderSql;
    }
    /**获取分页信息
     *
     */
    public Page getQueryPage(){
        if(null == queryPage){
            queryPage = new Page();
        }
        return queryPage;
    }

    @Override
    public String getSql() {
        // Example: mainSql "SELECT id FROM t", whereSql "a=?" and orderSql " id ASC" give "SELECT
        // id FROM t WHERE a=? ORDER BY  id ASC". The double space comes from orderSql's leading
        // space.
        StringBuffer sql = new StringBuffer(mainSql);
        if(null != whereSql && !whereSql.isEmpty()){
            sql.append(" WHERE ");
            sql.append(whereSql);
        }
        if(null != orderSql && !orderSql.isEmpty()){
            sql.append(" ORDER BY ");
            sql.append(orderSql);
        }
        return sql.toString();
    }

    private void init(FilterBO queryBO, Class<?> classType){
        // A Page is created even when queryBO is null, so it then keeps its default page and rows.
        queryPage = new Page();
        if(null != queryBO){
            initFilter(queryBO.getFilters(), classType);
            initOrder(queryBO.getSorts(), classType);
            queryPage.setPage(queryBO.getPage());
            queryPage.setRows(queryBO.getRows());
        }
    }
    /**
     * A leading space is written for every sort entry, including ones skipped later, and a comma
     * is written only once at least one entry has been kept. Example with no class, assuming
     * "name" and "age" match the regex: (name,"desc"), (bad key,"x"), (age,null) gives " name desc
     * ,age ASC".
     */
    private void initOrder(List<Sort> sorts ,Class<?> classType) {
        StringBuffer orderSql = new StringBuffer();
        // 已写入的排序项数，用于决定是否需要逗号
        int appended = 0;
        if (sorts != null && sorts.size() > 0) {
            for (int i = 0; i < sorts.size(); i++) {
                orderSql.append(" ");
                String key = sorts.get(i).getKey();
                if(null != classType){
                    // An empty translation drops the sort entry. If there are several
                    // translations, only the first is used.
                    List<String> transformedKeys = transformColumnName(key, classType);
                    if(transformedKeys.isEmpty()){
                        continue;
                    }
                    key = transformedKeys.get(0);

                }else if(null == key || !key.matches(COLUMN_NAME_REGEX)){
                    // 无类对象时只接受列名
                    continue;
                }
                if (appended > 0) {
                    orderSql.append(",");
                }
                orderSql.append(key);
                orderSql.append(" ");
                String value = sorts.get(i).getValue();
                // 只允许ASC/DESC，其他值按ASC处理
                if (null == value || !("ASC".equalsIgnoreCase(value.trim()) || "DESC".equalsIgnoreCase(value.trim()))) {
                    value = "ASC";
                }
                orderSql.append(value.trim());
                appended++;
            }
        }
        // When no entry survives, the result is an empty string, and getSql then omits ORDER BY.
        this.orderSql = orderSql.toString();
    }
    /**初始化查询语句
     *
     * @param classType
     * @param queryBO
     */
    private void initMainSql(Class<?> classType, FilterBO queryBO){
        // With no queryBO, columns stays null, and both builders then select every mapped column.
        String[] columns = null;
        if(null != queryBO){
            columns = queryBO.getColumns().toArray(new String[0]);
        }
        // isView chooses between the joined view form and the single-table entity form.
        if(isView(classType)){
            mainSql = buildSelectViewSql(classType, columns);
        }else{
            mainSql = buildSelectEntitySql(classType, columns);
        }

    }
    /**
     *
     * 生成查询实体的查询语句
     *
     *
     *
     * @param classType
     * @param columns
     * @return
     */
    public static String buildSelectEntitySql(Class<?> classType, String... columns) {
        // Example: columns "id","name" on an entity mapped to table user give "SELECT id,name FROM
        // user". The names are written exactly as passed.
        CacheEntity cacheEntity = CacheEntity.getCacheEntity(classType);
        // Null or empty columns fall back to every key of the entity's column map, in the map's
        // iteration order.
        if (null == columns || columns.length == 0) {
            columns = cacheEntity.getColumnMap().keySet().toArray(new String[] {});
        }
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT ");
        for (int i = 0; i < columns.length; i++) {
            if(i > 0){
                sql.append(",");
            }
            sql.append(columns[i]);
        }
        sql.append(" FROM ");
        sql.append(cacheEntity.getTableName());
        return sql.toString();
    }

    /**
     *
     * 生成视图的查询语句
     *
     *
     *
     * @param classType
     * @param columns
     * @return
     */
    public static String buildSelectViewSql(Class<?> classType, String... columns) {
        CacheView cacheView = CacheView.getCacheView(classType);
        Map<String, CacheField> entityFieldMap = cacheView.getEntityFieldMap();
        // By default, every field of the view contributes all columns of its entity type, each
        // qualified by the backticked field name, e.g. `d`.name.
        if (null == columns || columns.length== 0) {
            List<String> columnList = new ArrayList<String>();
            for(String fieldnName : entityFieldMap.keySet()){
                CacheField cacheField = entityFieldMap.get(fieldnName);
                CacheEntity cacheEntity = CacheEntity.getCacheEntity(cacheField.getField().getType());
                String[] subColumns = cacheEntity.getColumnMap().keySet().toArray(new String[] {});
                for(int i = 0; i < subColumns.length; i++){
                    columnList.add("`" + fieldnName + "`" + "." + subColumns[i]);
                }
            }
            columns = columnList.toArray(new String[] {});

        }else{
            // Explicit columns go through transformColumnName. One name may add several qualified
            // columns or none at all.
            List<String> columnList = new ArrayList<String>();
            for(int i = 0; i < columns.length; i++){
                String columnName = columns[i];
                columnList.addAll(transformColumnName(columnName, classType));
            }
            columns = columnList.toArray(new String[] {});
       }
        // The main entity field supplies the FROM table, aliased by its field name without
        // backticks. Every other field is LEFT JOINed after it.
        CacheField mainField = cacheView.getMainEntityField();
        String mainFieldName = mainField.getField().getName();
        CacheEntity mainEntity = CacheEntity.getCacheEntity(mainField.getField().getType());
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT ");
        for (int i = 0; i < columns.length; i++) {
            if(i > 0){
                sql.append(",");
            }
            sql.append(columns[i]);
        }
        sql.append(" FROM ");
        sql.append(mainEntity.getTableName());
        sql.append(" ");
        sql.append(mainFieldName);

        // Joins follow the iteration order of entityFieldMap. Example: field d of an entity on
        // table dept with @Join(columnName="id", referencedName="u",
        // referencedColumnName="dept_id") adds " LEFT JOIN dept `d` ON `d`.id=`u`.dept_id".
        for(String fieldnName : entityFieldMap.keySet()){
            if(!fieldnName.equals(mainFieldName)){
                CacheField cacheField = entityFieldMap.get(fieldnName);
                // Each non-main field must carry @Join. Otherwise getAnnotation returns null and
                // join.columnName() throws.
                Join join = cacheField.getField().getAnnotation(Join.class);
                CacheEntity cacheEntity = CacheEntity.getCacheEntity(cacheField.getField().getType());
                sql.append(" LEFT JOIN " );
                sql.append(cacheEntity.getTableName());
                sql.append(" ");
                sql.append("`" + fieldnName + "`");
                sql.append(" ");
                sql.append("ON ");
                sql.append("`" + fieldnName + "`");
                sql.append(".");
                sql.append(join.columnName());
                sql.append("=");
                sql.append("`" + join.referencedName() + "`");
                sql.append(".");
                sql.append(join.referencedColumnName());
            }
        }
        return sql.toString();
    }



}
