/*
 * Builds the main screen's two-page tab bar for MainActivity. initTabs creates a state-saving
 * fragment adapter for the work panel and personal pages and attaches it to the ViewPager. It then
 * gives SmartTabLayout a provider that inflates one custom tab view per position and sets that
 * tab's icon.
 */
package com.ry.cdpf.teacher.presenter

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.ai.cdpf.teacher.R
import com.brarotix.base.presenter.BasePresenter
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter
import com.ry.cdpf.teacher.iview.MainView
import com.ry.cdpf.teacher.ui.activity.MainActivity
import com.ry.cdpf.teacher.ui.fragment.PersonalFragment
import com.ry.cdpf.teacher.ui.fragment.WorkPanelFragment
import com.ry.cdpf.teacher.ui.widget.TintableImageView

class MainPresenter(val mView: MainView) : BasePresenter() {

    override fun onDestroy() {

    }

    fun initTabs(context: MainActivity, smartTabLayout: SmartTabLayout, viewPager: ViewPager) {

        // The order of the pages added here fixes positions 0 and 1, which the tab view provider
        // below relies on.
        val adapter = FragmentStatePagerItemAdapter(
                context.supportFragmentManager, FragmentPagerItems.with(context)
                .add("工作面板", WorkPanelFragment::class.java)
                .add("我的", PersonalFragment::class.java)
                .create())

        with(viewPager) {
            // There are only two pages, so a limit of one keeps the other page alive and both
            // fragments stay created while switching.
            offscreenPageLimit = 1
            setAdapter(adapter)
        }

        with(smartTabLayout) {
            // This is set before setViewPager because setViewPager builds the tab views through
            // this provider.
            setCustomTabView { container, position, _ ->
                val view = LayoutInflater.from(viewPager.context).inflate(R.layout.app_layout_tab, container, false)
                // Any position beyond 1 gets the inflated layout with no icon set.
                when (position) {
                    0 -> initWorkPanel(view)
                    1 -> initMine(view)
                    else -> {
                    }
                }
                view
            }
            setViewPager(viewPager)
        }
    }

    private fun initMine(view: View) {
        initTabView(view, R.drawable.app_tab_personal_selector, "我的")
    }

    private fun initWorkPanel(view: View) {
        initTabView(view, R.drawable.app_tab_home_selector, "工作面板")
    }

    /**
     * The layout must hold custom_tab_icon as a TintableImageView; the cast fails if that view is
     * missing or of another type.
     */
    private fun initTabView(view: View, selectorId: Int, text: String) {
        (view.findViewById<View>(R.id.custom_tab_icon) as TintableImageView)
                .setImageDrawable(ContextCompat.getDrawable(view.context, selectorId))
    }


}
