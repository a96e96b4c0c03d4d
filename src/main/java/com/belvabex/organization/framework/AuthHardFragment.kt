/*
 * Shows a summary of authorized and unauthorized users for one AuthHardWareData object.
 * onViewCreated reads that object from the fragment arguments under "authData" and passes it to
 * setDataByActivity, which the host activity can also call later to refresh the screen. Null data
 * shows an empty-state message. Otherwise updateUi fills both sections with a count, a "see all"
 * link and up to four avatars each. The see-all links call back into the host, which must be an
 * AuthHardWareActivity.
 */
package com.belvabex.organization.framework

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.AuthHardWareData
import kotlinx.android.synthetic.main.org_hardware_fragment.*

class AuthHardFragment : Fragment() {
    // Last data given to setDataByActivity. The click handlers read it, so it must be set before
    // any listener fires.
    private var authData: AuthHardWareData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.org_hardware_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val authDataGet = arguments?.getSerializable("authData") as AuthHardWareData?
        setDataByActivity(authDataGet)
    }

    // This touches layout views, so callers must wait until the view exists. Null replaces any
    // earlier data and shows the no-data state instead of the sections.
    fun setDataByActivity(authDataGet: AuthHardWareData?) {
        this.authData = authDataGet
        if (authData == null) {
            load_view!!.loadCompleteNoData(getString(R.string.org_more_hard_ware_whit))
        } else {
            updateUi()
        }
    }

    private fun updateUi() {
        // A null count is formatted as an empty string rather than the text "null".
        tx_get_number!!.text = String.format(getString(R.string.org_auth_hard_ware_number), authData?.authUserCount
                ?: "")
        // Resets all eight avatars first, so a refresh with fewer images leaves no stale ones
        // visible.
        hideAllImage()
        // Only the exact text "0" disables the link. A null count goes to the else branch, because
        // null never equals "0".
        if ("0" == authData?.authUserCount) {
            tx_see_all!!.text = ""
            tx_see_all!!.isEnabled = false
            tx_see_all.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            view_bottom.gone()
        } else {
            tx_see_all!!.text = getString(R.string.org_auth_hard_ware_see_all)
            tx_see_all!!.isEnabled = true
            view_bottom.visible()
            tx_see_all.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arrow_icon_grey, 0)
            // Show at most the first four avatars
            authData?.authUserHeadImgs?.forEachIndexed { index, s ->
                when (index) {
                    // Entries past index 3 match no branch and are skipped, so a list of six
                    // avatars shows only the first four.
                    0 -> {
                        image_1.setImage(s)
                        image_1.visible()
                    }
                    1 -> {
                        image_2.setImage(s)
                        image_2.visible()
                    }
                    2 -> {
                        image_3.setImage(s)
                        image_3.visible()
                    }
                    3 -> {
                        image_4.setImage(s)
                        image_4.visible()
                    }
                }
            }
        }

        // Listeners are attached only here, after authData is known to be non-null, which is why
        // the handlers can use !! on it.
        tx_see_all!!.setOnClickListener(this@AuthHardFragment::seeAllAuth)
        tx_un_see_all!!.setOnClickListener(this@AuthHardFragment::seeAllUnauth)
        tx_un_get_number!!.text = String.format(getString(R.string.org_un_auth_hard_ware_number), authData?.unauthUserCount
                ?: "")
        if ("0" == authData?.unauthUserCount) {
            tx_un_see_all!!.text = getString(R.string.org_auth_hard_ware_no)
            tx_un_see_all!!.isEnabled = false
            view_un_bottom.gone()
            tx_un_see_all.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            tx_un_see_all.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.arrow_icon_grey, 0)
            tx_un_see_all!!.text = getString(R.string.org_auth_hard_ware_see_all)
            tx_un_see_all!!.isEnabled = true
            view_un_bottom.visible()
            authData?.unauthUserHeadImgs?.forEachIndexed { index, s ->
                when (index) {
                    0 -> {
                        image_un_1.setImage(s)
                        image_un_1.visible()
                    }
                    1 -> {
                        image_un_2.setImage(s)
                        image_un_2.visible()
                    }
                    2 -> {
                        image_un_3.setImage(s)
                        image_un_3.visible()
                    }
                    3 -> {
                        image_un_4.setImage(s)
                        image_un_4.visible()
                    }
                }
            }
        }

    }

    // Passing true opens the authorized list. seeAllUnauth passes false to open the unauthorized
    // list.
    private fun seeAllAuth(view: View) {
        (activity as AuthHardWareActivity).gotoAuthHardWareUserActivity(authData!!,true)
    }

    private fun seeAllUnauth(view: View) {
        (activity as AuthHardWareActivity).gotoAuthHardWareUserActivity(authData!!,false)
    }

    private fun hideAllImage() {
        image_1.gone()
        image_2.gone()
        image_3.gone()
        image_4.gone()
        image_un_1.gone()
        image_un_2.gone()
        image_un_3.gone()
        image_un_4.gone()
    }
}
