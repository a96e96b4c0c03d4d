/*
 * Serializable model for one selectable service item. Gson maps the JSON keys description,
 * uncheckPic and checkPic onto differently named fields. isChoose carries no rename, so Gson fills
 * it only from a matching key; BaseServePresenter sets it on the first item of a list. Because the
 * class is Serializable, instances can be put into a Bundle or Intent.
 */
package com.belvabex.butler.form.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 基础服务实体类
 */

public class BaseServeEntity implements Serializable {
    /**
     * The JSON key stays name, while the accessors are getServeName and setServeName, so the Java
     * and JSON names differ.
     */
    private String name;//服务名称
    @SerializedName("description")
    private String serveIntro;//服务描述
    @SerializedName("uncheckPic")
    private String unChooseImageUrl;//未被选择时的图片
    @SerializedName("checkPic")
    private String chooseImageUrl;//被选择时的图片
    private boolean isChoose;//是否被选择
    /**
     * value has no JSON rename and can also be set through the one-argument constructor, so items
     * can be built without parsing.
     */
    private String value;

    public BaseServeEntity() {

    }

    public BaseServeEntity(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getServeName() {
        return name;
    }

    public void setServeName(String serveName) {
        this.name = serveName;
    }

    public String getServeIntro() {
        return serveIntro;
    }

    public void setServeIntro(String serveIntro) {
        this.serveIntro = serveIntro;
    }

    public String getUnChooseImageUrl() {
        return unChooseImageUrl;
    }

    public void setUnChooseImageUrl(String unChooseImageUrl) {
        this.unChooseImageUrl = unChooseImageUrl;
    }

    public String getChooseImageUrl() {
        return chooseImageUrl;
    }

    public void setChooseImageUrl(String chooseImageUrl) {
        this.chooseImageUrl = chooseImageUrl;
    }

    /**
     * Prints all six fields, including both image URLs and the isChoose flag.
     */
    @Override
    public String toString() {
        return "BaseServeEntity{" +
                "name='" + name + '\'' +
                ", serveIntro='" + serveIntro + '\'' +
                ", unChooseImageUrl='" + unChooseImageUrl + '\'' +
                ", chooseImageUrl='" + chooseImageUrl + '\'' +
                ", isChoose=" + isChoose +
                ", value='" + value + '\'' +
                '}';
    }
}
