/*
 * Builds a CredentialsPosUtil after starting native logging at level 4. The log file name is
 * appended directly to logPath, so logPath needs its own trailing separator. A null result means
 * initialization failed.
 */
package com.selratro.expos.ccks.cretificate.pos;

/**
 * 安全证书实例化工厂
 */
@Deprecated
public class CPFactory {
    /**
     * 创建CredentialsPosUtil
     *
     * @param logPath log路径设置
     * @return 初始化成功返回实例，否则返回null
     */
    public static CredentialsPosUtil createCP(String logPath) {
        // 设置日志路径及日志等级
        ICredentialsPosUtil.INSTANCE.softpos_start_log(logPath + "softpos.log", 4);

        CredentialsPosUtil credentialsPosUtil = new CredentialsPosUtil();
        return credentialsPosUtil.initialize(logPath) ? credentialsPosUtil : null;
    }
}
