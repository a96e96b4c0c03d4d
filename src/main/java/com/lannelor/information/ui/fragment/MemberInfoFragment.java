/*
 * Lists the household members of the current room and opens the add or edit screens from the list.
 * The list reloads on each resume, so edits made on those screens show up when the user returns.
 * The add row is a placeholder item with view type 0.
 */
package com.lannelor.information.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hx.communityforhkyn.model.domain.PersonInfoItemDto;
import com.hx.communityforhkyn.model.manager.PersonInfoManager;
import com.ray.common.ui.fragment.BaseFragment;
import com.belvabex.common.utils.PreferenceUtils;
import com.lannelor.information.ui.AddMemberInformationActivity;
import com.lannelor.information.ui.UpdateMemberInformationActivity;
import com.lannelor.information.ui.adapter.MemberInfoAdapter1;
import com.lannelor.information_acquisition.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 成员信息
 */
public class MemberInfoFragment extends BaseFragment {

    /**
     * This list is the same instance handed to the adapter, so adapter positions index it
     * directly.
     */
    private MemberInfoAdapter1 adapter;
    private List<PersonInfoItemDto> members = new ArrayList<>();
    private PersonInfoManager personInfoManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_info;
    }

    @Override
    protected void initViewsAndEvents(View rootView, @Nullable Bundle savedInstanceState) {
        // The manager is created here. Until this runs, onResume skips loading.
        personInfoManager = new PersonInfoManager();
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_member_info);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MemberInfoAdapter1(mActivity);
        adapter.setOnItemClickListener(new MemberInfoAdapter1.OnItemClickListener() {
            @Override
            public void onAddClick(int position) {
                readyGo(AddMemberInformationActivity.class);
            }

            @Override
            public void onEditClick(int position) {
                // Ignores positions outside the current list, such as a stale click after a
                // reload.
                if (position < 0 || position >= members.size()) {
                    return;
                }
                PersonInfoItemDto item = members.get(position);
                Bundle bundle = new Bundle();
                // The edit screen reads these keys to find the member to change: personId,
                // userPersonRelId, and isEdit set to true.
                bundle.putString("personId", item.getPersonId());
                bundle.putString("userPersonRelId", item.getUserPersonRelId());
                bundle.putBoolean("isEdit", true);
                readyGo(UpdateMemberInformationActivity.class, bundle);
            }

            // Detail clicks do nothing on this screen.
            @Override
            public void onDetailsClick(int position) {
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (personInfoManager != null) {
            // This runs on every resume, not only the first, so the list reflects any member just
            // added or edited.
            loadMembers();
        }
    }

    private void loadMembers() {
        // Members are fetched for the room id kept in preferences. Errors fall through to
        // BaseObserver, which only logs them, so a failed load leaves the previous list on screen.
        Subscription subscribe = personInfoManager.getPersonList(PreferenceUtils.getRoomId()).subscribe(new BaseObserver<List<PersonInfoItemDto>>() {
            @Override
            public void onNext(List<PersonInfoItemDto> list) {
                super.onNext(list);
                // A null result is treated as an empty list, so the adapter never receives null.
                members = list == null ? new ArrayList<PersonInfoItemDto>() : list;
                // The manager puts the add row (view type 0) first in a list with members only.
                if (members.isEmpty()) {
                    // With no members, only this placeholder is shown, so the user can still reach
                    // the add screen.
                    PersonInfoItemDto add = new PersonInfoItemDto();
                    add.setItemViewType(0);
                    members.add(add);
                }
                adapter.setData(members);
            }
        });
        // The subscription is added to subs, which this class does not declare.
        subs.add(subscribe);
    }
}
