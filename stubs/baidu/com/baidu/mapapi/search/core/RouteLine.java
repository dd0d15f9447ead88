// Stand-in for Baidu's search SDK (a server): a planned route, its start, end and steps.
package com.baidu.mapapi.search.core;

import java.util.List;

public class RouteLine<T extends RouteStep> {
	protected RouteNode starting;
	protected RouteNode terminal;
	protected int distance;
	protected List<T> steps;

	public RouteNode getStarting() {
		return starting;
	}

	public RouteNode getTerminal() {
		return terminal;
	}

	/** 路线总距离（米） */
	public int getDistance() {
		return distance;
	}

	public List<T> getAllStep() {
		return steps;
	}
}
