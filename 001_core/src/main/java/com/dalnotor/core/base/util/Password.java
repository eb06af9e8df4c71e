/*
 * Turns a plain password into a stored form by MD5-hashing its bytes and Base64-encoding the
 * 16-byte digest, and wraps that string in a Password. The constructor stores whatever string it
 * is given without hashing it, so it is meant for values already hashed. verify hashes a candidate
 * the same way and compares it with the stored string; equals and hashCode also work on the stored
 * string.
 */
package com.dalnotor.core.base.util;

import com.dalnotor.core.base.exception.ServiceException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Base64;

/**
 * 密码工具类
 */
public class Password {

    /**
     * 初始密码
     */
    public static final String INIT_PASS = "123456";

    /**
     * 密码字段
     */
    private String password;

    /**
     * 对密码进行加密
     *
     * @param pass
     * @return
     */
    public static Password encrypt(String pass) {
        // null is hashed as the empty string, so null and "" give the same stored value.
        if (pass == null) {
            pass = "";
        }
        return new Password(encryptString(pass));
    }

    /**
     * 加密工具函数
     *
     * @param pass
     * @return
     */
    private static String encryptString(String pass) {
        return encode(digest(pass));
    }

    /**
     * 构造器
     *
     * @param string
     */
    public Password(String string) {
        this.password = string;
    }

    /**
     * 获取密码
     *
     * @return
     */
    public String getPassword() {
        return this.password;
    }

    /**
     * 设置密码
     *
     * @param string 要设置的密码
     */
    public void setPassword(String string) {
        this.password = string;
    }

    /**
     * 计算字符串的MD5摘要
     *
     * @param str
     * @return
     */
    private static byte[] digest(String str) {
        try {
            MessageDigest dig = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash of non-ASCII passwords
            // depends on the JVM's default encoding.
            dig.update(str.getBytes());
            return dig.digest();
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is wrapped so that callers of encrypt need not declare it.
            throw new ServiceException(e);
        }
    }

    /**
     * 将字节数组转换为Base64的编码格式字符串
     *
     * @param bytes
     * @return
     */
    private static String encode(byte[] bytes) {
        Base64 encoder = new Base64();
        // A 16-byte MD5 digest encodes to 24 Base64 characters ending in "=="; trim removes any
        // surrounding whitespace.
        return encoder.encodeToString(bytes).trim();
    }

    /**
     * 判断给定的密码字符串是否等于已有的密码
     *
     * @param string
     * @return
     * @throws NoSuchAlgorithmException
     */
    public boolean verify(String string) throws NoSuchAlgorithmException {
        // Unlike encrypt, a null candidate is not mapped to "", and a null stored password also
        // fails here.
        return password.equals(encryptString(string));
    }

    /**
     * 重写toString方法
     */
    @Override
    public String toString() {
        return password;
    }

    /**
     * 重写equals方法
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || (!(obj instanceof Password))) {
            return false;
        }

        Password pass = (Password) obj;
        return password.equals(pass.password);
    }

    /**
     * 获取密码hashcode
     */
    @Override
    public int hashCode() {
        return password.hashCode();
    }

    /**
     * 类方法,根据初始的密码获得加密后的密码
     *
     * @return
     */
    public static String getInitPass() {
        // Gives the stored form of INIT_PASS, which can be written as a new account's password or
        // compared with a stored one.
        return Password.encrypt(INIT_PASS).getPassword().trim();
    }
    public static String encryptPass(String pass) {
        return Password.encrypt(pass).getPassword().trim();
    }
}
