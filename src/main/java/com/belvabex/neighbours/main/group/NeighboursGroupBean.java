package com.belvabex.neighbours.main.group;

/**
 * One neighbour club of the club list. onJoin: "0" not joined, "1" joined, anything else the
 * application is waiting for approval.
 */
public class NeighboursGroupBean {

    private String neighborClubId;
    private String neighborClubName;
    private String neighborClubIcon;
    private String introduce;
    private String fansCount;
    private String onJoin;

    public String getNeighborClubId() {
        return neighborClubId;
    }

    public String getNeighborClubName() {
        return neighborClubName;
    }

    public String getNeighborClubIcon() {
        return neighborClubIcon;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getOnJoin() {
        return onJoin;
    }

    public void setOnJoin(String onJoin) {
        this.onJoin = onJoin;
    }
}
