package com.selratro.virtualcard.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A virtual card (or electronic certificate) stored on this device: its card id, the application
 * id and the CCKS id its pack was made for.
 */
@Entity
public class VirtualCardBean {

    @Id(autoincrement = true)
    private Long id;
    private String vcardId;
    private String aid;
    private String ccksId;

    public VirtualCardBean(Long id, String vcardId, String aid, String ccksId) {
        this.id = id;
        this.vcardId = vcardId;
        this.aid = aid;
        this.ccksId = ccksId;
    }

    public VirtualCardBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVcardId() {
        return this.vcardId;
    }

    public void setVcardId(String vcardId) {
        this.vcardId = vcardId;
    }

    public String getAid() {
        return this.aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCcksId() {
        return this.ccksId;
    }

    public void setCcksId(String ccksId) {
        this.ccksId = ccksId;
    }
}
