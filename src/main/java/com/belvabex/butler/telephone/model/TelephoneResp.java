package com.belvabex.butler.telephone.model;

import java.util.List;

/**
 * Reply of the telephone list: the project's own service numbers and the public service numbers.
 */
public class TelephoneResp {
    private List<Telephone> comTelList;
    private List<Telephone> publicTelList;

    public List<Telephone> getComTelList() {
        return comTelList;
    }

    public void setComTelList(List<Telephone> comTelList) {
        this.comTelList = comTelList;
    }

    public List<Telephone> getPublicTelList() {
        return publicTelList;
    }

    public void setPublicTelList(List<Telephone> publicTelList) {
        this.publicTelList = publicTelList;
    }
}
