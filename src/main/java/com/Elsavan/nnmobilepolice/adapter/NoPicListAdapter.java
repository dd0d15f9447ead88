/*
 * Provides a base list adapter that inflates a row layout and fills it from one Map per row.
 * Subclasses change only getLayoutId and bindView. Context and data are supplied through setters
 * after the no-argument constructor.
 */
package com.Elsavan.nnmobilepolice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Elsavan.nnmobilepolice.R;

import java.util.List;
import java.util.Map;

/**
 * 无图片的文字列表：每行取 Map 中的 "title" 和 "info"。
 * 用法：无参构造后 setContext、setList，再交给 ListView。
 */
public class NoPicListAdapter extends BaseAdapter {

	protected List<Map<String, Object>> list;
	protected Context context;

	public void setContext(Context context) {
		this.context = context;
	}

	public void setList(List<Map<String, Object>> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before setList is
		// called.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids change when the list is reordered.
		return position;
	}

	/**
	 * 行布局
	 */
	protected int getLayoutId() {
		return R.layout.remind_list_item_nopic;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with the parent for layout params but not attached; recycled rows skip
			// inflation and are rebound.
			convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
		}
		bindView(convertView, list.get(position));
		return convertView;
	}

	/**
	 * 把一行数据填到行视图上
	 */
	protected void bindView(View view, Map<String, Object> item) {
		((TextView) view.findViewById(R.id.name_textView)).setText(getString(item, "title"));
		((TextView) view.findViewById(R.id.time_textView)).setText(getString(item, "info"));
	}

	protected static String getString(Map<String, Object> item, String key) {
		Object value = item.get(key);
		// Missing keys and null values both become an empty string, so setText never receives
		// null.
		return value == null ? "" : value.toString();
	}
}
