// Stand-in for Baidu's search SDK (a server): one step of a route, from its entrance to its exit.
package com.baidu.mapapi.search.core;

public class RouteStep {
	protected RouteNode entrance;
	protected RouteNode exit;
	protected int distance;

	public RouteNode getEntrance() {
		return entrance;
	}

	public RouteNode getExit() {
		return exit;
	}

	/** 步骤距离（米） */
	public int getDistance() {
		return distance;
	}
}
