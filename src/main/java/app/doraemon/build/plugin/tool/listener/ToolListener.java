package app.doraemon.build.plugin.tool.listener;

/**
 * Told about the debug panel by DebugTools.setListener (DebugTools does nothing with it in this
 * build).
 */
public interface ToolListener {
}
