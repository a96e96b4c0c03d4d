package com.belvabex.common.event;

public class StringListSelectEvent {

    /**
     * actionType should be one of the ActionType values, 0 to 15, so the receiver knows which list
     * id and string come from.
     */
    public int id;
    public String string;
    public int actionType;

    public interface ActionType {
        int Nation = 0; //民族
        int Marriage = 1; //婚恋状态
        int Education = 2; //教育程度
        int Birthday = 3; //生日
        /**
         * The constant is named Country, but its comment says it holds a province.
         */
        int Country = 4; //省份
        int NativePlace = 5; //籍贯
        int RelationShip = 6; //与户主关系
        int CarColor = 7; //车辆颜色
        int CompanyType = 8; //单位类型
        int CompanyScale = 9; //单位规模
        int CompanyJobTitle = 10; //单位职位
        int HeadHunterYear = 11; //工作年限
        int HeadHunterEducation = 12; //最高学历
        int HeadHunterPrise = 13; //期望薪资
        int HeadHunterCompanyStatus = 14; //公司状态
        int HeadHunterCompanyMember = 15; //公司人数

    }

}
