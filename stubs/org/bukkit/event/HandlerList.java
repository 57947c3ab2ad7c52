// Stand-in for the Bukkit API class org.bukkit.event.HandlerList. Events declare one; the
// stand-in PluginManager dispatches by handler parameter type, so it holds nothing itself.
package org.bukkit.event;

public class HandlerList {
    public HandlerList() {
    }
}
