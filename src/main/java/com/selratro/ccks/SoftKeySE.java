/*
 * Implements SE by forwarding each operation to the native softkey_* functions reached through sk,
 * with one native context (ctx) created from an id pack in the constructor and destroyed by close.
 * The constructor also caches the domain name, the first id and the full id list; import and clear
 * calls refresh that cache. A ReentrantReadWriteLock guards the shared state: calls that replace
 * ctx, exctx or the id cache take the write lock, while most others share the read lock. Most
 * native calls follow one pattern: allocate a fixed buffer, pass its capacity through an
 * IntByReference, read back the length actually written and copy exactly that many bytes out. The
 * non-CKEYS80 encData and decData paths need keyExchage to have been called first, because they
 * use the exchange context it leaves in exctx.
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
import com.selratro.ccks.utils.ByteFileConvertUtils;
import com.selratro.ccks.utils.ByteUtils;
import com.selratro.ccks.utils.StringUtils;
import com.selratro.jna.Pointer;
import com.selratro.jna.ptr.IntByReference;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SoftKeySE implements SE {
    /**
     * Capacity of the byte buffers used for QR code encoding and decoding, and the starting length
     * handed to the native call through an IntByReference.
     */
    public static final int CODE_CONTAINER_LENGTH = 1024;
    private static Logger logger = LoggerFactory.getLogger(SEFactory.class);
    /**
     * Shared capacity for the id buffer in loadIds, the int array in getSubdms and the signature
     * and challenge buffers.
     */
    private static int BUF_SIZE = 512;
    /**
     * The write lock is held by the constructor, loadIdPack, clearloadId, keyExchage, close and
     * both QR publish methods; every other locked method takes the read lock, so many reads may
     * run at once.
     */
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private final Lock readLock = lock.readLock();
    private final Lock writeLock = lock.writeLock();
    private final byte[] iv = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '1', '2', '3', '4', '5', '6'};

    /**
     * Native context passed to nearly every native call; it is null after close or after a failed
     * constructor, and getCtx exposes it so another instance can pass this one as mse.
     */
    private Pointer ctx;

    private String currentDomainName;

    /**
     * Starts as the first id the native context reports; only setCurrentId changes it, and only to
     * a value in ids. The CKEYS80 decData path and both signData overloads send it as the id.
     */
    private String currentId;

    /**
     * Set only by close; afterwards checkClosed throws with code -2 and the checkSign overloads
     * return false.
     */
    private boolean isClosed = false;

    /**
     * Cache of the native id list, rebuilt by loadIds, where position 0 holds native id number 1.
     */
    private List<String> ids;

    private ISoftkey sk = ISoftkey.INSTANCE;

    /**
     * The write lock covers the whole setup so no reader can see a half-built cache. A null ctx
     * from the native create call becomes an exception. If loadIds then fails, the new context is
     * destroyed and ctx cleared before rethrowing, so a failed construction leaves no native
     * context behind. When mse is given, its context pointer is passed to the create call;
     * otherwise null is passed.
     */
    public SoftKeySE(byte[] pack, SE mse, String ctxId) throws SecurityLibExecption {
        try {
            writeLock.lock();
            exctx = null;
            if (mse == null) {
                ctx = sk.softkey_create_context(pack, pack.length, null, ctxId);
            } else {
                ctx = sk.softkey_create_context(pack, pack.length, mse.getCtx(), ctxId);
            }
            if (ctx == null) {
                throw new SecurityLibExecption("init error");
            }
            // Domain and first id are read straight from the new context before the id list is
            // loaded.
            currentDomainName = sk.softkey_get_domain(ctx);
            currentId = sk.softkey_get_first_id(ctx);
            ids = new ArrayList<String>();
            try {
                loadIds();
            } catch (SecurityLibExecption e) {
                sk.softkey_destroy_context(ctx);
                ctx = null;
                throw e;
            }
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Converts a nonzero native status into an exception that carries the status code; zero passes
     * silently.
     */
    private static void checkResult(String msg, int code) throws SecurityLibExecption {
        if (code != 0) {
            throw new SecurityLibExecption(msg, code);
        }
    }

    private void checkClosed() throws SecurityLibExecption {
        if (isClosed) {
            throw new SecurityLibExecption("se closed.", -2);
        }
    }

    /**
     * Java guarantees UTF-8 support, so the catch branch is not expected to run; if it did, an
     * empty string would be returned.
     */
    private static String bytesToString(byte[] b, int offset, int len) {
        String s = "";
        try {
            s = new String(b, offset, len, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            logger.error("unknown error.", e);
        }
        return s;
    }

    /**
     * Maps the enum to the integer the native encipher and decipher calls expect, for example
     * AES_128_CBC gives 0x11 and AES_256_CBC gives 0x31. Several constants share 0x21, which is
     * also the fallback for any value not listed.
     */
    private static int encTypeConvert(EncTypeEnum t) {
        int ret = 0x21;
        switch (t) {
            case AES_128_CTR:
            case AES_192_CTR:
            case AES_256_CTR:
                ret = 0x21;
                break;
            case AES_128_CBC:
                ret = 0x11;
                break;
            case AES_192_CBC:
                ret = 0x21;
                break;
            case AES_256_CBC:
                ret = 0x31;
                break;
            case TDES_CBC:
                ret = 0x41;
                break;
            default:
                ret = 0x21;
                break;
        }
        return ret;
    }

    /**
     * Clears the cache, then asks the native layer for the count and fetches ids one by one with
     * 1-based indexes. The same IntByReference first receives the count and then each id's byte
     * length, and the id buffer is reused, so only the first length bytes of each fill are
     * decoded. With a count of 2, native indexes 1 and 2 fill ids[0] and ids[1]. A failing call
     * throws and leaves the cache holding only the ids read so far.
     */
    private void loadIds() throws SecurityLibExecption {
        ids.clear();
        IntByReference count = new IntByReference(0);
        int ret = sk.softkey_get_id_count(ctx, count.getPointer());
        checkResult("get id count", ret);
        byte[] id = new byte[BUF_SIZE];
        int idCount = count.getValue();
        for (int i = 1; i <= idCount; i++) {
            ret = sk.softkey_get_id(ctx, i, id, count.getPointer());
            checkResult("get id", ret);
            ids.add(bytesToString(id, 0, count.getValue()));
        }
    }

    /**
     * Returns the one domain name cached at construction.
     */
    @Override
    @Deprecated
    public String[] getDomainNames() {
        return new String[]{currentDomainName};
    }

    /**
     * Answers from the cache with no native call and no closed check; domainName is not consulted.
     */
    @Override
    public String[] getIds(String domainName) throws SecurityLibExecption {
        try {
            readLock.lock();
            return ids.toArray(new String[0]);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Indexes are 1-based: index 1 returns ids.get(0). With three cached ids, index 0 or 4 throws
     * code -1 with the message range [1-3].
     */
    @Override
    public String getId(String domainName, int index) throws SecurityLibExecption {
        try {
            readLock.lock();
            if (index <= 0 || index > ids.size()) {
                throw new SecurityLibExecption(String.format("id index must in [1-%d].", ids.size()), -1);
            }
            return ids.get(index - 1);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * The native call fills up to BUF_SIZE ints and writes back how many it used; only that many
     * are copied. A count of 3 yields a three-element array. The id length sent is the String's
     * char count.
     */
    @Override
    public int[] getSubdms(String domainName, String id) throws SecurityLibExecption {
        try {
            readLock.lock();
            checkClosed();

            int[] subdmids = new int[BUF_SIZE];
            IntByReference count = new IntByReference(0);
            int ret = sk.softkey_get_subdmids(ctx, id, id.length(), subdmids, count.getPointer());
            checkResult("get subdmids", ret);
            int[] ids = new int[count.getValue()];
            System.arraycopy(subdmids, 0, ids, 0, ids.length);

            return ids;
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

    /**
     * Always returns false and leaves the cached domain unchanged.
     */
    @Override
    @Deprecated
    public boolean setCurrentDomainName(String domainName) {
        return false;
    }

    /**
     * Accepts only ids already in the cache; any other value leaves currentId as it was and
     * returns false.
     */
    @Override
    public boolean setCurrentId(String id) {
        try {
            readLock.lock();
            if (ids.contains(id)) {
                currentId = id;
                return true;
            } else {
                return false;
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Reads the whole file into memory and imports it with no mse context.
     */
    @Override
    public boolean loadId(String idPath) throws SecurityLibExecption {
        byte[] pack = ByteFileConvertUtils.File2byte(idPath);

        return loadIdPack(pack, null);
    }

    /**
     * When mse is supplied, its context is passed to the encrypted-key import; otherwise plain
     * import is used. On success the id cache is rebuilt. A failing import is logged and reported
     * as false rather than thrown, and currentId is not updated in either case.
     */
    @Override
    public boolean loadIdPack(byte[] idPack, SE mse) throws SecurityLibExecption {
        try {
            writeLock.lock();
            checkClosed();
            int ret = 0;
            if (mse != null) {
                ret = sk.softkey_import_enckeys(ctx, mse.getCtx(), idPack, idPack.length);
            } else {
                ret = sk.softkey_import_keys(ctx, idPack, idPack.length);
            }
            if (ret == 0) {
                loadIds();
                return true;
            } else {
                logger.error("import key failed. error:{}", ret);
                return false;
            }
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Unlike loadIdPack, a failing clear throws. The id cache is rebuilt afterwards, but currentId
     * keeps its old value even if that id is gone.
     */
    @Override
    public void clearloadId() throws SecurityLibExecption {
        try {
            writeLock.lock();
            checkClosed();
            int ret = sk.softkey_clear_key(ctx);
            checkResult("clear id failed.", ret);
            loadIds();
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Returns null without reading the file or calling native code.
     */
    @Override
    public String getADomainNameFromFile(String packPath, int position) throws SecurityLibExecption {
        return null;
    }

    /**
     * Returns 0 without reading the file.
     */
    @Override
    public int getNumberOfDomianinPack(String packPath) {
        return 0;
    }

    /**
     * At most one exchange context is held here: keyExchage releases the previous one before
     * creating another, close releases it, and the non-CKEYS80 encData and decData paths encrypt
     * and decrypt with it.
     */
    private Pointer exctx;

    /**
     * The write lock is needed because exctx is replaced. enKey serves as both input and output:
     * its length goes in through enKeySize, the native call writes its result back into enKey, and
     * the reported length decides how many leading bytes are returned. The old context is released
     * before the new call, so a failed call leaves exctx null and the method throws code -1.
     */
    @Override
    public byte[] keyExchage(int type, EncTypeEnum enType, byte[] id, int subDomainId, byte[] enKey) throws SecurityLibExecption {
        try {
            writeLock.lock();
            checkClosed();
            IntByReference enKeySize = new IntByReference(enKey.length);
            if (exctx != null) {
                sk.softkey_exchage_release(exctx);
                exctx = null;
            }
            exctx = sk.softkey_exchage(ctx, type, 0, id, id.length, subDomainId, enKey, enKeySize.getPointer());
            if (exctx == null) {
                throw new SecurityLibExecption("create exchange context failed.", -1);
            }
            byte[] retEnKey = new byte[enKeySize.getValue()];
            System.arraycopy(enKey, 0, retEnKey, 0, retEnKey.length);
            return retEnKey;
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Null or unequal-sized lists are rejected before any native call. The ids are packed end to
     * end with a parallel length array, and outBuf reserves 128 bytes per id. The native call
     * reports one key size sz, and output is cut into equal slices. Example: ids of 5 and 7 bytes
     * give a 12-byte idsBuf, idSizes [5, 7] and a 256-byte outBuf; with sz 64, the keys are bytes
     * 0–63 and 64–127. keySize is 8 only for ENDATA_SZ1_ECPSZ and 0 otherwise.
     */
    @Override
    public List<byte[]> generateEnkeys(EncDataTypeEnum type, List<byte[]> ids, List<Integer> subDomainIds) throws SecurityLibExecption {
        try {
            readLock.lock();
            checkClosed();
            if (ids == null || subDomainIds == null || ids.size() != subDomainIds.size()) {
                throw new SecurityLibExecption("ids.size()!=subDomianIds.size()");
            }
            IntByReference enKeySize = new IntByReference(ids.size());
            byte[] idsBuf = null;
            int idTotalSize = 0;
            for (byte[] id : ids) {
                idTotalSize += id.length;
            }
            idsBuf = new byte[idTotalSize];
            int[] idSizes = new int[ids.size()];
            int[] subs = new int[ids.size()];
            int destOffset = 0;
            byte[] outBuf = new byte[ids.size() * 128];
            for (int i = 0; i < ids.size(); i++) {
                byte[] id = ids.get(i);
                System.arraycopy(id, 0, idsBuf, destOffset, id.length);
                destOffset += id.length;
                idSizes[i] = id.length;
                subs[i] = subDomainIds.get(i);
            }
            int keySize = 0;
            if (EncDataTypeEnum.ENDATA_SZ1_ECPSZ.equals(type)) {
                keySize = 8;
            }
            int ret = sk.softkey_enkey_multi(ctx, keySize, type.getIndex(), ids.size(), idsBuf, idSizes, subs, outBuf, enKeySize.getPointer());
            if (ret != 0) {
                throw new SecurityLibExecption("enkey multi.", ret);
            }
            List<byte[]> enkeyList = new ArrayList<byte[]>();
            int sz = enKeySize.getValue();
            for (int i = 0; i < ids.size(); i++) {
                byte[] enkey = new byte[sz];
                System.arraycopy(outBuf, i * sz, enkey, 0, sz);
                enkeyList.add(enkey);
            }
            return enkeyList;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Each call creates a separate exchange context wrapped in EnkeyContextImpl; it is never
     * stored in exctx or released by close, so the caller owns it and must pass it to unLoadEnkey.
     */
    @Override
    public EnkeyContext loadEnkey(EncDataTypeEnum type, byte[] id, int subDomainId, byte[] enkey) throws SecurityLibExecption {
        try {
            readLock.lock();
            checkClosed();
            IntByReference enKeySize = new IntByReference(enkey.length);
            Pointer pointer = sk.softkey_exchage(ctx, 1, type.getIndex(), id, id.length, subDomainId, enkey, enKeySize.getPointer());
            if (pointer == null) {
                throw new SecurityLibExecption("create exchange context failed.", -1);
            }
            return new EnkeyContextImpl(pointer);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Releases the pointer held by the given context without a closed check.
     */
    @Override
    public void unLoadEnkey(EnkeyContext context) {
        try {
            readLock.lock();
            sk.softkey_exchage_release(context.getCtx());
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Uses the caller's enkey context instead of ctx. The output buffer allows 128 bytes beyond
     * the input, and the reported length trims the result.
     */
    @Override
    public byte[] encDataEnkey(EnkeyContext enkey, byte[] data, EncTypeEnum enType) throws SecurityLibExecption {
        try {
            readLock.lock();
            checkClosed();
            byte[] encData = new byte[data.length + 128];
            IntByReference encDataSize = new IntByReference(encData.length);


            int ret = sk.softkey_encipher_ex(enkey.getCtx(), 0, encTypeConvert(enType), iv,
                    iv.length, data, data.length, encData, encDataSize.getPointer());
            checkResult("enc data", ret);

            byte[] enc = new byte[encDataSize.getValue()];
            System.arraycopy(encData, 0, enc, 0, enc.length);
            return enc;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * The output buffer is sized to the ciphertext length, and the native call reports how much
     * plaintext it wrote.
     */
    @Override
    public byte[] decDataEnkey(EnkeyContext enkey, byte[] enData, EncTypeEnum enType) throws SecurityLibExecption {
        try {
            readLock.lock();
            checkClosed();
            byte[] data = new byte[enData.length];
            IntByReference dataSize = new IntByReference(data.length);

            int ret = sk.softkey_decipher_ex(enkey.getCtx(), 0, encTypeConvert(enType), iv,
                    iv.length, enData, enData.length, data, dataSize.getPointer());
            checkResult("dec data enkey", ret);

            byte[] retData = new byte[dataSize.getValue()];
            System.arraycopy(data, 0, retData, 0, retData.length);
            return retData;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * The int cpkType is not consulted; the call always goes through the CKEYS80 path.
     */
    @Override
    @Deprecated
    public byte[] encData(int subdm, byte[] data, String ccksId, int cpkType, EncTypeEnum enType) throws SecurityLibExecption {
        return encData(subdm, data, ccksId, CkeysTypeEnum.CKEYS80, enType);
    }

    /**
     * Defaults the data type to ENDATA_SZ1_ECPSZ.
     */
    @Override
    public byte[] encData(int subdm, byte[] data, String ccksId, CkeysTypeEnum cpkType, EncTypeEnum enType) throws SecurityLibExecption {
        return encData(subdm,data,ccksId, EncDataTypeEnum.ENDATA_SZ1_ECPSZ,cpkType,enType);
    }



    /**
     * On the CKEYS80 path the data is encrypted under ctx for ccksId and subdm, passing 8 for
     * ENDATA_SZ1_ECPSZ and 24 for every other type. Any other cpkType instead uses exctx from
     * keyExchage, where ccksId and subdm play no part, and throws code -1 if no exchange has been
     * made. ccksId is converted with the platform default charset.
     */
    @Override
    public byte[] encData(int subdm, byte[] data, String ccksId, EncDataTypeEnum encDataType, CkeysTypeEnum cpkType, EncTypeEnum enType) throws SecurityLibExecption {
        try {
            readLock.lock();
            checkClosed();
            byte[] id = ccksId.getBytes();
            byte[] encData = new byte[data.length + 128];
            IntByReference encDataSize = new IntByReference(encData.length);

            if (cpkType.equals(CkeysTypeEnum.CKEYS80)) {
                int ret=0;
                if(encDataType.equals(EncDataTypeEnum.ENDATA_SZ1_ECPSZ)){
                   ret = sk.softkey_encipher(ctx, 8, encDataType.getIndex(), 0, encTypeConvert(enType), id, id.length,
                            subdm, iv, iv.length, data, data.length, encData, encDataSize.getPointer());
                }else{
                    ret = sk.softkey_encipher(ctx, 24, encDataType.getIndex(), 0, encTypeConvert(enType), id, id.length,
                            subdm, iv, iv.length, data, data.length, encData, encDataSize.getPointer());
                }
                checkResult("enc data", ret);
            } else {
                if (exctx == null) {
                    throw new SecurityLibExecption("need call keyExchage first!", -1);
                }
                int ret = sk.softkey_encipher_ex(exctx, 0, encTypeConvert(enType), iv,
                        iv.length, data, data.length, encData, encDataSize.getPointer());
                checkResult("enc data (no cpk80)", ret);
            }

            byte[] enc = new byte[encDataSize.getValue()];
            System.arraycopy(encData, 0, enc, 0, enc.length);
            return enc;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * The int cpkType is not consulted; decryption always uses the CKEYS80 path.
     */
    @Override
    @Deprecated
    public byte[] decData(int subdm, byte[] enData, int cpkType, EncTypeEnum enType) throws SecurityLibExecption {
        return decData(subdm, enData, CkeysTypeEnum.CKEYS80, enType);
    }

    @Override
    public byte[] decData(int subdm, byte[] enData, CkeysTypeEnum cpkType, EncTypeEnum enType) throws SecurityLibExecption {
        return decData(subdm,enData,EncDataTypeEnum.ENDATA_SZ1_ECPSZ,cpkType,enType);
    }
    /**
     * Mirrors encData, but the CKEYS80 path decrypts as currentId rather than a caller-supplied
     * id, so setCurrentId decides which identity is used. The output buffer is sized to the
     * ciphertext.
     */
    @Override
    public byte[] decData(int subdm, byte[] enData, EncDataTypeEnum encDataType, CkeysTypeEnum cpkType, EncTypeEnum enType) throws SecurityLibExecption {
        try {
            readLock.lock();
            checkClosed();
            byte[] data = new byte[enData.length];
            IntByReference dataSize = new IntByReference(data.length);

            if (cpkType.equals(CkeysTypeEnum.CKEYS80)) {
                int ret = 0;

                if (encDataType.equals(EncDataTypeEnum.ENDATA_SZ1_ECPSZ)) {
                    ret = sk.softkey_decipher(ctx, 8, encDataType.getIndex(), 0, encTypeConvert(enType), currentId.getBytes(), currentId.getBytes().length,
                            subdm, iv, iv.length, enData, enData.length, data, dataSize.getPointer());
                } else {
                    ret = sk.softkey_decipher(ctx, 24, encDataType.getIndex(), 0, encTypeConvert(enType), currentId.getBytes(), currentId.getBytes().length,
                            subdm, iv, iv.length, enData, enData.length, data, dataSize.getPointer());
                }
                checkResult("dec data", ret);
            } else {
                if (exctx == null) {
                    throw new SecurityLibExecption("need call keyExchage first!", -1);
                }
                int ret = sk.softkey_decipher_ex(exctx, 0, encTypeConvert(enType), iv,
                        iv.length, enData, enData.length, data, dataSize.getPointer());
                checkResult("dec data (no cpk80)", ret);
            }

            byte[] retData = new byte[dataSize.getValue()];
            System.arraycopy(data, 0, retData, 0, retData.length);
            return retData;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Signs as currentId and sends the fixed values 3 and 1 after cSize; the signature is trimmed
     * to the length the native call reports.
     */
    @Override
    public byte[] signData(int subdm, byte[] data, int cSize, int hashType) throws SecurityLibExecption {
        try {
            readLock.lock();
            checkClosed();
            byte[] sign = new byte[BUF_SIZE];
            IntByReference signSize = new IntByReference(sign.length);
            int ret = sk.softkey_sign(ctx, this.currentId.getBytes(), this.currentId.getBytes().length, subdm,
                    data, data.length, cSize, 3, 1, sign, signSize.getPointer());
            checkResult("sign failed.", ret);
            byte[] retSign = new byte[signSize.getValue()];
            System.arraycopy(sign, 0, retSign, 0, retSign.length);
            return retSign;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Same as the four-argument overload except signType replaces the fixed 3.
     */
    @Override
    public byte[] signData(int subdm, byte[] data, int cSize, int hashType, int signType) throws SecurityLibExecption {
        try {
            readLock.lock();
            checkClosed();
            byte[] sign = new byte[BUF_SIZE];
            IntByReference signSize = new IntByReference(sign.length);
            int ret = sk.softkey_sign(ctx, this.currentId.getBytes(), this.currentId.getBytes().length, subdm,
                    data, data.length, cSize, signType, 1, sign, signSize.getPointer());
            checkResult("sign failed.", ret);
            byte[] retSign = new byte[signSize.getValue()];
            System.arraycopy(sign, 0, retSign, 0, retSign.length);
            return retSign;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Verifies against ccksId, not currentId, and reports any failure, including a closed
     * instance, as false instead of throwing. Sends 3 and 1 in the same positions signData uses.
     */
    @Override
    public boolean checkSign(int subdm, String ccksId, byte[] sign, byte[] data) {
        try {
            readLock.lock();
            if (isClosed) {
                return false;
            }
            int ret = sk.softkey_sign_check(ctx, ccksId.getBytes(), ccksId.getBytes().length, subdm,
                    data, data.length, 3, 1, sign, sign.length);
            if (ret == 0) {
                return true;
            } else {
                return false;
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Sends signType in place of 3.
     */
    @Override
    public boolean checkSign(int subdm, String ccksId, byte[] sign, byte[] data, int signType) {
        try {
            readLock.lock();
            if (isClosed) {
                return false;
            }
            int ret = sk.softkey_sign_check(ctx, ccksId.getBytes(), ccksId.getBytes().length, subdm,
                    data, data.length, signType, 1, sign, sign.length);
            if (ret == 0) {
                return true;
            } else {
                return false;
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Sends hashType in place of 1.
     */
    @Override
    public boolean checkSign(int subdm, String ccksId, int hashType, byte[] sign, byte[] data) {
        try {
            readLock.lock();
            if (isClosed) {
                return false;
            }
            int ret = sk.softkey_sign_check(ctx, ccksId.getBytes(), ccksId.getBytes().length, subdm,
                    data, data.length, 3, hashType, sign, sign.length);
            if (ret == 0) {
                return true;
            } else {
                return false;
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * The native call returns a string together with a length, and the string is cut to that
     * length. A null result is logged and returned as an empty string, not thrown.
     */
    @Override
    public String getSn() throws SecurityLibExecption {
        try {
            readLock.lock();
            checkClosed();
            IntByReference size = new IntByReference(0);
            String sn = sk.softkey_get_deviceid(ctx, size.getPointer());
            if (sn == null) {
                logger.error("get deviceid failed.");
                return "";
            } else {
                return sn.substring(0, size.getValue());
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * The raw challenge bytes, trimmed to the reported length, are returned as URL-safe Base64
     * text, which initEnc and initDec decode back into bytes.
     */
    @Override
    public String getChallenge() throws SecurityLibExecption {
        try {
            readLock.lock();
            checkClosed();
            byte[] code = new byte[BUF_SIZE];
            IntByReference codeSize = new IntByReference(code.length);
            int ret = sk.softkey_get_challenge_code(ctx, code, codeSize.getPointer());
            checkResult("get challenge failed.", ret);
            byte[] retCode = new byte[codeSize.getValue()];
            System.arraycopy(code, 0, retCode, 0, retCode.length);
            return Base64.encodeBase64URLSafeString(retCode);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * The challenge text is decoded back to bytes before use. The output buffer allows 32 bytes
     * beyond the input; sn and ms are not passed to the native call.
     */
    @Override
    public byte[] initEnc(byte[] data, String challenge, String sn, long ms) throws SecurityLibExecption {
        try {
            readLock.lock();
            checkClosed();
            byte[] code = Base64.decodeBase64(challenge);
            byte[] encData = new byte[data.length + 32];
            IntByReference encDataSize = new IntByReference(encData.length);
            int ret = sk.softkey_init_encipher(ctx, code, code.length, data, data.length, encData, encDataSize.getPointer());
            checkResult("init enc failed.", ret);
            byte[] retEncData = new byte[encDataSize.getValue()];
            System.arraycopy(encData, 0, retEncData, 0, retEncData.length);
            return retEncData;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Output is sized to the input and then trimmed to the length the native call reports.
     */
    @Override
    public byte[] initDec(byte[] data, String challenge) throws SecurityLibExecption {
        try {
            readLock.lock();
            checkClosed();
            byte[] code = Base64.decodeBase64(challenge);
            byte[] decData = new byte[data.length];
            IntByReference decDataSize = new IntByReference(decData.length);
            int ret = sk.softkey_init_decipher(ctx, code, code.length, data, data.length, decData, decDataSize.getPointer());
            checkResult("init dec failed.", ret);
            byte[] retDecData = new byte[decDataSize.getValue()];
            System.arraycopy(decData, 0, retDecData, 0, retDecData.length);
            return retDecData;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Releases exctx before destroying ctx, then sets isClosed so later calls are rejected.
     * Contexts returned by loadEnkey are not released here.
     */
    @Override
    public void close() {
        try {
            writeLock.lock();
            if (exctx != null) {
                sk.softkey_exchage_release(exctx);
                exctx = null;
            }
            sk.softkey_destroy_context(ctx);
            ctx = null;
            isClosed = true;
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Needs no context, so it keeps working after close.
     */
    @Override
    public int getVersion() {
        try {
            readLock.lock();
            return sk.softkey_version();
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public String getVersionStr() {
        try {
            readLock.lock();
            return sk.softkey_version_str();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Returns null without any native call.
     */
    @Deprecated
    @Override
    public String tradeSignData(String idPackPath, String cardNo, int money, TradeEnum tradeType,
                                String tradeNo, String tradeDate) throws SecurityLibExecption {
        return null;
    }

    /**
     * Returns false without any native call.
     */
    @Deprecated
    @Override
    public boolean checkTradeSign(String cardNo, int money, TradeEnum tradeType, String tradeNo, String signData) {
        return false;
    }

    /**
     * Read without a lock; returns null after close.
     */
    @Override
    public Pointer getCtx() throws SecurityLibExecption {
        return this.ctx;
    }

    /**
     * The amount is left-padded with zeros to 12 digits before BCD conversion, so "100" becomes
     * "000000000100". The 16-byte body must hold both BCD arrays or arraycopy throws; any bytes
     * left over stay zero.
     */
    @Override
    public String publishAnReceiptCode(String cardNumber, String amount) {
        this.writeLock.lock();
        try {
            byte[] cardNo = ByteUtils.str2Bcd(cardNumber);
            byte[] amountInBcd = ByteUtils.str2Bcd(StringUtils.leftPad(amount, 12, '0'));
            // card number in BCD followed by the 12-digit amount in BCD
            byte[] codeBody = new byte[16];
            System.arraycopy(cardNo, 0, codeBody, 0, cardNo.length);
            System.arraycopy(amountInBcd, 0, codeBody, cardNo.length, amountInBcd.length);
            return this.nativeCodeGenerate(CodeType.PERSONAL_RECEIPT_QR_CODE, codeBody);
        } finally {
            this.writeLock.unlock();
        }
    }

    /**
     * Any merchant number whose length is not exactly 15 is rejected before the lock is taken, so
     * "12345" throws at once. The body is the number's US-ASCII bytes.
     */
    @Override
    public String publishBusinessReceiptCode(String merchantNumber) {

        int merchantNoLen = 15;

        if (merchantNoLen != merchantNumber.length()) {
            throw new RuntimeException("商户号不是15位！");
        }
        byte[]  codeBody = StringUtils.getBytesUsAscii(merchantNumber);
        try {
            this.writeLock.lock();
            return this.nativeCodeGenerate(CodeType.BUSINESS_RECEIPT_QR_CODE, codeBody);
        } finally {
            this.writeLock.unlock();
        }

    }

    /**
     * Decoding uses neither ctx nor the closed flag. A nonzero status is thrown as a
     * RuntimeException wrapping a SecurityLibExecption with that code; otherwise the result is
     * trimmed to its reported length and passed to parseCode.
     */
    @Override
    public Code analysisCode(String code) {
        try {
            IntByReference codeResultLength = new IntByReference(CODE_CONTAINER_LENGTH);
            byte[] codeResult = new byte[CODE_CONTAINER_LENGTH];
            this.readLock.lock();
            int result = this.sk.softkey_qrcode_decode(null, null, 0, code, codeResult, codeResultLength.getPointer());
            if (result != 0x00) {
                throw new RuntimeException(this.makeExecption("码无法解析", result));
            }

            int codeResultRealLength = codeResultLength.getValue();
            byte[] codeInByte = new byte[codeResultRealLength];
            System.arraycopy(codeResult, 0, codeInByte, 0, codeResultRealLength);

            return parseCode(codeInByte);

        } finally {
            this.readLock.unlock();
        }
    }

    /**
     * Passes the level straight to the native layer without a lock and returns it unchanged.
     */
    @Override
    public int logLevel(int level) {
        this.sk.softkey_set_log_level(level);
        return level;
    }

    /**
     * Callers hold the write lock. The type's header is sent alongside the body, and the native
     * output, trimmed to its reported length, is decoded with the platform default charset.
     */
    private String nativeCodeGenerate(CodeType type, byte[] codeRequest) {
        IntByReference outLen = new IntByReference(CODE_CONTAINER_LENGTH);
        byte[] codeResult = new byte[CODE_CONTAINER_LENGTH];
        int result = this.sk.softkey_qrcode_encode(null, null, 0, type.codeHeader(), codeRequest, codeRequest.length, codeResult, outLen.getPointer());
        if (result != 0x00) {
            throw new RuntimeException(this.makeExecption("生成收款码失败", result));
        }
        int outLength = outLen.getValue();
        byte[] codeOut = new byte[outLength];
        System.arraycopy(codeResult, 0, codeOut, 0, codeOut.length);
        return new String(codeOut);
    }

    /**
     * Builds the exception without throwing it; callers wrap it in a RuntimeException because
     * their signatures declare no checked exception.
     */
    private SecurityLibExecption makeExecption(String msg, int code) {
        return new SecurityLibExecption(msg, code);
    }

    /**
     * The first 6 bytes choose the code type, so input shorter than 6 bytes makes arraycopy throw.
     * A type other than the two receipt kinds yields null.
     */
    private Code parseCode(byte[] codeInByte) {
        byte[] head = new byte[6];
        System.arraycopy(codeInByte, 0, head, 0, head.length);
        CodeType type = CodeType.parseTypeByCodeByte(head);
        switch (type) {
            case PERSONAL_RECEIPT_QR_CODE:
                return PersonalReceiptQRCode.convertByteToCode(codeInByte);
            case BUSINESS_RECEIPT_QR_CODE:
                return  BusinessReceiptQRCode.convertByteToCode(codeInByte);
            default:
                return null;
        }

    }

}
