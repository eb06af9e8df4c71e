/*
 * Generic list result that holds one list of items and a separate count, with the item type chosen
 * by the caller.
 */
package com.dalnotor.pms.vo;

import java.util.List;

/**
 * 通用List返回Bean
 *
 */
public class CommonListVO<T> {
    //列表结果
    List<T> dataList;
    //数量
    int totalCount;

    public List<T> getDataList() {
        return dataList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setDataList(final List<T> dataList) {
        this.dataList = dataList;
    }

    /**
     * Stored apart from dataList, so it need not match dataList's size; it stays 0 until set.
     */
    public void setTotalCount(final int totalCount) {
        this.totalCount = totalCount;
    }
}
