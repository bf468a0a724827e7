/*
 * Builds the client-side PK messages and fills each with the matching PkConstants tag, so callers
 * pass only the variable fields.
 */
package app.im.protocol;

public class PkFactory {
  /**
   * The source name is copied both into message and into the nested PkSource, while the id and
   * time pass through unchanged.
   */
  public static PkInfo createClientEndPk(String id, String sourceName, int sourcePort, String targetName, int targetPort, long time) {
    PkInfo info = new PkInfo();
    info.type = PkConstants.CLIENT_END_PK;
    info.time = time;
    info.message = sourceName;
    info.id = id;
    PkInfo.PkSource pkSource = new PkInfo.PkSource();
    pkSource.name = sourceName;
    pkSource.port = sourcePort;
    info.source = pkSource;
    PkInfo.PkTarget pkTarget = new PkInfo.PkTarget();
    pkTarget.name = targetName;
    pkTarget.port = targetPort;
    info.target = pkTarget;
    return info;
  }

  public static PkBeginMessage createClientBeginPkReady(String fromUserName, String host, int port, int deskNum) {
    PkBeginMessage info = new PkBeginMessage();
    info.name = fromUserName;
    info.address = host;
    info.port = port;
    info.timeout = deskNum;
    info.text = PkConstants.CLIENT_BEGIN_PK_READY;
    return info;
  }

  public static PkEndMessage createClientSearchEnd(String pkServerName, int port, int beginCode, int endCode) {
    PkEndMessage info = new PkEndMessage();
    info.text = PkConstants.CLIENT_SEARCH_END;
    info.name = pkServerName;
    // Search end and search begin map their codes the same way: beginCode goes to type and endCode
    // to timeout. Search end keeps the tag in text, whereas search begin keeps it in name.
    info.timeout = endCode;
    info.type = beginCode;
    info.port = port;
    return info;
  }

  public static PkSearch createClientSearchBegin(String pkServerAddress, int port, int beginCode, int endCode) {
    PkSearch info = new PkSearch();
    info.address = pkServerAddress;
    info.port = port;
    info.timeout = endCode;
    info.type = beginCode;
    info.name = PkConstants.CLIENT_SEARCH_BEGIN;
    return info;
  }
}
