/*
 * Holds one decoration staff record for add and update requests. It has getters but no setters, so
 * its eleven values come only from AddStaffBodyBuilder: the with-methods collect them, and build()
 * writes them into a new instance. Readers then take them out one at a time through the getters or
 * all at once through toString. Nothing here validates any value, whether it is a name, a phone
 * number, a card number or an image path.
 */
package com.hx.communityforhkyn.model.body;

import java.util.List;

/**
 * 装修施工人员（负责人）信息, built through AddStaffBodyBuilder. FurnishManager spreads it into
 * the query parameters of decoration/decoration/{decorationId}/staff and .../staff/{id}/update.
 */
public class AddStaffBody {
    /**
     * 人员记录id（修改时）
     */
    private String id;
    /**
     * 装修ID
     */
    private String decorationId;
    /**
     * 人员类型 1 施工负责人 2 施工人员
     */
    private String type;
    private String name;
    private String identityCard;
    private String mobile;
    /**
     * 头像（相对图片服务器的路径）
     */
    private String headerImg;
    private String identityCardFrontImg;
    private String identityCardBackImg;
    private String staffId;
    /**
     * 要删除的图片
     */
    private List<String> deleteImgs;

    /**
     * Each getter returns the stored value unchanged, and any value the builder never set comes
     * back null.
     */
    public String getId() {
        return id;
    }

    public String getDecorationId() {
        return decorationId;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public String getIdentityCardFrontImg() {
        return identityCardFrontImg;
    }

    public String getIdentityCardBackImg() {
        return identityCardBackImg;
    }

    public String getStaffId() {
        return staffId;
    }

    /**
     * Returns the list itself, so a caller that changes it also changes the list held by the
     * builder and by any other body built with it.
     */
    public List<String> getDeleteImgs() {
        return deleteImgs;
    }

    @Override
    public String toString() {
        // Prints all eleven fields; a null String shows as 'null' in quotes, and deleteImgs shows
        // in List form, such as [a.jpg, b.jpg], or as null.
        return "AddStaffBody{" +
                "id='" + id + '\'' +
                ", decorationId='" + decorationId + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", identityCard='" + identityCard + '\'' +
                ", mobile='" + mobile + '\'' +
                ", headerImg='" + headerImg + '\'' +
                ", identityCardFrontImg='" + identityCardFrontImg + '\'' +
                ", identityCardBackImg='" + identityCardBackImg + '\'' +
                ", staffId='" + staffId + '\'' +
                ", deleteImgs=" + deleteImgs +
                '}';
    }

    /**
     * Each with-method stores one value and returns this, so calls chain in any order; calling one
     * twice keeps the last value.
     */
    public static final class AddStaffBodyBuilder {
        private String id;
        private String decorationId;
        private String type;
        private String name;
        private String identityCard;
        private String mobile;
        private String headerImg;
        private String identityCardFrontImg;
        private String identityCardBackImg;
        private String staffId;
        private List<String> deleteImgs;

        /**
         * Private, so instances come only from anAddStaffBody().
         */
        private AddStaffBodyBuilder() {
        }

        public static AddStaffBodyBuilder anAddStaffBody() {
            return new AddStaffBodyBuilder();
        }

        public AddStaffBodyBuilder withId(String id) {
            this.id = id;
            return this;
        }

        public AddStaffBodyBuilder withDecorationId(String decorationId) {
            this.decorationId = decorationId;
            return this;
        }

        /**
         * The value is stored as free text; nothing here checks that it is "1" or "2".
         */
        public AddStaffBodyBuilder withType(String type) {
            this.type = type;
            return this;
        }

        public AddStaffBodyBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public AddStaffBodyBuilder withIdentityCard(String identityCard) {
            this.identityCard = identityCard;
            return this;
        }

        public AddStaffBodyBuilder withMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public AddStaffBodyBuilder withHeaderImg(String headerImg) {
            this.headerImg = headerImg;
            return this;
        }

        public AddStaffBodyBuilder withIdentityCardFrontImg(String identityCardFrontImg) {
            this.identityCardFrontImg = identityCardFrontImg;
            return this;
        }

        public AddStaffBodyBuilder withIdentityCardBackImg(String identityCardBackImg) {
            this.identityCardBackImg = identityCardBackImg;
            return this;
        }

        public AddStaffBodyBuilder withStaffId(String staffId) {
            this.staffId = staffId;
            return this;
        }

        /**
         * The list is stored as given, not copied.
         */
        public AddStaffBodyBuilder withDeleteImgs(List<String> deleteImgs) {
            this.deleteImgs = deleteImgs;
            return this;
        }

        /**
         * Each call creates a new body; the deleteImgs list is shared, not copied.
         */
        public AddStaffBody build() {
            // The builder can assign these private fields directly because a nested class may
            // reach its outer class's private members.
            AddStaffBody addStaffBody = new AddStaffBody();
            addStaffBody.id = this.id;
            addStaffBody.decorationId = this.decorationId;
            addStaffBody.type = this.type;
            addStaffBody.name = this.name;
            addStaffBody.identityCard = this.identityCard;
            addStaffBody.mobile = this.mobile;
            addStaffBody.headerImg = this.headerImg;
            addStaffBody.identityCardFrontImg = this.identityCardFrontImg;
            addStaffBody.identityCardBackImg = this.identityCardBackImg;
            addStaffBody.staffId = this.staffId;
            addStaffBody.deleteImgs = this.deleteImgs;
            return addStaffBody;
        }
    }
}
