// Stand-in for Baidu's route search SDK (a server): a planned transit route and its steps.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
	TransitRouteLine(List<TransitStep> allSteps) {
		steps = new ArrayList<TransitStep>(allSteps);
		starting = steps.get(0).getEntrance();
		terminal = steps.get(steps.size() - 1).getExit();
		for (TransitStep s : steps) {
			distance += s.getDistance();
		}
	}

	public static class TransitStep extends RouteStep {
		private final String mInstructions;

		TransitStep(RouteNode entrance, RouteNode exit, int distance, String instructions) {
			this.entrance = entrance;
			this.exit = exit;
			this.distance = distance;
			mInstructions = instructions;
		}

		/** 该步骤的说明文字 */
		public String getInstructions() {
			return mInstructions;
		}
	}
}
