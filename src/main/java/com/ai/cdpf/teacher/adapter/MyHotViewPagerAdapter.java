/*
 * Backs a ViewPager that acts as an endless pager: getCount reports Integer.MAX_VALUE, and each
 * position maps onto a caller-supplied two-row grid of ImageViews. The column is position %
 * length, and the row alternates between 0 and 1 every length positions. length must therefore be
 * positive, since zero throws ArithmeticException, and each row must hold at least length views.
 */
package com.ai.cdpf.teacher.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class MyHotViewPagerAdapter extends PagerAdapter {
	@SuppressWarnings("unused")
	private final String TAG = "MyHotViewPagerAdapter";
	private ImageView mImageViews[][];
	private int length = 0;

	public MyHotViewPagerAdapter(ImageView[][] mImageViews, int length) {
		super();
		this.mImageViews = mImageViews;
		this.length = length;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Uses the same mapping as instantiateItem. With length 3, position 7 gives row 7 / 3 % 2
		// = 0 and column 1, while position 4 gives row 1 and column 1, so neighbouring blocks use
		// different view objects.
		container.removeView(mImageViews[position / length % 2][position
				% length]);
	}

	// 完成ViewPager条目的初始化
	// 将View加载到ViewPager中,然后将其作为返回值返回
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(
				mImageViews[position / length % 2][position % length], 0);
		int pos = position / length % 2;
		return mImageViews[pos][position % length];
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	// 判断view和object对应
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
