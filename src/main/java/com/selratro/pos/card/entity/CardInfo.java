package com.selratro.pos.card.entity;

/**
 * 寻到的卡的信息
 */
public class CardInfo {
    /**
     * true for a soft (virtual) card, false for a physical card in the field
     */
    private boolean virtualCard;

    public boolean isVirtualCard() {
        return virtualCard;
    }

    public void setVirtualCard(boolean virtualCard) {
        this.virtualCard = virtualCard;
    }

    @Override
    public String toString() {
        return "CardInfo{virtualCard=" + virtualCard + '}';
    }
}
