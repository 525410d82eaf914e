/*
 * Entry point of a BungeeCord proxy plugin whose only work is registering the heap dump command
 * when the plugin is enabled.
 */
package net.pelmevia.bungeeheapdump

import net.pelmevia.bungeeheapdump.command.HeapDumpCommand

class Plugin : net.md_5.bungee.api.plugin.Plugin() {
    companion object {
        private lateinit var instance: Plugin
    }

    init {
        instance = this
    }

    override fun onLoad() {

    }

    override fun onEnable() {
        // Passing this plugin lets the proxy associate the registered command with it.
        proxy.pluginManager.registerCommand(this, HeapDumpCommand())
        logger.info("BungeeHeapDump plugin enabled.")
    }

    override fun onDisable() {

    }
}
