/*
 * Runs the first-launch guide. A ViewPager shows plain coloured pages built in code, and a start
 * button is shown only on the last page. Pressing it writes isFirstIn=false to the "first_pref"
 * preferences, opens MainActivity and finishes. GuidePagerAdapter hands out the same View
 * instances that initView created.
 */
package com.Elsavan.nnmobilepolice.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.Elsavan.nnmobilepolice.R;
import com.Elsavan.nnmobilepolice.base.BaseActivity;
import com.Elsavan.nnmobilepolice.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次运行的引导页：左右滑动的几页，最后一页的按钮记下 isFirstIn=false 并进入主界面。
 */
public class GuideActivity extends BaseActivity {

	/** 与 GoingActivity 读取的是同一个文件和键 */
	private static final String SHAREDPREFERENCES_NAME = "first_pref";
	/**
	 * A stored false means the guide has already been seen.
	 */
	private static final String KEY_FIRST_IN = "isFirstIn";
	/** 每页的底色（引导图的占位） */
	private static final int[] PAGE_COLORS = { Color.rgb(0x1E, 0x6F, 0xD9), Color.rgb(0x2E, 0xA0, 0x5A), Color.rgb(0xE0, 0x8A, 0x1E) };

	private ViewPager vpGuide;
	private Button btnStart;
	/**
	 * Filled in initView before the adapter is set, so the number of pages always equals the
	 * length of PAGE_COLORS, here three.
	 */
	private List<View> mViews = new ArrayList<View>();

	@Override
	protected int getLayoutId() {
		return R.layout.act_guide;
	}

	@Override
	protected boolean hasToolbar() {
		return false;
	}

	@Override
	protected boolean hasBackIcon() {
		return false;
	}

	@Override
	public void initView() {
		super.initView();
		vpGuide = (ViewPager) findViewById(R.id.vp_guide);
		btnStart = (Button) findViewById(R.id.btn_guide_start);
		// Each page is a bare View with a background colour, created once and reused for the
		// pager's lifetime.
		for (int color : PAGE_COLORS) {
			View page = new View(mContext);
			page.setBackgroundColor(color);
			mViews.add(page);
		}
		vpGuide.setAdapter(new GuidePagerAdapter(mViews));
	}

	@Override
	public void initEvent() {
		super.initEvent();
		// onPageSelected does not fire for the initial page 0, so until the first swipe the button
		// keeps whatever visibility the layout gives it.
		vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// 只有最后一页显示进入按钮
				btnStart.setVisibility(position == mViews.size() - 1 ? View.VISIBLE : View.GONE);
			}
		});
		btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goHome();
			}
		});
	}

	/** 记下已看过引导，进入主界面 */
	private void goHome() {
		SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
		// commit writes synchronously, so the flag is stored before MainActivity starts.
		preferences.edit().putBoolean(KEY_FIRST_IN, false).commit();
		IntentUtils.startActivity(mContext, MainActivity.class);
		setIntentAnim(0);
		// Finishing the guide means Back from MainActivity does not return to it.
		finish();
	}

	/** 引导页适配器 */
	private static class GuidePagerAdapter extends PagerAdapter {
		private List<View> views;

		GuidePagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page View is used as its own key, so the identity check is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The stored view is added and also returned as the key that destroyItem later
			// receives to remove it.
			container.addView(views.get(position));
			return views.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
