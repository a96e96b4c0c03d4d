package com.selratro.certificate;

/**
 * 凭据操作实例化工厂
 */
public class COFactory {
    /**
     * 每次调用返回一个新的凭据操作对象
     */
    public static ICredentialsOperator getCredentialsOperator() {
        return new CredentialsOperator();
    }
}
