package com.brasavia.pptAssistant.homework.tiku.sync.response;

import com.brasavia.common.http.BaseHttpResponse;
import com.brasavia.pptAssistant.homework.tiku.sync.entity.SyncSuitPapersBean;

import java.util.List;

/**
 * description：题库同步-课时套题
 **/

public class SyncSuitPaperResponse extends BaseHttpResponse
{
    /**
     * data is null until set, so check it before reading suit_papers.
     */
    private DataBean data;

    public DataBean getData()
    {
        return data;
    }

    public void setData(DataBean data)
    {
        this.data = data;
    }

    public static class DataBean
    {
        private String subject;
        /**
         * Stored on its own and never derived from suit_papers.size().
         */
        private int total_count;
        private List<SyncSuitPapersBean> suit_papers;

        public String getSubject()
        {
            return subject;
        }

        public int getTotal_count()
        {
            return total_count;
        }

        public List<SyncSuitPapersBean> getSuit_papers()
        {
            return suit_papers;
        }

        public void setSubject(String subject)
        {
            this.subject = subject;
        }


        public void setSuit_papers(List<SyncSuitPapersBean> suit_papers)
        {
            this.suit_papers = suit_papers;
        }

        public void setTotal_count(int total_count)
        {
            this.total_count = total_count;
        }
    }
}
