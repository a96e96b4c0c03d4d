package com.belvabex.life.home.finance.entity;

import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;

import java.util.List;

/**
 * Home data of the community bank (finance) page: banner, icon grid, finance knowledge and bank
 * news.
 */
public class LifeFinanceHomeBean {
    public List<FocusBean> focusList;
    public List<IconBean> iconList;
    public List<RuleBean> senseInfomations;
    public List<RuleBean> bankInfomations;
}
