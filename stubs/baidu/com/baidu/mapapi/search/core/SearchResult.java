// Stand-in for Baidu's search SDK (a server): base of every search answer.
package com.baidu.mapapi.search.core;

public class SearchResult {
	public ERRORNO error = ERRORNO.NO_ERROR;

	public enum ERRORNO {
		NO_ERROR,
		RESULT_NOT_FOUND,
		ST_EN_TOO_NEAR,
		AMBIGUOUS_ROURE_ADDR
	}
}
