// Stand-in for Baidu's route search SDK (a server): a driving route request.
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
	PlanNode mFrom;
	PlanNode mTo;

	public DrivingRoutePlanOption from(PlanNode from) {
		mFrom = from;
		return this;
	}

	public DrivingRoutePlanOption to(PlanNode to) {
		mTo = to;
		return this;
	}
}
