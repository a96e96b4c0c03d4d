/*
 * Lombok @Data bean of nine package-private String fields, all null until set, with generated
 * accessors, equals and toString.
 */
package com.selratro.ccks.vcard.cardInfo.model;

import lombok.Data;

@Data
public class SellApplyCardInfo {

    String brhId;
    String cityCode;
    String cardSn;
    String cardType;
    String terminalNo;
    String startDate;
    String validDate;
    String random;
    String fileInfo;
}
