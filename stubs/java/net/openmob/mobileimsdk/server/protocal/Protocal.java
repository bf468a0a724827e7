// Stand-in for MobileIMSDK (JackJiang, net.openmob.mobileimsdk), an IM client stand-in: Protocal, one UDP packet (JSON): its type, content,
// sender, receiver, fingerprint and whether the receiver must acknowledge it (QoS).
package net.openmob.mobileimsdk.server.protocal;

import com.google.gson.Gson;

public class Protocal {
    private boolean bridge;
    private int type;
    private String dataContent;
    private String from;
    private String to;
    private String fp;
    private boolean QoS;
    private int typeu = -1;

    public Protocal(int type, String dataContent, String from, String to, boolean QoS, String fingerPrint, int typeu) {
        this.type = type;
        this.dataContent = dataContent;
        this.from = from;
        this.to = to;
        this.QoS = QoS;
        this.fp = fingerPrint;
        this.typeu = typeu;
    }

    public int getType() {
        return type;
    }

    public String getDataContent() {
        return dataContent;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getFp() {
        return fp;
    }

    public boolean isQoS() {
        return QoS;
    }

    public int getTypeu() {
        return typeu;
    }

    public boolean isBridge() {
        return bridge;
    }

    public String toGsonString() {
        return new Gson().toJson(this);
    }

    public static Protocal parse(String json) {
        return new Gson().fromJson(json, Protocal.class);
    }
}
