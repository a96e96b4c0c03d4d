/*
 * Shows a searchable list of people passed in through the intent, filtering by name or phone
 * substring and highlighting the query in each matching row. In edit mode, tapping a row toggles
 * its selection. The change is written back into the full list by structUserId, and the selected
 * count is refreshed. Confirming returns the full list as the activity result. Outside edit mode,
 * tapping a row places a call instead. Callers start it through the companion helper and read the
 * result under request code 1007.
 */
package com.belvabex.organization.framework

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.braberel.uamautil.common.ToastUtil
import com.belvabex.common.commonAdapter.RecycleCommonAdapter
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder
import com.belvabex.common.kotlin.extension.gone
import com.belvabex.common.kotlin.extension.visible
import com.belvabex.common.utils.EditTextUtils
import com.belvabex.common.utils.PhoneUtils
import com.belvabex.common.utils.StringUtils
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager
import com.belvabex.organization.OrganizationBaseActivity
import com.belvabex.organization.R
import com.belvabex.organization.framework.di.UserInfo
import kotlinx.android.synthetic.main.org_search_common_activity.*
import java.io.Serializable

//添加搜索页
class OrgAuthVerifySearchActivity : OrganizationBaseActivity() {

    /**
     * Backing list of the adapter, cleared and refilled on each search; filter keeps the same
     * element references as iPeopleList.
     */
    private val userInfoList = mutableListOf<UserInfo>() //展示的列表
    /**
     * Full list received from the caller; it is what the confirm button sends back.
     */
    var iPeopleList = mutableListOf<UserInfo>()    //所有人的列表
    var canEdit: Boolean = false
    /**
     * Read by setTextWithColor for highlighting; it stays empty until the first non-empty search.
     */
    private var searchStr = "" //搜索内容

    override fun getLayoutId(): Int {
        return R.layout.org_search_common_activity
    }

    override fun initialized() {
        iPeopleList.addAll(intent.getSerializableExtra("iPeopleList") as List<UserInfo>)
        canEdit = intent.getBooleanExtra("canEdit",false)
        recycler_view.layoutManager = RefreshLinearLayoutManager(this)
        recycler_view.adapter = object : RecycleCommonAdapter<UserInfo>(this, userInfoList, R.layout.org_frame_people_item) {
            override fun convert(helper: RecycleCommonViewHolder, item: UserInfo, position: Int) {
                //绘制头像
                helper.setUamaImage(R.id.img_head, item.iconUrl)
                setTextWithColor(helper.getView(R.id.tx_name) as TextView, item.userName)
                setTextWithColor(helper.getView(R.id.tx_phone_number) as TextView, StringUtils.phoneAsterisk(item.mobileNum))
                helper.setViewVisible(R.id.img_right, canEdit)
                if (item.isChoose) {
                    helper.setImageResource(R.id.img_right, R.mipmap.checked_icon)
                } else {
                    helper.setImageResource(R.id.img_right, R.mipmap.unchecked_icon)
                }
                //点击事件
                helper.setOnItemClickListener {
                    if (!canEdit){
                        PhoneUtils(this@OrgAuthVerifySearchActivity).makeCall(item.userName,item.mobileNum)
                        return@setOnItemClickListener
                    }
                    // Copies the new state onto every full-list entry with the same structUserId,
                    // so the count and the returned list match the tapped row.
                    item.isChoose = !item.isChoose
                    //修改所有人列表中的数据
                    iPeopleList.map {
                        it.apply {
                           if (item.structUserId == this.structUserId)
                           {
                               isChoose = item.isChoose
                           }
                        }
                    }
                    // The count covers the whole list, not just the visible matches.
                    tx_has_choose.text = String.format(getString(R.string.org_has_choose_some),iPeopleList.filter { it.isChoose == true}.size)
                    recycler_view.notifyData()
                }
            }
        }
        tx_search.apply {
            hint =  getString(R.string.org_search_hint)
        }
        //计算已经选了多少个
        with(tx_has_choose){
            text = String.format(getString(R.string.org_has_choose_some),iPeopleList.filter { it.isChoose == true}.size)
        }
        tx_cancel.setOnClickListener { finish() }
        //确认选择
        tx_move_to.setOnClickListener {
            val intent = Intent()
            intent.putExtra("iPeopleList", iPeopleList as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        tx_search.setOnEditorActionListener{ v: TextView, actionId: Int, _: KeyEvent? ->
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                searchStr = v.text.toString().trim()
                // A blank query shows a toast and keeps the previous results on screen.
                if (searchStr.isEmpty()){
                    ToastUtil.show(mContext, getString(R.string.org_search_hint_common))
                    return@setOnEditorActionListener false
                }
                EditTextUtils.closeKeyboard(this)
                userInfoList.clear()
                // Matching is case-sensitive substring search on either field; for example, the
                // query "138" keeps anyone whose mobileNum contains "138".
                iPeopleList.filter { it.userName.contains(searchStr) || it.mobileNum.contains(searchStr) }.map {  userInfoList.add(it)}
                recycler_view.notifyData()
                if (userInfoList.isEmpty())
                {
                    load_view.loadCompleteNoData(getString(R.string.org_no_data))
                }else{
                    load_view.loadComplete()
                }
            }
            // Returns false in every branch.
            return@setOnEditorActionListener false
        }
        //是否显示底部按钮
        if (canEdit){
            bottom_layout.visible()
        }else{
            bottom_layout.gone()
        }
    }

    /**
     * Highlights only the first occurrence of searchStr. Rows are bound only after a non-empty
     * search has filled the list, so searchStr is non-empty here.
     */
    internal fun setTextWithColor(textView: TextView, str: String) {
        val spannableString = SpannableString(str)
        // For "Zhang San" with query "an", the split gives ["Zh", "g S", ""], so startP is 2 and
        // endP is 4, which colours the first "an".
        val splitData = str.split(searchStr)
        // With fewer than two parts the query is absent, and the plain text is shown without a
        // span.
        if (splitData.size >= 2) {
            val startP = splitData[0].length
            val endP = startP + searchStr.length
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this,R.color.common_color_blue))
            spannableString.setSpan(colorSpan, startP, endP, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            textView.text = spannableString
        } else {
            textView.text = spannableString
        }
    }



    companion object {
        /**
         * The caller should match this code in onActivityResult and read the "iPeopleList" extra.
         */
        const val Request_Code_OrgAuthSearch = 1007
        fun startOrgAuthVerifySearchActivityForResult(activity: Activity, iPeopleList: List<UserInfo>, canEdit: Boolean = false) {
            val intent = Intent(activity, OrgAuthVerifySearchActivity::class.java)
            // The list must be Serializable to be passed as an extra.
            intent.putExtra("iPeopleList", iPeopleList as Serializable)
            intent.putExtra("canEdit", canEdit)
            activity.startActivityForResult(intent, Request_Code_OrgAuthSearch)
        }
    }
}
