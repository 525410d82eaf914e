/*
 * Lets a sender with the bdumpheap.command permission write a heap snapshot of the running JVM to
 * <name>.hprof in the working directory. The HotSpot diagnostic MXBean performs the dump, and each
 * outcome (usage error, rejected name, failure or success) is reported to the sender as a chat
 * message.
 */
package net.pelmevia.bungeeheapdump.command

import com.sun.management.HotSpotDiagnosticMXBean

import java.io.IOException
import java.lang.management.ManagementFactory
import java.nio.file.Paths

import net.md_5.bungee.api.ChatColor
import net.md_5.bungee.api.CommandSender
import net.md_5.bungee.api.chat.TextComponent
import net.md_5.bungee.api.plugin.Command

@Suppress("unused")
class HeapDumpCommand : Command("bdumpheap", "bdumpheap.command") {
    override fun execute(commandSender: CommandSender, args: Array<String>) {
        // A name is required, and any arguments after the first are ignored.
        if (args.isEmpty()) {
            commandSender.sendMessage(TextComponent(ChatColor.RED.toString() + "Usage: /bdumpheap [name]"))
            return
        }
        val server = ManagementFactory.getPlatformMBeanServer()
        val mxBean =
            ManagementFactory.newPlatformMXBeanProxy(
                server,
                "com.sun.management:type=HotSpotDiagnostic",
                HotSpotDiagnosticMXBean::class.java
            )
        val baseDir = Paths.get("").toAbsolutePath().normalize()
        // Normalizing collapses ".." segments. For example, the name ../x resolves to the parent
        // of baseDir and fails the prefix check below.
        val path = baseDir.resolve("${args[0]}.hprof").normalize()
        if (!path.startsWith(baseDir)) {
            commandSender.sendMessage(TextComponent(ChatColor.RED.toString() + "Invalid name: " + args[0]))
            return
        }
        try {
            // Passing false dumps all objects, including unreachable ones, rather than only live
            // ones.
            mxBean.dumpHeap(path.toString(), false)
        } catch (e: IOException) {
            commandSender.sendMessage(TextComponent(ChatColor.RED.toString() + "Dump failed: " + e.message))
            return
        }
        commandSender.sendMessage(TextComponent("Dump saved to $path"))
    }
}
