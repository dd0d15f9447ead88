/*
 * Adds list modes to the inherited dialog: single choice goes to the parent's setItems, multiple
 * choice and plain click lists go through the inherited showList with the matching ListView choice
 * mode, and getdoubleIndex reads the checked rows back as a comma-terminated string of one-based
 * positions.
 */
package com.Elsavan.zkcm.view;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * 自定义提示框，继承 com.Elsavan.nnmobilepolice.view.CustomDialog，
 * 另加多选列表（getdoubleIndex）和普通点击列表。
 */
public class CustomDialog extends com.Elsavan.nnmobilepolice.view.CustomDialog {

	/** 多选结果中每项后的分隔符 */
	private static final String SEPARATOR = ",";

	public CustomDialog(Context context) {
		super(context);
	}

	/**
	 * 选择列表：singleChoice 为 true 时单选（getIndex），否则多选（getdoubleIndex）；
	 * checkedItem 为初始选中项，height 为列表高度（像素）
	 */
	public void setItems(String[] items, int checkedItem, AdapterView.OnItemClickListener listener,
			int height, boolean singleChoice) {
		if (singleChoice) {
			setItems(items, checkedItem, listener, height);
			return;
		}
		showList(items, ListView.CHOICE_MODE_MULTIPLE, listener, height);
		// An out-of-range checkedItem, such as -1, pre-selects nothing.
		if (checkedItem >= 0 && checkedItem < items.length) {
			mListView.setItemChecked(checkedItem, true);
		}
	}

	/**
	 * 普通列表，点击回调 listener
	 */
	public void setItems(String[] items, AdapterView.OnItemClickListener listener) {
		showList(items, ListView.CHOICE_MODE_NONE, listener, 0);
	}

	/**
	 * 多选列表中选中的项，按序号（从 1 开始）每项后跟一个分隔符，如 "1,3,8,"；未选时为 ""
	 */
	public String getdoubleIndex() {
		StringBuilder sb = new StringBuilder();
		SparseBooleanArray checked = mListView.getCheckedItemPositions();
		if (checked != null) {
			// Every row is checked in turn; rows never touched read as false.
			for (int i = 0; i < mListView.getCount(); i++) {
				if (checked.get(i)) {
					sb.append(i + 1).append(SEPARATOR);
				}
			}
		}
		return sb.toString();
	}
}
