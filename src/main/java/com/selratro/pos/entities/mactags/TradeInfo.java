/*
 * Base type for trade records: subclasses decode raw bytes into JSON and encode themselves as
 * Base64, and a static helper reads the card standard back out of such JSON.
 */
package com.selratro.pos.entities.mactags;

import com.alibaba.fastjson.JSONObject;
import com.selratro.ccks.utils.StringUtils;
import com.selratro.pos.entities.enums.StandardsEnum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 交易记录
 */
public abstract class TradeInfo {
  static final Logger logger = LoggerFactory.getLogger(TradeInfo.class);

  /**
   * 从tac信息中获取卡标准，缺失或未知时按DOH处理
   *
   * @param tac json格式的tac信息
   * @return 卡标准
   */
  public static StandardsEnum getStandardFromTac(String tac) {
    JSONObject batchJ = JSONObject.parseObject(tac);
    // The value is cast to String, so a standard that is not JSON text throws ClassCastException.
    String std = (String) batchJ.get("standard");
    if (StringUtils.isEmpty(std)) {
      logger.error("兼容旧版本");
      return StandardsEnum.DOH;
    }
    // Matching is exact and case-sensitive, and the text "DHO" maps to StandardsEnum.DOH.
    switch (std) {
      case "CCKS":
        return StandardsEnum.CCKS;
      case "DHO":
        return StandardsEnum.DOH;
      case "JTB":
        return StandardsEnum.JTB;
      default:
        logger.error("兼容旧版本");
        return StandardsEnum.DOH;

    }
  }

  /**
   * 返回交易信息的json
   *
   * @param cmd 交易记录原始数据
   * @return 交易信息json
   */
  public abstract String tradJSON(byte[] cmd);

  public abstract String mackTac();
}
