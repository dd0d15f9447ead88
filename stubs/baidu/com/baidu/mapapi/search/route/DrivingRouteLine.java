// Stand-in for Baidu's route search SDK (a server): a planned driving route and its steps.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
	DrivingRouteLine(List<DrivingStep> allSteps) {
		steps = new ArrayList<DrivingStep>(allSteps);
		starting = steps.get(0).getEntrance();
		terminal = steps.get(steps.size() - 1).getExit();
		for (DrivingStep s : steps) {
			distance += s.getDistance();
		}
	}

	public static class DrivingStep extends RouteStep {
		private final String mInstructions;

		DrivingStep(RouteNode entrance, RouteNode exit, int distance, String instructions) {
			this.entrance = entrance;
			this.exit = exit;
			this.distance = distance;
			mInstructions = instructions;
		}

		/** 该步骤的说明文字 */
		public String getExitInstructions() {
			// This stub keeps one text per step and returns it here; Baidu's steps keep separate
			// entrance, exit and overall instructions.
			return mInstructions;
		}
	}
}
