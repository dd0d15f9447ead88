package com.Elsavan.zkcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListAdapter;

import com.Elsavan.nnmobilepolice.Host;
import com.Elsavan.zkcm.activity.InfoNoticeDetailActivity;
import com.Elsavan.zkcm.activity.InfoNoticeListActivity;
import com.Elsavan.zkcm.model.NoticeModel;
import com.Elsavan.zkcm.view.JungleListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notice list, a page at a time (newest first), and a notice's detail. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

	/** Notices shown (the adapter without the list's header and footer). */
	private static int rows(JungleListView lv) {
		ListAdapter a = lv.getAdapter();
		return a.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** The finger drags the list up by the given pixels from its lower part and lets go. */
	private static void drag(JungleListView lv, float dy) {
		long t = SystemClock.uptimeMillis();
		float x = lv.getWidth() / 2f, y = lv.getHeight() - 20;
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++) {
			lv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
		}
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
		Host.idle(500);
	}

	@Test
	public void listPagesOnPullUpAndOpensANotice() {
		Host.server();
		InfoNoticeListActivity list = Host.start(InfoNoticeListActivity.class);
		JungleListView lv = list.findViewById(R.id.lv);
		Host.waitUntil(() -> rows(lv) == 10, 15000);
		assertEquals("关于加强二手手机收购登记的通知", ((NoticeModel) lv.getItemAtPosition(1)).getTitle());

		// at the end of the first page a pull up loads the second
		lv.setSelection(lv.getAdapter().getCount() - 1);
		Host.idle(500);
		drag(lv, -300);
		Host.waitUntil(() -> rows(lv) == 12, 15000);
		NoticeModel last = (NoticeModel) lv.getItemAtPosition(12);
		assertEquals("系统上线试运行通知", last.getTitle());


		lv.performItemClick(null, 12, 12);
		InfoNoticeDetailActivity detail = Host.follow();
		assertTrue(Host.texts(detail).contains("系统上线试运行通知"));
		assertTrue(Host.texts(detail).contains("作者：治安支队"));
		assertTrue(Host.texts(detail).contains("交易物品登记系统即日起试运行。"));
	}
}
