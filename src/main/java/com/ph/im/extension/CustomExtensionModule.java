/*
 * Extension module that empties the inherited plugin list for every conversation type and offers
 * only one photo plugin.
 */
package com.ph.im.extension;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class CustomExtensionModule extends DefaultExtensionModule {

    /**
     * One instance serves every conversation, so the extension it stores is the one from its last
     * click.
     */
    private ImageSelectPlugin imagePlugin = new ImageSelectPlugin();

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        pluginModules.clear();
        pluginModules.add(imagePlugin);
        return pluginModules;
    }
}
