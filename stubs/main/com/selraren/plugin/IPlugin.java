// Stand-in for the maker's plugin library (com.selraren.plugin), which cannot be had: the
// callback through which the plugin sends its messages back to the game.
package com.selraren.plugin;

public interface IPlugin {
	void sendPluginMessage(String messageID);
}
