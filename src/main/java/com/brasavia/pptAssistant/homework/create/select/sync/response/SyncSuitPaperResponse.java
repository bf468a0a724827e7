/*
 * Models the API reply for suit papers: the shared response fields from ApiResponse plus a data
 * object carrying the subject, the list of suit-paper beans and a total count.
 */
package com.brasavia.pptAssistant.homework.create.select.sync.response;

import com.brasavia.common.http.ApiResponse;
import com.brasavia.pptAssistant.homework.create.select.sync.bean.SyncSuitPapersBean;

import java.util.List;

public class SyncSuitPaperResponse extends ApiResponse
{
	private DataBean data;

	public DataBean getData()
	{
		return data;
	}

	public void setData(DataBean data)
	{
		this.data = data;
	}

	/**
	 * Payload of the reply; total_count is a separate field from suit_papers, so nothing here ties
	 * it to the list's size.
	 */
	public static class DataBean
	{
		private String subject;
		private List<SyncSuitPapersBean> suit_papers;
		private int total_count;

		public String getSubject()
		{
			return subject;
		}

		public List<SyncSuitPapersBean> getSuit_papers()
		{
			return suit_papers;
		}

		public int getTotal_count()
		{
			return total_count;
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
