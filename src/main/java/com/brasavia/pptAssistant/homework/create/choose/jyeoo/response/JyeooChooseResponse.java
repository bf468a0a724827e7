/*
 * Holds one page of question models from a list request: the response wraps a single DataBeanX
 * whose page index, page size and total count place that page, and whose Data list holds its
 * items. Keys is an unchecked wildcard list, so readers cast its elements themselves.
 */
package com.brasavia.pptAssistant.homework.create.choose.jyeoo.response;

import androidx.annotation.Keep;

import com.brasavia.common.http.ApiResponse;
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel;

import java.util.List;

public class JyeooChooseResponse extends ApiResponse {

    @Keep
    public static class DataBeanX {
        private int PageIndex;
        private int PageSize;
        private int Count;
        private List<JYTiKuQuesModel> Data;
        private List<?> Keys;

        public int getPageIndex() {
            return PageIndex;
        }

        public void setPageIndex(int pageIndex) {
            PageIndex = pageIndex;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int pageSize) {
            PageSize = pageSize;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }

        public List<JYTiKuQuesModel> getData() {
            return Data;
        }

        public void setData(List<JYTiKuQuesModel> data) {
            Data = data;
        }

        public List<?> getKeys() {
            return Keys;
        }

        public void setKeys(List<?> keys) {
            Keys = keys;
        }
    }

    /**
     * Stays null until setData runs, so callers must expect a response without a payload.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }
}
