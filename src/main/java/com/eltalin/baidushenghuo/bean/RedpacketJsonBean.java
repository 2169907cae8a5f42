/*
 * Wraps one package-private string, gameId, behind a getter and a void setter.
 */
package com.eltalin.baidushenghuo.bean;

public class RedpacketJsonBean {

    String gameId;


    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}
