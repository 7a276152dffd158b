/*
 * Holds one delivery contact for the points mall: an id, name, address and phone. Each field has a
 * plain getter and setter with no checks, so any value, null included, is stored as given.
 * Serializable allows the whole object to be written with Java serialization.
 */
package com.weldano.sunmobile.model.app.mall;

import java.io.Serializable;

/**
 * 收货人
 */
public class MallContacterEntity implements Serializable {

    /**
     * An int field starts at 0, so the id reads 0 until setContacterId is called.
     */
    private int contacterId; // 收货人ID
    private String contacterName; // 收货人姓名
    private String contacterAdrr; // 收货地址
    private String contacterTel; // 收货人电话

    public int getContacterId() {
        return contacterId;
    }

    public void setContacterId(int contacterId) {
        this.contacterId = contacterId;
    }

    public String getContacterName() {
        return contacterName;
    }

    public void setContacterName(String contacterName) {
        this.contacterName = contacterName;
    }

    public String getContacterAdrr() {
        return contacterAdrr;
    }

    public void setContacterAdrr(String contacterAdrr) {
        this.contacterAdrr = contacterAdrr;
    }

    public String getContacterTel() {
        return contacterTel;
    }

    public void setContacterTel(String contacterTel) {
        this.contacterTel = contacterTel;
    }
}
