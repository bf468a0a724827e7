/*
 * Configures and owns the single MobileIMSDK client for the app. The first getInstance call builds
 * the manager from the application context, and the constructor runs init. init sets the SDK's
 * static server settings, initializes ClientCoreSDK and registers three event handlers with it.
 * logout releases the SDK and clears the initialized flag, so a later init call repeats the whole
 * setup.
 */
package app.im.core;

import android.content.Context;

import app.im.event.ChatEventImpl;
import app.im.event.MessageCallback;
import app.im.event.MessageReceiver;

import net.openmob.mobileimsdk.android.core.ConfigEntity;
import net.openmob.mobileimsdk.android.core.ClientCoreSDK;

public class IMManager {
  private static String TAG_NAME = "a";
  /**
   * These are read only inside init, so changing them after setup has no effect until logout and
   * init run again.
   */
  public static String SERVER_IP = "203.0.113.10";
  public static int SERVER_PORT = 7901;
  private ChatEventImpl chatEventImpl = null;
  private MessageCallback chatMessageCallback = null;
  private MessageReceiver chatReceiver = null;

  private static IMManager sInstance;
  private boolean initialized = false;
  private Context context = null;

  private IMManager(Context context) {
    this.context = context.getApplicationContext();
    init();
  }

  public static IMManager getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new IMManager(context);
    }
    return sInstance;
  }

  public ChatEventImpl getChatEventImpl() {
    return chatEventImpl;
  }

  public MessageReceiver getChatReceiver() {
    return chatReceiver;
  }

  public MessageCallback getChatMessageCallback() {
    return chatMessageCallback;
  }

  public void init() {
    if (!initialized) {
      ConfigEntity.appKey = "YOUR_APP_KEY";
      ConfigEntity.serverIP = SERVER_IP;
      ConfigEntity.serverUDPPort = SERVER_PORT;
      ClientCoreSDK.getInstance().init(context);
      // Each re-run of setup creates new handler objects, so listeners set earlier on the objects
      // returned by the getters are not carried over.
      chatEventImpl = new ChatEventImpl();
      chatMessageCallback = new MessageCallback();
      chatReceiver = new MessageReceiver();
      ClientCoreSDK.getInstance().setChatBaseEvent(chatEventImpl);
      ClientCoreSDK.getInstance().setChatTransDataEvent(chatMessageCallback);
      ClientCoreSDK.getInstance().setMessageQoSEvent(chatReceiver);
      initialized = true;
    }
  }

  public void logout() {
    ClientCoreSDK.getInstance().release();
    resetInitialized();
  }

  public void resetInitialized() {
    initialized = false;
  }
}
