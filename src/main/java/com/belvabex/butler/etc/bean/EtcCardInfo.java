package com.belvabex.butler.etc.bean;

/**
 * One ETC card type of citicEtc/queryCardType (id, name, description); the same reply as the
 * older picker reads, so the fields come from {@link com.braberel.domain.EtcCardInfo}.
 */
public class EtcCardInfo extends com.braberel.domain.EtcCardInfo {
}
