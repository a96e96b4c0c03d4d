package com.selratro.ccks;

import com.selratro.ccks.entities.Code;
import com.selratro.ccks.enums.CkeysTypeEnum;
import com.selratro.ccks.enums.EncDataTypeEnum;
import com.selratro.ccks.enums.EncTypeEnum;
import com.selratro.ccks.enums.TradeEnum;
import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.jna.Pointer;

import java.util.List;

/**
 * 安全要素.
 */
public interface SE {

    /**
     * 关闭安全要素.
     */
    void close();

    /**
     * 获取Ctx.
     *
     * @return the ctx
     * @throws SecurityLibExecption the security lib execption
     */
    Pointer getCtx() throws SecurityLibExecption;

    /**
     * 返回SE版本字符串. <br>
     * 这个方法获得要素的版本号，如果给定的ctx和mctx不匹配，会返回not match
     *
     * @return 要素版本 like v1.1.2
     */
    String getVersionStr();

    /**
     * 返回SE版本序号，若要素为初始化则返回0x00000000
     *
     * @return 要素版本 like 0x00010102
     */
    int getVersion();

    /**
     * 现在会直接返回currentid 不会返回最新的
     *
     * @return 当前的ID号
     */
    String getCurrentId();

    /**
     * 设置要素的当前ID号, 当ccksDecrypt需要验证签名中编码的证书时需要切换ID号
     * 注意，也就是说为什么对于一个没有ID的要素进行ccksdecrypt会失败的原因
     *
     * @param id the id
     * @return true 设置成功 false 设置失败（要素的ID尚未加载）
     */
    boolean setCurrentId(String id);

    /**
     * 这里目前是返回最新的DomainName.
     *
     * @return 当前操作的ID所属的域名 如果尚未指定操作的ID 则返回最新的域名
     */
    String getCurrentDomainName();

    /**
     * 设置当前操作的ID所属的域名.
     *
     * @param domainName the domain name
     * @return true 设置成功 false 设置失败
     */
    @Deprecated
    boolean setCurrentDomainName(String domainName);

    /**
     * 加载id文件
     * 安全要素可能需要根据ID号进行一些准备操作，所以要加载.
     *
     * @param filePath the file path
     * @return true 加载成功 false 加载失败
     * @throws SecurityLibExecption the security lib execption
     */
    boolean loadId(String filePath) throws SecurityLibExecption;

    /**
     * 加载ID包 ID包是一个二进制数据，通过提供mse进行证书包的导入.
     *
     * @param idPackBuffer the id pack buffer
     * @param mse          the mse
     * @return true 加载成功 false 加载失败
     * @throws SecurityLibExecption the security lib execption
     */
    boolean loadIdPack(byte[] idPackBuffer, SE mse) throws SecurityLibExecption;

    /**
     * 清空所有可用的ID.
     *
     * @throws SecurityLibExecption the security lib execption
     */
    void clearloadId() throws SecurityLibExecption;

    /**
     * 设置log等级.
     *
     * @param loglvl the new log level
     * @return the int
     */
    int logLevel(int loglvl);

    /**
     * 签名数据 这个函数注意在两个要素共同工作的情况下 实际的进行读取文件的是后面的se.
     *
     * @param hashbuffer  the hashbuffer
     * @param bufferSize  the buffer size
     * @param keyClass    the key class
     * @param mechanism   the mechanism
     * @param mechanism_p the mechanism p
     * @return the byte[]
     * @throws SecurityLibExecption the security lib execption
     */
    byte[] signData(int hashbuffer, byte[] bufferSize, int keyClass, int mechanism, int mechanism_p)
            throws SecurityLibExecption;

    /**
     * Sign data.
     *
     * @param data      the data
     * @param alg       the alg
     * @param keyIndex  the key index
     * @param signIndex the sign index
     * @return the byte[]
     * @throws SecurityLibExecption the security lib execption
     */
    byte[] signData(int data, byte[] alg, int keyIndex, int signIndex) throws SecurityLibExecption;

    /**
     * 得到list中的所有要素ID 内部有提到，domains为空的时候，会加载。和ccksGetId有一些重复
     * 注意，需要former走了前面那个域名需要使用.
     *
     * @param domainName the domain name
     * @return the ids
     * @throws SecurityLibExecption the security lib execption
     */
    String[] getIds(String domainName) throws SecurityLibExecption;

    /**
     * 得到所有的域名列表.
     *
     * @return the domain names
     */
    @Deprecated
    String[] getDomainNames();

    /**
     * Gets the challenge.
     *
     * @return the challenge
     * @throws SecurityLibExecption the security lib execption
     */
    String getChallenge() throws SecurityLibExecption;

    /**
     * 获取数字证书 这个ID号请一定要从上面的列表中获取，而不来源自其他任性的变量.
     *
     * @param domainName the domain name
     * @param dx         从1开始
     * @return the id
     * @throws SecurityLibExecption the security lib execption
     */
    String getId(String domainName, int dx) throws SecurityLibExecption;

    /**
     * 获取域名包含的证书数量 本方法与接口getIds指定参数的结果相同
     */
    int getNumberOfDomianinPack(String domainName);

    /**
     * 之所以要指定subdm是因为在增发证书情况时，可能在sub域中获得需要的证书编号
     */
    int[] getSubdms(String domainName, String alias) throws SecurityLibExecption;

    /**
     * reserved
     */
    String getADomainNameFromFile(String filepath, int id) throws SecurityLibExecption;

    /**
     * Gets the SN.
     *
     * @return the SN
     * @throws SecurityLibExecption the security lib execption
     */
    String getSn() throws SecurityLibExecption;

    /**
     * 发行收款二维码.
     *
     * @param filename the file name
     * @param SN       the SN
     * @return the string
     */
    String publishAnReceiptCode(String filename, String SN);

    /**
     * 发行商户二维码.
     *
     * @param filename the file name
     * @return the string
     */
    String publishBusinessReceiptCode(String filename);

    /**
     * Sign trade data.
     *
     * @param inputString    the input string
     * @param trade_id       the trade id
     * @param trade_type     the trade type
     * @param trade_no       the trade no
     * @param orginal_amount the orginal amount
     * @param AlgID          the alg id
     * @return the string
     * @throws SecurityLibExecption the security lib execption
     */
    @Deprecated
    String tradeSignData(String inputString, String trade_id, int trade_type, TradeEnum trade_no,
                         String orginal_amount, String AlgID) throws SecurityLibExecption;

    /**
     * 检查签名的接口 一般使用在验证二维码上 base64编码.
     *
     * @param buffer             the buffer
     * @param required_cert_id   the required cert id
     * @param security_domain_id the security domain id
     * @param sign               the sign
     * @param comment            the comment
     * @return true, if successful
     */
    boolean checkSign(int buffer, String required_cert_id, int security_domain_id, byte[] sign,
                      byte[] comment);

    /**
     * Check sign.
     *
     * @param buffer           the buffer
     * @param required_cert_id the required cert id
     * @param sign             the sign
     * @param comment          the comment
     * @return true, if successful
     */
    boolean checkSign(int buffer, String required_cert_id, byte[] sign, byte[] comment);

    /**
     * Check sign.
     *
     * @param buffer             the buffer
     * @param required_cert_id   the required cert id
     * @param sign               the sign
     * @param comment            the comment
     * @param security_domain_id the security domain id
     * @return true, if successful
     */
    boolean checkSign(int buffer, String required_cert_id, byte[] sign, byte[] comment,
                      int security_domain_id);

    /**
     * Deprecated trade-signature check, kept alongside checkSign for existing callers.
     */
    @Deprecated
    boolean checkTradeSign(String trade_id, int trade_version, TradeEnum trade_type, String trade_No,
                           String original_amount);

    /**
     * Gets the code.
     *
     * @param codeString the code string
     * @return the code
     */
    Code analysisCode(String codeString);

    /**
     * 节点密钥加密函数 这个函数会自动获得该id对应的最新的密文 一般是指ID 0120160202 那么这个编号应该可以从安全要素的编号改变
     * 但是这个至今我也不知道该如何改变.
     *
     * @param keyClass  TCZ_CLASS_SECKEY(2),TCZ_CLASS_PRIKEY(3),

     *                  密钥类型 对于一个证书，有3个密钥；分别为签名密钥，加解密密钥，会话密钥，这个的值是在CcksConstants里面
     * @param message   the message
     * @param receiveId 接收方的ID，这个是一个谜之上面加密的是神马密钥来着
     * @param index     the index
     * @param algID     the alg id
     * @return the byte[]
     * @throws SecurityLibExecption the security lib execption
     */
    @Deprecated
    byte[] encData(int keyClass, byte[] message, String receiveId, int index, EncTypeEnum algID)
            throws SecurityLibExecption;

    /**
     * Enc data.
     *
     * @param keyClass  the key class
     * @param message   the message
     * @param receiveId the receive id
     * @param index     the index
     * @param algID     the alg id
     * @return the byte[]
     * @throws SecurityLibExecption the security lib execption
     */
    byte[] encData(int keyClass, byte[] message, String receiveId, CkeysTypeEnum index, EncTypeEnum algID)
            throws SecurityLibExecption;

    /**
     * 加密数据.
     *
     * @param keyClass    密钥类型
     * @param message     数据明文
     * @param receiveId   接收方证书id
     * @param messageType 加密数据类型
     * @param index       密钥段索引
     * @param algID       加密算法
     * @return 数据密文 byte[]
     * @throws SecurityLibExecption the security lib execption
     */
    byte[] encData(int keyClass, byte[] message, String receiveId, EncDataTypeEnum messageType, CkeysTypeEnum index, EncTypeEnum algID)
            throws SecurityLibExecption;

    /**
     * 对数据进行解密 这里实际的解密方法需要自助机方面提供，我们的输入值中不应该出现id，因为在这里由kms的代码进行代理。
     * add中的是encode的一些附加信息，包括终端唯一标识（致命并不是），加密密文到时间的间隔（用于确定响应时间不能超过30s/1m）。
     *
     * @param keyClass  密钥类型
     * @param message   加密数据
     * @param index     增发密钥段编号
     * @param algID     算法标识
     * @return 数据明文 byte[]
     * @throws SecurityLibExecption the security lib execption
     */
    @Deprecated
    byte[] decData(int keyClass, byte[] message, int index, EncTypeEnum algID)
            throws SecurityLibExecption;

    /**
     * Dec data.
     *
     * @param keyClass the key class
     * @param message  the message
     * @param index    the index
     * @param algID    the alg id
     * @return the byte[]
     * @throws SecurityLibExecption the security lib execption
     */
    byte[] decData(int keyClass, byte[] message, CkeysTypeEnum index, EncTypeEnum algID)
            throws SecurityLibExecption;

    /**
     * 解密数据.
     *
     * @param keyClass    密钥类型
     * @param message     加密数据
     * @param messageType 加密数据类型
     * @param index       密钥段索引
     * @param algID       加密算法
     * @return 数据明文 byte[]
     * @throws SecurityLibExecption the security lib execption
     */
    byte[] decData(int keyClass, byte[] message, EncDataTypeEnum messageType, CkeysTypeEnum index, EncTypeEnum algID)
            throws SecurityLibExecption;

    /**
     * Inits the enc.
     *
     * @param message   the message
     * @param receiveId the receive id
     * @param info      这个信息是一起加入到加密串中的，而不是单纯的于明文metadata中，这样一定程度上加强了metadata的完整性
     * @param time      the time
     * @return the byte[]
     * @throws SecurityLibExecption the security lib execption
     */
    byte[] initEnc(byte[] message, String receiveId, String info, long time)
            throws SecurityLibExecption;

    /**
     * Inits the dec.
     *
     * @param base64Code the base 64 code
     * @param id         the id
     * @return the byte[]
     * @throws SecurityLibExecption the security lib execption
     */
    byte[] initDec(byte[] base64Code, String id) throws SecurityLibExecption;

    /**
     * 建立出的key交换.
     *
     * @param publickeyFlag the publickey flag
     * @param alg           the alg
     * @param entity_cert   the entity cert
     * @param entity_id     the entity id
     * @param key_id        the key id
     * @return the byte[]
     * @throws SecurityLibExecption the security lib execption
     */
    byte[] keyExchage(int publickeyFlag, EncTypeEnum alg, byte[] entity_cert, int entity_id,
                      byte[] key_id) throws SecurityLibExecption;

    /**
     * 将加密的密钥装载到内存中
     * 多大的大小取决于自助机的处理能力，建议使用1K array list.
     *
     * @param keyClass     the key class
     * @param keychainList the keychain list
     * @param keychainType the keychain type
     * @return the list
     * @throws SecurityLibExecption the security lib execption
     */
    List<byte[]> generateEnkeys(EncDataTypeEnum keyClass,
                                List<byte[]> keychainList, List<Integer> keychainType) throws SecurityLibExecption;

    /**
     * 加密密钥加密数据
     * 通过使用无状态的密钥进行加解密，密钥的状态是一一对应的，因此进行同步时需要设计自助机和服务器进行同步.
     *
     * @param begin      the begin
     * @param src        the src
     * @param secure_mod 轮询编号
     * @return byte[] 加密结果
     * @throws SecurityLibExecption the security lib execption
     */
    byte[] encDataEnkey(EnkeyContext begin, byte[] src, EncTypeEnum secure_mod)
            throws SecurityLibExecption;

    /**
     * 加密密钥解密函数.
     *
     * @param begin      the begin
     * @param src        the src
     * @param secure_mod 使用加密密钥编号
     * @return byte[] 解密结果
     * @throws SecurityLibExecption the security lib execption
     */
    byte[] decDataEnkey(EnkeyContext begin, byte[] src, EncTypeEnum secure_mod)
            throws SecurityLibExecption;

    /**
     * 装载解密密钥.
     *
     * @param keyclass     the keyclass
     * @param buffer       the buffer
     * @param len          the len
     * @param cur_keychain the cur keychain
     * @return the enkey context
     * @throws SecurityLibExecption the security lib execption
     */
    EnkeyContext loadEnkey(EncDataTypeEnum keyclass, byte[] buffer, int len, byte[] cur_keychain)
            throws SecurityLibExecption;

    /**
     * 卸载解密密钥.
     *
     * @param begin the begin
     */
    void unLoadEnkey(EnkeyContext begin);


}
