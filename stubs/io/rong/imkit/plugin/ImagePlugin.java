// Stands in for RongCloud IMKit's ImagePlugin, the "+" panel's picture entry; subclasses give its icon, title and actions.
package io.rong.imkit.plugin;

public abstract class ImagePlugin implements IPluginModule {
}
