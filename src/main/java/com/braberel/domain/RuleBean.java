package com.braberel.domain;

/**
 * An information (knowledge) item of the bank information list: the same item as the life finance
 * screens read (title, date, picture, ...).
 */
public class RuleBean extends com.belvabex.life.home.finance.entity.RuleBean {
}
