/*
 * Holds one native virtual-card context. initialize starts native logging once per process, then
 * loads a context from the two SE contexts, the CCKS id and the card and softkey paths.
 * cardCommand sends a command through command_proxy and returns the response trimmed to its
 * reported length. closeCard frees the context once, after which commands are refused.
 * command_proxy receives no context pointer, only the buffers.
 */
package com.selratro.card;

import com.selratro.card.exceptions.SoftCardException;
import com.selratro.ccks.SE;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.jna.Pointer;
import com.selratro.jna.ptr.IntByReference;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public  final class VirtualCard implements ICardOperator {
    public static final String  sdk_version="1.0.0";
    public static ICardSDKUtil INSTANCE=ICardSDKUtil.INSTANCE;
    /**
     * Static and shared by all instances, so only the first initialize in the process starts
     * native logging, using that call's path and level.
     */
    private static AtomicBoolean inited = new AtomicBoolean(false);
    private String ccksID;
    private String cardPath;
    private  String softkeyFilrPath;
    private  SE userSE;
    private SE attestSE;
    private String logPath;
    /**
     * Native card context; null until initialize succeeds, freed by closeCard.
     */
    private Pointer loadFileResult;
    Logger logger = LoggerFactory.getLogger(VirtualCard.class);
    /**
     * Never reset once set; calling initialize again does not reopen a closed instance for
     * cardCommand.
     */
    private volatile AtomicBoolean closed = new AtomicBoolean(false);

    @Override
    public void initialize( SE userSE,  SE attestSE,  String ccksID, String cardPath,  String softkeyFilePath,  String logPath,int logLevel) throws SoftCardException {
        if (inited.compareAndSet(false, true)) {
            INSTANCE.softcard_start_log(logPath,logLevel);
        }
        this.userSE =userSE;
        this.attestSE =attestSE;
        this.ccksID =ccksID;
        this.cardPath=cardPath;
        this.softkeyFilrPath =softkeyFilePath;
        this.logPath =logPath;
        logger.debug("CCKS_ID:{};Card Path:{};softkey path:{};log path:{}",ccksID,cardPath,softkeyFilePath,logPath);
        try {
            // The lengths are the UTF-8 encoded byte lengths of the strings.
            loadFileResult=INSTANCE.softcard_load_vc_encipher(userSE.getCtx(),attestSE.getCtx(),ccksID,ccksID.getBytes(StandardCharsets.UTF_8).length,cardPath,cardPath.getBytes(StandardCharsets.UTF_8).length,softkeyFilePath,softkeyFilePath.getBytes(StandardCharsets.UTF_8).length);
            // A null pointer from the native load is the only failure signal and becomes a
            // SoftCardException.
            if(loadFileResult==null){
                logger.error("card Init frailed");
                throw new SoftCardException("init card failed ");
            }
        } catch (SecurityLibExecption e) {
            e.printStackTrace();
            throw new SoftCardException("get ctx from se failed :"+e);
        }
    }
    @Override
    public void closeCard() {
        // compareAndSet lets the free call run at most once, even with repeated or concurrent
        // closes.
        if(closed.compareAndSet(false,true)) {
            // If initialization never succeeded there is nothing to free, but the instance is
            // still marked closed.
            if(loadFileResult!=null){
                INSTANCE.softcard_free_vc_ctx(loadFileResult);
            }

        }
    }

    @Override
    public byte[] cardCommand(byte[] rec) throws SoftCardException {
        if(closed.get()){
            throw  new SoftCardException("card has been released");
        }
        // Responses are limited to a fixed 384-byte buffer; the same 384 is passed as the capacity
        // through the size reference.
        byte[] send=new byte[384];
        IntByReference sendSizeRef=new IntByReference(384);
        // A non-zero native result code is reported as an exception; the output is trimmed to the
        // length reported back, so a zero length returns an empty array.
        int command_result=INSTANCE.command_proxy(rec,rec.length,send,sendSizeRef.getPointer());
        logger.debug("card execute result code {}",command_result);
        if(command_result!=0){
            throw new SoftCardException("card command failed, result code "+command_result);
        }
        // Example: if the native call reports 2, the first 2 bytes of the 384-byte buffer are
        // copied and returned.
        int sendRealLength=sendSizeRef.getValue();
        byte[] result=new byte[sendRealLength];
        System.arraycopy(send,0,result,0,result.length);
        return result;
    }

    /**
     * CommandSender entry point, identical to cardCommand.
     */
    @Override
    public byte[] sendCommand(byte[] command) throws SoftCardException {
        return cardCommand(command);
    }
}
