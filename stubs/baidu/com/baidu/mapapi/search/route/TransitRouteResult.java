// Stand-in for Baidu's route search SDK (a server): the answer to a transit route request.
package com.baidu.mapapi.search.route;

import java.util.List;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
	List<TransitRouteLine> mLines;

	public List<TransitRouteLine> getRouteLines() {
		return mLines;
	}
}
