/*
 * Mutable paging state for one list: the current page starting at 1, a fixed page size of 10, the
 * total count, the visible range startIndex and endIndex, and a first-load flag. Only the page
 * size has no setter, so it always stays 10.
 */
package com.Elsavan.nnmobilepolice.config;

/**
 * 列表分页状态：当前页（从 1 开始）、每页条数、总条数，
 * 以及 BaseQuickAdapter 加载图片用的可见范围 startIndex/endIndex 和首次加载标志。
 */
public class PagerConfig {

	/** 每页条数 */
	private static final int PAGE_SIZE = 10;

	private int currentPage = 1;
	private int pageSize = PAGE_SIZE;
	private int totalCount = 0;
	private int startIndex = 0;
	private int endIndex = 0;
	/**
	 * Starts true; only setFirst changes it.
	 */
	private boolean first = true;

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}

	public boolean isFirst() {
		return first;
	}

	public void setFirst(boolean first) {
		this.first = first;
	}
}
