package com.ck.sdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Stand-in for the channel SDK's sign-in result. */
public class LoginResult {
    private final String uid;
    private final String token;
    private final String gameId;
    private final String channel;

    public LoginResult(String uid, String token, String gameId, String channel) {
        this.uid = uid;
        this.token = token;
        this.gameId = gameId;
        this.channel = channel;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getGameId() {
        return gameId;
    }

    public String getChannel() {
        return channel;
    }

    public String toJsonString() {
        Map<String, String> fields = new HashMap<>();
        fields.put("uid", uid);
        fields.put("token", token);
        fields.put("gameId", gameId);
        fields.put("channel", channel);
        return new JSONObject(fields).toString();
    }
}
