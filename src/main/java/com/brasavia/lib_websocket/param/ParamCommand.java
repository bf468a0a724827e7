package com.brasavia.lib_websocket.param;

import android.util.Log;

import com.brasavia.lib_websocket.SocketPacket;
import com.brasavia.lib_websocket.q.GzipUtils;
import com.brasavia.lib_websocket.q.NumberParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the encoded frame for each chat command. The index given to addParam fixes each value's
 * position, so reordering or renumbering the calls changes the frame. Most builders encode first
 * and clear the Param after.
 */
public class ParamCommand {

	private static final String TAG = "ParamCommand";
	public static final String COMMAND_SUBSCRIBE = "chat.subscribe";
	public static final String COMMAND_UNSUBSCRIBE = "chat.unsubscribe";
	public static final String COMMAND_DOWNLOAD = "chat.download";
	public static final String COMMAND_LOGOUT = "chat.logout";
	public static final String COMMAND_LOGIN = "chat.login";
	public static final String COMMAND_HEARTBEAT = "chat.heartbeat";
	public static final String COMMAND_SEND = "chat.send";
	public static final String COMMAND_SUB_SEND = "chat.sub_send";
	public static final String COMMAND_SUB_CLEAR = "chat.sub_clear";
	public static final String COMMAND_UPLOAD = "chat.upload";
	public static final String COMMAND_UPLOAD_REQ = "chat.upload_req";
	public static final String COMMAND_ONSUBSCRIBE = "chat.onsubscribe";
	public static final String COMMAND_QRYGRPMSG="chat.qrygrpmsg";
	public static final String COMMAND_QRYUSRMSG="chat.qryusrmsg";

	public static final String ROLE_TEACHER = "teacher";
	public static final String ROLE_STUDENT = "student";
	public static final String ROLE_ALL = "all";
	public static final String ROLE_WB = "wb";
	public static final String ROLE_RA = "ra";


	/**
	 * 发送命令：心跳 命令：chat.heartbeat
	 * 
	 * @param s
	 * @return
	 */
	public static byte[] getHeartBeatBytes(String s) {
		Param p = new Param();
		p.setMethod(COMMAND_HEARTBEAT);
		p.addParam(0, s);
		// Encoding runs before clear(), so the returned bytes are built while the params are still
		// set.
		byte[] encrypt = ParamCoder.encode(p);
		p.clear();
		return encrypt;
	}

	/**
	 * 发送命令：发送音频视频命令：chat.send
	 * 
	 * @param s
	 *            from
	 * @param tpc
	 *            消息类型 2:文字 3:广播文字 4:图片 5:数据000000(下载时手机端固定从index=1开始下）
	 * @param tos
	 *            to
	 * @param msgContent
	 *            消息内容，字节数组，客户端根据前面参数解析
	 * @param msgContxtStr
	 *            内容摘要
	 * @return
	 */
	public static byte[] getSendBytes(String s, String tpc, List<String> tos, byte[] msgContent, String msgContxtStr) {
		Param p = new Param();
		p.setMethod(COMMAND_SEND);
		p.addParam(0, s);// from
		// The recipients go as one JSON array string, not as separate params.
		String accounts = getAccountList(tos);// to {to.length}
		p.addParam(1, accounts);// to
		p.addParam(2, tpc);
		p.addParam(3, msgContent);
		p.addParam(4, msgContxtStr);
		byte[] encrypt = ParamCoder.encode(p);
		p.clear();
		return encrypt;
	}

	/**
	 * 上传命令（视频）： chat.upload
	 */
	public static byte[] getUploadBytes(String from, String to, String group, String seqid, String session, String tpc,
			byte[] msgContxt) {

		Param p = new Param();
		p.setMethod(COMMAND_UPLOAD);
		p.addParam(0, from);// 手机登录帐号
		p.addParam(1, to);// 目前只能为组，如0000031406组
		p.addParam(2, group);// 组编号
		p.addParam(3, seqid);
		p.addParam(4, session);
		p.addParam(5, tpc);
		p.addParam(6, msgContxt);
		byte[] encrypt = ParamCoder.encode(p);
		p.clear();
		return encrypt;

	}
	
	/**
	 * 上传请求命令：chat.upload_req
	 * <method>chat.upload_req</method>
<param name="from" value="from" />
<param name="to" value="[3:Account1,acc2,acc3]" />
<param name="topic" value="Topic" />
<param name="subTopic" value="subTopic" />
<param name="tptr" value="5" />
<param name="contxt" value="{UUID}" />
	 */
	public static byte[] getUploadReqBytes(String from, String to, String group, String seqid, String session, String converid,boolean islog) {

		Param p = new Param();
		p.setMethod(COMMAND_UPLOAD_REQ);
		p.addParam(0, from);// 手机登录帐号
		p.addParam(1, to);// 目前只能为组，如0000031406组
		p.addParam(2, group);// 组编号
		p.addParam(3, seqid);
		p.addParam(4, session);
		p.addParam(5, converid);
		byte[] encrypt = ParamCoder.encode(p);
		// Logging must stay before clear(), because commandToString reads the params back out of
		// p.
		if(islog){
			logCommand(p);
		}
		p.clear();
		return encrypt;

	}

	/**
	 * Wraps each account in its own object. For example, ["a1","a2"] becomes
	 * [{"account":"a1"},{"account":"a2"}]. An empty list gives "[]". A JSONException skips only
	 * that entry.
	 */
	public static String getAccountList(List<String> accounts) {
		JSONArray array = new JSONArray();
		Iterator<String> it = accounts.iterator();
		while (it.hasNext()) {
			try {
				JSONObject json = new JSONObject();
				json.put("account", it.next());
				array.put(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return array.toString();

	}

	/**
	 * 发送命令：下载文件 命令：chat.download
	 * 
	 * @param pkgId
	 *            消息指令包ID
	 * @param topic
	 *            订阅号
	 * @param subTopic
	 *            子订阅号
	 * @param dwnloadFile
	 *            下载文件路径
	 * @param startIndex
	 *            文件开始块，0基准，即从开始下载
	 * @return
	 */
	public static byte[] getDownloadBytes(String pkgId, String topic, String subTopic, String dwnloadFile, int startIndex) {
		Param p = new Param();
		p.setMethod(COMMAND_DOWNLOAD);
		p.addParam(0, pkgId);// 消息指令包ID
		p.addParam(1, topic);
		p.addParam(2, subTopic);
		p.addParam(3, dwnloadFile);
		// startIndex goes as decimal text. It is 0-based, so 0 means the first block.
		p.addParam(4, startIndex + "");
		byte[] encrypt = ParamCoder.encode(p);
		p.clear();
		return encrypt;
	}

	public static byte[] getFriendsBytes(String account, List<String> friends) {
		Param p = new Param();

		return ParamCoder.encode(p);

	}

	/**
	 * 上传、下载时握手命令：chat.onsubscribe功 或上传握手时包含httpserver地址
	 * 命令：chat.onsubscribe (chat.onsubscribe_httpserver )
	 * 
	 * @param sessionId
	 * @param AccWebsocket
	 * @param role
	 * @param topic
	 * @param subTopic
	 *            上传不填
	 * @param auto
	 *            自动订阅接收文件 true or false
	 * @param seq
	 * @return
	 */
	public static byte[] getSubScribeBytes(String sessionId, String AccWebsocket, String role, String topic, String subTopic, boolean auto, long seq) {
		Param p = new Param();
		p.setMethod(COMMAND_SUBSCRIBE);
		p.addParam(0, sessionId);// 用户登录服务获取sessionid
		p.addParam(1, AccWebsocket);// 用户socket服务器获取sessionid
		p.addParam(2, role);
		p.addParam(3, topic);
		try {
			// subTopic is URL-encoded as UTF-8, so a space becomes '+' and non-ASCII becomes %XX
			// escapes. URLEncoder rejects null, so uploads must pass "" here, not null.
			p.addParam(4, URLEncoder.encode(subTopic, "UTF-8"));
		} catch (UnsupportedEncodingException e) {

		}
		// Booleans and seq go as literal text: "true" or "false", and seq in decimal.
		p.addParam(5, auto ? "true" : "false");
		p.addParam(6, seq + "");
		// Index 7 is always sent as an empty string.
		p.addParam(7, "");// 分享屏幕时使用
		byte[] encrypt = ParamCoder.encode(p);
		p.clear();

		Log.v("getSubScribeBytes", p.toString());
		return encrypt;

	}

	private static void logCommand(Param retParam){
		Log.v(TAG, "--------------------send strating--------------------");
		Log.v(TAG, commandToString(retParam));
		Log.v(TAG, "--------------------send finished--------------------");
	}

	/**
	 * 发送命令:chat.logout（关闭聊天服务器，退出登录系统），可以不处理返回值
	 * 
	 * @return
	 */
	public static byte[] chatLogout() {
		// Logout carries only the method name and no params.
		Param p = new Param();
		p.setMethod(COMMAND_LOGOUT);
		byte[] encrypt = ParamCoder.encode(p);
		p.clear();
		return encrypt;

	}

	/**
	 * 发送命令:chat.login（登录消息系统），第一次过去无需加密出错后再加密 返回协议为 <param
	 * name="result" value="ok"/> ok - 登录成功 aid is null - 无此用户 passwd error - 密码错误
	 * 
	 * @param aid
	 * @param apwd
	 * @return
	 */
	public static byte[] getLoginBytes(String aid, String apwd) {
		Param p = new Param();
		p.setMethod(COMMAND_LOGIN);
		p.addParam(0, aid);
		p.addParam(1, apwd);
		// Index 2 holds the hex SHA-1 of p.getSHA(1). It is taken from this same Param after
		// indexes 0 and 1 are set.
		p.addParam(2, SHA1.encrypt(p.getSHA(1)));
		p.addParam(3, "phone");// phone or pc
		p.addParam(4, "1");// 2nd
		byte[] encrypt = ParamCoder.encode(p);
		p.clear();
		return encrypt;
	}

	/**
	 * 发送命令:chat.sub_send（发送文件）
	 * 
	 * @param seq
	 * @param sessionId
	 * @param account
	 * @param subTopic
	 * @param content
	 * @param fileEnd
	 *            true 或 false
	 * @param additionalInfo
	 * @return
	 */
	public static Param getSubSendBytes(String seq, String sessionId, String account, String subTopic, byte[] content, boolean fileEnd, String additionalInfo) {
		// Unlike most builders here, this returns the Param itself, unencoded and not cleared.
		Param p = new Param();
		p.setMethod(COMMAND_SUB_SEND);
		p.addParam(0, seq);
		p.addParam(1, sessionId);
		p.addParam(2, account);
		p.addParam(3, subTopic);
		p.addParam(4, content);

		// <param name="fileEnd" value="true|aaaaaaaaaa" /> //文件传输结束数据 
		// <param name="fadeEnd" value="f|" /> //表示不开启文件回放
		//附加信息前面固定跟2个字符。t|表示上传知识问答的文件回放数据，f|表示不开启文件回放
		if(fileEnd){
		   p.addParam(5, "t|" + additionalInfo);
		}else{
			p.addParam(5, "f|" + additionalInfo);
		}
		return p;
	}
	
	/**
	 * chat.sub_send 如果是上传时：
	<param name="seq" value="seq1"/>
	<param name="sessionId" value="sessionId1" />
	<param name="AccWebsocket" value="AccWebsocket1" />
	<param name="subtopic" value="subtopic" />
	<param name="content" value="[摘要]{UUID}" />
	<param name="fileEnd" value="true" />
	<param name="additionalInfo" value="adddata" />
	 * @param messageId
	 * @param sessionId
	 * @param account
	 * @param subTopic
	 * @param content
	 * @param additionalInfo
	 * @return
	 */
	public static Param getSubSendUploadBytes(String messageId, String sessionId, String account, String subTopic, byte[] content, byte[] additionalInfo) {
		// Returns the unencoded Param. Index 5 is always the literal "false", and the extra data
		// goes as raw bytes at index 6.
		Param p = new Param();
		p.setMethod(COMMAND_SUB_SEND);
		p.addParam(0, messageId);
		p.addParam(1, sessionId);
		p.addParam(2, account);
		p.addParam(3, subTopic);
		p.addParam(4, content);
		p.addParam(5, "false");
		p.addParam(6, additionalInfo);
		return p;
	}

	/**
	 * 发送命令:chat.subscribe（订阅远端TOPIC消息）
	 * 
	 * @param pttId
	 * @param sn
	 * @return
	 */
	private static byte[] getSubScribeBytes(String pttId, String sn) {
		Param p = new Param();
		p.setMethod(COMMAND_SUBSCRIBE);
		p.addParam(0, pttId);
		p.addParam(1, sn);
		byte[] encrypt = ParamCoder.encode(p);
		p.clear();
		return encrypt;
	}

	/**
	 * 发送命令 chat.qrygrpmsg
	 * <param name="sessionId" value="sessionId1" />
	 * <param name="AccWebsocket" value="AccWebsocket1" />
	 * <param name="groupId" value="GrpId" />
	 * <param name="group msgid" value="group msgid" />
	 * 
	 * 
	 * @param groupid
	 * @param msgid
	 * @return
	 */
	public static byte[] getQrygrpmsg(String groupid, String msgid) {
		Param p = new Param();
		p.setMethod(COMMAND_QRYGRPMSG);
		// Index 0 is the literal reply name chat.on_qrygrpmsg, not a session value.
		p.addParam(0, "chat.on_qrygrpmsg");
		p.addParam(1, groupid);
		p.addParam(2, msgid);
		byte[] encrypt = ParamCoder.encode(p);
		Log.v(TAG, new String(encrypt));
		return encrypt;
	}

	/**
	 * <param name="sessionId" value="sessionId1" />
	 * <param name="AccWebsocket" value="AccWebsocket1" />
	 * <param name="username" value="user account name" />
	 * 
	 * @return
	 */
	public static byte[] getQryusrmsg(String clientid) {
		Param p = new Param();
		p.setMethod(COMMAND_QRYUSRMSG);
		p.addParam(0, "chat.on_qryusrmsg");
		p.addParam(1, clientid);
		byte[] encrypt = ParamCoder.encode(p);
		p.clear();
		return encrypt;
	}

	/**
	 * chat.ss has no reply name at index 0, unlike chat.os, chat.cs and chat.gs.
	 */
	public static byte[] getSendStream(String strStreamId, byte[] data) {

		Param p = new Param();
		p.setMethod("chat.ss");
		p.addParam(0, strStreamId);
		p.addParam(1, data);
		byte[] encrypt = ParamCoder.encode(p);
		p.clear();

		return encrypt;
	}

	public static byte[] getOpenStream(String strPeerId, String strPersonId, String strStreamId, boolean bServer) {
		Param p = new Param();
		p.setMethod("chat.os");
		// Index 0 names the reply method. bServer is sent as "true" or "false".
		p.addParam(0, "chat.on_os");
		p.addParam(1, strPeerId);
		p.addParam(2, strPersonId);
		p.addParam(3, strStreamId);
		p.addParam(4, bServer ? "true" : "false");
		byte[] encrypt = ParamCoder.encode(p);
		p.clear();
		return encrypt;
	}

	public static byte[] getCloseStream(String strStreamId) {
		Param p = new Param();
		p.setMethod("chat.cs");
		p.addParam(0, "chat.on_cs");
		p.addParam(1, strStreamId);
		byte[] encrypt = ParamCoder.encode(p);
		p.clear();
		return encrypt;
	}

	public static byte[] getGetStream(String strPeerId, String strStreamdId) {
		Param p = new Param();
		p.setMethod("chat.gs");
		p.addParam(0, "chat.on_gs");
		p.addParam(1, strPeerId);
		p.addParam(2, strStreamdId);
		byte[] encrypt = ParamCoder.encode(p);
		p.clear();
		return encrypt;
	}

	/**
	 * <method>chat.unsubscribe</method>
	 * <param name="seq" value="seq1" />
	 * <param name="sessionId" value="sessionId1" />
	 * <param name="AccWebsocket" value="AccWebsocket1" />
	 * 
	 * @param cmdId
	 * @param sessionId
	 * @return
	 */
	public static byte[] getUnSubScribeBytes(String cmdId, String sessionId) {
		Param p = new Param();
		p.setMethod(COMMAND_UNSUBSCRIBE);
		p.addParam(0, cmdId);// 用户登录服务获取sessionid
		p.addParam(1, sessionId);// 用户socket服务器获取sessionid
		byte[] encrypt = ParamCoder.encode(p);
		p.clear();

		return encrypt;
	}

	/**
	 * <method>chat.sub_clear</method> //通知服务器清空主题的共享数据 ，通去通知老师端及所有学生端删除
	 * <param name="seq" value="seq1" />
	 * <param name="sessionId" value="sessionId1" />
	 * <param name="AccWebsocket" value="AccWebsocket1" />
	 * <param name="subtopic" value="subtopic" />
	 * 
	 * @param seq
	 * @param grpId
	 * @return
	 */
	public static byte[] getSubClear(String seq, String grpId) {
		Param p = new Param();
		p.setMethod(COMMAND_SUB_CLEAR);
		p.addParam(0, seq);// 用户登录服务获取sessionid
		p.addParam(1, grpId);// 用户socket服务器获取sessionid
		byte[] encrypt = ParamCoder.encode(p);
		p.clear();
		return encrypt;
	}

	/**
	 * Copies each param into copy for logging, and decompresses any param that starts with the gzip
	 * magic. The method name is not copied. A param that fails to decompress is left out of the
	 * copy. The text is decoded with the platform default charset.
	 */
	private static String commandToString(Param p) {
		Param copy = new Param();
		for (int i = 0; i < p.getSize(); i++) {
			byte[] buffer = p.getBytes(i);
			if (GzipUtils.isGzip(buffer)) {
				try {
					buffer = GzipUtils.decompress(buffer);
					copy.addParam(i, buffer);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				copy.addParam(i, buffer);
			}
		}
		byte[] s = ParamCoder.encode(copy);
		return new String(s);
	}

	/**
	 * 判断消息是否发送给我
	 * 
	 * @param recivers
	 * @param account
	 * @return true代表发送给我
	 */
	public static boolean isSendToMe(List<String> recivers, String account) {
		// Returns on the first match by NumberParser.isEqual. An empty list gives false.
		for (String registerAccount : recivers) {
			if (NumberParser.isEqual(registerAccount, account)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Buffer variant of getSendStream. Index 1 is built from data at nOffset together with head
	 * and nHeadLen, and the result is a SocketPacket.EncodedBuffer instead of a byte array.
	 */
	public static SocketPacket.EncodedBuffer getSendStream(String strStreamId, byte[] data, int nOffset, byte[] head, int nHeadLen) {

		Param p = new Param();
		p.setMethod("chat.ss");
		p.addParam(0, strStreamId);
		p.addParam(1, data, nOffset, head, nHeadLen);
		SocketPacket.EncodedBuffer encrypt = ParamCoder.encodeBuffer(p);
		p.clear();

		return encrypt;
	}

}
