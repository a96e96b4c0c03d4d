/*
 * A plain data model with no behaviour: a list of attribute rows, each with a name and its member
 * values. Each member carries its own ids and name, plus its row's name and a status. Each member
 * repeats its row's group id and name, so code holding only a member still knows which row it
 * belongs to.
 */
package com.braberel.activity.business.product.sku.bean;

import java.util.List;

/**
 * A product's attribute rows (e.g. colour, size) and the values in each row, as the SKU picker
 * shows them.
 */
public class SkuProductModel {

    /**
     * Null until set. The getter returns the stored list itself, so changes made to it show in the
     * model.
     */
    private List<AttributesEntity> attributes;

    public List<AttributesEntity> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<AttributesEntity> attributes) {
        this.attributes = attributes;
    }

    /**
     * One attribute row and its values.
     */
    public static class AttributesEntity {

        private String name;
        /**
         * Holds the values in the order the data gives them; nothing here sorts them or removes
         * duplicates.
         */
        private List<AttributeMembersEntity> attributeMembers;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AttributeMembersEntity> getAttributeMembers() {
            return attributeMembers;
        }

        public void setAttributeMembers(List<AttributeMembersEntity> attributeMembers) {
            this.attributeMembers = attributeMembers;
        }

        /**
         * One value of a row. status: 0 selectable, 1 selected, 2 not available (no stock).
         */
        public static class AttributeMembersEntity {

            private int attributeMemberId;
            private int attributeGroupId;
            private String name;
            private String attributeGroupName;
            /**
             * Codes as in the class comment. The int is stored unchecked, so a value outside 0 to
             * 2 is not rejected here.
             */
            private int status;

            public int getAttributeMemberId() {
                return attributeMemberId;
            }

            public void setAttributeMemberId(int attributeMemberId) {
                this.attributeMemberId = attributeMemberId;
            }

            public int getAttributeGroupId() {
                return attributeGroupId;
            }

            public void setAttributeGroupId(int attributeGroupId) {
                this.attributeGroupId = attributeGroupId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAttributeGroupName() {
                return attributeGroupName;
            }

            public void setAttributeGroupName(String attributeGroupName) {
                this.attributeGroupName = attributeGroupName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
