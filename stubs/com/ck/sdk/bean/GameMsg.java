package com.ck.sdk.bean;

/** Stand-in for what the channel SDK asks of the game's resources. */
public class GameMsg {
    private int coinNum;
    private int diamondNum;
    private int VIT;

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setDiamondNum(int diamondNum) {
        this.diamondNum = diamondNum;
    }

    public void setVIT(int VIT) {
        this.VIT = VIT;
    }

    @Override
    public String toString() {
        return "coin=" + coinNum + " diamond=" + diamondNum + " VIT=" + VIT;
    }
}
