// Stand-in for the maker's camera library uama.eagle.eye (not served by any registry): a community camera group with its cameras, read from the server's JSON (keys = property names).
package uama.eagle.eye.activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EZCameraGroupInfo implements Serializable {
    private String groupId;
    private String groupName;
    private List<EZCameraInfo> cameraInfos = new ArrayList<>();

    /** Reads groupId, groupName and the array cameraInfos; missing values stay empty. */
    public static EZCameraGroupInfo buildBean(JSONObject object) throws JSONException {
        EZCameraGroupInfo info = new EZCameraGroupInfo();
        info.groupId = object.optString("groupId");
        info.groupName = object.optString("groupName");
        JSONArray cameras = object.optJSONArray("cameraInfos");
        if (cameras != null) {
            for (int i = 0; i < cameras.length(); i++) {
                info.cameraInfos.add(EZCameraInfo.buildBean(cameras.getJSONObject(i)));
            }
        }
        return info;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<EZCameraInfo> getCameraInfos() {
        return cameraInfos;
    }
}
