/*
 * Reads a card's binary personalization file and parses it into a Bin object. readAndAnalysFile
 * builds the file name from a base path and card number, checks that the name stays inside that
 * directory, loads the bytes and hands them to analysFile. analysFile reads a fixed header: an
 * 8-byte MIC, an 8-byte total length, a 4-byte DGI count, length-prefixed DGI names, a 4-byte
 * sequence number and a 2-byte data length. It then passes the data block to analysDgis, which
 * splits it into DGI entries keyed by hex tag. analysDGIB0A0 separately decrypts B0A0 key records
 * with a transport key and checks each one. The class keeps no state apart from its logger.
 */
package com.selratro.ccks.vcard.cardmake.virtualCard.ttx;

import com.selratro.ccks.vcard.cardmake.virtualCard.entity.jl.Bin;
import com.selratro.ccks.vcard.enums.ReadFileEnums;
import com.selratro.ccks.vcard.util.HexUtil;
import com.selratro.ccks.vcard.util.ThreeDes;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 功能描述: 读取bin文件, 返回bin文件对象
 *
 */
public class BinFileUtil {

    private static final Logger log = LoggerFactory.getLogger(BinFileUtil.class);

    /**
     * 功能描述: 通过绝对路径的文件名, 读取文件, 返回文件内容的字符串.
     */
    public static String readFileByAbspathToStr(String absFile) {
        // A missing file returns null with an info log rather than an exception; later read errors
        // also return null.
        File file = new File(absFile);
        if (!file.exists()) {
            log.info("未找到bin文件, 文件地址为:{}", absFile);
            return null;
        }
        StringBuffer sb = new StringBuffer();
        String line;
        try {
            // FileReader decodes with the JVM default charset, and readLine drops line
            // terminators, so a file with lines "AB" and "CD" comes back as "ABCD".
            BufferedReader br = new BufferedReader(new FileReader(file));
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
        } catch (FileNotFoundException e) {
            log.error("读取文件异常:", e);
            return null;
        } catch (IOException e) {
            log.error("读取文件异常:", e);
            return null;
        }
        return sb.toString();
    }

    /**
     * 功能描述: 通过绝对路径的文件名, 读取文件, 返回文件的二进制码.
     */
    public static byte[] readFileToBinary(String absPath) {
        File file = new File(absPath);
        try {
            // The buffer is sized from available(), which for a newly opened file stream is the
            // file's byte count, and filled by a single read call.
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file.getAbsolutePath()));
            int len = bis.available();
            byte[] result = new byte[len];
            bis.read(result, 0, len);
            bis.close();
            return result;
        } catch (FileNotFoundException e) {
            log.error("读取文件异常:", e);
            // Both failures return null rather than throwing; readAndAnalysFile turns that null
            // into a FileNotFoundException.
            return null;
        } catch (IOException e) {
            log.error("读取文件异常:", e);
            return null;
        }
    }

    /**
     * 功能描述: 把bin文件, 解析成对象.<br>
     * 参 数: [path--路径; cardNo--卡号]<br>
     * 返回值: Bin<br>
     */
    public static Bin readAndAnalysFile(String path, String cardNo) throws FileNotFoundException {
        // The parts are joined by plain concatenation, so path must end with a separator:
        // "/data/bin/" and "123" give "/data/bin/123.bin", while "/data/bin" would give
        // "/data/bin123.bin".
        String fileName = path.concat(cardNo).concat(".bin");
        // The containment check runs before any read, so a cardNo such as "../x" that leaves the
        // base directory fails with FileNotFoundException and no file is opened.
        ensureInsideBaseDir(path, fileName);
        byte[] fileBytes = readFileToBinary(fileName);
        if (fileBytes == null) {
            throw new FileNotFoundException(fileName);
        }
        return analysFile(fileBytes);
    }

    private static void ensureInsideBaseDir(String path, String fileName) throws FileNotFoundException {
        try {
            // Appending "x" and taking the parent yields the directory that path names in either
            // spelling: "/data/bin/" becomes "/data/bin/x" with parent "/data/bin", and
            // "/data/bin" becomes "/data/binx" with parent "/data".
            Path baseDir = Paths.get(path.concat("x")).toAbsolutePath().normalize().getParent();
            // normalize removes "." and ".." names, so "/data/bin/../etc/p.bin" becomes
            // "/etc/p.bin" before the comparison.
            Path target = Paths.get(fileName).toAbsolutePath().normalize();
            // Path.startsWith compares whole name elements, so "/data/binx/1.bin" does not count
            // as inside "/data/bin"; a null parent is rejected as well.
            if (baseDir == null || !target.startsWith(baseDir)) {
                throw new FileNotFoundException(fileName);
            }
        } catch (InvalidPathException e) {
            throw new FileNotFoundException(fileName);
        }
    }

    /**
     * 功能描述: 解析bin的二进制码, 并返回解析结果为Bin.<br>
     * 参 数: [fileBytes--bin文件的二进制码]<br>
     * 返回值: Bin<br>
     */
    public static Bin analysFile(byte[] fileBytes) {
        // Fields are read in file order from one stream, and each read advances it, so the blocks
        // below must keep this order; when input runs short, ByteArrayInputStream.read copies only
        // what remains and leaves the rest of the buffer zero.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(fileBytes);

        // 应用数据标识
        byte[] micByte = new byte[8];
        inputStream.read(micByte, 0, 8);
        log.trace("MIC:应用数据标识: {}({})", HexUtil.bytesToHex(micByte), new String(micByte));

        // 后续所有数据的长度
        byte[] lccaByte = new byte[8];
        // LCCA is only logged and stored; it does not limit any later read.
        inputStream.read(lccaByte, 0, 8);
        log.trace("LCCA:后续所有数据的长度, 十进制:{}", HexUtil.hexToInt(lccaByte));

        // 每张卡的数据所包含的DGI个数
        byte[] dgiNumByte = new byte[4];
        inputStream.read(dgiNumByte, 0, 4);
        int dgiNum = HexUtil.hexToInt(dgiNumByte);
        log.trace("DGINum:每张卡的数据所包含的DGI个数, 十进制:{}", dgiNum);

        // 每张卡的配置信息
        List<String> dgiNames = new ArrayList<>(dgiNum);
        // Each name is a 2-byte length followed by that many bytes, decoded with the default
        // charset; names keep file order, and a count of zero reads none.
        for (int x = 1; x <= dgiNum; x++) {
            // 每个DGI名称的长度（x）(两个字节)
            byte[] dgixNameLenByte = new byte[2];
            inputStream.read(dgixNameLenByte, 0, 2);
            int dgixNameLen = HexUtil.hexToInt(dgixNameLenByte);

            // DGI名称
            byte[] dgixNameByte = new byte[dgixNameLen];
            inputStream.read(dgixNameByte, 0, dgixNameLen);
            dgiNames.add(new String(dgixNameByte));
            log.trace("DGI{}Name,DGI名称:{}", x, new String(dgixNameByte));
        }

        // SeqNo:卡片序列号(四个字节)
        byte[] seqNoByte = new byte[4];
        inputStream.read(seqNoByte, 0, 4);
        log.trace("SeqNo:卡片序列号,十六进制:{}", HexUtil.bytesToHex(seqNoByte));

        // LDATA:该张卡片后续所有数据的长度
        byte[] ldataByte = new byte[2];
        inputStream.read(ldataByte, 0, 2);
        log.trace("LDATA:该张卡片后续所有数据的长度,  十进制:{}", HexUtil.hexToInt(ldataByte));

        // 后续所有数据
        int ldataLen = Integer.parseInt(HexUtil.binary(ldataByte, 10));
        byte[] allData = new byte[ldataLen];
        inputStream.read(allData, 0, ldataLen);

        // dgiNum only sizes the map; analysDgis keeps splitting until allData is used up, so the
        // number of entries follows the data, not the count.
        Map<String, byte[]> dgis = analysDgis(allData, dgiNum);

        // 把数据放入到Bin中
        Bin bin = new Bin();
        // MIC and SeqNo are stored as hex text, while the length fields are stored as ints.
        bin.setMic(HexUtil.bytesToHex(micByte));
        bin.setLcca(HexUtil.hexToInt(lccaByte));
        bin.setDgiNum(dgiNum);
        bin.setDgiNames(dgiNames);
        bin.setSeqNo(HexUtil.bytesToHex(seqNoByte));
        bin.setLdata(HexUtil.hexToInt(ldataByte));
        bin.setDgis(dgis);

        return bin;
    }

    /**
     * <功能描述> 解析出所有的DGI数据
     * <参数> data: 该张卡片后续所有数据
     * <参数> dgiNum: DGI数量
     * <返回结果> java.util.Map<java.lang.String,byte[]>
     */
    public static Map<String, byte[]> analysDgis(byte[] data, int dgiNum) {
        ByteArrayInputStream dataStream = new ByteArrayInputStream(data);
        Map<String, byte[]> dgis = new HashMap<>(dgiNum);

        // Each pass reads one DGI: a discarded flag byte, then a length byte that may be extended
        // by one or two more, then a block of that many bytes. The block goes to analysDgi
        // together with the width of the length field inside it.
        while (dataStream.available() > 0) {
            byte[] dgiFlagByte = new byte[1];
            dataStream.read(dgiFlagByte, 0, 1);     //dgi标示, 可以弃用

            //dgi 数据块长度的短长度
            byte[] dgi_lenByte = new byte[1];
            dataStream.read(dgi_lenByte, 0, 1);
            // A length byte whose HexUtil.binary decimal reading exceeds 80 is compared with the
            // HEX81 and HEX82 values; a byte above 80 that matches neither is used as the length
            // itself.
            if (Integer.valueOf(HexUtil.binary(dgi_lenByte, 10)) > 80) {    // 超过80时, 后面还有扩展的长度字节
                //dgi 数据块长度的长长度
                if(HexUtil.bytesToHex(dgi_lenByte).equals(ReadFileEnums.HEX81.getValue())){
                    // HEX81 case: the next single byte replaces the marker and becomes the block
                    // length.
                    dataStream.read(dgi_lenByte, 0, 1);
                }else if(HexUtil.bytesToHex(dgi_lenByte).equals(ReadFileEnums.HEX82.getValue())){
                    // HEX82 case: the next two bytes form the block length.
                    dgi_lenByte = new byte[2];
                    dataStream.read(dgi_lenByte, 0, 2);
                    //当Dgi超过257个字节的时候, 数据块长度为两个字节
                    if(HexUtil.hexToInt(dgi_lenByte)>257){
                        analysDgi(getDgiAllData(dataStream,dgi_lenByte),dgis,2);
                        continue;
                    }
                }
            }
            analysDgi(getDgiAllData(dataStream,dgi_lenByte),dgis,1);
        }
        return dgis;
    }

    private static byte[] getDgiAllData(ByteArrayInputStream dataStream,byte[] dgi_lenByte){
        // The length bytes are converted with HexUtil.hexToInt and that many bytes are copied out,
        // which moves the shared stream past this DGI for the next pass.
        int dgiLen = HexUtil.hexToInt(dgi_lenByte);
        byte[] dgiDataByte = new byte[dgiLen];
        dataStream.read(dgiDataByte, 0, dgiLen);
        return dgiDataByte;
    }

    /**
     * Block layout is 2 tag bytes, then dgiDataLenLen length bytes, then the data, so the data
     * starts at offset 3 for width 1 and at offset 4 for width 2; a block shorter than its stated
     * length makes System.arraycopy throw IndexOutOfBoundsException.
     */
    private static Map<String, byte[]> analysDgi(byte[] dataStream,Map<String, byte[]> dgis,int dgiDataLenLen){
        // DGI(两个字节)
        byte[] dgiByte = new byte[2];
        System.arraycopy(dataStream, 0, dgiByte, 0, 2);

        // 具体dgi的数据
        // dgi 数据块长度的短长度
        byte[] dgiDataLenByte = new byte[dgiDataLenLen];
        System.arraycopy(dataStream,2, dgiDataLenByte,0,dgiDataLenLen);
        int dgi_dataLen = HexUtil.hexToInt(dgiDataLenByte);

        // 数据块
        byte[] dgiDataByte = new byte[dgi_dataLen];
        // 2是dgi两位, dgiDataLenLen是长度的字节(比方010f, 长度为两个字节)
        System.arraycopy(dataStream,2 + dgiDataLenLen,dgiDataByte,0,dgi_dataLen);
        // The key is the hex text of the 2 tag bytes, so a repeated tag replaces the earlier
        // entry.
        dgis.put(HexUtil.bytesToHex(dgiByte), dgiDataByte);

        log.debug("DGI(十六进制):{}, 数据块长度(十进制):{}, 数据块:{}", HexUtil.bytesToHex(dgiByte),
                dgi_dataLen, HexUtil.bytesToHex(dgiDataByte));
        return dgis;
    }

    /**
     * <功能描述>解密出dgi中的B0A0
     * <参数> tk, dgib0a0
     * <返回结果> java.util.Map<java.lang.String,java.lang.String>
     */
    public static Map<String, String> analysDGIB0A0(byte[] tk, byte[] dgib0a0) {
        // Capacity 15 matches the B0A01 to B0A015 keys in DgiConsts.
        Map<String, String> dgib0a0Map = new HashMap<>(15);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(dgib0a0);
        int keyNumber = 1;
        // Each 19-byte record holds a 16-byte key encrypted under tk and a 3-byte check value; a
        // trailing partial record is zero-padded by the stream read.
        while (inputStream.available() > 0) {
            byte[] data = new byte[19];
            inputStream.read(data, 0, 19);
            byte[] encryptKey = new byte[16];
            System.arraycopy(data, 0, encryptKey, 0, 16);
            byte[] code = new byte[3];
            System.arraycopy(data, 16, code, 0, 3);
            byte[] key = ThreeDes.trides_decrypt(tk, encryptKey);
            // The recovered key encrypts 8 zero bytes, and the first 3 bytes of that result must
            // equal the record's check value before the key is accepted.
            byte[] cipher_temp = ThreeDes.trides_encrypt(key, new byte[]{0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00});
            byte[] cipher_temp3 = new byte[3];
            System.arraycopy(cipher_temp, 0, cipher_temp3, 0, 3);
            // 比较校验码
            if (!Arrays.equals(cipher_temp3, code)) {
                log.error("校验码比较结果:{}, 传输密钥或者bin文件不对!!!", Arrays.equals(cipher_temp3, code));
                return null;
            }

            // Keys are numbered from 1 in record order, so 38 bytes of input give B0A01 and B0A02,
            // each mapped to its key's hex text.
            dgib0a0Map.put("B0A0".concat(String.valueOf(keyNumber)), HexUtil.bytesToHex(key));
            keyNumber++;
        }

        return dgib0a0Map;
    }

    /**
     * <功能描述>获取密钥相关的DGI数据
     * <参数>dgis
     * <返回结果>java.util.Map<java.lang.String,java.lang.byte[]>
     */
    public static Map<String, byte[]> getKeyInfo(Map<String, byte[]> dgis) {
        // All five keys are put even when dgis lacks them, in which case the stored value is null.
        Map<String, byte[]> result = new HashMap<>();
        result.put("B0A0", dgis.get("B0A0"));
        result.put("TK", dgis.get("TK"));
        result.put("B001", dgis.get("B001"));
        result.put("B002", dgis.get("B002"));
        result.put("B003", dgis.get("B003"));
        return result;
    }

    /**
     * <功能描述>删除卡文件
     * <参数>absFile
     */
    public static void deleteFile(String absFile) {
        File file = new File(absFile);
        // A missing file is only logged; the method returns nothing either way and does not report
        // whether delete succeeded.
        if (file.exists()) {
            file.delete();
        } else {
            log.info("卡文件不存在, 文件地址:{}", absFile);
        }
    }
}
