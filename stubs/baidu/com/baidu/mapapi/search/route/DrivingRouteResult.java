// Stand-in for Baidu's route search SDK (a server): the answer to a driving route request.
package com.baidu.mapapi.search.route;

import java.util.List;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {
	List<DrivingRouteLine> mLines;

	public List<DrivingRouteLine> getRouteLines() {
		return mLines;
	}
}
