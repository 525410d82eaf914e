// A plain stand-in for the BungeeCord proxy: it loads plugins/ with the API's real PluginManager
// and passes each line of standard input to it as a console command.
import static org.mockito.Mockito.*;

import java.io.*;
import java.util.logging.Logger;
import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.plugin.PluginManager;

public class BungeeCord {
    public static void main(String[] args) throws IOException {
        ProxyServer proxy = mock(ProxyServer.class, RETURNS_DEEP_STUBS);
        PluginManager plugins = new PluginManager(proxy);
        doReturn(Logger.getLogger("BungeeCord")).when(proxy).getLogger();
        doReturn(plugins).when(proxy).getPluginManager();
        ProxyServer.setInstance(proxy);
        plugins.detectPlugins(new File("plugins"));
        plugins.loadPlugins();
        plugins.enablePlugins();
        CommandSender console = mock(CommandSender.class);
        doReturn(true).when(console).hasPermission(anyString());
        doAnswer(call -> {
            System.out.println(ChatColor.stripColor(call.<BaseComponent>getArgument(0).toPlainText()));
            return null;
        }).when(console).sendMessage(any(BaseComponent.class));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // A false result for an unknown command is ignored here, whereas the real BungeeCord
            // console replies that the command was not found.
            plugins.dispatchCommand(console, line);
        }
    }
}
