/*
 * Carries paging parameters, a total row count and a paging switch. Jackson uses the field names,
 * and the stored currentPage is a 1-based page number that getCurrentPage turns into a 0-based row
 * offset.
 */
package com.dalnotor.core.base.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Pagination {
    @JsonProperty("currentPage")
    private int currentPage = 1;
    @JsonProperty("pageSize")
    private int pageSize = 10;
    @JsonProperty("totalRowsAmount")
    private int totalRowsAmount = 0;
    /**
     * 分页开关
     * true 为分页 false 不分页
     */
    @JsonProperty("enablePage")
    private boolean enablePage = true;

    public void setEnablePage(boolean enablePage) {
        this.enablePage = enablePage;
    }

    public boolean isEnablePage() {
        return enablePage;
    }

    @JsonIgnore // JSON中的currentPage是页码，不是起始行数
    public int getCurrentPage() {
        // Page 3 with pageSize 10 gives (3-1)*10 = 20. A page of 0 or below gives offset 0.
        return ((currentPage > 0) ? currentPage - 1 : 0) * pageSize;// 起始行数，默认0
    }

    /**
     * The page number is raised to at least 1, so a stored 0 or -2 reads as page 1. This matches
     * the offset 0 that getCurrentPage gives.
     */
    public int getPage() {
        return (currentPage > 0) ? currentPage : 1;// 起始页数
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalRowsAmount() {
        return totalRowsAmount;
    }

    public void setTotalRowsAmount(int totalRowsAmount) {
        this.totalRowsAmount = totalRowsAmount;
    }

    /**
     * Prints the raw stored page number rather than the row offset, and leaves out totalRowsAmount
     * and enablePage.
     */
    public String toString() {
        return "currentPage:" + currentPage + ";pageSize:" + pageSize;
    }
}
