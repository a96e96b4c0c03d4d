package com.selratro.pos;

import com.selratro.ccks.SE;
import com.selratro.pos.entities.CardCheckResult;
import com.selratro.pos.entities.CardFile15;
import com.selratro.pos.entities.CardFile16;
import com.selratro.pos.entities.CardFile19;
import com.selratro.pos.entities.enums.PosTerminalContains;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.pos.entities.messenger.PosRequest;
import com.selratro.pos.exceptions.SoftPosException;

import io.reactivex.Observable;

/**
 * 通用Pos操作框架，
 * 该框架隐藏了IPosOperator的所有IOType参数。
 * 在该接口调用中，Pos实际处理通信的载体由指定的CardInterface提供。
 *
 */
public interface VisualPos {
    /**
     * 打开Pos
     * @param prepareData  构造特殊功能的Pos使用的终端信息
     * @param idPath identity文件
     * @param logPath 日志文件
     * @throws SoftPosException
     */
    void open(SE userSE,PosTerminalContains prepareData, String idPath,String logPath)throws SoftPosException;

    /**
     * 打开Pos
     * @param prepareData  构造特殊功能的Pos使用的终端信息
     * @param logPath 日志文件
     * @throws SoftPosException
     */
    void open(PosTerminalContains prepareData, String logPath)throws SoftPosException;
    /**
     * 动态设置当前读卡状态的标准
     * @param standard
     */
    void setStandard(StandardsEnum standard);

    /**
     * 验证SE是否包含该aid信息
     * @param standard
     * @param aid
     * @return
     */
    Observable<Boolean> checkAID(StandardsEnum standard, String aid);
    /**
     * 验证SE是否包含该aid信息,该方法使用的读卡平台为当前平台
     * @param aid
     * @return
     */
    Observable<Boolean> checkAID(String aid);
    /**
     * 动态设置aid
     * @param standard
     * @param aid
     */
    void  setCurrentAID(StandardsEnum standard, String aid)throws SoftPosException;
    /**
     * 动态设置需要处理的aid，该方法使用的读卡平台为当前平台
     * @param aid Aid Hex串
     */
    void  setCurrentAID(String aid)throws SoftPosException;
    /**
     * Returns an Observable, so nothing happens until something subscribes to it.
     */
    Observable<byte[]> queryCardUID(String aid);
    /**
     * 发起检卡
     * @return
     */
    Observable<PosRequest> prepareCheckCard(String filter, int feq);

    /**
     * 验卡
     * @param request
     * @return
     */
    Observable<Boolean> checkCard( PosRequest request,CardCheckResult result);

    /**
     * 选择AID
     * @param aid
     * @return
     */
    byte[] selectAid(String aid);

    /**
     * 充值开始
     * @param feq
     * @param aid
     * @return
     */
    Observable<PosRequest> initializeForRecharge(int feq, String aid, int timeOut);


    /**
     * 消费开始
     * @param feq
     * @param aid
     * @return
     */
    Observable<PosRequest> initializeForPurchase(int feq, String aid, int timeOut);

    /**
     * 充值结束
     * @return 结束结果
     *
     */
    Observable<String> recharge(PosRequest request, CardCheckResult result);

    /**
     * 读取余额
     * @return
     */
    Observable<Integer> readBalance(String aid);
    /**
     * 读取指定文件数据信息
     * @param aid
     * @return
     */
    Observable<CardFile15> tryRead0x15(String aid);

    /**
     * 读取指定文件数据信息
     * @param aid
     * @return
     */
    Observable<CardFile16> tryRead0x16(String aid);
    /**
     * 读取指定文件数据信息
     * @param aid
     * @return
     */
    Observable<CardFile19> tryRead0x19(String aid);
    /**
     * 读取指定文件数据信息
     * @return
     */
    Observable<CardFile15> read0x15(String aid);

    /**
     * 读取指定文件数据信息
     * @return
     */
    Observable<CardFile16> read0x16(String aid);
    /**
     * 读取指定文件数据信息
     * @return
     */
    Observable<CardFile19> read0x19(String aid);

    /**
     * Takes the request from an earlier step and returns a PosRequest for the next one, which
     * presumably feeds endPurchase.
     */
    Observable<PosRequest> purchaseCheckMac(PosRequest request, String data);

    /**
     * 结束消费
     * @param request
     * @param cardInfo
     */
    Observable<PosRequest> endPurchase(PosRequest request, CardCheckResult cardInfo);

    /**
     * 获取当前版本号
     * @return
     */
    String version();
    /**
     * 关闭Pos
     */
    void close();


}
