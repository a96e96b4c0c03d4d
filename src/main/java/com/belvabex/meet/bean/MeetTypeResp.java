/*
 * Response entity whose data field is a list of MeetTypeBean entries. The nested DataBean is a
 * separate holder that pairs a type name with its placeTypeId.
 */
package com.belvabex.meet.bean;

import com.braberel.net.BaseEntity;

import java.util.List;

public class MeetTypeResp extends BaseEntity{
    /**
     * The elements are MeetTypeBean, not the nested DataBean.
     */
    private List<MeetTypeBean> data;

    public List<MeetTypeBean> getData() {
        return data;
    }

    public void setData(List<MeetTypeBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String typeName;
        private String placeTypeId;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getPlaceTypeId() {
            return placeTypeId;
        }

        public void setPlaceTypeId(String placeTypeId) {
            this.placeTypeId = placeTypeId;
        }
    }
}
