// Stand-in for Baidu's route search SDK (a server): a planned walking route and its steps.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {
	WalkingRouteLine(List<WalkingStep> allSteps) {
		steps = new ArrayList<WalkingStep>(allSteps);
		starting = steps.get(0).getEntrance();
		terminal = steps.get(steps.size() - 1).getExit();
		for (WalkingStep s : steps) {
			distance += s.getDistance();
		}
	}

	public static class WalkingStep extends RouteStep {
		private final String mInstructions;

		WalkingStep(RouteNode entrance, RouteNode exit, int distance, String instructions) {
			this.entrance = entrance;
			this.exit = exit;
			this.distance = distance;
			mInstructions = instructions;
		}

		/** 该步骤的说明文字 */
		public String getExitInstructions() {
			// Returns the single instruction text the step was built with, while Baidu's
			// WalkingStep also offers getInstructions and getEntranceInstructions.
			return mInstructions;
		}
	}
}
