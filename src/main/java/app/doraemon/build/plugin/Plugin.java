package app.doraemon.build.plugin;

/**
 * A debug tool that DebugTools.initWithPlugins can add to its panel (DebugTools does nothing with
 * them in this build).
 */
public interface Plugin {
}
