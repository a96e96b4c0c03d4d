/*
 * Keeps a locally stored, encrypted history of accounts as groups of entries. A group belongs to
 * the logged-in user when it holds an entry whose name equals the stored login phone and whose
 * hasFailure flag is set. The history is read from preferences, decrypted and parsed with Gson,
 * and sort then moves that owner entry to the front of its group. saveAccount edits only the
 * in-memory list; saveAccountFinal or deleteHistoryAccounts write the list back encrypted.
 * getInstance builds a fresh object on each call, so the cached list lives only as long as the
 * instance, and saveAccountFinal needs saveAccount to have run on the same instance first.
 */
package com.belvabex.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvabex.common.entity.AccountHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class AccountHistoryManager {
    /**
     * Filled only by saveAccount; until then, getDataList reloads from preferences on every call.
     */
    private List<List<AccountHistoryBean>> mDataList;

    public static AccountHistoryManager getInstance() {
        return new AccountHistoryManager();
    }

    public List<List<AccountHistoryBean>> getDataList() {
        if (mDataList != null) return mDataList;
        return getAccountHistory();
    }

    private String loginUserName() {
        return PreferenceUtils.getUserLoginPhone();
    }

    /**
     * Returns the first group owned by the logged-in user, or null when there is none.
     */
    public List<AccountHistoryBean> hasHistoryAccounts() {
        List<List<AccountHistoryBean>> dataList = getDataList();
        for (List<AccountHistoryBean> temp : dataList) {
            for (AccountHistoryBean item : temp) {
                if (item.getName().equals(loginUserName()) && item.isHasFailure()) {
                    return temp;
                }
            }
        }
        return null;
    }

    /**
     * Removes name only from the owner's group, because a match counts only after that group's
     * owner entry has been seen, and sort puts that entry first. Example, with * marking
     * hasFailure: for [[A*, B], [C*, B]], login A and name B, only the B in group 0 is removed and
     * the list is saved.
     */
    public boolean deleteHistoryAccounts(String name) {
        List<List<AccountHistoryBean>> dataList = getDataList();
        int index = -1;
        int index_ = -1;
        int childIndex_ = -1;
        for (List<AccountHistoryBean> temp : dataList) {
            ++index;
            int childIndex = -1;
            for (AccountHistoryBean item : temp) {
                ++childIndex;
                if (item.getName().equals(loginUserName()) && item.isHasFailure()) {
                    index_ = index;
                }
                if (index_ == index && item.getName().equals(name)) {
                    childIndex_ = childIndex;
                }
            }
        }
        if (index_ != -1 && childIndex_ != -1) {
            boolean result = dataList.get(index_).remove(dataList.get(index_).get(childIndex_));
            if (result) saveAccountList(dataList);
            return result;
        }
        return false;
    }

    public boolean isCurrent(AccountHistoryBean item) {
        return loginUserName().equals(item.getName());
    }

    /**
     * Copies the head image onto every entry named like user, in all groups, but only when user
     * has hasFailure set, then persists; mDataList must already be non-null.
     */
    public void saveAccountFinal(AccountHistoryBean user) {
        for (List<AccountHistoryBean> temp : mDataList) {
            for (AccountHistoryBean item : temp) {
                if (item.getName().equals(user.getName()) && user.isHasFailure()){
                    item.setHeadImg(user.getHeadImg());
                }
            }
        }
        saveAccountList(mDataList);
    }

    /**
     * @return false-使用
     */
    public boolean saveAccount(AccountHistoryBean user) {
        // Saving the logged-in account itself is refused and returns false.
        if (isCurrent(user)) return false;
        mDataList = getDataList();
        List<AccountHistoryBean> dataList = null;
        int index = -1;
        int index_ = -1;
        for (List<AccountHistoryBean> temp : mDataList) {
            ++index;
            for (AccountHistoryBean item : temp) {
                if (item.getName().equals(loginUserName()) && item.isHasFailure()) {
                    dataList = temp;
                    index_ = index;
                }
            }
        }
        // If the name already exists in the owner group, that entry gets hasFailure set and a new
        // password; otherwise user is appended to the group.
        if (dataList != null) {
            int childIndex = -1;
            boolean hasAccount = false;
            for (AccountHistoryBean item : dataList) {
                ++childIndex;
                if (!item.getName().equals(user.getName())) continue;
                AccountHistoryBean item_ = mDataList.get(index_).get(childIndex);
                item_.setHasFailure(true);
                item_.setPassword(user.getPassword());
                hasAccount = true;
                break;
            }
            if (!hasAccount) {
                mDataList.get(index_).add(user);
            }
            mDataList = setInvalid(mDataList, user, index_);
        } else {
            // With no owner group yet, a new group is built from the logged-in user's stored
            // password, head image and login type, followed by user.
            List<AccountHistoryBean> dataNewList = new ArrayList<>();
            AccountHistoryBean item = new AccountHistoryBean();
            item.setHasFailure(true);
            item.setPassword(PreferenceUtils.getLoginUserPassword());
            item.setHeadImg(PreferenceUtils.getLoginUserHead());
            item.setName(loginUserName());
            item.setLoginType(PreferenceUtils.getLoginType());
            dataNewList.add(item);
            dataNewList.add(user);
            mDataList.add(dataNewList);
            // setInvalid then clears hasFailure on entries with user's name in every other group,
            // so only the chosen group keeps that flag for the name.
            mDataList = setInvalid(mDataList, user, mDataList.indexOf(dataNewList));
        }
        return true;
    }

    private List<List<AccountHistoryBean>> setInvalid(List<List<AccountHistoryBean>> dataList, AccountHistoryBean user, int index) {
        int index_ = -1;
        for (List<AccountHistoryBean> temp : dataList) {
            ++index_;
            if (index == index_) continue;
            for (AccountHistoryBean item : temp) {
                if (item.getName().equals(user.getName())) item.setHasFailure(false);
            }
        }
        return dataList;
    }

    /**
     * Serialises the list to JSON, encrypts it and stores it; any exception is printed and the
     * write is skipped.
     */
    private void saveAccountList(List<List<AccountHistoryBean>> dataList) {
        try {
            String unEncryptStr = new Gson().toJson(dataList);
            String encryptStr = AESOperator.getInstance().encrypt(unEncryptStr);
            PreferenceUtils.putAccountHistory(encryptStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null parse result becomes an empty list, so callers can iterate without a null check.
     */
    private List<List<AccountHistoryBean>> getAccountHistory() {
        String encryptStr = PreferenceUtils.getAccountHistory();
        String result = AESOperator.getInstance().decrypt(encryptStr);
        List<List<AccountHistoryBean>> dataList = null;
        Gson gson = new Gson();
        dataList = gson.fromJson(result, new TypeToken<List<List<AccountHistoryBean>>>() {
        }.getType());
        if (dataList == null) return new ArrayList<>();
        return sort(dataList);
    }

    /**
     * Moves the last owner entry found to the front of its group: [B, A*, C] with login A becomes
     * [A*, B, C].
     */
    private List<List<AccountHistoryBean>> sort(List<List<AccountHistoryBean>> dataList) {
        int index = -1;
        int index_ = -1;
        int childIndex_ = -1;
        for (List<AccountHistoryBean> temp : dataList) {
            ++index;
            int childIndex = -1;
            for (AccountHistoryBean item : temp) {
                ++childIndex;
                if (item.getName().equals(loginUserName()) && item.isHasFailure()) {
                    index_ = index;
                    childIndex_ = childIndex;
                }
            }
        }
        if (index_ != -1 && childIndex_ != -1) {
            AccountHistoryBean item = dataList.get(index_).remove(childIndex_);
            dataList.get(index_).add(0, item);
        }
        return dataList;
    }

    public void clearLocalData() {
        PreferenceUtils.putAccountHistory("");
    }
}
