package com.brasavia.pptAssistant.homework.choose.jyeoo.response;

import androidx.annotation.Keep;

import com.brasavia.common.http.BaseHttpResponse;
import com.brasavia.pptAssistant.homework.report.entity.JYTiKuQuesModel;

import java.util.List;

/**
 * Response for one page of results; getData is null when the payload has no data object.
 */
public class JyeooChooseResponse extends BaseHttpResponse {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    @Keep
    public static class DataBeanX {
        private int Count;
        private int PageIndex;
        private int PageSize;
        private List<JYTiKuQuesModel> Data;
        /**
         * The element type of Keys is left open, so each element's type must be checked before
         * use.
         */
        private List<?> Keys;

        public int getCount() {
            return Count;
        }

        public List<JYTiKuQuesModel> getData() {
            return Data;
        }

        public List<?> getKeys() {
            return Keys;
        }

        public int getPageIndex() {
            return PageIndex;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setCount(int count) {
            Count = count;
        }


        public void setData(List<JYTiKuQuesModel> Data) {
            this.Data = Data;
        }

        public void setKeys(List<?> Keys) {
            this.Keys = Keys;
        }

        public void setPageIndex(int PageIndex) {
            this.PageIndex = PageIndex;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }


    }
}
