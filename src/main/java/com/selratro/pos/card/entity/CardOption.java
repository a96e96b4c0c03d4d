package com.selratro.pos.card.entity;

/**
 * 卡连接配置；当前实现均使用默认配置，不携带任何选项
 */
public class CardOption {
}
