/*
 * Nested beans, one class per level, whose shape mirrors a JSON object four levels deep. A caller
 * builds it from the inside out: fill a TargetBean, wrap it in a VoiceTalkEventBean, then a
 * PayloadBean, then a BodyBean, and finally set the body. Each level only holds a reference to the
 * next, so any level left unset stays null and readers must check every step. Unlike most entities
 * here, the class does not implement Serializable.
 */
package com.belvabex.common.entity;

/**
 * The JSON message handed to the video intercom player: body.payload.voiceTalkEvent.target with
 * the room to call (community, period, building, unit, floor and room numbers).
 */
public class RealVideoInter4JsonBean {

    /**
     * Null until setBody; on a fresh instance, getBody().getPayload() throws NullPointerException
     * at the first call on null.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Static nested classes, so each level can be created on its own with new, without an instance
     * of the enclosing class.
     */
    public static class BodyBean {
        private PayloadBean payload;

        public PayloadBean getPayload() {
            return payload;
        }

        public void setPayload(PayloadBean payload) {
            this.payload = payload;
        }

        public static class PayloadBean {
            private VoiceTalkEventBean voiceTalkEvent;

            public VoiceTalkEventBean getVoiceTalkEvent() {
                return voiceTalkEvent;
            }

            public void setVoiceTalkEvent(VoiceTalkEventBean voiceTalkEvent) {
                this.voiceTalkEvent = voiceTalkEvent;
            }

            public static class VoiceTalkEventBean {
                private TargetBean target;

                public TargetBean getTarget() {
                    return target;
                }

                public void setTarget(TargetBean target) {
                    this.target = target;
                }

                /**
                 * The six room coordinates are primitive ints, so an unset one reads as 0 and
                 * cannot be told apart from a real 0; set every one before the message is used.
                 */
                public static class TargetBean {
                    private int communityNumber;
                    private int periodNumber;
                    private int buildingNumber;
                    private int unitNumber;
                    private int floorNumber;
                    private int roomNumber;

                    public int getCommunityNumber() {
                        return communityNumber;
                    }

                    public void setCommunityNumber(int communityNumber) {
                        this.communityNumber = communityNumber;
                    }

                    public int getPeriodNumber() {
                        return periodNumber;
                    }

                    public void setPeriodNumber(int periodNumber) {
                        this.periodNumber = periodNumber;
                    }

                    public int getBuildingNumber() {
                        return buildingNumber;
                    }

                    public void setBuildingNumber(int buildingNumber) {
                        this.buildingNumber = buildingNumber;
                    }

                    public int getUnitNumber() {
                        return unitNumber;
                    }

                    public void setUnitNumber(int unitNumber) {
                        this.unitNumber = unitNumber;
                    }

                    public int getFloorNumber() {
                        return floorNumber;
                    }

                    public void setFloorNumber(int floorNumber) {
                        this.floorNumber = floorNumber;
                    }

                    public int getRoomNumber() {
                        return roomNumber;
                    }

                    public void setRoomNumber(int roomNumber) {
                        this.roomNumber = roomNumber;
                    }
                }
            }
        }
    }
}
