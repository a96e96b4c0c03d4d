/*
 * Static checks over a list of imported owner records, used to read login state from each record's
 * tag id and check flag. The tag-based methods match tag id "1", the check-based methods read
 * isCheck, and getRoomIdsStr joins the ids that checkedRoomIds collects. Each method treats a list
 * that CollectionVerify does not accept as having no match.
 */
package com.belvabex.user.help;

import com.selsatra.common.utlis.CollectionVerify;
import com.belvabex.common.entity.ImportedOwnersInfo;

import java.util.ArrayList;
import java.util.List;

public class LoginInfoHelper {
    /**
     * Returns true as soon as one record has tag id "1", scanning in list order; an unaccepted
     * list gives false.
     */
    public static boolean isBusiness(List<ImportedOwnersInfo> infos) {
        if (!CollectionVerify.isEffective(infos)) {
            return false;
        }
        for (int i = 0; i < infos.size(); i++) {
            ImportedOwnersInfo domain = infos.get(i);
            if (domain.getTagId().equals("1")) {
                return true;
            }
        }
        return false;
    }

    public static ImportedOwnersInfo first(List<ImportedOwnersInfo> infos) {
        if (!CollectionVerify.isEffective(infos)) {
            return null;
        }
        for (int i = 0; i < infos.size(); i++) {
            ImportedOwnersInfo domain = infos.get(i);
            if (domain.getTagId().equals("1")) {
                return domain;
            }
        }
        return null;
    }

    /**
     * Returns the earliest record whose check flag is set, or null when none is set.
     */
    public static ImportedOwnersInfo firstChecked(List<ImportedOwnersInfo> infos) {
        if (!CollectionVerify.isEffective(infos)) {
            return null;
        }
        for (int i = 0; i < infos.size(); i++) {
            ImportedOwnersInfo domain = infos.get(i);
            if (domain.isCheck()) {
                return domain;
            }
        }
        return null;
    }

    /**
     * An unaccepted list returns null rather than an empty list, so callers must check for null;
     * otherwise the ids keep list order and the result may be empty.
     */
    public static ArrayList<String> checkedRoomIds(List<ImportedOwnersInfo> infos) {
        if (!CollectionVerify.isEffective(infos)) {
            return null;
        }
        ArrayList<String> roomIds = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            ImportedOwnersInfo domain = infos.get(i);
            if (domain.isCheck()) {
                roomIds.add(domain.getRoomId());
            }
        }
        return roomIds;
    }

    /**
     * Joins ids with commas and no trailing comma, e.g. ["a","b","c"] gives "a,b,c"; a null or
     * unaccepted list gives "".
     */
    public static String getRoomIdsStr(ArrayList<String> roomIds) {
        StringBuilder builder = new StringBuilder();
        if (CollectionVerify.isEffective(roomIds)) {
            for (int i = 0; i < roomIds.size(); i++) {
                String roomId = roomIds.get(i);
                builder.append(roomId);
                if (i != roomIds.size() - 1) {
                    builder.append(",");
                }
            }
        }
        return builder.toString();
    }

    /**
     * True when no record is checked, including when the list is not accepted.
     */
    public static boolean isCheckedNone(List<ImportedOwnersInfo> infos) {
        if (CollectionVerify.isEffective(infos)) {
            for (int i = 0; i < infos.size(); i++) {
                ImportedOwnersInfo domain = infos.get(i);
                if (domain.isCheck()) {
                    return false;
                }
            }
        }
        return true;
    }

}
