/*
 * Delegates to Encryptor, so the result is uppercase MD5 hex of the UTF-8 input.
 */
package com.bellemex.applibrary.util;

/**
 * <功能描述> 支付签名摘要: 待签名串的 MD5 十六进制
 */
public class SignEncoder {

    public String encode(String signData) {
        return new Encryptor().encrypt(signData);
    }
}
