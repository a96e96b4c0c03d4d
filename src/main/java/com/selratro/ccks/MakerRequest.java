/*
 * Carries the fields of a make request. Because the constructor is private, requests are built
 * only through the static create overloads, and toString renders them as JSON. The two shorter
 * overloads set checkType and protectType to 1 and pass on to the full overload. The fields have
 * getters and no setters, but getSubdmIds returns the live list, which callers can change.
 */
package com.selratro.ccks;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;

public class MakerRequest {

    /**
     * id
     */
    private String id;

    /**
     * 制作类型
     */
    private int makeType;

    /**
     * 签验密码
     */
    private int checkType;

    /**
     * 保护模式
     */
    private int protectType;

    /**
     * 子商户ID列表
     */
    private ArrayList<String> subdmIds = new ArrayList<>();

    public String getId() {
        return id;
    }

    public int getMakeType() {
        return makeType;
    }

    public int getCheckType() {
        return checkType;
    }

    public int getProtectType() {
        return protectType;
    }

    public ArrayList<String> getSubdmIds() {
        return subdmIds;
    }

    private MakerRequest() {

    }

    /**
     *
     * @param id
     * @param makeType
     * @param checkType
     * @param protectType
     * @param subdmids
     * @return
     */
    public static MakerRequest create(String id, int makeType, int checkType, int protectType, String... subdmids) {
        MakerRequest mk = new MakerRequest();
        mk.id = id;
        mk.makeType = makeType;
        mk.checkType = checkType;
        mk.protectType = protectType;
        // A fresh list replaces the one from the field initializer, so each request owns its own
        // list.
        mk.subdmIds = new ArrayList<>();
        // With no ids the list stays empty. A null varargs array makes Collections.addAll throw
        // NullPointerException, while null entries in the array are added as nulls.
        Collections.addAll(mk.subdmIds, subdmids);
        return mk;
    }

    /**
     * 以 MAKETYPE_DOMAIN_WITH_ID 制作类型创建请求，checkType 与 protectType 均为 1
     *
     * @param id 商户标识
     * @param subdmids
     * @return
     */
    public static MakerRequest create(String id, String... subdmids) {
        return create(id, Const.MAKETYPE_DOMAIN_WITH_ID, 1, 1, subdmids);
    }

    /**
     *
     * @param id
     * @param makeType
     * @param subdmids
     * @return
     */
    public static MakerRequest create(String id, int makeType, String... subdmids) {
        // The caller picks makeType, while checkType and protectType are fixed at 1, as in the
        // two-argument overload.
        return create(id, makeType, 1, 1, subdmids);
    }

    @Override
    public String toString() {
        // fastjson serializes through the public getters, giving the keys id, makeType, checkType,
        // protectType and subdmIds, and by default it leaves out a null id. For example,
        // create("a") yields makeType 3, checkType 1, protectType 1 and an empty subdmIds array.
        return JSON.toJSONString(this);
    }
}
