package com.belvabex.butler.statute.bean;

import java.util.List;

/**
 * Reply of the statute list request: status ("100" is success), message and a page of statutes.
 */
public class StatuteResp {
    private String status;
    private String msg;
    private StatuteData data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public StatuteData getData() {
        return data;
    }

    /** One page of the list. */
    public static class StatuteData {
        private List<Statute> resultList;

        public List<Statute> getResultList() {
            return resultList;
        }
    }
}
