/*
 * String tags for the stages of a PK exchange between clients and a PK server, which PkFactory
 * writes into the messages it builds.
 */
package app.im.protocol;

public class PkConstants {

  /**
   * Search tags: the begin tag goes into PkSearch.name and the end tag into PkEndMessage.text.
   */
  public static final String CLIENT_SEARCH_BEGIN = "client search begin";
  public static final String CLIENT_SEARCH_END = "client search end";

  public static final String SERVER_SEARCH_END = "server search end";

  public static final String CLIENT_BEGIN_PK_READY = "client begin pk ready";

  /**
   * 开始PK
   */
  public static final String SERVER_BEGIN_PK = "server beign pk";


  /**
   * Set as PkInfo.type by PkFactory.createClientEndPk.
   */
  public static final String CLIENT_END_PK = "client end pk";

  /**
   * pk 结束，服务器发送给客户端
   */
  public static final String SERVER_END_PK = "server end pk";

  /**
   * pk 成功结束
   */
  public static final String SERVER_COMMON_END_PK = "server common end pk";
  /**
   * pk 异常结束
   */
  public static final String SERVER_EXCEPTION_END_PK = "server exception end pk";

  /**
   * pk 服务器端，没有pk 用户
   */
  public static final String NO_PK_USER = "no pk user";


  public static final String PK_MESSAGE = "pk message";

}
