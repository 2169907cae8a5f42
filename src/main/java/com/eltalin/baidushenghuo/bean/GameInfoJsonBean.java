/*
 * Pairs a game ID with a game rule ID as nullable Longs, using plain void setters rather than
 * chained ones.
 */
package com.eltalin.baidushenghuo.bean;

public class GameInfoJsonBean {

    private Long gameRuleId;
    private Long gameId;

    public Long getGameId() {
        return gameId;
    }

    public void setGameId(Long gameId) {
        this.gameId = gameId;
    }

    public Long getGameRuleId() {
        return gameRuleId;
    }

    public void setGameRuleId(Long gameRuleId) {
        this.gameRuleId = gameRuleId;
    }
}
