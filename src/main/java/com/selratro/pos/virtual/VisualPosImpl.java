/*
 * Drives a native soft-POS library through multi-step card operations: checking an AID, reading
 * card files 0x15, 0x16 and 0x19, reading the balance, and card check, recharge and purchase. Most
 * operations select the AID through the native library, wait for a card, run native step 0 to get
 * the first command, and then hand control to replayCommandWithTempStandard. That method calls
 * native once per round, sends each resulting command to the card, and feeds the card's answer
 * into the next round until native reports success, failure or a MAC step that needs an outside
 * answer. The posRequest field holds the state of the operation in progress and is replaced by
 * each new operation, so one operation must end before the next begins. Two-phase flows take the
 * PosRequest from an initialize call and resume it: check card, then checkCard; recharge, then
 * recharge; purchase, then purchaseCheckMac, then endPurchase.
 */
package com.selratro.pos.virtual;

import com.alibaba.fastjson.JSON;
import com.selratro.ccks.SE;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.common.utils.ArrayUtils;
import com.selratro.common.utils.ByteUtil;
import com.selratro.jna.Pointer;
import com.selratro.jna.ptr.IntByReference;
import com.selratro.pos.INativeCardUtil;
import com.selratro.pos.INativePosUtil;
import com.selratro.pos.VisualPos;
import com.selratro.pos.card.entity.CardInfo;
import com.selratro.pos.card.operator.CardInterface;
import com.selratro.pos.entities.CardCheckInfo;
import com.selratro.pos.entities.CardCheckResult;
import com.selratro.pos.entities.CardFile15;
import com.selratro.pos.entities.CardFile16;
import com.selratro.pos.entities.CardFile19;
import com.selratro.pos.entities.NativeOutData;
import com.selratro.pos.entities.enums.CardCommandEnum;
import com.selratro.pos.entities.enums.CardFileType;
import com.selratro.pos.entities.enums.CommandEnum;
import com.selratro.pos.entities.enums.PosState;
import com.selratro.pos.entities.enums.PosTerminalContains;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.pos.entities.mactags.CcksTrade;
import com.selratro.pos.entities.mactags.DhoTrade;
import com.selratro.pos.entities.messenger.CardResponse;
import com.selratro.pos.entities.messenger.PosRequest;
import com.selratro.pos.exceptions.SoftPosException;
import com.selratro.pos.exceptions.SoftposRuntimeException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every card-flow method returns a lazy Observable whose stages read and write the shared
 * posRequest and standard fields. The AID select and the raw card commands run at once, on the
 * calling thread.
 */
public final class VisualPosImpl implements VisualPos {
    private static final String TAG = "VisualPos";
    private static final int NATIVE_OK = 0; // 执行无误时返回码 0
    private static final int POS_OK = 31; // 转翻译完成返回码 31
    /**
     * INSTANCE drives the soft-POS container and its step operators. CARDINSTANCE is used only for
     * raw command_proxy exchanges in queryCardUID and selectAid.
     */
    private static INativePosUtil INSTANCE = INativePosUtil.INSTANCE;
    private static INativeCardUtil CARDINSTANCE = INativeCardUtil.INSTANCE;
    /**
     * Session of the operation in progress. Each first-phase pipeline creates a new one, and the
     * later phases reassign it from the caller's request, because replay and prepareTrade read
     * this field rather than a parameter.
     */
    private PosRequest posRequest;
    /**
     * Set only after the native select reports NATIVE_OK, so it holds the last AID that was
     * accepted.
     */
    private String currentAID;
    /**
     * Standard used by every call that does not name one. checkAID(s, AID) switches it to s when
     * the card supports s, and CardCheckInfo and trade tags are stamped with it.
     */
    private StandardsEnum standard = StandardsEnum.CCKS;
    // 对Mac2 处理的结果定义 00 表示 成功。
    public static final String MAC_SUCCESS_CODE = "00";

    private CardInterface card;

    private Logger logger = LoggerFactory.getLogger(VisualPosImpl.class);
    public static final int MAXIMUM_NUMBER_OF_TIMES = 16;

    /**
     * Keeps the default CCKS standard and only stores the card interface.
     */
    public VisualPosImpl(CardInterface card) {
        logger.info("未选择标准！默认执行标准为CCKS");
        this.card = card;
    }

    public VisualPosImpl(StandardsEnum stds, CardInterface card) {
        this.standard = stds;
        this.card = card;
    }

    @Override
    public void open(SE se, PosTerminalContains prepareData, String IDPackPath, String logPath) throws SoftPosException {
        logger.debug("IDPackPath:{},logPath:{}", IDPackPath, logPath);
        byte[] dataIn = prepareData.prepareByteData();
        String domainName = se.getCurrentDomainName();
        Pointer ctx;
        try {
            ctx = se.getCtx();
        } catch (SecurityLibExecption securityLibExecption) {
            throw new SoftPosException(securityLibExecption.getMessage());
        }
        // String lengths are passed as byte counts in the default charset.
        int result = INSTANCE.softpos_container_open(ctx, standard.Value(), dataIn, dataIn.length, logPath, logPath.getBytes().length, domainName, domainName.getBytes().length, IDPackPath, IDPackPath.getBytes().length);
        if (result != NATIVE_OK) throw new SoftPosException("open pos failed", result);
    }

    @Override
    public void open(PosTerminalContains prepareData, String logPath) throws SoftPosException {
        logger.debug("IDPackPath:{},logPath:{}", logPath);
        byte[] dataIn = prepareData.prepareByteData();
        int result = INSTANCE.softpos_container_initdata(dataIn, dataIn.length, logPath, logPath.getBytes().length);
        if (result != NATIVE_OK) throw new SoftPosException("open pos failed", result);
    }

    /***
     * 检查卡片在当前标准下是否存在该AID
     * */
    @Override
    public synchronized Observable<Boolean> checkAID(String AID) {
        try {
            setCurrentAID(AID);
        } catch (SoftPosException e) {
            e.printStackTrace();
            logger.error("", e);
            return Observable.error(e);
        }
        return card.searchCard()
                .flatMap(new Function<CardInfo, ObservableSource<NativeOutData>>() {
                    @Override
                    public ObservableSource<NativeOutData> apply(CardInfo cardInfo) throws Exception {
                        byte[] cardBack = null;
                        // Step 0 with no card data asks native for the first command of the AID
                        // check.
                        NativeOutData out = exchangeDataWithSoftposNative(0, cardBack, CardCommandEnum.CHECK_CARD_AID);
                        int step = out.getLoopNumOrErrorCode();
                        // Step 0 has just run, so replay starts native at step 1, overriding the
                        // step that native wrote back.
                        out.setCurrentStep(1);
                        // The loop number reported by native goes into the new request, whose
                        // inReplay check gates every later replay round.
                        posRequest = new PosRequest(out, step);
                        return replayCommand(out, out.getCommand(), CardCommandEnum.CHECK_CARD_AID);
                    }
                })
                .flatMap(new Function<NativeOutData, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NativeOutData nativeOutData) {
                        logger.debug("pos 状态：" + posRequest.toString());
                        return Observable.just(new Boolean(PosState.COMMAND_SUCCESS_FINISH.equals(posRequest.getState())));
                    }
                });
    }

    @Override
    public Observable<Boolean> checkAID(final StandardsEnum s, String AID) {
        try {
            setCurrentAID(s, AID);
        } catch (SoftPosException e) {
            e.printStackTrace();
            logger.error("AID 选择失败", e);
        }
        return card.searchCard()
                .flatMap(new Function<CardInfo, ObservableSource<NativeOutData>>() {

                    @Override
                    public ObservableSource<NativeOutData> apply(CardInfo cardInfo) throws Exception {
                        logger.warn("使用标准:" + s.Name());
                        byte[] cardBack = null;
                        NativeOutData out = exchangeDataWithSoftposNativeWithStandard(s, 0, cardBack, CardCommandEnum.CHECK_CARD_AID);
                        int step = out.getLoopNumOrErrorCode();
                        out.setCurrentStep(1);
                        posRequest = new PosRequest(out, step);
                        return replayCommandWithTempStandard(out, out.getCommand(), CardCommandEnum.CHECK_CARD_AID, s);
                    }
                })
                .flatMap(new Function<NativeOutData, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NativeOutData nativeOutData) {
                        logger.debug("pos 状态{}", posRequest.toString());
                        boolean AR = PosState.COMMAND_SUCCESS_FINISH.equals(posRequest.getState());
                        // On success the tried standard becomes the instance standard, so later
                        // calls without a standard use s.
                        if (AR) {
                            standard = s;
                            logger.warn("该卡支持{}标准,已更新当前pos执行标准到{}", s.Name(), s.Name());
                        } else {
                            logger.warn("该卡不支持{}标准", s.Name());
                        }
                        return Observable.just(new Boolean(AR));
                    }
                });
    }

    @Override
    public void setCurrentAID(String AID) throws SoftPosException {
        setCurrentAID(standard, AID);
    }

    @Override
    public void setCurrentAID(StandardsEnum s, String AID) throws SoftPosException {
        final byte[] aidByte = AID.getBytes();
        int result = INSTANCE.softpos_select_application(s.Value(), aidByte, aidByte.length);
        if (result != NATIVE_OK) throw new SoftPosException("SELECT CARD APPLICATION FAILED ", result);
        currentAID = AID;
    }

    @Override
    public Observable<CardFile15> read0x15(String AID) {
        try {
            setCurrentAID(AID);
        } catch (SoftPosException e) {
            logger.error("select AID error!");
            return Observable.error(e);
        }
        return readCardFile(CardFileType.CARD_15)
                .flatMap(new Function<byte[], ObservableSource<CardFile15>>() {
                    @Override
                    public ObservableSource<CardFile15> apply(byte[] bytes) {
                        return Observable.just(CardFile15.parse(bytes));
                    }
                });
    }

    @Override
    public Observable<CardFile15> tryRead0x15(String AID) {
        return read0x15(AID)
                .onErrorReturn(new Function<Throwable, CardFile15>() {
                    @Override
                    public CardFile15 apply(Throwable throwable) {
                        logger.info("read 15 file failed!", throwable);
                        return CardFile15.makeReadFailedResult();
                    }
                });
    }

    @Override
    public Observable<CardFile16> read0x16(String AID) {
        try {
            setCurrentAID(AID);
        } catch (SoftPosException e) {
            logger.error("select AID error!");
            return Observable.error(e);
        }
        return readCardFile(CardFileType.CARD_16)
                .flatMap(new Function<byte[], ObservableSource<CardFile16>>() {
                    @Override
                    public ObservableSource<CardFile16> apply(byte[] bytes) {
                        return Observable.just(CardFile16.parse(bytes));
                    }
                });
    }

    @Override
    public Observable<CardFile16> tryRead0x16(String AID) {
        return read0x16(AID)
                .onErrorReturn(new Function<Throwable, CardFile16>() {
                    @Override
                    public CardFile16 apply(Throwable throwable) {
                        logger.info("read 16 file failed!", throwable);
                        return CardFile16.makeReadFailedResult();
                    }
                });
    }

    @Override
    public Observable<CardFile19> read0x19(String AID) {
        try {
            setCurrentAID(AID);
        } catch (SoftPosException e) {
            logger.error("select AID error!");
            return Observable.error(e);
        }
        return readCardFile(CardFileType.CARD_19)
                .flatMap(new Function<byte[], ObservableSource<CardFile19>>() {
                    @Override
                    public ObservableSource<CardFile19> apply(byte[] bytes) {
                        return Observable.just(CardFile19.parse(bytes));
                    }
                });
    }

    @Override
    public Observable<CardFile19> tryRead0x19(String AID) {
        return read0x19(AID)
                .onErrorReturn(new Function<Throwable, CardFile19>() {
                    @Override
                    public CardFile19 apply(Throwable throwable) {
                        logger.info("read 19 file failed!", throwable);
                        return CardFile19.makeReadFailedResult();
                    }
                });
    }

    /**
     * First phase shared by check card, recharge and purchase. The serial number bytes are the
     * card data for native step 0. The amount is stored on the request so that the
     * GET_RECHARGE_OR_CONSUME_AMOUNT round can supply it. The stream emits the request only if
     * replay stopped at a MAC step (COMMAND_BREAK). Finishing with success or failure before such
     * a step is reported as an error naming the step and state.
     */
    private Observable<PosRequest> getMacPosObservable(final int amount, final int serialNumber,
                                                       final CardCommandEnum recharge) {
        return card.searchCard()
                .flatMap(new Function<CardInfo, ObservableSource<NativeOutData>>() {
                    @Override
                    public ObservableSource<NativeOutData> apply(CardInfo cardInfo) throws Exception {
                        byte[] sn = ByteUtil.intToBytes(serialNumber);
                        NativeOutData out = exchangeDataWithSoftposNative(0, sn, recharge);
                        int step = out.getLoopNumOrErrorCode();
                        out.setCurrentStep(1);
                        posRequest = new PosRequest(out, step);
                        posRequest.setAmount(amount);
                        return replayCommand(out, out.getCommand(), recharge);
                    }
                })
                .flatMap(new Function<NativeOutData, ObservableSource<PosRequest>>() {
                    @Override
                    public ObservableSource<PosRequest> apply(NativeOutData nativeOutData) {
                        // COMMAND_BREAK is set only by the three MAC cases in replay, and the
                        // CardCheckInfo to send out is attached to the request at that point.
                        if (PosState.COMMAND_BREAK.equals(posRequest.getState()))
                            return Observable.just(posRequest);
                        return Observable.error(new SoftposRuntimeException("pos step:" + nativeOutData.getCurrentStep() +
                                ";pos state:" + posRequest.getState()));
                    }
                });
    }

    @Override
    public Observable<PosRequest> prepareCheckCard(String AID, final int serialNumber) {
        logger.debug("CheckCard AID:{};serialNumber:{}", AID, serialNumber);
        try {
            setCurrentAID(AID);
        } catch (SoftPosException e) {
            logger.error("select AID error!");
            return Observable.error(e);
        }
        return getMacPosObservable(0, serialNumber, CardCommandEnum.CHECK_CARD_INFO);
    }

    @Override
    public Observable<Boolean> checkCard(final PosRequest posRequest, CardCheckResult cardCheckResult) {
        if (MAC_SUCCESS_CODE.equals(cardCheckResult.getErrorCode())) {
            posRequest.setState(PosState.COMMAND_SUCCESS_FINISH);
            return Observable.just(new Boolean(true));
        }
        posRequest.setState(PosState.COMMAND_FAILED_FINISH);
        return Observable.just(new Boolean(false));
    }

    @Override
    public Observable<PosRequest> initializeForRecharge(int amount, final String AID, final int serialNumber) {
        logger.debug("Recharge amount:{};AID:{};serialNumber:{}", amount, AID, serialNumber);

        try {
            setCurrentAID(AID);
        } catch (SoftPosException e) {
            logger.error("select AID error!");
            return Observable.error(e);
        }
        return getMacPosObservable(amount, serialNumber, CardCommandEnum.RECHARGE);
    }

    @Override
    public Observable<String> recharge(PosRequest posRequest, CardCheckResult cardCheckResult) {
        return getBooleanObservable(posRequest, cardCheckResult, CardCommandEnum.RECHARGE)
                .flatMap(new Function<Boolean, Observable<String>>() {
                    @Override
                    public Observable<String> apply(Boolean aBoolean) {
                        // this.posRequest is the request passed in, because getBooleanObservable
                        // assigned it before the pipeline ran.
                        if (aBoolean) return Observable.just(VisualPosImpl.this.posRequest.getTradeTag());
                        return Observable.just("");
                    }
                });
    }

    @Override
    public Observable<PosRequest> initializeForPurchase(int amount, String AID, final int serialNumber) {
        logger.debug("Purchase amount:{};AID:{};serialNumber:{}", amount, AID, serialNumber);
        try {
            setCurrentAID(AID);
        } catch (SoftPosException e) {
            logger.error("select AID error!");
            return Observable.error(e);
        }
        return getMacPosObservable(amount, serialNumber, CardCommandEnum.PURCHASE);
    }

    @Override
    public Observable<PosRequest> purchaseCheckMac(final PosRequest request, String jmjResult) {
        final NativeOutData outData = request.getPosSession();
        this.posRequest = request;
        logger.debug("Mac 1", jmjResult);
        // The command is written into the stored session before cloning, so both the clone that is
        // replayed and the caller's session carry the result string.
        outData.setCommand(jmjResult.getBytes());
        final NativeOutData out = outData.clone();
        return card.searchCard()
                .flatMap(new Function<CardInfo, ObservableSource<NativeOutData>>() {
                    @Override
                    public ObservableSource<NativeOutData> apply(CardInfo cardInfo) throws Exception {
                        return replayCommand(out, out.getCommand(), CardCommandEnum.PURCHASE);
                    }
                })
                .flatMap(new Function<NativeOutData, ObservableSource<PosRequest>>() {
                    @Override
                    public ObservableSource<PosRequest> apply(NativeOutData nativeOutData) {
                        // The saved session is replaced with the latest native output, so
                        // endPurchase resumes from this round's step.
                        posRequest.setPosSession(nativeOutData);
                        PosState s = posRequest.getState();
                        if (s.equals(PosState.COMMAND_BREAK))
                            return Observable.just(posRequest);
                        logger.error("验证Mac1产生Mac2失败:" + s);
                        return Observable.error(new SoftPosException("指令执行状态:" + posRequest.getState()));
                    }
                });
    }

    @Override
    public Observable<PosRequest> endPurchase(final PosRequest posRequest, CardCheckResult cardCheckResult) {
        return getBooleanObservable(posRequest, cardCheckResult, CardCommandEnum.PURCHASE)
                .flatMap(new Function<Boolean, ObservableSource<PosRequest>>() {
                    @Override
                    public ObservableSource<PosRequest> apply(Boolean aBoolean) {
                        if (aBoolean) return Observable.just(VisualPosImpl.this.posRequest);
                        return Observable.error(new SoftposRuntimeException("消费失败" + JSON.toJSONString(VisualPosImpl.this.posRequest)));
                    }
                });
    }

    @Override
    public Observable<Integer> readBalance(String AID) {
        try {
            setCurrentAID(AID);
        } catch (SoftPosException e) {
            logger.error("select AID error!");
            return Observable.error(e);
        }
        return card.searchCard()
                .flatMap(new Function<CardInfo, ObservableSource<NativeOutData>>() {
                    @Override
                    public ObservableSource<NativeOutData> apply(CardInfo cardInfo) throws Exception {
                        byte[] cardBack = null;
                        NativeOutData out = exchangeDataWithSoftposNative(0, cardBack, CardCommandEnum.POS_GET_BALANCE);
                        int step = out.getLoopNumOrErrorCode();
                        out.setCurrentStep(1);
                        posRequest = new PosRequest(out, step);
                        return replayCommand(out, out.getCommand(), CardCommandEnum.POS_GET_BALANCE);
                    }
                })
                .flatMap(new Function<NativeOutData, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(NativeOutData nativeOutData) {
                        if (PosState.COMMAND_SUCCESS_FINISH.equals(posRequest.getState())) {
                            return Observable.just(new Integer(nativeOutData.getBalanceInInt()));
                        } else {
                            logger.error("Error Pos State: " + posRequest.getState());
                            logger.error("Read Balance Failed");
                            return Observable.just(0);
                        }
                    }
                })
                .onErrorReturn(new Function<Throwable, Integer>() {
                    @Override
                    public Integer apply(Throwable throwable) {
                        logger.error("Read Balance Failed", throwable);
                        return 0;
                    }
                });
    }

    @Override
    public void close() {
        INSTANCE.softpos_container_close();
    }

    @Override
    public String version() {
        return INSTANCE.softpos_version();
    }

    public StandardsEnum getStandard() {
        return standard;
    }

    @Override
    public void setStandard(StandardsEnum standard) {
        this.standard = standard;
        logger.info("当前标准已切置:" + standard.Name());
    }

    /***
     * 获取卡号
     *
     * */
    @Override
    public Observable<byte[]> queryCardUID(String AID) {
        try {
            setCurrentAID(AID);
        } catch (SoftPosException e) {
            logger.error("select AID error!");
            return Observable.error(e);
        }
        // 获取卡号指令
        byte[] cmd = {(byte) 0x80, (byte) 0xCA, (byte) 0x00, (byte) 0x00, (byte) 0x09};
        byte[] resultInBytes = new byte[1024];
        // The reference starts at the buffer capacity of 1024 so native knows the room it has, and
        // native writes back the number of bytes it filled.
        IntByReference lenResult = new IntByReference(1024);
        int result = CARDINSTANCE.command_proxy(cmd, cmd.length, resultInBytes, lenResult.getPointer());
        if (result != NATIVE_OK) return Observable.error(new SoftPosException("queryUID failed", result));
        int length = lenResult.getValue();
        byte[] realRE = ArrayUtils.subarray(resultInBytes, 0, length);
        return Observable.just(realRE);
    }

    @Override
    public byte[] selectAid(String AID) {
        // SELECT 命令头后接 AID
        String selectAIDCmd = "00A40400" + String.format("%02X", AID.length() / 2) + AID;
        byte[] cmd = HexStringToByteArray(selectAIDCmd);
        byte[] resultInBytes = new byte[1024];
        IntByReference val = new IntByReference(1024);
        int result = CARDINSTANCE.command_proxy(cmd, cmd.length, resultInBytes, val.getPointer());
        if (result != NATIVE_OK) {
            // 找不到应用
            return new byte[0];
        }
        int length = val.getValue();
        return ArrayUtils.subarray(resultInBytes, 0, length);
    }

    /**
     * Each pair of hex characters becomes one byte, high nibble first: "0A1F" gives {0x0A, 0x1F}.
     * An odd length throws StringIndexOutOfBoundsException at charAt(i + 1). Non-hex characters
     * are not rejected, because Character.digit returns -1 for them.
     */
    public static byte[] HexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Shared final phase for recharge and purchase. It resumes the paused session with the JSON of
     * the check result as card data, and emits true only if replay ends in COMMAND_SUCCESS_FINISH.
     */
    private Observable<Boolean> getBooleanObservable(final PosRequest rq,
                                                     CardCheckResult cardCheckResult,
                                                     final CardCommandEnum commandEnum) {
        // Replay and prepareTrade read the field, so it must point at rq before the pipeline is
        // subscribed.
        this.posRequest = rq;
        NativeOutData outData = rq.getPosSession();
        // The JSON text in the default charset is what native receives as card data at the step
        // where the session paused.
        outData.setCommand(JSON.toJSONString(cardCheckResult).getBytes());
        final NativeOutData out = outData.clone();
        return card.searchCard()
                .flatMap(new Function<CardInfo, ObservableSource<NativeOutData>>() {
                    @Override
                    public ObservableSource<NativeOutData> apply(CardInfo cardInfo) throws Exception {
                        return replayCommand(out, out.getCommand(), commandEnum);
                    }
                })
                .flatMap(new Function<NativeOutData, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NativeOutData nativeOutData) {
                        logger.info("log state{}", rq.getState());
                        // For recharge, the last native output is turned into the trade tag that
                        // recharge later emits.
                        if (CardCommandEnum.RECHARGE.equals(commandEnum)) {
                            prepareTrade(nativeOutData.getCommand());
                        }
                        return Observable.just(new Boolean(PosState.COMMAND_SUCCESS_FINISH.equals(rq.getState())));
                    }
                });

    }

    /**
     * The trade-tag builder is chosen by the instance standard, not by a standard passed to
     * checkAID(s, AID). For any standard other than DOH or CCKS, the error is logged and the tag
     * is left unchanged.
     */
    private void prepareTrade(byte[] command) {
        switch (standard) {
            case DOH:
                DhoTrade dtag = new DhoTrade();
                dtag.setStandard(standard);
                posRequest.setTradeTag(dtag.tradJSON(command));
                break;
            case CCKS:
                CcksTrade ctag = new CcksTrade();
                ctag.setStandard(standard);
                posRequest.setTradeTag(ctag.tradJSON(command));
                break;
            default:
                logger.error("不支持的Mac2 标准");
                break;
        }
    }

    /**
     * Maps the file type to its native query command and runs the usual step-0-then-replay flow.
     * On success it emits the command bytes of the final native output, and any other ending
     * becomes an error.
     */
    private Observable<byte[]> readCardFile(final CardFileType t) {
        return card.searchCard()
                .flatMap(new Function<CardInfo, ObservableSource<NativeOutData>>() {
                    @Override
                    public ObservableSource<NativeOutData> apply(CardInfo cardInfo) throws Exception {
                        CardCommandEnum cce = CardFileType.transfer(t);
                        byte[] cardBack = null;
                        NativeOutData out = exchangeDataWithSoftposNative(0, cardBack, cce);
                        int step = out.getLoopNumOrErrorCode();
                        out.setCurrentStep(1);
                        posRequest = new PosRequest(out, step);
                        return replayCommand(out, out.getCommand(), cce);
                    }
                })
                .flatMap(new Function<NativeOutData, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(NativeOutData nativeOutData) {
                        if (PosState.COMMAND_SUCCESS_FINISH.equals(posRequest.getState())) {
                            return Observable.just(nativeOutData.getCommand());
                        } else {
                            return Observable.error(new SoftposRuntimeException("error pos state!"));
                        }
                    }
                });
    }

    /**
     * Runs the replay under the instance standard as it is when the call is made.
     */
    private Observable<NativeOutData> replayCommand(NativeOutData out, byte[] sendToPos, CardCommandEnum cardCommand) throws Exception {
        logger.warn("标准类型：{},指令类型：{}", standard.name(), cardCommand.Name());
        return replayCommandWithTempStandard(out, sendToPos, cardCommand, standard);
    }

    /**
     * Runs one native round per call. Native receives the current step and the last card or caller
     * data, writes back the next step, and returns a command type that decides what follows: send
     * to the card and recurse with its answer, stop with success or failure, feed a value back, or
     * pause at a MAC step. Recursion through cmdAsync builds one chained Observable per card
     * exchange.
     */
    private Observable<NativeOutData> replayCommandWithTempStandard(NativeOutData out, byte[] sendToPos, CardCommandEnum cardCommand, StandardsEnum standard) throws Exception {
        logger.info("执行标准：{}，执行任务：{}", standard.Name(), cardCommand.Name());
        // Each round must pass the request's inReplay check. Once it fails, the state becomes
        // COMMAND_FAILED_FINISH and the stream errors with the current and maximum step.
        if (posRequest.inReplay()) {
            logger.debug("pos session:{}", posRequest);
            try {
                posRequest.setState(PosState.COMMAND_SENDING);
                // The returned output carries the step that native wrote back, which the next
                // round passes in.
                out = exchangeDataWithSoftposNativeWithStandard(standard, out.getCurrentStep(), sendToPos, cardCommand);
                posRequest.setPosSession(out);

                switch (out.getCommandType()) {
                    case SEND_COMMAND_TO_CARD:
                        // The parameter out was reassigned above, so the anonymous class needs a
                        // final copy. The clone keeps the step from which the next round starts.
                        final NativeOutData cloneOut = out.clone();
                        // The card's raw answer is wrapped as CardResponse, and its getCardBack
                        // bytes become the card data for the next native round.
                        return card.cmdAsync(out.getCommand())
                                .flatMap(new Function<byte[], ObservableSource<CardResponse>>() {
                                    @Override
                                    public ObservableSource<CardResponse> apply(byte[] bytes) {
                                        return Observable.just(new CardResponse(bytes));
                                    }
                                })
                                .flatMap(new Function<CardResponse, ObservableSource<NativeOutData>>() {
                                    @Override
                                    public ObservableSource<NativeOutData> apply(CardResponse cardResponse) throws Exception {
                                        return replayCommandWithTempStandard(cloneOut, cardResponse.getCardBack(), cardCommand, standard);
                                    }
                                });

                    case COMMAND_FAILED:
                        posRequest.setState(PosState.COMMAND_FAILED_FINISH);
                        return Observable.just(out);
                    case COMMAND_SUCCESS:
                        posRequest.setState(PosState.COMMAND_SUCCESS_FINISH);
                        return Observable.just(out);
                    case CARD_PIN:
                        return replayCommandWithTempStandard(out, "123456".getBytes(), cardCommand, standard);
                    // Native's own reported balance is passed straight back to it as input for the
                    // next round.
                    case AMOUNT_BEFORE_RECHARGE:
                        logger.debug("AMOUNT_BEFORE_RECHARGE: " + ByteUtil.bytesToInt(out.getBalance(), 0));
                        return replayCommandWithTempStandard(out, out.getBalance(), cardCommand, standard);
                    case AMOUNT_BEFORE_CONSUME:
                        logger.debug("AMOUNT_BEFORE_CONSUME: " + ByteUtil.bytesToInt(out.getBalance(), 0));
                        return replayCommandWithTempStandard(out, out.getBalance(), cardCommand, standard);
                    // The amount stored on the request is converted to bytes. For check card it is
                    // 0.
                    case GET_RECHARGE_OR_CONSUME_AMOUNT:
                        logger.debug("AMOUNT_BEFORE_CONSUME: " + posRequest.getAmount(), 0);
                        return replayCommandWithTempStandard(out, ByteUtil.intToBytes(posRequest.getAmount()), cardCommand, standard);
                    // A MAC step stops the recursion with COMMAND_BREAK and attaches the data to
                    // send out. The phase methods later resume from the saved session.
                    case SEND_JMJ_CHECK_MAC1:
                        posRequest.setState(PosState.COMMAND_BREAK);
                        posRequest.setCardCheckInfo(prepareCardCheckInfo(CommandEnum.SEND_JMJ_CHECK_MAC1, out.getCommand()));
                        return Observable.just(out);
                    case PURCHASE_GET_MAC1_SEND_TO_JMJ:
                        posRequest.setState(PosState.COMMAND_BREAK);
                        posRequest.setCardCheckInfo(prepareCardCheckInfo(CommandEnum.PURCHASE_GET_MAC1_SEND_TO_JMJ, out.getCommand()));
                        return Observable.just(out);
                    // Unlike the MAC1 cases, this output is split by prepareMac2Data, which also
                    // sets the trade tag.
                    case PURCHASE_CHECK_MAC2_SEND_TO_JMJ:
                        posRequest.setState(PosState.COMMAND_BREAK);
                        posRequest.setCardCheckInfo(prepareMac2Data(CommandEnum.PURCHASE_CHECK_MAC2_SEND_TO_JMJ, out.getCommand()));
                        return Observable.just(out);
                    // Any other command type runs another round with the same input. The step has
                    // moved on because out now holds native's written-back step.
                    default:
                        return replayCommandWithTempStandard(out, sendToPos, cardCommand, standard);
                }
            } catch (SoftposRuntimeException e) {
                posRequest.setState(PosState.COMMAND_FAILED_FINISH);
                e.printStackTrace();
                logger.error("error at step:" + out.getCurrentStep());
                return Observable.error(e);
            }
        } else {
            posRequest.setState(PosState.COMMAND_FAILED_FINISH);
            return Observable.error(new SoftposRuntimeException("out of step! current step:" +
                    posRequest.currentStep() + "; max step:" + posRequest.getMaxStep()));
        }
    }

    /**
     * Wraps the native output as a CardCheckInfo for the outside MAC check, tagged with the MAC
     * type and the instance standard.
     */
    private CardCheckInfo prepareCardCheckInfo(CommandEnum macType, byte[] command) {
        CardCheckInfo cci = new CardCheckInfo();
        cci.encodeCmd(command);
        cci.setType(macType.getValue());
        cci.setStandards(standard);
        logger.debug("CardCheckInfo:{}", cci);
        return cci;
    }

    /**
     * Same as the WithStandard form, but uses the instance standard.
     */
    private NativeOutData exchangeDataWithSoftposNative(int currentStep, byte[] cardBack,
                                                        CardCommandEnum cardCommand) throws SoftposRuntimeException {
        return exchangeDataWithSoftposNativeWithStandard(standard, currentStep, cardBack, cardCommand);
    }

    /**
     * Dispatches to the native operator for the command. Each operator receives the standard, an
     * in/out step pointer, the card data and a 1024-byte output buffer.
     */
    private NativeOutData exchangeDataWithSoftposNativeWithStandard(StandardsEnum standard, int currentStep, byte[] cardBack,
                                                                    CardCommandEnum cardCommand) throws SoftposRuntimeException {
        // 获取操作指令结果
        logger.debug("current step:{{}};cardBack:{{}};action:{{}}", currentStep, cardBack, cardCommand);
        final IntByReference stepRef = new IntByReference(currentStep);
        // Null card data, as in a step-0 call, is passed with length 0.
        int len = cardBack == null ? 0 : cardBack.length;
        byte[] out = new byte[1024];
        int result;
        switch (cardCommand) {
            case RECHARGE:// 充值
                result = INSTANCE.softpos_load_operator(standard.Value(), stepRef.getPointer(), cardBack, len, out);
                break;
            case PURCHASE:// 消费
                result = INSTANCE.softpos_purchase_operator(standard.Value(), stepRef.getPointer(), cardBack, len, out);
                break;
            case POS_GET_BALANCE:
                result = INSTANCE.softpos_get_balance(standard.Value(), stepRef.getPointer(), cardBack, len, out);
                break;
            case CHECK_CARD_INFO:// 检卡
                result = INSTANCE.softpos_check_card_ex(standard.Value(), stepRef.getPointer(), cardBack, len, out);
                break;
            case POS_GET_INFO_15:// 读取0X15文件信息
                result = INSTANCE.softpos_query_0X15(standard.Value(), stepRef.getPointer(), cardBack, len, out);
                break;
            case POS_GET_INFO_16: // 读取0X16文件信息
                result = INSTANCE.softpos_query_0X16(standard.Value(), stepRef.getPointer(), cardBack, len, out);
                break;
            case POS_GET_INFO:// 读取0X19文件信息
                result = INSTANCE.softpos_query_0X19(standard.Value(), stepRef.getPointer(), cardBack, len, out);
                break;
            case CHECK_CARD_AID:
                result = INSTANCE.softpos_check_aid_exist(standard.Value(), stepRef.getPointer(), cardBack, len, out);
                break;
            default:
                logger.error("VisualPos未知；不支持的指令");
                result = NATIVE_OK;
                break;
        }
        // 该api 比较奇怪，在转译之后会返回非零点数31，因此单独做处理
        if (POS_OK == result || result == NATIVE_OK) {
            // The output buffer is parsed, and the step that native wrote back through stepRef is
            // stored on the result.
            NativeOutData nativeOutData = NativeOutData.convertCommand(out);
            nativeOutData.setCurrentStep(stepRef.getValue());
            return nativeOutData;
        }
        logger.error("Error command:{}; Error step:{};", cardCommand, currentStep);
        // Any other native code becomes an exception carrying that code. Replay catches it and
        // marks the request as failed.
        throw new SoftposRuntimeException("Native Exception", result);
    }

    /**
     * The MAC2 part of the command goes into the CardCheckInfo. The trade data is consumed by
     * prepareTrade as a side effect.
     */
    private CardCheckInfo prepareMac2Data(CommandEnum macType, byte[] command) {
        byte[] m2 = prepareMac2StrAndSetTrade(command);
        logger.debug("mac2 trad json:{}", new String(m2));
        CardCheckInfo cci = new CardCheckInfo();
        cci.encodeCmd(m2);
        cci.setType(macType.getValue());
        cci.setStandards(standard);
        return cci;
    }

    /**
     * The layout is a length L read by ByteUtil.getShort at offset 0, then L bytes of MAC2, then
     * trade data up to the end. For example, with L = 4 the MAC2 range is 2 to 6 and the trade
     * range is 6 to command.length.
     */
    private byte[] prepareMac2StrAndSetTrade(byte[] command) {
        int macLength = ByteUtil.getShort(command, 0);
        byte[] mac2 = ArrayUtils.subarray(command, 2, macLength + 2);
        byte[] trad = ArrayUtils.subarray(command, macLength + 2, command.length);
        prepareTrade(trad);
        return mac2;
    }
}
