/*
 * Supplies a fixed list of fragments to a ViewPager through FragmentPagerAdapter, with the page
 * count equal to the fragment list's size; titles come from tabsTitle by position, except on the
 * last page.
 */
package com.belvabex.organization.framework.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.belvabex.common.utils.AppUtils
import com.belvabex.organization.R

class AuthHardPagerAdapter(
        fm: FragmentManager,
        private val tabsTitle: List<String>,
        private val fragments: List<Fragment>)
    : FragmentPagerAdapter(fm){

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): String {
        // The last page always gets the string resource, so tabsTitle[count-1] is never read and
        // tabsTitle may be one entry shorter than fragments.
        return if (position==count-1){
            AppUtils.getStrByResId(R.string.org_whit_happened)
        }else{
            tabsTitle[position]
        }

    }


}
