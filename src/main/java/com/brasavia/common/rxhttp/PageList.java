/*
 * Carries one page of rows with paging and total-row counts.
 */
package com.brasavia.common.rxhttp;

import java.util.List;

public class PageList<T> {
    public int page;
    public int page_count;
    public int total_rows;
    public List<T> rows;
}
