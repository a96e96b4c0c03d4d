/*
 * Wraps a native security library behind an object that holds one context handle (ctx), a current
 * domain name and a current id, and turns each native call's status code into a return value or a
 * SecurityLibExecption. A caller first runs seInit so that ctx is set, picks a domain with
 * setCurrentDomainName (and an id with setCurrentId for decrypting and signing), then calls the
 * key, encryption, signature and trade methods, which read that shared state. Every method that
 * reads the ctx field does so under a lock: read-lock for normal calls, write-lock for close and
 * the two code-publishing methods. Most native calls fill a fixed-size caller buffer and write the
 * real length into a reference, which the code then uses to trim the result.
 */
package com.selratro.ccks;

import com.selratro.ccks.codec.Base64;
import com.selratro.ccks.entities.BusinessReceiptQRCode;
import com.selratro.ccks.entities.Code;
import com.selratro.ccks.entities.PersonalReceiptQRCode;
import com.selratro.ccks.enums.CkeysTypeEnum;
import com.selratro.ccks.enums.CodeType;
import com.selratro.ccks.enums.EncDataTypeEnum;
import com.selratro.ccks.enums.EncTypeEnum;
import com.selratro.ccks.enums.TradeEnum;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.ArrayUtils;
import com.selratro.ccks.utils.ByteUtils;
import com.selratro.ccks.utils.MD5Util;
import com.selratro.ccks.utils.StringUtils;
import com.selratro.jna.Memory;
import com.selratro.jna.Pointer;
import com.selratro.jna.ptr.ByteByReference;
import com.selratro.jna.ptr.IntByReference;
import com.selratro.jna.ptr.PointerByReference;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CCKSUtil implements SE {

    /**
     * Default capacity for native output buffers and length references; getSubdms uses an eighth
     * of it (128 bytes), enough for 32 four-byte subdomain ids.
     */
    public static final int CODE_CONTAINER_LENGTH = 1024;
    /**
     * Capacity for domain-name and id buffers, and the starting value of their length references
     * before the native call rewrites them.
     */
    private static int BUF_SIZE = 256;
    private static volatile CCKSUtil ccksUtil = null;
    /**
     * SE的名称，这个名称开发商可以自定义。
     */
    private String SE_NAME;

    /**
     * Log output goes under the SEFactory category name, not this class's name.
     */
    private Logger logger = LoggerFactory.getLogger(SEFactory.class);
    /**
     * The lock is reentrant, so a method holding the read lock can call another read-locking
     * method (getIds calls getNumberOfId) without deadlock; close takes the write lock and so
     * waits until all read-locked calls have finished.
     */
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private final Lock readLock = lock.readLock();
    private final Lock writeLock = lock.writeLock();

    /**
     * Set only through setCurrentDomainName and passed implicitly as the domain to most native
     * calls; it stays null until set.
     */
    private String currentDomainName = null;
    /**
     * Needed by decData and signData, which throw while it is null; encData and checkSign take
     * their id as a parameter.
     */
    private String currentId = null;
    /**
     * Native handle written by seInit via setCtx and set back to null by close; methods that run
     * after close receive null.
     */
    private Pointer ctx = null;
    private ICCKSUtil INSTANCE = ICCKSUtil.INSTANCE;

    /**
     * Because close holds the write lock while freeing and nulling ctx, this read-locked getter
     * returns either the live handle or null, never a handle in the middle of being freed.
     */
    @Override
    public Pointer getCtx() throws SecurityLibExecption {
        try {
            readLock.lock();
            return ctx;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Writes without taking a lock; seInit is the caller in this class.
     */
    public void setCtx(Pointer ctx) {
        this.ctx = ctx;
    }

    /**
     * Each call builds a separate object with its own lock and no context; the name is only stored
     * and returned by getSE_NAME.
     */
    public static CCKSUtil getInstance(String name) {
        CCKSUtil ccksUtil = new CCKSUtil();
        ccksUtil.SE_NAME = name;
        return ccksUtil;
    }

    private CCKSUtil() {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[========ccks start===========]<==");
        }
    }


    // 读取到第一个0字节或长度上限为止
    private String readString(byte[] buf, int len) {
        int i = 0;
        while (i < len && buf[i] != 0) {
            i++;
        }
        // Converts with the platform default charset; for buf {'a','b',0,'c'} and len 4 the loop
        // stops at index 2 and returns "ab", and with no zero byte it returns the first len bytes.
        return new String(buf, 0, i);
    }

    private SecurityLibExecption makeExecption(String msg, int code) {
        return new SecurityLibExecption(msg, code);
    }

    /**
     * Throws if ctx is null or the domain count is not positive, then fetches domain number 1 (the
     * native indexes are 1-based) and throws on a nonzero status.
     */
    public String getFirstSeFromCtx() throws SecurityLibExecption {
        try {
            readLock.lock();
            if (ctx == null) {
                throw makeExecption("SE do not exist! may released or not initlized!", -1);
            }
            IntByReference numbers = new IntByReference();
            // The status of this count call is not checked; only the count it writes is tested
            // below.
            INSTANCE.ccks_get_domain_number_by_se(ctx, numbers.getPointer());
            if (numbers.getValue() <= 0) {
                throw makeExecption("there is no domain in this se pack", -1);
            }
            byte[] out = new byte[127];
            ByteByReference domianIndex = new ByteByReference();
            // The capacity travels in a single byte, and 127 is the largest positive byte value,
            // matching the 127-byte buffer.
            domianIndex.setValue((byte) 127);
            int result = INSTANCE.ccks_get_domain_by_se(ctx, 1, out, domianIndex.getPointer());
            if (result != 0) {
                throw makeExecption("Native Exception", result);
            }
            // The native call overwrites the byte with the actual name length, which caps how far
            // readString scans.
            return readString(out, domianIndex.getValue());
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public String[] getDomainNames() {
        try {
        readLock.lock();
        IntByReference numberRef = new IntByReference(BUF_SIZE);
        int result = INSTANCE.ccks_get_domain_number_by_se(ctx, numberRef.getPointer());
        int numberOfIds = numberRef.getValue();
        String[] ids = new String[0];
        if (result == 0) {
            if (numberOfIds > 0) {
                ids = new String[numberOfIds];
                // Indexes run from 1 to numberOfIds; the slot for native index i is ids[i - 1].
                for (int i = 1; i <= numberOfIds; i++) {
                    byte[] domainByte = new byte[BUF_SIZE];
                    IntByReference domainSizeRef = new IntByReference(BUF_SIZE);
                    int domainResult = INSTANCE.ccks_get_domain_by_se(ctx, i, domainByte, domainSizeRef.getPointer());
                    if (domainResult == 0) {
                        ids[i - 1] = readString(domainByte, domainSizeRef.getValue());
                    }
                }
            }
        }
        return ids;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public String getADomainNameFromFile(String packPath, int position) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[packPath:{},position:{}]<==", packPath, position);
        }
        int numberOfDomain = getNumberOfDomianinPack(packPath);
        if (numberOfDomain <= 0 || position > numberOfDomain) {
            throw new SecurityLibExecption("there is no domain at the position:" + position + ". only has " + numberOfDomain + " domains in pack");
        }
        byte[] out = new byte[127];
        ByteByReference domianIndex = new ByteByReference();
        domianIndex.setValue((byte) 127);
        // The 1-based position goes to the native call unchanged.
        int result = INSTANCE.se_get_dmname_by_file(position, out, domianIndex.getPointer(), packPath);
        if (result != 0) {
            throw makeExecption("Native Exception", result);
        }
        return readString(out, domianIndex.getValue());
    }


    @Override
    public int getNumberOfDomianinPack(String packPath) {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[packPath:{}]<==", packPath);
        }
        IntByReference numberOfDomainsPointer = new IntByReference();
        int result = INSTANCE.se_get_dmname_count_by_file(packPath, numberOfDomainsPointer.getPointer());
        if (result == 0) {
            return numberOfDomainsPointer.getValue();
        }
        return 0;
    }

    /**
     * Unlike getNumberOfDomianinPack, a nonzero native status is raised as an exception rather
     * than mapped to 0.
     */
    public int getNumberOfId(String domain) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[domain:{}]<==", domain);
        }
        try {
            readLock.lock();
            IntByReference numKeyRef = new IntByReference(CODE_CONTAINER_LENGTH);
            int result = INSTANCE.ccks_get_id_number(ctx, domain, numKeyRef.getPointer());
            if (result != 0) {
                throw makeExecption("ccks_get_id_number is failed.", result);
            }
            return numKeyRef.getValue();
        } finally {
            readLock.unlock();
        }

    }

    @Override
    public String[] getIds(String domainName) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[domainName:{}]<==", domainName);
        }
        try {
            readLock.lock();
            List<String> ids = new ArrayList<>();
            int numberOfId = getNumberOfId(domainName);
            // The buffer is reused for each id; readString copies the bytes into a new String, so
            // later iterations do not alter earlier results.
            byte[] id = new byte[BUF_SIZE];
            // A single size reference is reused across iterations; it is reset to the full
            // capacity before each call, which rewrites it with the actual length.
            IntByReference idSizeRef = new IntByReference(BUF_SIZE);
            for (int i = 0; i < numberOfId; i++) {
                idSizeRef.setValue(BUF_SIZE);
                int resultGetKey = INSTANCE.ccks_get_id(ctx, domainName, i + 1, id, idSizeRef.getPointer());
                if (resultGetKey != 0) {
                    throw makeExecption("get id  failed.", resultGetKey);
                }
                ids.add(readString(id, idSizeRef.getValue()));
            }
            return ids.toArray(new String[ids.size()]);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Returns "" when there are no domains, and null when the first domain's fetch failed inside
     * getDomainNames.
     */
    public String getFirstDomainName() {
        String[] domains = getDomainNames();
        return domains.length > 0 ? domains[0] : "";
    }

    @Override
    public String getId(String domainName, int index) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[domainName:{},index:{}]<==", domainName, index);
        }
        try {
            readLock.lock();
            int numberOfId = getNumberOfId(domainName);
            if (index > numberOfId) {
                throw makeExecption("there is only " + numberOfId + "in this domian", -1);
            }
            byte[] id = new byte[BUF_SIZE];
            IntByReference idSizeRef = new IntByReference(BUF_SIZE);
            int resultGetKey = INSTANCE.ccks_get_id(ctx, domainName, index, id, idSizeRef.getPointer());
            if (resultGetKey != 0) {
                throw makeExecption("get id  failed.", resultGetKey);
            }
            return readString(id, idSizeRef.getValue());
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public int[] getSubdms(String domainName, String id) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[domainName:{}, id:{}]<==", domainName, id);
        }
        try {
            readLock.lock();
            IntByReference foot = new IntByReference();
            byte[] subdmidsTemp = new byte[CODE_CONTAINER_LENGTH / 8];
            int result = INSTANCE.ccks_get_subdmids(ctx, domainName, domainName.length(), id, id.length(), subdmidsTemp, foot.getPointer());
            if (result == 0) {
                // The native call reports how many four-byte ids it wrote, not a byte count.
                int step = foot.getValue();
                // For 3 ids this copies 12 bytes; a count above 32 would run past the 128-byte
                // buffer and make System.arraycopy throw IndexOutOfBoundsException.
                int bytelength = step * 4;
                byte[] subdmids = new byte[bytelength];
                int[] ids = new int[step];
                System.arraycopy(subdmidsTemp, 0, subdmids, 0, bytelength);
                // 每4字节按大端序转换为一个子域ID
                int i = 0;
                while (i < step) {
                    int value = 0;
                    // Example: bytes 00 00 01 02 build 0x00000102, so ids[i] is 258; the high byte
                    // is shifted by 24, so a first byte of 0x80 or more gives a negative int.
                    value = value | (subdmids[i * 4 + 3] & 0xff);
                    value = value | ((subdmids[i * 4 + 2] & 0xff) << 8);
                    value = value | ((subdmids[i * 4 + 1] & 0xff) << 16);
                    value = value | ((subdmids[i * 4 + 0] & 0xff) << 24);
                    ids[i] = value;
                    i++;
                }
                return ids;
            } else {
                return new int[0];
            }
        } finally {
            readLock.unlock();
        }
    }


    @Override
    public String getCurrentDomainName() {
        return currentDomainName;
    }

    @Override
    public String getCurrentId() {
        return currentId;
    }

    @Override
    public boolean setCurrentDomainName(String domainName) {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[domainName:{}]<==", domainName);
        }
        this.currentDomainName = domainName;
        return true;
    }

    @Override
    public boolean setCurrentId(String id) {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[id:{}]<==", id);
        }
        this.currentId = id;
        return true;
    }

    @Override
    public boolean loadId(String idPath) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[idPath:{}]<==", idPath);
        }
        try {
            readLock.lock();
            return INSTANCE.ccks_import_keys(ctx, currentDomainName, idPath) == 0;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public boolean loadIdPack(byte[] idPack, SE mse) throws SecurityLibExecption {
        return false;
    }

    @Override
    public void clearloadId() throws SecurityLibExecption {

    }

    //    描述:密钥协商
    //    参数:
    //            1. type：0（第一次协商），其他（第二次协商）
    //            2. enType：加密类型
    //            3. id： 密文ID
    //            4. subDomainId： 子域ID
    //            5. enKey： 第二次协商专用
    //    返回值：
    //    第一次协商：返回协商数据，用于第二次协商
    //    第二次协商：返回结果码的字符串
    @Override
    public byte[] keyExchage(int type, EncTypeEnum enType, byte[] id, int subDomainId, byte[] enKey) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[type:{}, enType:{}, id:{},subDomainId:{},enKey:{}]<==", type, enType.getName(), id, subDomainId, enKey);
        }
        try {
            readLock.lock();
            if (type == 0) {
                // Fixed 1024-byte output buffer for the negotiation data of the first exchange.
                byte[] enKeyRef = new byte[CODE_CONTAINER_LENGTH];
                IntByReference enKeySizeRef = new IntByReference(enKeyRef.length);
                int result = INSTANCE.ccks_exchange(ctx, currentDomainName, type, enType.getIndex(), id, id.length, subDomainId, enKeyRef, enKeySizeRef.getPointer());
                if (result != 0) {
                    throw makeExecption("keyExchage TYPE=0 is failed", result);
                }
                int len = enKeySizeRef.getValue();
                return ArrayUtils.subarray(enKeyRef, 0, len);
            } else {
                IntByReference enKeySizeRef = new IntByReference(CODE_CONTAINER_LENGTH);
                // The initial capacity is replaced right away, so the native call sees the length
                // of the supplied enKey instead.
                enKeySizeRef.setValue(enKey.length);
                int result = INSTANCE.ccks_exchange(ctx, currentDomainName, type, enType.getIndex(), id, id.length, subDomainId, enKey, enKeySizeRef.getPointer());
                // Status 0 becomes the bytes of "0"; a failing status is returned the same way, so
                // the caller must parse the text to detect failure.
                return (result + "").getBytes();
            }
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public List<byte[]> generateEnkeys(EncDataTypeEnum type, List<byte[]> ids, List<Integer> subDomainIds) throws SecurityLibExecption {
        return null;
    }

    @Override
    public EnkeyContext loadEnkey(EncDataTypeEnum type, byte[] id, int subDomainId, byte[] enkey) throws SecurityLibExecption {
        return null;
    }

    @Override
    public void unLoadEnkey(EnkeyContext context) {

    }

    @Override
    public byte[] encDataEnkey(EnkeyContext enkey, byte[] data, EncTypeEnum enType) throws SecurityLibExecption {
        return new byte[0];
    }

    @Override
    public byte[] decDataEnkey(EnkeyContext enkey, byte[] enData, EncTypeEnum enType) throws SecurityLibExecption {
        return new byte[0];
    }

    /**
     * Public form taking an explicit context and domain; the other encData overloads delegate here
     * with ctx and currentDomainName.
     */
    public byte[] encData(Pointer ctx, String domainName, int ckeysType, EncTypeEnum enType, byte[] id, int subDomainId, byte[] dataIn) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            // Data is logged through toStr as an MD5-derived string, not in raw form; the id is
            // logged as text in the default charset.
            logger.debug("==>input[DM:{},subDomainId:{}, ccksId:{}, ckeysType:{}, enType:{}, dataIn:{}]<==", domainName, subDomainId, new String(id), ckeysType, enType.getName(), toStr(dataIn));
        }
        try {
            readLock.lock();
            // Capacity is the input length plus 100 bytes, e.g. 50 bytes of plaintext get a
            // 150-byte buffer; the native call reports the used length, which trims the result.
            byte[] en_data = new byte[dataIn.length + 100];
            IntByReference en_data_size = new IntByReference(en_data.length);
            int result = INSTANCE.ccks_encipher(ctx, domainName, ckeysType, enType.getIndex(), id, id.length, subDomainId,
                    dataIn, dataIn.length, en_data, en_data_size.getPointer());
            if (result != 0) {
                throw makeExecption("encData failed.", result);
            }
            int len = en_data_size.getValue();
            byte[] out = ArrayUtils.subarray(en_data, 0, len);
            if (logger.isDebugEnabled()) {
                logger.debug("==>output[DM:{}, encData output: {}]<==", currentDomainName, toStr(out));
            }
            return out;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public byte[] encData(int subdmid, byte[] data, String ccksId, CkeysTypeEnum cpkType, EncTypeEnum enType) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[DM:{}, subdmid:{},ccksId:{}, data:{}, cpkType:{}, enType:{}]<==", currentDomainName, subdmid, ccksId, toStr(data), cpkType.getName(), enType.getName());
        }
        try {
            readLock.lock();
            byte[] out = encData(ctx, currentDomainName, cpkType.getIndex(), enType, ccksId.getBytes(), subdmid, data);
            if (logger.isDebugEnabled()) {
                logger.debug("==>output[DM:{}, encData output: {}]<==", currentDomainName, toStr(out));
            }
            return out;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public byte[] encData(int subdm, byte[] data, String ccksId, EncDataTypeEnum encDataType, CkeysTypeEnum cpkType, EncTypeEnum enType) throws SecurityLibExecption {
        return new byte[0];
    }

    @Override
    public byte[] encData(int subdmid, byte[] data, String ccksId, int cpkType, EncTypeEnum enType) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[DM:{},subdmid:{}, ccksId:{}, data:{}, cpkType:{}, enType:{}]<==", currentDomainName, subdmid, ccksId, toStr(data), cpkType, enType.getName());
        }
        try {
            readLock.lock();
            byte[] out = encData(ctx, currentDomainName, cpkType, enType, ccksId.getBytes(), subdmid, data);
            if (logger.isDebugEnabled()) {
                logger.debug("==>output[DM:{}, encData output: {}]<==", currentDomainName, toStr(out));
            }
            return out;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Takes no lock itself; both public callers hold the read lock while it uses ctx. Capacity is
     * input length plus 200 bytes, e.g. 300 for 100 bytes of ciphertext, trimmed to the reported
     * length.
     */
    private byte[] decData(Pointer ctx, String domainName, int ckeysType, EncTypeEnum enType, byte[] id, int subDomainId, byte[] dataIn) throws SecurityLibExecption {
        byte[] data_out = new byte[dataIn.length + 200];
        IntByReference data_out_size = new IntByReference(data_out.length);
        int result = INSTANCE.ccks_decipher(ctx, domainName, ckeysType, enType.getIndex(), id, id.length, subDomainId, dataIn,
                dataIn.length, data_out, data_out_size.getPointer());
        if (result != 0) {
            throw makeExecption("decData failed.", result);
        }
        int len = data_out_size.getValue();
        byte[] dataOut = new byte[len];
        System.arraycopy(data_out, 0, dataOut, 0, dataOut.length);
        return dataOut;
    }

    @Override
    public byte[] decData(int subdmid, byte[] enData, int cpkType, EncTypeEnum enType) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[DM:{}, subdmid:{}, ccksId:{}, enData:{}, cpkType:{}, enType:{}]<==", currentDomainName, subdmid, currentId, toStr(enData), cpkType, enType.getName());
        }
        try {
            readLock.lock();
            if (getCurrentId() == null) {
                throw new SecurityLibExecption("当前环境没有ID,请手动调用LoadIds导入秘钥ID,并调用setCurrentId设置当前使用ID");
            }
            byte[] out = decData(ctx, currentDomainName, cpkType, enType, currentId.getBytes(), subdmid, enData);
            if (logger.isDebugEnabled()) {
                logger.debug("==>output[decData output: {}]<==", toStr(out));
            }
            return out;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public byte[] decData(int subdmid, byte[] enData, CkeysTypeEnum cpkType, EncTypeEnum enType) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[DM:{}, subdmid:{}, enData:{}, cpkType:{}, enType:{}]<==", currentDomainName, subdmid, toStr(enData), cpkType.getName(), enType.getName());
        }
        try {
            readLock.lock();
            byte[] out = decData(subdmid, enData, cpkType.getIndex(), enType);
            if (logger.isDebugEnabled()) {
                logger.debug("==>output[decData output: {}]<==", toStr(out));
            }
            return out;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public byte[] decData(int subdm, byte[] enData, EncDataTypeEnum encDataType, CkeysTypeEnum cpkType, EncTypeEnum enType) throws SecurityLibExecption {
        return new byte[0];
    }

    @Override
    public byte[] signData(int subdmid, byte[] data, int cSize, int hashType) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[DM:{}, subdmid:{}, data:{}, cSize:{}, hashType:{}]<==", currentDomainName, subdmid, toStr(data), cSize, hashType);
        }
        try {
            readLock.lock();
            if (getCurrentId() == null) {
                throw new SecurityLibExecption("当前环境没有ID,请手动调用LoadIds导入秘钥ID,并调用setCurrentId设置当前使用ID");
            }
            byte[] out = signData(ctx, currentDomainName, currentId.getBytes(), subdmid, data);
            if (logger.isDebugEnabled()) {
                logger.debug("==>output[signData output: {}]<==", toStr(out));
            }
            return out;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public byte[] signData(int subdm, byte[] data, int cSize, int hashType, int signType) throws SecurityLibExecption {
        return new byte[0];
    }

    /**
     * Signatures are collected in a 4096-byte buffer and trimmed to the length the native call
     * reports.
     */
    private byte[] signData(Pointer ctx, String domainName, byte[] id, int subDomainId, byte[] dataIn) throws SecurityLibExecption {
        byte[] signRef = new byte[4096];
        IntByReference signSizeRef = new IntByReference(signRef.length);
        int result = INSTANCE.ccks_sign(ctx, domainName, id, id.length, subDomainId, dataIn, dataIn.length, signRef, signSizeRef.getPointer());
        if (result != 0) {
            throw makeExecption("signData failed.", result);
        }
        int signSize = signSizeRef.getValue();
        byte[] sign = new byte[signSize];
        System.arraycopy(signRef, 0, sign, 0, sign.length);
        return sign;
    }

    @Override
    public boolean checkSign(int subdmid, String ccksId, byte[] sign, byte[] data) {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[DM:{}, subdmid:{}, ccksId:{}, sign:{}, data:{}]<==", currentDomainName, subdmid, ccksId, toStr(sign), toStr(data));
        }
        try {
            readLock.lock();
            int result = signCheck(ctx, currentDomainName, ccksId.getBytes(), subdmid, sign, data);
            boolean out = result == 0 ? true : false;
            if (logger.isDebugEnabled()) {
                logger.debug("==>output[checkSign output: {}]<==", out);
            }
            return out;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public boolean checkSign(int subdm, String ccksId, byte[] sign, byte[] data, int signType) {
        return false;
    }

    @Override
    public boolean checkSign(int subdm, String ccksId, int hashType, byte[] sign, byte[] data) {
        return false;
    }

    /**
     * The native call takes the data before the signature, the reverse of this method's parameter
     * order.
     */
    private int signCheck(Pointer ctx, String domainName, byte[] id, int subDomainId, byte[] signData, byte[] dataIn) {
        int result = INSTANCE.ccks_sign_check(ctx, domainName, id, id.length, subDomainId, dataIn, dataIn.length, signData, signData.length);
        return result;
    }

    @Override
    public String getSn() throws SecurityLibExecption {
        try {
            readLock.lock();
            byte[] hardwareNum = new byte[CODE_CONTAINER_LENGTH];
            IntByReference hardwareNumRef = new IntByReference(CODE_CONTAINER_LENGTH);
            int result = INSTANCE.ccks_get_hardware_number(ctx, currentDomainName, hardwareNum, hardwareNumRef.getPointer());
            if (result != 0) {
                throw makeExecption("getSn failed", result);
            }
            int len = hardwareNumRef.getValue();
            byte[] sn = new byte[len];
            System.arraycopy(hardwareNum, 0, sn, 0, len);
            return Base64.encodeBase64URLSafeString(sn);
        } finally {
            readLock.unlock();
        }
    }


    @Override
    public String getChallenge() throws SecurityLibExecption {
        try {
            readLock.lock();
            byte[] challenge = new byte[CODE_CONTAINER_LENGTH];
            IntByReference challengeRef = new IntByReference(CODE_CONTAINER_LENGTH);
            int result = INSTANCE.ccks_get_challenge_code(ctx, currentDomainName, challenge, challengeRef.getPointer());
            if (result != 0) {
                throw makeExecption("getChallenge failed.", result);
            }
            int len = challengeRef.getValue();
            byte[] challengeNum = new byte[len];
            System.arraycopy(challenge, 0, challengeNum, 0, len);
            return Base64.encodeBase64URLSafeString(challengeNum);
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public byte[] initEnc(byte[] data, String challenge, String sn, long ms) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[data:{}, challenge:{}, sn:{}, ms:{}]<==", toStr(data), challenge, sn, ms);
        }
        try {
            readLock.lock();
            int outLength = data.length + CODE_CONTAINER_LENGTH;
            byte[] outData = new byte[outLength];
            IntByReference outDataRef = new IntByReference(outLength);
            byte[] challengeByte = Base64.decodeBase64(challenge);
            int result = INSTANCE.ccks_init_encipher(ctx, currentDomainName, challengeByte, challengeByte.length, data, data.length,
                    outData, outDataRef.getPointer());
            if (result != 0) {
                throw makeExecption("initEnc failed.", result);
            }
            int len = outDataRef.getValue();
            byte[] out = ArrayUtils.subarray(outData, 0, len);
            if (logger.isDebugEnabled()) {
                logger.debug("==>output[initEnc output: {}]<==", toStr(out));
            }
            return out;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public byte[] initDec(byte[] data, String challenge) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[data:{},challenge:{}]<==", toStr(data), challenge);
        }
        try {
            readLock.lock();
            int outLength = data.length + CODE_CONTAINER_LENGTH;
            byte[] outData = new byte[outLength];
            IntByReference outDataRef = new IntByReference(outLength);
            int result = INSTANCE.ccks_init_decipher(ctx, currentDomainName, data, data.length, outData, outDataRef.getPointer());
            if (result != 0) {
                throw makeExecption("initDec failed.", result);
            }
            int len = outDataRef.getValue();
            byte[] out = ArrayUtils.subarray(outData, 0, len);
            if (logger.isDebugEnabled()) {
                logger.debug("==>output[initDec output: {}]<==", toStr(out));
            }
            return out;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public void close() {
        try {
            writeLock.lock();
            if (ctx != null) {
                seFree(ctx);
                ctx = null;
            }
        } catch (SecurityLibExecption securityLibExecption) {
            System.out.println(currentDomainName + "Free Failed");
            securityLibExecption.printStackTrace();
        } finally {
            writeLock.unlock();
        }
    }


    @Override
    public String publishAnReceiptCode(String cardNumber, String amount) {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[cardNumber:{},amount:{}]<==", cardNumber, amount);
        }
        try {
            writeLock.lock();
            byte[] cardNo = ByteUtils.str2Bcd(cardNumber);
            byte[] amountInBcd = ByteUtils.str2Bcd(StringUtils.leftPad(amount, 12, '0'));
            byte[] codeBody = new byte[16];
            System.arraycopy(cardNo, 0, codeBody, 0, cardNo.length);
            System.arraycopy(amountInBcd, 0, codeBody, cardNo.length, amountInBcd.length);
            // Returns null when native encoding fails.
            return nativeCodeGenerate(CodeType.PERSONAL_RECEIPT_QR_CODE, codeBody);
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public String publishBusinessReceiptCode(String merchantNumber) {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[merchantNumber:{}]<==", merchantNumber);
        }
        int merchantNoLen = 15;
        try {
            writeLock.lock();
            if (merchantNoLen != merchantNumber.length()) {
                throw new RuntimeException("商户号不是15位！");
            }
            byte[] codeBody = StringUtils.getBytesUsAscii(merchantNumber);
            return nativeCodeGenerate(CodeType.BUSINESS_RECEIPT_QR_CODE, codeBody);
        } finally {
            writeLock.unlock();
        }
    }

    // 调用原生库生成码，失败时返回 null
    private String nativeCodeGenerate(CodeType type, byte[] codeRequest) {
        // Passes null, null and 0 for the first three native arguments, the type's header and the
        // body; output capacity is 1024 and the result is decoded with the default charset.
        IntByReference outLen = new IntByReference(CODE_CONTAINER_LENGTH);
        byte[] codeResult = new byte[CODE_CONTAINER_LENGTH];
        int result = INSTANCE.csc_qrcode_encode(null, null, 0, type.codeHeader(), codeRequest, codeRequest.length, codeResult, outLen.getPointer());
        if (result != 0) {
            makeExecption("生成收款码失败", result);
            return null;
        }
        int outLength = outLen.getValue();
        byte[] codeOut = new byte[outLength];
        System.arraycopy(codeResult, 0, codeOut, 0, codeOut.length);
        return new String(codeOut);
    }

    @Override
    public Code analysisCode(String code) {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[code:{}]<==", code);
        }
        try {
            IntByReference codeResultLength = new IntByReference(CODE_CONTAINER_LENGTH);
            byte[] codeResult = new byte[CODE_CONTAINER_LENGTH];
            readLock.lock();
            int result = INSTANCE.csc_qrcode_decode(null, null, 0, code, codeResult, codeResultLength.getPointer());
            if (result != 0) {
                makeExecption("码无法解析", result);
                return null;
            }
            int codeResultRealLength = codeResultLength.getValue();
            byte[] codeInByte = new byte[codeResultRealLength];
            System.arraycopy(codeResult, 0, codeInByte, 0, codeResultRealLength);
            return parseCode(codeInByte);
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public int logLevel(int level) {
        return INSTANCE.set_log_level(level);
    }

    @Override
    public int getVersion() {
        return INSTANCE.softkey_version();
    }

    @Override
    public String getVersionStr() {
        int result = INSTANCE.softkey_version();
        // Shows the native version as 8 lowercase hex digits, e.g. 0x01020304 gives "01020304"; a
        // negative value prints its two's-complement bits, so -1 gives "ffffffff".
        return String.format("%08x", result);
    }


    /**
     * The first 6 decoded bytes select the code type; input shorter than 6 bytes makes
     * System.arraycopy throw, and an unmatched type yields null.
     */
    private Code parseCode(byte[] codeInByte) {
        byte[] head = new byte[6];
        System.arraycopy(codeInByte, 0, head, 0, head.length);
        CodeType type = CodeType.parseTypeByCodeByte(head);
        switch (type) {
            case PERSONAL_RECEIPT_QR_CODE:
                return PersonalReceiptQRCode.convertByteToCode(codeInByte);
            case BUSINESS_RECEIPT_QR_CODE:
                return BusinessReceiptQRCode.convertByteToCode(codeInByte);
            default:
                return null;
        }
    }

    //----------------------SE操作--------------------------------------------------
    public Pointer seInit(String sePath, String seManagerPath, String logPath) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[sePath: {}, seManagerPath: {}, logPath: {}]<==", sePath, seManagerPath, logPath);
        }
        Pointer ctx = new Memory(8L);
        PointerByReference p = new PointerByReference(ctx);
        // On a nonzero status the method throws before setCtx, so the existing ctx stays as it
        // was.
        int result = INSTANCE.se_init_operator(p, sePath, seManagerPath, logPath);
        if (result != 0) {
            throw makeExecption("seInit failed.", result);
        }
        ctx = p.getValue();
        setCtx(ctx);
        return ctx;
    }

    /**
     * Builds the context from another object's handle, which getCtx reads under that object's read
     * lock.
     */
    public Pointer seInit(String sePath, SE seManager, String logPath) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[sePath: {}, msePath: {}, logPath: {}]<==", sePath, seManager, logPath);
        }
        Pointer ctx = new Memory(8L);
        PointerByReference p = new PointerByReference(ctx);
        Pointer mseCtx = seManager.getCtx();
        int result = INSTANCE.se_init_operator_ctx(p, sePath, mseCtx, logPath);
        if (result != 0) {
            throw makeExecption("seInit failed.", result);
        }
        ctx = p.getValue();
        setCtx(ctx);
        return ctx;
    }

    /**
     * Frees the native context; close is its caller and nulls ctx afterward.
     */
    private void seFree(Pointer ctx) throws SecurityLibExecption {
        INSTANCE.se_free_operator(ctx);
    }

    public boolean seCCKSInit(String domainName) throws SecurityLibExecption {
        return true;
    }

    public boolean seCCKSInitWithCruuentDomain() throws SecurityLibExecption {
        return true;
    }

    private void seCCKSFree(String domainName) {
    }

    @Deprecated
    public boolean ccksImportKeys(Pointer ctx, String domainName, String keyPath) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[domainName:{},keyPath:{}]<==", domainName, keyPath);
        }
        try {
            readLock.lock();
            return INSTANCE.ccks_import_keys(ctx, domainName, keyPath) == 0;
        } finally {
            readLock.unlock();
        }
    }

    @Deprecated
    public boolean ccksImportKey(Pointer ctx, String domainName, byte[] key, byte[] id) throws SecurityLibExecption {
        if (logger.isDebugEnabled()) {
            logger.debug("==>input[domainName:{}, key:{}, id:{}]<==", domainName, key, id);
        }
        try {
            readLock.lock();
            int result = INSTANCE.ccks_import_key(ctx, domainName, key, key.length, id, id.length);
            return result == 0;
        } finally {
            readLock.unlock();
        }
    }

    @Deprecated
    public static int ccksGetVersion() {
        System.out.println("该方法已经无法使用,请使用SE对象调用 getVersion()");
        System.out.println("the method is Deprecated.please user getVersion()");
        return 0;
    }

    private List<byte[]> getSecurtiyId(String domain_name) throws SecurityLibExecption {
        try {
            readLock.lock();
            List<byte[]> cpkIdByte = new LinkedList<>();
            IntByReference numKeyRef = new IntByReference(CODE_CONTAINER_LENGTH);
            int resultCKey = INSTANCE.ccks_get_ckeys_num(domain_name, numKeyRef.getPointer());
            if (resultCKey != 0) {
                throw makeExecption("ccks_get_ckeys_num failed.", resultCKey);
            }
            int numKey = numKeyRef.getValue();
            byte[] cpkId = new byte[BUF_SIZE];
            IntByReference cpkIdSizeRef = new IntByReference(BUF_SIZE);
            int index = 0;
            while (index < numKey) {
                int resultGetKey = INSTANCE.ccks_get_ckeysId_by_idx(domain_name, index, cpkId, cpkIdSizeRef.getPointer());
                if (resultGetKey != 0) {
                    throw makeExecption("ccks_get_ckeysId_by_idx failed.", resultGetKey);
                }
                int currCpkIdLen = cpkIdSizeRef.getValue();
                byte[] currCpkId = ArrayUtils.subarray(cpkId, 0, currCpkIdLen);
                cpkIdByte.add(currCpkId);
                index++;
            }
            return cpkIdByte;
        } finally {
            readLock.unlock();
        }
    }


    /**
     * Throws on a nonzero native status, unlike getDomainNames, which returns an empty array.
     */
    public int numberOfDomainInThisSE() throws SecurityLibExecption {
        try {
            readLock.lock();
            IntByReference numberOfDomain = new IntByReference();
            int result = INSTANCE.ccks_get_domain_number_by_se(
                    ctx, numberOfDomain.getPointer());
            if (result != 0) {
                throw makeExecption("ccks_get_domain_number_by_se failed.", result);
            }
            return numberOfDomain.getValue();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Position is 1-based; for a domain count of 2, position 3 throws. The inner count call takes
     * the read lock again, which the reentrant lock permits.
     */
    public String domianAt(int position) throws SecurityLibExecption {
        try {
            readLock.lock();
            int number = numberOfDomainInThisSE();
            if ((number <= 0)) {
                throw new SecurityLibExecption("there is no domain in se,check your pack file!");
            }
            if (number < position) {
                throw new SecurityLibExecption("No domain at " + position + ",there is only " + number + " domains in this se");
            }
            byte[] outData = new byte[BUF_SIZE];
            IntByReference outSize = new IntByReference(BUF_SIZE);
            // 获取域名
            int result = INSTANCE.ccks_get_domain_by_se(ctx, position, outData, outSize.getPointer());
            if (result != 0) {
                throw makeExecption("get", result);
            }
            return readString(outData, outSize.getValue());
        } finally {
            readLock.unlock();
        }
    }

    @Override
    @Deprecated
    public String tradeSignData(String idPackPath, String cardNo, int money, TradeEnum tradeType, String tradeNo, String tradeDate) throws SecurityLibExecption {
        try {
        readLock.lock();

        byte[] idPath = idPackPath.getBytes();
        // The path string's default-charset bytes and length are passed together with the current
        // domain.
        int importResult = INSTANCE.ccks_import_keys_encipher(ctx, currentDomainName, currentDomainName.length(), idPath, idPath.length);
        if (importResult != 0) {
            throw makeExecption("import encrypted id pack failed", importResult);
        }
        byte[] idCotaner = new byte[BUF_SIZE];
        // Declared capacity is BUF_SIZE / 2 = 128 bytes, half of the 256-byte buffer.
        IntByReference idLengthRef = new IntByReference(BUF_SIZE / 2);
        int idIndex = 1;
        int getIDResult = INSTANCE.ccks_get_id_encipher(ctx, idPath, idPath.length, idIndex, idCotaner, idLengthRef.getPointer());
        if (getIDResult != 0) {
            // When the id fetch or the signing fails, the imported external id is removed before
            // throwing; an import failure throws without this step.
            INSTANCE.se_rmv_ext_id(ctx, currentDomainName);
            throw makeExecption("get Id from encrypted pack failed", getIDResult);
        }
        byte[] id = ArrayUtils.subarray(idCotaner, 0, idLengthRef.getValue());
        // 卡号
        byte[] cardNoByte = cardNo.getBytes();

        byte[] date = tradeDate.getBytes();
        byte[] tradeNoByte = tradeNo.getBytes();
        byte[] signResultCon = new byte[CODE_CONTAINER_LENGTH];
        IntByReference outSize = new IntByReference(signResultCon.length);
        int result = INSTANCE.ccks_trade_sign(ctx, currentDomainName, currentDomainName.length(), id, id.length, cardNoByte,
                money, tradeType.getValue(), tradeNoByte, date, signResultCon, outSize.getPointer());
        if (result != 0) {
            INSTANCE.se_rmv_ext_id(ctx, currentDomainName);
            throw makeExecption("sign Trade data failed", result);
        }
        int me = INSTANCE.se_rmv_ext_id(ctx, currentDomainName);
        // The removal status is printed to stdout and does not change the result.
        System.out.println(me);
        byte[] signResult = ArrayUtils.subarray(signResultCon, 0, outSize.getValue());
        return Base64.encodeBase64URLSafeString(signResult);
        } finally {
            readLock.unlock();
        }
    }

    @Override
    @Deprecated
    public boolean checkTradeSign(String cardNo, int money, TradeEnum tradeType, String tradeNo, String signData) {
        try {
            readLock.lock();
        byte[] domianBytes = currentDomainName.getBytes();
        byte[] signDataByte = Base64.decodeBase64(signData);
        byte[] cardNoByte = cardNo.getBytes();
        byte[] tradeNoByte = tradeNo.getBytes();
        int result = INSTANCE.ccks_trade_sign_check(ctx, domianBytes, domianBytes.length, cardNoByte, money,
                tradeType.getValue(), tradeNoByte,
                signDataByte, signDataByte.length);
        System.out.println(String.format("Check Trad Sign ResultCode=0x%08X", result));
        return result == 0;
        } finally {
            readLock.unlock();
        }
    }

    public String getSE_NAME() {
        return SE_NAME;
    }

    public void setSE_NAME(String SE_NAME) {
        this.SE_NAME = SE_NAME;
    }

    /**
     * Only used for logging, so logs carry an MD5-derived string of the bytes instead of the bytes
     * themselves.
     */
    private String toStr(byte[] bytes) {
        return MD5Util.md5(bytes);
    }
}
