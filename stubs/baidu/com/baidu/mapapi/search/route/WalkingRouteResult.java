// Stand-in for Baidu's route search SDK (a server): the answer to a walking route request.
package com.baidu.mapapi.search.route;

import java.util.List;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
	List<WalkingRouteLine> mLines;

	public List<WalkingRouteLine> getRouteLines() {
		return mLines;
	}
}
