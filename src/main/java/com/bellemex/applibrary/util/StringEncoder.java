/*
 * Delegates to Encryptor.encrypt, so equal input gives the same digest as SignEncoder.
 */
package com.bellemex.applibrary.util;

/**
 * <功能描述> 与 Encryptor 相同的密码摘要: 经这里编码的密码与注册/登录时保存的一致
 */
public class StringEncoder {

    public String encode(String text) {
        return new Encryptor().encrypt(text);
    }
}
