package com.ixvinix.myair.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.core.view.isVisible
import com.ixvinix.myair.R
import com.ixvinix.myair.location.DeviceInfo
import com.ixvinix.myair.service.MemberInfoRepository
import com.ixvinix.myair.service.model.OtherInfoChildData
import com.ixvinix.myair.service.model.OtherInfoGroupData
import com.ixvinix.myair.view.ContactUsView
import com.ixvinix.myair.view.IntroductionView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 這個類是一個用來處理「其他資訊」列表畫面的適配器，主要用於管理介紹頁 (IntroductionView) 及聯絡頁 (ContactUsView) 的顯示與互動。
 *
 * 資料管理:
 * groups: 儲存所有群組 (OtherInfoGroupData) 的資料。
 * 這些群組是 ExpandableListView 中的上層項目。
 * memberInfoService: 提供取得會員資訊的服務。
 */
class OtherInfoExpandableAdapter(
    private val context: Context,
    private val memberInfoService: MemberInfoRepository,
) : BaseExpandableListAdapter() {

    private var groups: List<OtherInfoGroupData>? = mutableListOf()
    private var introEventListener: IntroductionView.IntroEventListener? = null

    // 問題回報&詢問對話框
    // 監聽器
    private var formEventListener: ContactUsView.FormEventListener? = null

    /**
     * This function creates a `ContactUsView` object and sets the form event listener.
     * It also uses a `GlobalScope` coroutine to get member information and set the email field if it exists.
     *
     * @param context The context.
     * @return The `ContactUsView` object.
     */
    private fun createContactUsView(context: Context): ContactUsView {
        val contactUsView = ContactUsView(context)
        contactUsView.setFormEventListener(formEventListener)

        // GlobalScope is not tied to this view's lifecycle, so the lookup can finish after the
        // view has left the screen; the text change is posted so it runs on the view's UI thread.
        GlobalScope.launch {
            memberInfoService.getMemberInfo()?.let { memberInfo ->
                if (memberInfo.email.isNullOrEmpty()){
                    // An empty or missing email sets changedEmail instead of filling the field. A
                    // null member info changes neither.
                    contactUsView.changedEmail = true
                }else{
                    contactUsView.post{
                        contactUsView.userEmail.setText(
                            memberInfo.email
                        )
                    }
                }
            }
        }
        return contactUsView
    }

    /**
     * This function creates an `IntroductionView` object and sets the intro event listener.
     *
     * @param context The context.
     * @param introEventListener The intro event listener.
     * @return The `IntroductionView` object.
     */
    private fun createIntroView(
        context: Context,
        introEventListener: IntroductionView.IntroEventListener?,
    ): IntroductionView {
        val introductionView = IntroductionView(context)
        introductionView.setIntroEventListener(introEventListener)
        return introductionView
    }

    fun findGroupsWithChildType(childViewType: OtherInfoChildData.ViewType): List<Int> {
        return groups?.mapIndexedNotNull { index, group ->
            if (group.children.contains(childViewType)) index else null
        } ?: emptyList()
    }

    override fun getChild(groupPosition: Int, childPosition: Int): OtherInfoChildData.ViewType? {
        // Throws when setGroupData has not been called with a list, or when either position is out
        // of range; the nullable return type only covers the null branch in getChildView.
        return groups!![groupPosition].children[childPosition]
    }

    /**
     * This function returns the group data for the given group position from the adapter's list of groups.
     *
     * @param groupPosition The group position.
     * @return The group data.
     */
    override fun getGroup(groupPosition: Int): OtherInfoGroupData {
        return groups!![groupPosition]
    }
    // 問題回報&詢問對話框

    /**
     * This function sets the form event listener.
     */
    fun setFormEventListener(formEventListener: ContactUsView.FormEventListener?) {
        this.formEventListener = formEventListener
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return 0
    }

    override fun getChildType(groupPosition: Int, childPosition: Int): Int {
        val child = getChild(groupPosition, childPosition)
        // The view type is the enum ordinal position, so it always falls in 0 until
        // getChildTypeCount, as ExpandableListView requires for recycling.
        return OtherInfoChildData.ViewType.values().indexOf(child)
    }

    override fun getChildTypeCount(): Int {
        return OtherInfoChildData.ViewType.values().size
    }

    /**
     * This function returns the view for the given child position and group position.
     */
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup,
    ): View? {
        // A recycled convertView is returned unchanged. This is correct only because each child
        // type maps to one view class whose content does not depend on the position.
        return convertView ?: when (getChild(groupPosition, childPosition)) {
            OtherInfoChildData.ViewType.INTRODUCTION -> createIntroView(context, introEventListener)
            OtherInfoChildData.ViewType.CONTACT_US -> createContactUsView(context)
            null -> null
        }
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groups?.get(groupPosition)?.children?.size ?: 0
    }

    override fun getGroupCount(): Int {
        return groups!!.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return 0
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        // Inflated with a null parent, so the root layout params from the XML are not applied.
        val view = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater).inflate(R.layout.view_item_other_info, null)

        val group = getGroup(groupPosition) as? OtherInfoGroupData
        val space: Space = view.findViewById(R.id.spaceOtherInfoView)
        val topDivider: View = view.findViewById(R.id.dividerOtherInfoViewTop)
        val mTitleView: TextView = view.findViewById(R.id.tv_title)
        val mItemValue: TextView = view.findViewById(R.id.tv_item_value)
        val iconType: ImageView = view.findViewById(R.id.iv_extend)

        mTitleView.text = group?.title
        mItemValue.text = ""
        // Space and top divider are shown only for section heads; a null group hides both.
        space.isVisible = group?.isSectionHead ?: false
        topDivider.isVisible = group?.isSectionHead ?: false
        when (group?.type) {
            OtherInfoGroupData.Type.APP_VERSION -> {
                mItemValue.text = DeviceInfo.INSTANCE.getVersionName()
                // Resource id 0 clears the icon, so version and NONE rows show no arrow.
                iconType.setImageResource(0)
            }

            OtherInfoGroupData.Type.NONE -> {
                iconType.setImageResource(0)
            }

            OtherInfoGroupData.Type.OPEN_NEXT_PAGE,
            OtherInfoGroupData.Type.TUTORIAL, OtherInfoGroupData.Type.LINK,
            OtherInfoGroupData.Type.WEB_VIEW,
            -> {
                iconType.setImageResource(R.drawable.extend_right)
            }

            else -> {
                // Any other type counts as expandable, and its arrow follows the expanded state.
                iconType.setImageResource(if (isExpanded) R.drawable.group3 else R.drawable.extend)
            }
        }
        return view
    }

    /**
     * The list is stored by reference without notifying the view; callers must call
     * notifyDataSetChanged themselves.
     */
    fun setGroupData(groupData: List<OtherInfoGroupData>) {
        this.groups = groupData
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * This function sets the intro event listener.
     */
    fun setIntroEventListener(introEventListener: IntroductionView.IntroEventListener?) {
        this.introEventListener = introEventListener
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }
}
