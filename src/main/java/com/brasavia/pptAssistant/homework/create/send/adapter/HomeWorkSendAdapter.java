/*
 * Shows classes grouped under class-type headers as a two-level checkbox list and keeps header and
 * class selections in step. Headers and classes live in one flat data list, each bean reporting
 * its own view type. Clicking a header copies its new state to every class beneath it; clicking a
 * class recomputes whether its header is fully selected. Both paths report the affected classes to
 * the optional listener and then redraw the whole list. Read-only mode, padding, divider and
 * checkbox drawable are fixed through the constructors and setReadOnly.
 */
package com.brasavia.pptAssistant.homework.create.send.adapter;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brasavia.common.utils.CommonUtils;
import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.homework.create.send.bean.SendSelectClassBean;
import com.brasavia.pptAssistant.homework.create.send.bean.SendSelectClassTypeBean;

import java.util.List;

public class HomeWorkSendAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>
{
	/**
	 * View type ids returned by the header and class beans' getItemType; each picks the layout
	 * registered for it in the constructors.
	 */
	public static final int ITEM_TYPE_HEADER = 0;
	public static final int ITEM_TYPE_BODY = 1;
	private OnItemSelectListener onItemSelectListener;

	/**
	 * When true, rows are bound as non-clickable and any click handler already on a view ignores
	 * clicks.
	 */
	private boolean readOnly;
	private boolean showPadding = true;
	private boolean showDivider = true;
	@DrawableRes
	private int checkBoxRes = R.drawable.check_box;

	public HomeWorkSendAdapter(List<MultiItemEntity> data)
	{
		super(data);
		addItemType(ITEM_TYPE_HEADER, R.layout.item_home_work_send_class_header);
		addItemType(ITEM_TYPE_BODY, R.layout.item_home_work_send_class_body);
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	@Override
	protected void convert(final BaseViewHolder helper, MultiItemEntity item)
	{
		// When showPadding is set, the dp_21 left inset goes on every row, headers and classes
		// alike.
		if (showPadding)
		{
			helper.itemView.setPadding(CommonUtils.dimenToPixelSize(R.dimen.dp_21), 0, 0, 0);
		}
		switch (helper.getItemViewType())
		{
			case ITEM_TYPE_HEADER:
				final SendSelectClassTypeBean headerBean = (SendSelectClassTypeBean) item;
				ImageView ivHeader = (ImageView) helper.getView(R.id.iv_header);
				ivHeader.setBackgroundResource(checkBoxRes);
				ivHeader.setSelected(headerBean.isSelected());
				// Clickability is set on each bind because row views are reused between items; the
				// lambda rechecks readOnly since a listener attached earlier stays on the view
				// after setReadOnly(true).
				if (readOnly)
				{
					helper.itemView.setClickable(false);
				}
				else
				{
					helper.itemView.setClickable(true);
					helper.itemView.setOnClickListener(v -> {
						if (!readOnly)
						{
							headerBean.setSelected(!headerBean.isSelected());
							updateClassSelCountAndClicked(headerBean);
							// A full redraw is needed because a header click also changes every
							// class row beneath it.
							notifyDataSetChanged();
						}
					});
				}
				helper.setText(R.id.tv_header, String.valueOf(headerBean.getClassType()));
				break;
			case ITEM_TYPE_BODY:
				helper.setGone(R.id.view, showDivider);
				final SendSelectClassBean bodyBean = (SendSelectClassBean) item;
				ImageView ivBody = (ImageView) helper.getView(R.id.iv_body);
				ivBody.setBackgroundResource(checkBoxRes);
				ivBody.setSelected(bodyBean.isSelected());
				if (readOnly)
				{
					helper.itemView.setClickable(false);
				}
				else
				{
					helper.itemView.setClickable(true);
					helper.itemView.setOnClickListener(v -> {
						if (!readOnly)
						{
							bodyBean.setSelected(!bodyBean.isSelected());
							updateHeaderIsSelected(bodyBean);
							// A full redraw refreshes the header row as well, whose state may have
							// flipped.
							notifyDataSetChanged();
						}
					});
				}
				// Grade and class names are joined with no separator, e.g. "三年级" and "2班" show as
				// "三年级2班"; the student count gets the 人 suffix.
				helper.setText(R.id.tv_body, bodyBean.getGradename() + bodyBean.getClass_name());
				helper.setText(R.id.tv_num, bodyBean.getStudent_count() + "人");
				break;
			default:
				break;
		}
	}

	/**
	 * Pushes the header's new state down; each class is reported to the listener before its own
	 * flag is changed to match the header.
	 */
	private void updateClassSelCountAndClicked(SendSelectClassTypeBean header)
	{
		List<SendSelectClassBean> bodyList = header.getSubItems();
		for (SendSelectClassBean body : bodyList)
		{
			if (onItemSelectListener != null)
			{
				onItemSelectListener.onSelected(body);
			}
			body.setSelected(header.isSelected());
		}
	}

	/**
	 * Reports the clicked class, then marks its header selected only if every class under it is
	 * selected; with three classes, unchecking one clears the header and checking the last
	 * unchecked one sets it.
	 */
	private void updateHeaderIsSelected(SendSelectClassBean body)
	{
		if (onItemSelectListener != null)
		{
			onItemSelectListener.onSelected(body);
		}
		// getParentPosition finds the header above this class in the flat mData list; the cast
		// relies on that position holding a header bean.
		SendSelectClassTypeBean header = (SendSelectClassTypeBean) mData.get(getParentPosition(body));
		List<SendSelectClassBean> bodyList = header.getSubItems();
		boolean isAllSelected = true;
		for (SendSelectClassBean temp : bodyList)
		{
			if (!temp.isSelected())
			{
				isAllSelected = false;
				break;
			}
		}
		header.setSelected(isAllSelected);
	}

	public interface OnItemSelectListener
	{
		void onSelected(SendSelectClassBean sendSelectClassBean);
	}

	public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener)
	{
		this.onItemSelectListener = onItemSelectListener;
	}

	/**
	 * Registers the same two layouts as the single-argument constructor, with the left padding
	 * made switchable.
	 */
	public HomeWorkSendAdapter(List<MultiItemEntity> data, boolean showPadding)
	{
		super(data);
		addItemType(ITEM_TYPE_HEADER, R.layout.item_home_work_send_class_header);
		addItemType(ITEM_TYPE_BODY, R.layout.item_home_work_send_class_body);
		this.showPadding = showPadding;
	}

	/**
	 * Adds a custom checkbox drawable and divider flag on top of the padding switch.
	 */
	public HomeWorkSendAdapter(List<MultiItemEntity> data, boolean showPadding, @DrawableRes int checkBoxRes, boolean showDivider)
	{
		super(data);
		addItemType(ITEM_TYPE_HEADER, R.layout.item_home_work_send_class_header);
		addItemType(ITEM_TYPE_BODY, R.layout.item_home_work_send_class_body);
		this.showPadding = showPadding;
		this.checkBoxRes = checkBoxRes;
		this.showDivider = showDivider;
	}
}
